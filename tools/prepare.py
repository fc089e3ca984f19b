#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources).

1. Unpacks each AAR that copy-dependencies put in target/aars: its classes.jar and libs/*.jar go to
   target/classes (test AARs to target/test-classes), so javac and Robolectric see them.
2. Copies each AAR's res/ and rewrites what aapt1 cannot read.
3. Declares every @+id of all res folders in one ids.xml.
4. Runs aapt: R for com.dalveno.robiSfa and the library packages, and target/resources.ap_.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "com.dalveno.robiSfa"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jar(data_or_path, dest):
    with zipfile.ZipFile(data_or_path) as z:
        for n in z.namelist():
            if n.endswith("/") or n.startswith("META-INF/") and not n.startswith("META-INF/services/"):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(n))


def unpack(scope, classes_dir):
    res_dirs = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", scope, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, "aar", name)
        if not os.path.isdir(dest) or os.path.getmtime(dest) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
        os.makedirs(classes_dir, exist_ok=True)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.isfile(jar):
                unzip_jar(jar, classes_dir)
        res = os.path.join(dest, "res")
        if scope == "compile" and os.path.isdir(res) and any(os.scandir(res)):
            m = re.search(r'package="([^"]+)"', open(os.path.join(dest, "AndroidManifest.xml")).read())
            res_dirs.append((name, res, m.group(1)))
    return res_dirs


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ANDROID_ATTR = re.compile(r'<attr\s[^>]*?name="(android:[^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
ANY_ATTR = re.compile(r'<attr\s[^>]*?name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def fix_styleable(m):
    body = ANDROID_ATTR.sub(lambda a: '<attr name="%s"/>' % a.group(1), m.group(2))
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + ANY_ATTR.sub(once, body) + m.group(3)


def rewrite_res(name, res):
    dest = os.path.join(T, "aar-res", name)
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(res, dest)
    for path in glob.glob(os.path.join(dest, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
        new = STYLEABLE.sub(fix_styleable, new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    return dest


def write_ids(res_dirs):
    ids = set()
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, "**", "*.xml"), recursive=True):
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(path, encoding="utf-8", errors="replace").read()))
    dest = os.path.join(T, "ids-res", "values")
    os.makedirs(dest, exist_ok=True)
    with open(os.path.join(dest, "ids.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % i)
        f.write("</resources>\n")
    return os.path.dirname(dest)


def main():
    libs = unpack("compile", os.path.join(T, "classes"))
    unpack("test", os.path.join(T, "test-classes"))
    app_res = os.path.join(ROOT, "src", "main", "res")
    lib_res = [rewrite_res(n, r) for n, r, _ in libs]
    ids = write_ids([app_res] + lib_res)
    gen = os.path.join(T, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({p for _, _, p in libs if p != APP_PACKAGE})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", app_res]
    for r in lib_res:
        cmd += ["-S", r]
    cmd += ["-S", ids, "-I", FRAMEWORK, "-J", gen, "--custom-package", APP_PACKAGE,
            "--extra-packages", ":".join(packages), "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    sys.exit(main())
