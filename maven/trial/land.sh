#!/usr/bin/env bash
# Work tool (not part of the build). land.sh CHECKOUT: does in CHECKOUT what a green whole-cycle trial did in its copy:
# adds the cycle (cands.sh) to build-files.txt and moves every pending/ file into src/ (pending copies replace the
# added files at the same path), pending tests into src/test/java. Leaves pending/repos/later and the READMEs.
set -eu
here=$(cd "$(dirname "$0")" && pwd); wt=$(cd "$1" && pwd)
bash "$here/cands.sh" "$wt" > /tmp/land.cands
cd "$wt"
mv_to() { mkdir -p "$(dirname "$2")"; [ -e "$2" ] && git rm -q -f "$2"; git mv "$1" "$2"; }
for p in pending/*/; do
  for sp in src/main/java src; do
    if [ -d "$p$sp" ]; then
      (cd "$p$sp" && find . -path ./main -prune -o -path ./test -prune -o -type f \( -name '*.kt' -o -name '*.java' \) -print) | sed 's#^\./##' \
        | while read -r f; do mv_to "$p$sp/$f" "src/main/java/$f"; done
      break
    fi
  done
  if [ -d "$p/src/test/java" ]; then
    (cd "$p/src/test/java" && find . -type f -print) | sed 's#^\./##' | while read -r f; do mv_to "$p/src/test/java/$f" "src/test/java/$f"; done
  fi
done
(cd pending/oldsvc && find . -type f \( -name '*.kt' -o -name '*.java' \) -print) | sed 's#^\./##' \
  | while read -r f; do mv_to "pending/oldsvc/$f" "src/main/java/org/jw/jwlanguage/$f"; done
while read -r f; do [ -f "src/main/java/$f" ] && ! grep -qxF "$f" build-files.txt && echo "$f" >> build-files.txt; done < /tmp/land.cands
echo "landed $(wc -l < /tmp/land.cands) candidates"
