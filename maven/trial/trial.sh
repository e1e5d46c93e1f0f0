#!/usr/bin/env bash
# Work tool (not part of the build): the whole-cycle trial.
# trial.sh CHECKOUT NAME [CANDS]: copies CHECKOUT to /tmp/trial-NAME, copies every pending/* file in, adds CANDS
# (default: the App closure that closure.py computes, less held-out.txt) to build-files.txt, compiles, and writes
# per-file error counts to /tmp/trial-NAME/errors.txt (Kotlin counts are doubled; javac runs only once Kotlin compiles).
set -u
here=$(cd "$(dirname "$0")" && pwd)
wt=$(cd "$1" && pwd); name=$2; cands=${3:-}
if [ -z "$cands" ]; then cands=/tmp/trial-$name.cands; bash "$here/cands.sh" "$wt" > "$cands"; fi
export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-*|head -1)
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}"
t=/tmp/trial-$name
mkdir -p $t
rsync -a --delete --exclude 'maven/app/target' --exclude 'maven/libs/target' "$wt"/ $t/
cd $t
for p in pending/*/; do [ "${PENDING:-all}" = none ] && break
  for sp in "$p/src/main/java" "$p/src"; do if [ -d "$sp" ]; then (cd "$sp" && find . -path ./main -prune -o -type f \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} $t/src/main/java/ \; -print >/dev/null); break; fi; done
done
if [ "${PENDING:-all}" != none ] && [ -d pending/oldsvc ]; then (cd pending/oldsvc && find . -type f \( -name '*.kt' -o -name '*.java' \) -exec cp --parents {} $t/src/main/java/org/jw/jwlanguage/ \;); fi
while read -r f; do [ -f "src/main/java/$f" ] && ! grep -qxF "$f" build-files.txt && echo "$f" >> build-files.txt; done < "$cands"
mvn -o -B compile -Dmaven.test.skip=true > $t/compile.log 2>&1
echo "rc=$?"
python3 - "$t" <<'PY'
import re,sys,collections
t=sys.argv[1]; log=open(t+'/compile.log',errors='replace').read()
c=collections.Counter()
for m in re.finditer(r"^(?:e: |\[ERROR\] )file://\S*?/target/src/(\S+?):\d+:\d+ ", log, re.M): c[m.group(1)]+=1
for m in re.finditer(r'^\[ERROR\] \S*?/target/src/(\S+?):\[\d+,\d+\] ', log, re.M): c[m.group(1)]+=1
with open(t+'/errors.txt','w') as f:
  for k,v in c.most_common(): f.write(f"{v}\t{k}\n")
print(len(c),"files with errors,",sum(c.values()),"errors; see",t+"/errors.txt")
PY
