#!/usr/bin/env python3
"""Unpacks the AARs that maven/libs copied to target/aar-files: each classes.jar (and libs/*.jar)
into target/classes, each res/ and AndroidManifest.xml into target/aars/<name>/."""
import io
import os
import sys
import zipfile

target = sys.argv[1]
classes = os.path.join(target, "classes")
for name in sorted(os.listdir(os.path.join(target, "aar-files"))):
    base = os.path.join(target, "aars", name[:-4])
    with zipfile.ZipFile(os.path.join(target, "aar-files", name)) as aar:
        for entry in aar.namelist():
            if entry.startswith("res/") or entry == "AndroidManifest.xml":
                aar.extract(entry, base)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for member in jar.namelist():
                        if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            if not os.path.exists(os.path.join(classes, member)):
                                jar.extract(member, classes)
