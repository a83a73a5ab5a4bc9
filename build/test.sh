#!/usr/bin/env bash
# Builds, runs the tests and prints Surefire's summary (the README's test command).
cd "$(dirname "$0")/.."
dir="${BUILD_DIR:-$PWD/target}"
rm -rf "$dir/surefire-reports" "$dir/stub-state"
mvn -B -q test -Dbuild.dir="$dir" -Dstub.state="$dir/stub-state" -Dsurefire.rerunFailingTestsCount=1 "$@"; rc=$?
for f in "$dir"/surefire-reports/*.txt; do [ -f "$f" ] && grep -h "Tests run" "$f"; done
python3 - "$dir" <<'PY'
import sys
import glob, re
t = f = e = s = 0
for p in glob.glob(sys.argv[1] + '/surefire-reports/TEST-*.xml'):
    x = open(p, encoding='utf-8').read()
    # a test that failed once and passed on its rerun (rerunFailingTestsCount) counts as passed
    t += x.count('<testcase '); f += x.count('<failure '); e += x.count('<error '); s += x.count('<skipped')
print(f'Tests run: {t}, Failures: {f}, Errors: {e}, Skipped: {s}')
print(f'{t - f - e - s} passed, {f + e} failed')
PY
exit $rc
