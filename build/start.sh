#!/usr/bin/env bash
# Starts the program: stubs/server first (its answers are logged), then the app in Robolectric along
# its start chain (screen classes and texts printed, PNGs under target/start).
cd "$(dirname "$0")/.."
dir="${BUILD_DIR:-$PWD/target}"
backend=http://127.0.0.1:8765
for a in "$@"; do case "$a" in -Dbackend=*) backend="${a#-Dbackend=}";; esac; done
hostport="${backend#*://}"; hostport="${hostport%%/*}"
mvn -B -q test-compile -Dbuild.dir="$dir" "$@" || exit 1
mvn -B -q exec:java -Dbuild.dir="$dir" -Dexec.mainClass=stub.server.StubServer -Dexec.classpathScope=test \
    -Dstub.state="$dir/stub-state" "$@" &
server=$!
until (exec 3<>"/dev/tcp/${hostport%:*}/${hostport##*:}") 2>/dev/null; do
    kill -0 $server 2>/dev/null || exit 1
    sleep 0.5
done
mvn -B -q test -Dbuild.dir="$dir" -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.dir="$dir/start" -Dstub.state="$dir/stub-state" -Dtest.quiet=false "$@"
rc=$?
kill $server
exit $rc
