#!/usr/bin/env bash
# Builds the library, starts the server stand-in on a free loopback port, runs the example
# against it with example/ctm-client.xml pointed at that port, and stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/example
mkdir -p "$out"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile="$out/classpath.txt"
cp="target/classes:$(cat "$out/classpath.txt")"
javac -cp "$cp" -d "$out" example/CtmApiExample.java

rm -f "$out/standin.out"
java -cp "$cp" com.zaldetra.ctmsrv.standin.CtmServerStandIn 0 > "$out/standin.out" 2> "$out/standin.log" &
standin=$!
trap 'kill $standin 2>/dev/null || true' EXIT
for _ in $(seq 100); do
    grep -q '^listening on' "$out/standin.out" 2>/dev/null && break
    sleep 0.1
done
port=$(sed -n 's/^listening on //p' "$out/standin.out")
[ -n "$port" ] || { echo "the stand-in did not start:"; cat "$out/standin.log"; exit 1; }
sed "s|<port>7005</port>|<port>$port</port>|" example/ctm-client.xml > "$out/ctm-client.xml"

java -cp "$cp:$out" CtmApiExample "$out/ctm-client.xml"
