#!/usr/bin/env python3
"""Packs the content the app ships and the content the stand-in server serves.

target/assets        = src/main/assets plus cms/complete.zip, made from src/main/cms-content/complete/*.json, and the silent
                       silence_08_mins.mp3
target/stub-content  = stubs/content with each folder <dir>/updates/ packed into <dir>/updates.zip

The JSON is kept readable in the repo. Two values are written there in readable form and packed into the
form the app reads: a sentence's "controlsJson" (a JSON array, packed as a string holding that array) and
"sentencesJson" (the permutations object, packed as base64 of its gzipped text)."""
import base64
import gzip
import json
import os
import shutil
import sys
import zipfile

root, target = sys.argv[1], sys.argv[2]


def packed(text):
    data = json.loads(text)
    for body in data.values() if isinstance(data, dict) else []:
        sentences = body.get("sentences") if isinstance(body, dict) else None
        for sentence in (sentences or {}).values():
            if sentence is None:
                continue
            if not isinstance(sentence.get("controlsJson", ""), (str, type(None))):
                sentence["controlsJson"] = json.dumps(sentence["controlsJson"], ensure_ascii=False)
            if not isinstance(sentence.get("sentencesJson", ""), (str, type(None))):
                raw = json.dumps(sentence["sentencesJson"], ensure_ascii=False).encode("utf-8")
                sentence["sentencesJson"] = base64.b64encode(gzip.compress(raw, mtime=0)).decode("ascii")
    return json.dumps(data, ensure_ascii=False, separators=(",", ":"))


def pack(folder, archive):
    with zipfile.ZipFile(archive, "w", zipfile.ZIP_DEFLATED) as zf:
        for name in sorted(os.listdir(folder)):
            if name.endswith(".json"):
                with open(os.path.join(folder, name), encoding="utf-8") as f:
                    # entries sit in the archive's own folder ("complete/", "updates/"), where the app reads them
                    zf.writestr(zipfile.ZipInfo(os.path.basename(folder) + "/" + name, (2020, 1, 1, 0, 0, 0)), packed(f.read()),
                                compress_type=zipfile.ZIP_DEFLATED)


assets = os.path.join(target, "assets")
shutil.rmtree(assets, ignore_errors=True)
shutil.copytree(os.path.join(root, "src", "main", "assets"), assets)
# the older publication upgrade tasks (versions 1-3) read these names; each is the newer script of the same version
scripts = os.path.join(assets, "databaseScripts")
for older, newer in (("pubDb-install-sentences.sql", "pubDb-install.sql"), ("pubDb-upgrade-pictures.sql", "pubDb-upgrade-01-pictures.sql"),
                     ("pubDb-upgrade-sentences.sql", "pubDb-upgrade-02-sentences.sql")):
    shutil.copyfile(os.path.join(scripts, newer), os.path.join(scripts, older))
os.makedirs(os.path.join(assets, "cms"), exist_ok=True)
# PersistentAudioService and the audio lesson (AudioPlayer) play their pauses from this asset: 8 minutes of silent MPEG-2 Layer III frames (8 kbps, 16 kHz, mono)
with open(os.path.join(assets, "silence_08_mins.mp3"), "wb") as f:
    f.write((b"\xff\xf3\x18\xc0" + bytes(32)) * (8 * 60 * 16000 // 576 + 1))
pack(os.path.join(root, "src", "main", "cms-content", "complete"), os.path.join(assets, "cms", "complete.zip"))

stub = os.path.join(target, "stub-content")
shutil.rmtree(stub, ignore_errors=True)
shutil.copytree(os.path.join(root, "stubs", "content"), stub,
                ignore=lambda d, names: ["updates"] if "updates" in names else [])
for dirpath, dirnames, _ in os.walk(os.path.join(root, "stubs", "content")):
    if "updates" in dirnames:
        rel = os.path.relpath(dirpath, os.path.join(root, "stubs", "content"))
        pack(os.path.join(dirpath, "updates"), os.path.join(stub, rel, "updates.zip"))
