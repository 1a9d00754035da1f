#!/usr/bin/env bash
# The start: builds the app, then runs stubserver.Start (the replacement server and the app under
# Robolectric) with the steps given as arguments ("-" reads them from standard input).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
rm -f target/stub-server.log
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" stubserver.Start "$@"
