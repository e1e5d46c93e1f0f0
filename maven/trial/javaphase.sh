#!/usr/bin/env bash
# Work tool (not part of the build). javaphase.sh NAME: after `trial.sh CHECKOUT NAME` has run (and a build of main
# has filled maven/*/target), compiles every Java file of
# /tmp/trial-NAME with javac against the libraries and the classes that main's build compiled (the cycle's Kotlin
# classes are missing: errors naming them are dropped as noise). Writes /tmp/jp-NAME/errors.txt (errors per file)
# and /tmp/jp-NAME/javac.log (messages). Takes a few minutes.
set -u
here=$(cd "$(dirname "$0")" && pwd); root=$(cd "$here/../.." && pwd)
name=$1; t=/tmp/trial-$name; o=/tmp/jp-$name
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-*|head -1)
rm -rf $o; mkdir -p $o/out
[ -f /tmp/trial-cp.txt ] || (cd "$root" && mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath -Dmdep.outputFile=/tmp/trial-cp.txt -pl maven/libs >/dev/null)
cp=$(tr ':' '\n' < /tmp/trial-cp.txt | grep '\.jar$' | paste -sd:)
cp="$cp:$root/maven/libs/target/classes:$root/maven/app/target/classes:$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar):$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-runtime/2.3.21/*.jar)"
find $t/maven/app/target/src $root/maven/app/target/generated-sources/r -name '*.java' > $o/files.txt
$JAVA_HOME/bin/javac -J-Xmx4g --release 25 -nowarn -Xlint:none -proc:none -Xmaxerrs 100000 -encoding UTF-8 -cp "$cp" -d $o/out @$o/files.txt > $o/javac.log 2>&1
python3 - $t $o <<'PY'
import re,sys,os,collections
t,o=sys.argv[1],sys.argv[2]
src=t+'/maven/app/target/src/'
kt=set(); ktpk=set(); jpk=set()
for d,_,ns in os.walk(src):
    for n in ns:
        p=os.path.relpath(d,src).replace('/','.')
        if n.endswith('.kt'): kt.add(n[:-3]); kt.add(n[:-3]+'Kt'); ktpk.add(p)
        if n.endswith('.java'): jpk.add(p)
ktonly=ktpk-jpk
log=open(o+'/javac.log',errors='replace').read()
blocks=re.split(r'\n(?=/)', log)
c=collections.Counter(); keep=[]
for b in blocks:
    m=re.match(r'(\S+?\.java):\d+: error: ', b)
    if not m: continue
    s=re.search(r'symbol:\s+(?:class|variable|method) (\w+)', b); loc=re.search(r'location: (?:class|interface|variable \w+ of type) ([\w.]+)', b)
    if s and s.group(1) in kt: continue
    pk=re.search(r'error: package ([\w.]+) does not exist', b)
    if pk and pk.group(1) in ktonly: continue
    if loc and loc.group(1).split('.')[-1] in kt: continue
    f=m.group(1).replace(src,'')
    c[f]+=1; keep.append(b)
open(o+'/errors.txt','w').write(''.join(f"{v}\t{k}\n" for k,v in c.most_common()))
open(o+'/javac-filtered.log','w').write('\n'.join(keep))
print(len(c),'Java files with errors,',sum(c.values()),'errors (noise dropped); see',o+'/errors.txt and javac-filtered.log')
PY
