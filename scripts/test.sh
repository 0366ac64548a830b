#!/usr/bin/env bash
# Builds every module and runs every test, on a clean checkout: starts the database first, with empty databases.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/db.sh --fresh
mvn -B -ntp install
