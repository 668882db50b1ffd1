#!/usr/bin/env bash
# Stub server (stubs/server): stops the server that start.sh started (its pid is in target/stub-server/server.pid).
exec "$(dirname "$0")/start.sh" stop
