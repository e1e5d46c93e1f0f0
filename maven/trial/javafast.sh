#!/usr/bin/env bash
# Work tool (not part of the build). javafast.sh CHECKOUT NAME: the whole-cycle trial's Java half only, for quick
# turns while the cycle's Kotlin compiles cleanly. Lays /tmp/trial-NAME out as trial.sh does, then compiles every Java
# file of the cycle with javac against the libraries and the Kotlin classes of a full trial kept in
# ${KTBASE:-/tmp/kt-base} (classes/ and r/ from a `trial.sh` run; refresh it after Kotlin changes). Writes
# /tmp/trial-NAME/errors.txt (errors per file) and /tmp/trial-NAME/javac.log. About a minute.
set -u
here=$(cd "$(dirname "$0")" && pwd); root=$(cd "$here/../.." && pwd)
wt=$(cd "$1" && pwd); name=$2; base=${KTBASE:-/tmp/kt-base}
export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-*|head -1)
t=/tmp/trial-$name; cands=$t.cands
bash "$here/cands.sh" "$wt" > "$cands"
mkdir -p $t
rsync -a --delete --exclude 'maven/app/target' --exclude 'maven/libs/target' "$wt"/ $t/
cd $t
for p in pending/*/; do
  for sp in "$p/src/main/java" "$p/src"; do if [ -d "$sp" ]; then (cd "$sp" && find . -path ./main -prune -o -type f \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} $t/src/main/java/ \; -print >/dev/null); break; fi; done
done
[ -d pending/oldsvc ] && (cd pending/oldsvc && find . -type f \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} $t/src/main/java/org/jw/jwlanguage/ \;)
while read -r f; do [ -f "src/main/java/$f" ] && ! grep -qxF "$f" build-files.txt && echo "$f" >> build-files.txt; done < "$cands"
rm -rf maven/app/target/src; mkdir -p maven/app/target
python3 maven/sources.py $t $t/maven/app/target >/dev/null
[ -f /tmp/trial-cp.txt ] || (cd "$root" && mvn -o -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath -Dmdep.outputFile=/tmp/trial-cp.txt -pl maven/libs >/dev/null)
cp=$(tr ':' '\n' < /tmp/trial-cp.txt | grep '\.jar$' | paste -sd:)
cp="$cp:${LIBS:-/work/main/maven/libs/target/classes}:$base/classes:$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar):$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-runtime/2.3.21/*.jar)"
{ find $t/maven/app/target/src -name '*.java'; find $base/r -name '*.java'; } > $t/jfiles.txt
rm -rf $t/jout; mkdir -p $t/jout
$JAVA_HOME/bin/javac -J-Xmx3g --release 25 -nowarn -Xlint:none -proc:none -Xmaxerrs 100000 ${JAVAC_EXTRA:-} -encoding UTF-8 -cp "$cp" -d $t/jout @$t/jfiles.txt > $t/javac.log 2>&1
echo "javac rc=$?"
grep -E '^/.*\.java:[0-9]+: error' $t/javac.log | sed -E "s#^$t/maven/app/target/src/##; s#:[0-9]+: error.*##" | sort | uniq -c | sort -rn | awk '{print $1"\t"$2}' > $t/errors.txt
echo "$(wc -l < $t/errors.txt) files with errors, $(awk '{s+=$1} END {print s+0}' $t/errors.txt) errors; see $t/errors.txt and $t/javac.log"
