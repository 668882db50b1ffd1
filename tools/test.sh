#!/usr/bin/env bash
# Runs the tests on a clean checkout: starts stubs/server, runs `mvn -B test` (extra arguments are passed on, e.g.
# -Dtest=StartTest), stops the server, and exits with the tests' status. Needs root: the server binds ports 80 and 443,
# the ports of the URLs the app names.
set -uo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/start.sh || exit 1
trap 'bash stubs/server/stop.sh >/dev/null || true' EXIT
mvn -B test "$@"
