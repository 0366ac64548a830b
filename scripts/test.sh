#!/usr/bin/env bash
# Builds every module and runs every test, on a clean checkout: starts the database first.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/db.sh
mvn -B -ntp install
