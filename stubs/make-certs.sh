#!/bin/bash
# Writes the stand-ins' self-signed TLS key (server.p12) and the trust store that the test JVM is
# given (trust.p12) into $1, once. The certificate names the addresses the app's libraries dial.
set -e
out=$1
[ -f "$out/trust.p12" ] && exit 0
mkdir -p "$out"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=ip:127.0.0.1,ip:127.0.0.2,dns:localhost,dns:local-ats.iot.ap-southeast-1.amazonaws.com \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass standin -keypass standin >/dev/null 2>&1
keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass standin -file "$out/standin.pem" >/dev/null 2>&1
keytool -importcert -noprompt -alias standin -file "$out/standin.pem" -keystore "$out/trust.p12" \
  -storetype PKCS12 -storepass standin >/dev/null 2>&1
