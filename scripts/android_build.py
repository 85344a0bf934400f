#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes go
   to target/classes (test AARs: target/test-classes), their res/ and R.txt stay in target/aar/.
2. Makes the AAR resources readable by Debian's aapt (v1), which predates some aapt2 syntax.
3. Compiles src/main/res, src/main/assets and the AAR resources with aapt against Debian's API 29
   framework into target/resources.ap_ and com.lorneto.ixvetec.R, and writes an R class for each
   AAR package from its R.txt with the ids of the app's table.
4. Writes the test_config.properties through which Robolectric loads that resource package.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.lorneto.ixvetec"


def unpack_aars(kind, classes):
    folder = os.path.join(T, "aars", kind)
    names = sorted(os.listdir(folder)) if os.path.isdir(folder) else []
    out = []
    for name in names:
        dest = os.path.join(T, "aar", name[:-4])
        out.append(dest)
        if os.path.isdir(dest):
            continue
        with zipfile.ZipFile(os.path.join(folder, name)) as z:
            z.extractall(dest + ".tmp")
        jars = [os.path.join(dest + ".tmp", "classes.jar")]
        libs = os.path.join(dest + ".tmp", "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        rewrite_res(os.path.join(dest + ".tmp", "res"))
        os.rename(dest + ".tmp", dest)
    return out


def rewrite_res(res):
    """The three rewrites aapt v1 needs for these library versions."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            if not f.endswith(".xml"):
                continue
            p = os.path.join(res, d, f)
            with open(p, encoding="utf-8") as fh:
                text = orig = fh.read()
            if d.startswith("values"):
                text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*(/>|>\s*</id>)", r'<item type="id" name="\1"/>', text)
                text = re.sub(r"(<declare-styleable.*?</declare-styleable>)",
                              lambda m: re.sub(r'<attr\b[^>]*name="android:[^>]*?>',
                                                   lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(1)),
                              text, flags=re.S)
            else:
                text = text.replace('"@id/', '"@+id/')
            if text != orig:
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(text)


def symbols(path):
    table = {}
    with open(path) as fh:
        for line in fh:
            parts = line.split(None, 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def library_r(aar):
    rtxt = os.path.join(aar, "R.txt")
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        return None
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as fh:
        package = re.search(r'package="([^"]+)"', fh.read()).group(1)
    return package, symbols(rtxt)


def write_r(package, table, app, gen):
    kinds = {}
    for (kind, name), (jtype, _) in sorted(table.items()):
        own = app.get((kind, name))
        value = own[1] if own else ("{ }" if jtype == "int[]" else "0")
        kinds.setdefault(kind, []).append("    public static final %s %s = %s;" % (jtype, name, value))
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as fh:
        fh.write("package %s;\n\npublic final class R {\n" % package)
        for kind, lines in kinds.items():
            fh.write("  public static final class %s {\n%s\n  }\n" % (kind, "\n".join(lines)))
        fh.write("}\n")


def main():
    aars = unpack_aars("main", os.path.join(T, "classes"))
    unpack_aars("test", os.path.join(T, "test-classes"))
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    out = os.path.join(T, "aapt")
    os.makedirs(out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", out]
    for res in [os.path.join(BASE, "src", "main", "res")] + [os.path.join(a, "res") for a in aars]:
        if os.path.isdir(res) and os.listdir(res):
            cmd += ["-S", res]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("aapt failed:\n" + result.stderr)
    app = symbols(os.path.join(out, "R.txt"))
    libraries = {}
    for aar in aars:
        found = library_r(aar)
        if found and found[0] != PACKAGE:
            libraries.setdefault(found[0], {}).update(found[1])
    for package, table in libraries.items():
        write_r(package, table, app, gen)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(BASE, "src", "main", "AndroidManifest.xml"), os.path.join(T, "resources.ap_"), PACKAGE))


main()
