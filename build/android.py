#!/usr/bin/env python3
"""Android part of the Maven build (no Android SDK here): unpacks the AAR dependencies, puts their
classes into target/classes, links the app's resources with theirs through Debian's aapt, and writes
the R classes (the app's two packages and one per library, with the linked ids)."""
import glob
import os
import re
import subprocess
import sys
import zipfile

root, target, framework = sys.argv[1], sys.argv[2], sys.argv[3]
aars = os.path.join(target, "aars")
unpacked = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
app_package, extra_package = "noval.reader.lfive", "com.uinyu.eahlh.ze"
os.makedirs(classes, exist_ok=True)


def fix_res(res):
    """Text rewrites that let aapt v1 read newer library resources."""
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?', r'<attr name="\2"', new)
        if os.path.basename(os.path.dirname(path)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


libraries = []  # (package, R.txt path)
res_dirs, asset_dirs = [], []
for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        if os.path.isdir(os.path.join(out, "res")):
            fix_res(os.path.join(out, "res"))
    if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
        res_dirs.append(os.path.join(out, "res"))
    if os.path.isdir(os.path.join(out, "assets")):
        asset_dirs.append(os.path.join(out, "assets"))
    manifest = os.path.join(out, "AndroidManifest.xml")
    rtxt = os.path.join(out, "R.txt")
    if os.path.exists(manifest) and os.path.exists(rtxt) and os.path.getsize(rtxt):
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        libraries.append((package, rtxt))

main = os.path.join(root, "src", "main")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(main, "AndroidManifest.xml"),
       "-S", os.path.join(main, "res")]
for res in res_dirs:
    cmd += ["-S", res]
if os.path.isdir(os.path.join(main, "assets")):
    cmd += ["-A", os.path.join(main, "assets")]
for assets in asset_dirs:
    cmd += ["-A", assets]
os.makedirs(gen, exist_ok=True)
os.makedirs(os.path.join(target, "r-txt"), exist_ok=True)
cmd += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
        "--output-text-symbols", os.path.join(target, "r-txt"), "--extra-packages", extra_package]
subprocess.run(cmd, check=True)

linked = {}
for line in open(os.path.join(target, "r-txt", "R.txt"), encoding="utf-8"):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    linked[(rtype, name)] = (kind, value)

for package in sorted({p for p, _ in libraries} - {app_package, extra_package}):
    names = {}
    for p, rtxt in libraries:
        if p != package:
            continue
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in linked:
                names.setdefault(parts[1], set()).add(parts[2])
    body = []
    for rtype in sorted(names):
        body.append("    public static final class %s {" % rtype)
        for name in sorted(names[rtype]):
            kind, value = linked[(rtype, name)]
            body.append("        public static final %s %s = %s;" % (kind, name, value.replace("{", "new int[]{")
                                                                     if kind == "int[]" else value))
        body.append("    }")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n%s\n}\n" % (package, "\n".join(body)))
