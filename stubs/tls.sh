#!/bin/sh
# Stand-in TLS material for the stub backend/CDN (stubs/src/stubs/StubServer.java):
# a self-signed key pair for the app's hosts, never the real hosts' certificates.
# Usage: stubs/tls.sh TARGET_DIR
# Writes TARGET_DIR/stub-keystore.p12 (key + certificate, for the server) and
# TARGET_DIR/stub-truststore.p12 (the certificate only, for -Djavax.net.ssl.trustStore).
# Password of both: "changeit" (or $STUB_TLS_PASSWORD).
set -eu
dir=${1:?usage: stubs/tls.sh TARGET_DIR}
pass=${STUB_TLS_PASSWORD:-changeit}
mkdir -p "$dir"
ks="$dir/stub-keystore.p12"; ts="$dir/stub-truststore.p12"; crt="$dir/stub-cert.pem"
rm -f "$ks" "$ts" "$crt"
san="dns:localhost,ip:127.0.0.1"
for h in $(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) print $i}' "$(dirname "$0")/hosts"); do
  [ "$h" = localhost ] || san="$san,dns:$h"
done
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stub backend stand-in" -ext "san=$san" \
  -storetype PKCS12 -keystore "$ks" -storepass "$pass" -keypass "$pass" >/dev/null 2>&1
keytool -exportcert -rfc -alias stub -keystore "$ks" -storepass "$pass" -file "$crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file "$crt" \
  -storetype PKCS12 -keystore "$ts" -storepass "$pass" >/dev/null 2>&1
echo "$ks"; echo "$ts"; echo "$crt"
