#!/bin/bash
# Writes the stand-ins' self-signed TLS key (server.p12) and the trust store that the test JVM is
# given (trust.p12) into $1, once (again when the names change). The certificate names the addresses
# and hosts the app's libraries dial. Also starts the JVM's hosts file there afresh from stubs/hosts
# (StandIns adds the addresses it picks at run time).
set -e
out=$1
mkdir -p "$out"
cp "$(dirname "$0")/hosts" "$out/hosts"
san=ip:127.0.0.1,ip:127.0.0.2,dns:localhost,dns:local-ats.iot.ap-southeast-1.amazonaws.com,dns:auth.coffee-service.example,dns:pinpoint.ap-southeast-1.amazonaws.com
[ -f "$out/trust.p12" ] && [ "$(cat "$out/san" 2>/dev/null)" = "$san" ] && exit 0
rm -f "$out/server.p12" "$out/trust.p12" "$out/standin.pem"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=$san \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass standin -keypass standin >/dev/null 2>&1
keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass standin -file "$out/standin.pem" >/dev/null 2>&1
keytool -importcert -noprompt -alias standin -file "$out/standin.pem" -keystore "$out/trust.p12" \
  -storetype PKCS12 -storepass standin >/dev/null 2>&1
echo "$san" > "$out/san"
