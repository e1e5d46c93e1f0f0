#!/usr/bin/env bash
# Work tool: prints the trial's candidates: the first commit's files (not in the build) that App.kt and the pending
# files reach, less the files held out (held-out.txt: older copies and merged groups that stay out of the build).
set -eu
here=$(cd "$(dirname "$0")" && pwd); wt=$1
first=$(git -C "$wt" rev-list --max-parents=0 HEAD | tail -n 1)
roots=$(cd "$wt" && find pending -type f \( -name '*.kt' -o -name '*.java' \) \( -path 'pending/*/src/*' -o -path 'pending/oldsvc/*' \) -not -path '*/test/*' | sed -E 's#^pending/oldsvc/#org/jw/jwlanguage/#; s#^pending/[^/]+/(src/main/java/|src/)##')
python3 "$here/closure.py" "$wt" org/jw/jwlanguage/App.kt $roots --barrier="$here/held-out.txt" | grep -vxFf "$here/held-out.txt" \
  | grep -Fxf <(git -C "$wt" ls-tree -r --name-only "$first" -- src/main/java | sed 's#^src/main/java/##')
