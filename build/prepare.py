#!/usr/bin/env python3
"""Build step before the compilers (run by pom.xml through build/prepare.xml).


    python3 build/prepare.py MAVEN_TEST_CLASSPATH AARS
- copies the files that sources.txt names into target/build-src (the explicit build list);
- puts each unpacked AAR's classes.jar (and libs/*.jar) on the class path and writes the
  whole class path to target/classpath.txt;
- runs Debian's aapt over src/main/res and the AARs' res (rewritten copies) to write R for
  the app and each library package, and the resources apk that Robolectric loads;
- writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import aapt_rewrite

root = os.getcwd()
target = os.path.join(root, 'target')
aars = os.path.join(target, 'aars')
package = 'de.midenor.notenkladde'
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')

# the explicit build list (stand-ins under stubs/ are listed too)
src_out = os.path.join(target, 'build-src')
shutil.rmtree(src_out, ignore_errors=True)
for line in open(os.path.join(root, 'sources.txt')):
    path = line.split('#')[0].strip()
    if not path:
        continue
    rel = os.path.relpath(path, 'stubs' if path.startswith('stubs/') else 'src/main/java')
    os.makedirs(os.path.dirname(os.path.join(src_out, rel)), exist_ok=True)
    shutil.copy2(os.path.join(root, path), os.path.join(src_out, rel))

# the AARs, unpacked
cp = [p for p in sys.argv[1].split(os.pathsep) if p]
for aar in sys.argv[2].split(os.pathsep):
    if aar:
        out = os.path.join(aars, os.path.basename(aar)[:-4])
        if not os.path.isdir(out) or os.path.getmtime(out) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(out)

# the class path
libs = sorted(glob.glob(os.path.join(aars, '*', 'classes.jar')) + glob.glob(os.path.join(aars, '*', 'libs', '*.jar')))
maven = [p for p in cp if not p.endswith('.aar')]
open(os.path.join(target, 'classpath.txt'), 'w').write(os.pathsep.join(libs + maven))

# resources
stamp = os.path.join(target, 'aapt.stamp')
asset_dirs = [os.path.join(root, d) for d in ('src/main/assets', 'stubs/assets')]
inputs = [manifest] + glob.glob(os.path.join(root, 'src/main/res/**'), recursive=True) + [f for d in asset_dirs for f in glob.glob(os.path.join(d, '**', '*'), recursive=True)] + [os.path.join(root, 'build', f) for f in ('prepare.py', 'aapt_rewrite.py')]
if not os.path.exists(stamp) or os.path.getmtime(stamp) < max(os.path.getmtime(p) for p in inputs):
    fw = aapt_rewrite.framework_attrs()
    res_dirs, extra = [os.path.join(root, 'src/main/res')], []
    for aar in sorted(glob.glob(os.path.join(aars, '*'))):
        m = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read())
        res = os.path.join(aar, 'res')
        if not m or not os.path.isdir(res) or not os.listdir(res):
            continue
        copy = os.path.join(target, 'aar-res', os.path.basename(aar))
        aapt_rewrite.rewrite(res, copy, fw)
        res_dirs.append(copy)
        if m.group(1) not in extra and m.group(1) != package:
            extra.append(m.group(1))
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', manifest, '--auto-add-overlay',
           '-I', aapt_rewrite.FW, '-F', os.path.join(target, 'resources.ap_'), '--extra-packages', ':'.join(extra)]
    for d in res_dirs:
        cmd += ['-S', d]
    # the app's assets and the stand-ins' assets, packaged together
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for d in asset_dirs:
        if os.path.isdir(d):
            shutil.copytree(d, assets, dirs_exist_ok=True)
    cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    open(stamp, 'w').close()

# Robolectric's configuration
cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
open(os.path.join(cfg, 'test_config.properties'), 'w').write(
    'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
    % (manifest, os.path.join(target, 'resources.ap_'), package))
