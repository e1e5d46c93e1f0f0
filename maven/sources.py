#!/usr/bin/env python3
"""Gathers the sources the build compiles into target/src: the first commit's files named in
build-files.txt, every file under src/main/java added since the first commit, and stubs/src.
Prints the share of the first commit's source files that are in the build."""
import os
import shutil
import subprocess
import sys

root, target = sys.argv[1], sys.argv[2]
java = os.path.join(root, "src", "main", "java")
out = os.path.join(target, "src")


def git(*args):
    return subprocess.run(["git", "-C", root, *args], capture_output=True, text=True, check=True).stdout


first = git("rev-list", "--max-parents=0", "HEAD").split()[-1]
prefix = "src/main/java/"
first_files = {p[len(prefix):] for p in git("ls-tree", "-r", "--name-only", first, "--", prefix).splitlines()
               if p.endswith((".java", ".kt"))}
with open(os.path.join(root, "build-files.txt")) as f:
    listed = {line.strip() for line in f if line.strip() and not line.startswith("#")}
missing = sorted(p for p in listed if not os.path.exists(os.path.join(java, p)))
if missing:
    sys.exit("build-files.txt names files that are not there: " + ", ".join(missing))

shutil.rmtree(out, ignore_errors=True)
count = 0
for base, src_root in ((java, java), (os.path.join(root, "stubs", "src"), None)):
    for folder, _, names in os.walk(base):
        for name in names:
            if not name.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(folder, name), base)
            if src_root and rel in first_files and rel not in listed:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(folder, name), dest)
            count += 1
share = len(listed & first_files)
print(f"Build progress: {share} of {len(first_files)} first-commit source files in the build "
      f"({100.0 * share / len(first_files):.1f}%); {count} files compiled in all.")
