#!/usr/bin/env python3
"""Build step run by Maven (phase generate-sources), with Debian's aapt.

1. Copies src/main/java into target/generated-sources/app, leaving out the files that
   build/excluded.txt still holds out (one path or glob a line, relative to src/main/java;
   a line starting with ! brings matching files back in).
2. Unpacks each AAR that maven-dependency-plugin copied: its classes into target/classes,
   its res/ (mended for Debian's older aapt) kept for linking.
3. Links src/main/res with the libraries' res into target/resources.ap_ and the app's R.java,
   then gives every other R package (own modules and libraries) an R whose nested classes
   extend the app's, and writes com.cyrevo.kaoyan.common.BuildConfig.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

base, target, excludes = sys.argv[1], sys.argv[2], sys.argv[3]
src = os.path.join(base, 'src/main/java')
gen = os.path.join(target, 'generated-sources/app')
rdir = os.path.join(target, 'generated-sources/r')
aars = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
OWN_PACKAGES = ['com.cyrevo.kaoyan.common', 'com.cyrevo.kaoyan.course', 'com.cyrevo.kaoyan.feature.player',
                'com.cyrevo.kaoyan.feature.zxing', 'com.cyrevo.kaoyan.push', 'com.galverel',
                'com.easefun.polyv.foundationsdk']


def excluded():
    pats = []
    with open(excludes, encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                pats.append(line)
    return pats


def copy_sources():
    pats = excluded()
    shutil.rmtree(gen, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, src)
            out_of_build = False
            for p in pats:  # later lines win; a line starting with ! brings files back in
                if fnmatch.fnmatch(rel, p.lstrip('!')):
                    out_of_build = not p.startswith('!')
            if out_of_build:
                continue
            out = os.path.join(gen, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)


def mend_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro [^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">[^<]*%</dimen>', r'<dimen name="\1">16dp</dimen>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    # a styleable may not redefine an android: attribute's format
    text = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?\s*/>', r'<attr name="\2"/>', text)
    return text


# SmartRefreshLayout's AARs still name the old support library: map those names onto AndroidX
# in their class files (what Android's jetifier does), so they link with the rest.
JETIFY = [(b'android/support/annotation/', b'androidx/annotation/'),
          (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
          (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
          (b'android/support/v4/app/', b'androidx/fragment/app/'),
          (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
          (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
          (b'android/support/v4/view/', b'androidx/core/view/'),
          (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
          (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    i, pos = 1, 10
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = int.from_bytes(data[pos + 1:pos + 3], 'big')
            s = data[pos + 3:pos + 3 + n]
            for old, new in JETIFY:
                s = s.replace(old, new)
            out += bytes([1]) + len(s).to_bytes(2, 'big') + s
            pos += 3 + n
        else:
            out += data[pos:pos + 1 + SIZES[tag]]
            pos += 1 + SIZES[tag]
            i += 1 if tag in (5, 6) else 0
        i += 1
    return bytes(out + data[pos:])


def unpack_aars():
    packages = {}
    resdirs = []
    current = sorted(a for a in os.listdir(aars) if a.endswith('.aar')) if os.path.isdir(aars) else []
    stamp_set = os.path.join(target, 'aar-set.txt')
    if not os.path.exists(stamp_set) or open(stamp_set).read() != '\n'.join(current):
        shutil.rmtree(classes, ignore_errors=True)  # a library changed: no stale classes of the old one
        open(stamp_set, 'w').write('\n'.join(current))
    for aar in current:
        out = os.path.join(aars, aar[:-4])
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, aar)) as z:
                z.extractall(out)
            res = os.path.join(out, 'res')
            if os.path.isdir(res):
                for d in os.listdir(res):
                    m = re.search(r'-v(\d+)$', d)
                    if m and int(m.group(1)) >= 30:
                        shutil.rmtree(os.path.join(res, d))
                macros = {}
                for root, _, files in os.walk(res):
                    for name in files:
                        if name.endswith('.xml') and os.path.basename(root).startswith('values'):
                            t = open(os.path.join(root, name), encoding='utf-8').read()
                            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
                for root, _, files in os.walk(res):
                    for name in files:
                        if not name.endswith('.xml'):
                            continue
                        p = os.path.join(root, name)
                        t = open(p, encoding='utf-8').read()
                        folder = os.path.basename(root)
                        n = t
                        for _ in range(3):
                            n = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)).strip(), n)
                        if folder.startswith('values'):
                            n = mend_values(n)
                        else:
                            n = re.sub(r'"@id/', '"@+id/', n)
                            n = re.sub(r'\s+android:lStar="[^"]*"', '', n)
                        if n != t:
                            open(p, 'w', encoding='utf-8').write(n)
            open(stamp, 'w').close()
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for info in z.infolist():
                        if (info.filename.endswith('.class') and not info.filename.startswith('META-INF/')
                                or info.filename.endswith('.kotlin_module')):
                            dest = os.path.join(classes, info.filename)
                            if not os.path.exists(dest):
                                if aar.startswith('refresh-') and info.filename.endswith('.class'):
                                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                                    open(dest, 'wb').write(jetify(z.read(info)))
                                else:
                                    z.extract(info, classes)
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                packages[m.group(1)] = True
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            resdirs.append(res)
    return list(packages), resdirs


def link(packages, resdirs):
    os.makedirs(rdir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(base, 'src/main/res')]
    for r in resdirs:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        cmd += ['-A', os.path.join(base, 'src/main/assets')]
    cmd += ['-I', FRAMEWORK, '-J', rdir, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    rjava = os.path.join(rdir, 'com/cyrevo/kaoyan/R.java')
    text = open(rjava, encoding='utf-8').read()
    text = text.replace('public static final class', 'public static class')
    open(rjava, 'w', encoding='utf-8').write(text)
    kinds = re.findall(r'public static class (\w+) \{', text)
    for pkg in OWN_PACKAGES + packages:
        if pkg == 'com.cyrevo.kaoyan':
            continue
        body = ''.join('    public static class %s extends com.cyrevo.kaoyan.R.%s {}\n' % (k, k) for k in kinds)
        d = os.path.join(rdir, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))
    d = os.path.join(rdir, 'com/cyrevo/kaoyan/common')
    with open(os.path.join(d, 'BuildConfig.java'), 'w', encoding='utf-8') as f:
        f.write('package com.cyrevo.kaoyan.common;\n\npublic final class BuildConfig {\n'
                '    public static final boolean DEBUG = false;\n'
                '    public static final String LIBRARY_PACKAGE_NAME = "com.cyrevo.kaoyan.common";\n'
                '    public static final int APP_ID = 100005;\n'
                '    public static final int APP_PLATFORM = 1;\n'
                '    public static final int PRODUCT = 1;\n}\n')


copy_sources()
link(*unpack_aars())
