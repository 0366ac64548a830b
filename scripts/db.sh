#!/usr/bin/env bash
# Installs (if absent) and starts PostgreSQL 15 with PostGIS 3 and Redis on this machine,
# and creates each program's database. User postgres, password postgres, 127.0.0.1:5432.
# With --fresh, the databases (and Redis's database 0) are dropped first, so that every run starts from empty ones.
set -euo pipefail
DBS="auditlog gus gas landcloud landcloud_city platform"
if ! command -v pg_ctlcluster >/dev/null 2>&1 || [ ! -d /usr/share/postgresql/15/extension ] \
   || ! ls /usr/share/postgresql/15/extension/postgis.control >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq postgresql postgresql-15-postgis-3 redis-server >/dev/null
fi
if ! pg_lsclusters -h | grep -q '^15 *main'; then
  pg_createcluster 15 main >/dev/null
fi
pg_ctlcluster 15 main start 2>/dev/null || true
for i in $(seq 1 30); do pg_isready -q -h 127.0.0.1 -p 5432 && break; sleep 1; done
su postgres -c "psql -q -c \"ALTER USER postgres PASSWORD 'postgres'\"" >/dev/null
for db in $DBS; do
  if [ "${1:-}" = "--fresh" ]; then
    su postgres -c "dropdb --if-exists --force $db"
  fi
  if ! su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname='$db'\"" | grep -q 1; then
    su postgres -c "createdb $db"
  fi
  su postgres -c "psql -q -d $db -c 'CREATE EXTENSION IF NOT EXISTS postgis'" >/dev/null
done
if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
  redis-server --bind 127.0.0.1 --port 6379 --daemonize yes >/dev/null
  for i in $(seq 1 30); do redis-cli -h 127.0.0.1 ping >/dev/null 2>&1 && break; sleep 1; done
fi
if [ "${1:-}" = "--fresh" ]; then
  redis-cli -h 127.0.0.1 -n 0 flushdb >/dev/null
fi
echo "postgres and redis are up"
