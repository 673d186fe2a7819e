#!/usr/bin/env bash
# Starts the app under Robolectric, its host here, with the config backend stand-in of
# stubs/config-backend answering on this machine: the splash shows, then the sound list.
set -eu
cd "$(dirname "$0")"
port=${CONFIG_BACKEND_PORT:-8087}
bash stubs/config-backend/serve.sh "$port" 2>/dev/null &
backend=$!
trap 'kill $backend' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dconfig.backend.port="$port"
