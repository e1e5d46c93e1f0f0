#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt against framework-res.apk (API 29).
Library resources from maven/libs are copied first without what that aapt can't read:
folders for API levels above 29, <macro> elements and android:lStar attributes.
Writes R.java for the app and every library package, the linked resource apk, and the
test_config.properties that Robolectric reads to find them."""
import os
import re
import shutil
import subprocess
import sys

root, target, aars = sys.argv[1:4]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unique_attrs(match):
    """Drops an attr that a declare-styleable names twice."""
    seen, lines = set(), []
    for line in match.group(0).split("\n"):
        name = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if name and name.group(1) in seen:
            continue
        seen.add(name.group(1) if name else None)
        lines.append(line)
    return "\n".join(lines)


lib_res = os.path.join(target, "lib-res")
shutil.rmtree(lib_res, ignore_errors=True)
packages, res_dirs, ids = [], [], set()
# what framework-res.apk (API 29) knows of android: attributes
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r"android:attr/(\w+)", dump))
# a macro stands for its value; @+id names may be used before the layout that declares them
macros = {}
for name in sorted(os.listdir(aars)):
    values = os.path.join(aars, name, "res", "values", "values.xml")
    if os.path.exists(values):
        for key, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding="utf-8").read()):
            macros[key] = value.strip()


def known(match):
    """Keeps an android: attribute, item or attr that framework-res knows."""
    return match.group(0) if match.group(1) in framework_attrs else ""


def expand(text):
    while "@macro/" in text:
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    return text


for name in sorted(os.listdir(aars)):
    manifest = os.path.join(aars, name, "AndroidManifest.xml")
    if os.path.exists(manifest):
        package = re.search(r'package="([\w.]+)"', open(manifest).read())
        if package and package.group(1) not in packages:
            packages.append(package.group(1))
    res = os.path.join(aars, name, "res")
    if not os.path.isdir(res):
        continue
    copy = os.path.join(lib_res, name)
    for folder in os.listdir(res):
        level = re.search(r"-v(\d+)$", folder)
        if level and int(level.group(1)) > 29:
            continue
        for file in os.listdir(os.path.join(res, folder)):
            src, dest = os.path.join(res, folder, file), os.path.join(copy, folder, file)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if file.endswith(".xml"):
                text = open(src, encoding="utf-8").read()
                text = re.sub(r"<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>", "", text, flags=re.S)
                text = re.sub(r'\s+android:(\w+)="[^"]*"', known, text)
                text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', known, text)
                text = re.sub(r'<attr (?:format="[^"]*" )?name="android:(\w+)"\s*/>', known, text)
                text = expand(text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                ids.update(re.findall(r'"@\+id/([\w.]+)"', text))
                text = re.sub(r"<id (name=\"[^\"]*\")\s*/>", r'<item type="id" \1/>', text)
                text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", unique_attrs, text, flags=re.S)
                open(dest, "w", encoding="utf-8").write(text)
            else:
                shutil.copy2(src, dest)
    if os.path.isdir(copy):
        res_dirs.append(copy)

ids_res = os.path.join(lib_res, "ids", "values")
os.makedirs(ids_res)
with open(os.path.join(ids_res, "ids.xml"), "w") as f:
    f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
res_dirs.append(os.path.dirname(ids_res))

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, "resources.apk")
main = os.path.join(root, "src", "main")
cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-m", "-J", gen,
       "-M", os.path.join(main, "AndroidManifest.xml"), "-I", FRAMEWORK, "-F", apk]
if os.path.isdir(os.path.join(main, "res")):
    cmd += ["-S", os.path.join(main, "res")]
for res in res_dirs:
    cmd += ["-S", res]
# content.py merged src/main/assets with the packed content (cms/complete.zip) into target/assets
assets = os.path.join(target, "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
cmd += ["--extra-packages", ":".join(packages)]
subprocess.run(cmd, check=True)

config = os.path.join(target, "res-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={apk}\n")
    f.write(f"android_merged_manifest={os.path.join(main, 'AndroidManifest.xml')}\n")
    f.write(f"android_merged_assets={assets}\n")
    f.write("android_custom_package=org.jw.jwlanguage\n")

# androidx.core reads android:lStar (API 31, 0x0101056b) from color state lists; this aapt drops it, so it goes back
# into the R classes' ColorStateListItem (the sdk Robolectric runs knows the attribute).
LSTAR = 0x0101056b
for dirpath, _, files in os.walk(gen):
    if "R.java" not in files:
        continue
    path = os.path.join(dirpath, "R.java")
    text = open(path, encoding="utf-8").read()
    array = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\};", text)
    if not array or "ColorStateListItem_android_lStar" in text:
        continue
    attrs = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", array.group(1))]
    pos = sum(1 for a in attrs if a < LSTAR)
    attrs.insert(pos, LSTAR)
    text = (text[:array.start(1)] + "\n            " + ", ".join("0x%08x" % a for a in attrs) + "\n        "
            + text[array.end(1):])
    text = re.sub(r"(public static final int ColorStateListItem_\w+ = )(\d+);",
                  lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", text)
    text = text.replace("public static final int[] ColorStateListItem = {",
                        f"public static final int ColorStateListItem_android_lStar = {pos};\n"
                        "        public static final int[] ColorStateListItem = {", 1)
    open(path, "w", encoding="utf-8").write(text)
