#!/usr/bin/env bash
# Stub server (stubs/server): builds and runs the stand-in for the app's server in the background.
# Usage: stubs/server/start.sh [start|stop|restart|status]      (default: start; stop.sh = "start.sh stop")
# Env: STUB_HTTP_PORT (80), STUB_HTTPS_PORT (443), STUB_BIND (127.0.0.1), JAVA_HOME (else java on PATH).
set -euo pipefail

ROOT="$(cd "$(dirname "$0")/../.." && pwd)"
SRV="$ROOT/stubs/server"
OUT="$ROOT/target/stub-server"
HOSTS="$ROOT/stubs/hosts"
PASS=stubserver
HTTP_PORT="${STUB_HTTP_PORT:-80}"
HTTPS_PORT="${STUB_HTTPS_PORT:-443}"
BIND="${STUB_BIND:-127.0.0.1}"
BIN="${JAVA_HOME:+$JAVA_HOME/bin/}"
PIDFILE="$OUT/server.pid"
LOG="$OUT/server.log"

running() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }
answers() { (exec 3<>"/dev/tcp/$BIND/$HTTP_PORT") 2>/dev/null; }

stop() {
  if running; then
    kill "$(cat "$PIDFILE")"
    for _ in $(seq 1 50); do running || break; sleep 0.1; done
    echo "stub server stopped"
  else
    echo "stub server not running"
  fi
  rm -f "$PIDFILE"
}

start() {
  if running; then echo "stub server already running (pid $(cat "$PIDFILE"))"; info; return 0; fi
  mkdir -p "$OUT/classes"
  "${BIN}javac" --release 17 -encoding UTF-8 -d "$OUT/classes" "$SRV"/src/*.java

  # Hosts for the certificate: stubs/hosts plus any host the code names that stubs/hosts lacks (warned).
  local named listed h san
  listed="$(grep -v '^\s*#' "$HOSTS" | awk 'NF>=2{print $2}' | sort -u)"
  named="$(grep -rhoE 'https?://[a-zA-Z0-9.-]+' "$ROOT/src/main/java" 2>/dev/null | sed -E 's#https?://##' | sort -u || true)"
  for h in $named; do
    grep -qx "$h" <<<"$listed" || echo "warning: host $h is named in src/main/java but missing from stubs/hosts" >&2
  done
  san="ip:127.0.0.1"
  for h in $(printf '%s\n%s\n' "$listed" "$named" | sort -u); do san="$san,dns:$h"; done

  if [ ! -f "$OUT/server.p12" ] || [ ! -f "$OUT/truststore.jks" ] || [ "$(cat "$OUT/san.txt" 2>/dev/null)" != "$san" ]; then
    rm -f "$OUT/server.p12" "$OUT/truststore.jks" "$OUT/server.crt"
    "${BIN}keytool" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub-server" \
      -ext "SAN=$san" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" >/dev/null 2>&1
    "${BIN}keytool" -exportcert -rfc -alias stub -keystore "$OUT/server.p12" -storepass "$PASS" -file "$OUT/server.crt" >/dev/null 2>&1
    "${BIN}keytool" -importcert -noprompt -alias stub -file "$OUT/server.crt" -keystore "$OUT/truststore.jks" \
      -storetype JKS -storepass "$PASS" >/dev/null 2>&1
    echo "$san" >"$OUT/san.txt"
    echo "made certificate for: ${san//,/ }"
  fi

  cd "$ROOT"
  nohup "${BIN}java" -Djava.awt.headless=true -Dfile.encoding=UTF-8 -cp "$OUT/classes" StubServer \
    --seed "$SRV/seed.json" --bind "$BIND" --http "$HTTP_PORT" --https "$HTTPS_PORT" \
    --keystore "$OUT/server.p12" --storepass "$PASS" >"$LOG" 2>&1 </dev/null &
  echo $! >"$PIDFILE"
  for _ in $(seq 1 100); do
    if ! running; then echo "stub server failed to start; log $LOG:" >&2; tail -n 30 "$LOG" >&2; rm -f "$PIDFILE"; exit 1; fi
    if grep -q "^stub server on" "$LOG" && answers; then echo "stub server started (pid $(cat "$PIDFILE")), log $LOG"; info; return 0; fi
    sleep 0.2
  done
  echo "stub server did not answer on $BIND:$HTTP_PORT within 20 s; log $LOG" >&2
  exit 1
}

info() {
  echo "client JVM flags: -Djdk.net.hosts.file=$HOSTS -Djavax.net.ssl.trustStore=$OUT/truststore.jks -Djavax.net.ssl.trustStorePassword=$PASS"
}

case "${1:-start}" in
  start) start ;;
  stop) stop ;;
  restart) stop; start ;;
  status) if running && answers; then echo "running (pid $(cat "$PIDFILE"))"; info; else echo "not running"; exit 1; fi ;;
  *) echo "usage: $0 [start|stop|restart|status]" >&2; exit 2 ;;
esac
