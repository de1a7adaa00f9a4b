#!/usr/bin/env bash
# Starts the game under Robolectric; it reads commands from standard input (see README).
set -e
cd "$(dirname "$0")"
mvn -B -q -DskipTests process-test-classes dependency:build-classpath \
  -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java -Djava.library.path=target/native -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/classpath.txt)" \
  com.prirelio.spCar1.Start
