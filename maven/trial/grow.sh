#!/usr/bin/env bash
# Work tool (not part of the build). grow.sh CHECKOUT NAME CANDS: adds the first-commit files listed in CANDS to a
# trial build, drops every candidate that fails to compile, and repeats until the trial compiles; prints the
# candidates that stay to /tmp/grow-NAME.ok (they compile together with the build). Errors in files already in the
# build are listed in /tmp/grow-NAME.blame for a look by hand.
set -u
here=$(cd "$(dirname "$0")" && pwd); wt=$(cd "$1" && pwd); name=$2
cp "$3" /tmp/grow-$name.cands; : > /tmp/grow-$name.blame
for round in $(seq 1 15); do
  n=$(wc -l < /tmp/grow-$name.cands)
  PENDING=none bash "$here/trial.sh" "$wt" "$name" /tmp/grow-$name.cands > /tmp/grow-$name.round 2>&1
  t=/tmp/trial-$name
  if grep -q "BUILD SUCCESS" $t/compile.log; then echo "round $round: $n candidates compile"; break; fi
  cut -f2 $t/errors.txt | sort > /tmp/grow-$name.err
  comm -23 /tmp/grow-$name.err <(sort /tmp/grow-$name.cands) >> /tmp/grow-$name.blame
  grep -vxFf /tmp/grow-$name.err /tmp/grow-$name.cands > /tmp/grow-$name.next || true
  # a redeclaration names the other file too: drop candidates named in any error line
  grep -oE 'target/src/[^: ]+\.(kt|java)' $t/compile.log | sed 's#target/src/##' | sort -u | grep -xFf /tmp/grow-$name.cands > /tmp/grow-$name.named || true
  grep -vxFf /tmp/grow-$name.named /tmp/grow-$name.next > /tmp/grow-$name.cands || true
  echo "round $round: $n candidates, $(wc -l < /tmp/grow-$name.err) files with errors, $(wc -l < /tmp/grow-$name.cands) left"
  [ "$(wc -l < /tmp/grow-$name.cands)" -eq "$n" ] && { echo "no progress: see $t/compile.log"; break; }
done
cp /tmp/grow-$name.cands /tmp/grow-$name.ok
