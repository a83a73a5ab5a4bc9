#!/usr/bin/env bash
# Starts the program: stubs/server, then the app in Robolectric along its start chain
# (screen classes and texts printed, PNGs under target/start).
cd "$(dirname "$0")/.."
dir="${BUILD_DIR:-$PWD/target}"
mvn -B -q test -Dbuild.dir="$dir" -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.dir="$dir/start" -Dstub.state="$dir/stub-state" -Dtest.quiet=false "$@"
