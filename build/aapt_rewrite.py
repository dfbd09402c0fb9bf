#!/usr/bin/env python3
"""Rewrites a copy of an AAR's res/ so that Debian's aapt 1 (Android 10 framework) reads it:
macros inlined, <id> items, re-declared android: attrs, percent dimens, forward @id/ uses,
resource folders and framework attributes newer than API 29 (kept in styleables as app attrs
named android_X). Used by prepare.py.
"""
import os, re, shutil, subprocess

FW = '/usr/share/android-framework-res/framework-res.apk'
ANY_FORMAT = 'reference|string|integer|float|boolean|color|dimension|fraction'


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump))


def rewrite(src, dst, fw):
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)

    # qualifiers above API 29 name framework resources that Android 10 lacks
    for d in os.listdir(dst):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(dst, d))

    macros = {}
    for root, _, fs in os.walk(dst):
        for f in fs:
            if f.endswith('.xml') and '/values' in root:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f)).read()):
                    macros[m.group(1)] = m.group(2)

    for root, _, fs in os.walk(dst):
        for f in fs:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            t = o = open(p).read()
            values = '/values' in root
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            for _ in range(3):
                t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if values:
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
                t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
                t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
            else:
                t = t.replace('"@id/', '"@+id/')  # aapt 1 wants ids declared before a forward use
            # framework attributes newer than Android 10; in a styleable one becomes an app attr
            # named android_X, so that the library's R field Styleable_android_X still exists
            t = re.sub(r'(\s*)<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(2) in fw else
                       '%s<attr name="android_%s" format="%s"/>' % (m.group(1), m.group(2), ANY_FORMAT), t)
            t = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: m.group(0) if m.group(1) in fw else '', t)
            t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in fw else '', t)
            if t != o:
                open(p, 'w').write(t)
