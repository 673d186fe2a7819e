#!/usr/bin/env bash
# Stand-in for the app's config backend, a server that cannot be had here. It answers
# GET /apps/{app_number} with the config JSON stored in apps/{app_number} beside this script (the
# fields of renrario.members.model.Config), and 404 for a number it does not hold: a plain static
# file server from the machine over that folder, on this machine only.
# Usage: serve.sh [port]   (8087 when not given)
cd "$(dirname "$0")" || exit 1
exec python3 -m http.server --bind 127.0.0.1 "${1:-8087}"
