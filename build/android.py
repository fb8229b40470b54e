#!/usr/bin/env python3
"""The Android part of the Maven build: what the Android Gradle plugin would do, done with Debian's aapt.

  prepare       (generate-sources) takes classes.jar out of each main AAR into target/classes; copies the
                AARs' res/ folders in a form that aapt v1 links; runs aapt over the app's resources and the
                libraries' into R.java for every package and target/resources.ap_; writes BuildConfig; copies
                the sources that build/sources.txt names into target/generated-sources/app.
  test-prepare  (process-test-resources) takes the classes of the test-only AARs into target/test-classes
                and writes the test_config.properties through which Robolectric finds the manifest and
                the resource package.

aapt2, which the libraries were built for, accepts a few forms that aapt v1 refuses; stage_res rewrites
them: <id name=".."/> becomes <item type="id" name=".."/>, <macro> values are inlined where @macro/ names
them, a format on an android: attribute is dropped, a percentage dimen is declared as a fraction item,
an @id/ that is named before its @+id/ is declared, and folders for API levels past the framework's (29)
are left out. aapt v1 has no navigation type: graphs go to xml/, and R gets a navigation class naming their
ids. An android: attribute that the framework lacks (NEWER_ATTRS) is taken out of its
<declare-styleable>, and put back into each generated R.java afterwards with its real id, so that the
libraries' code finds its index.
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
MAX_API = 29
# android: attributes newer than API 29 that library styleables name, with their ids in later SDKs
NEWER_ATTRS = {'lStar': 0x01010647}


def patch_r(gen, navigation):
    for root, _, names in os.walk(gen):
        for name in names:
            if name != 'R.java':
                continue
            path = os.path.join(root, name)
            text = open(path, encoding='utf-8').read()
            for attr, attr_id in NEWER_ATTRS.items():
                for styleable in sorted(set(re.findall(r'int (\w+)_android_%s_removed = ' % attr, text))):
                    text = add_to_styleable(text, styleable, attr, attr_id)
            xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
            fields = [f for f in re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', xml.group(1) if xml else '')
                      if f[0] in navigation]
            if fields:
                text = text.replace('public static final class xml {', 'public static final class navigation {\n'
                                    + ''.join('        public static final int %s=%s;\n' % f for f in fields)
                                    + '    }\n    public static final class xml {', 1)
            open(path, 'w', encoding='utf-8').write(text)


def add_to_styleable(text, styleable, attr, attr_id):
    array = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, text)
    old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', array.group(2))]
    marker = 'public static final int %s_android_%s_removed = (\\d+);' % (styleable, attr)
    old[int(re.search(marker, text).group(1))] = attr_id
    new = sorted(old)
    body = '\n            ' + ', '.join('0x%08x' % i for i in new) + '\n        '
    text = text[:array.start(2)] + body + text[array.end(2):]

    def reindex(m):
        return '%s = %d;' % (m.group(1), new.index(old[int(m.group(2))]))
    text = re.sub(r'(public static final int %s_\w+) = (\d+);' % styleable, reindex, text)
    return text.replace('%s_android_%s_removed =' % (styleable, attr), '%s_android_%s =' % (styleable, attr))


def stage_res(res, out, navigation):
    """Copies one res/ folder into out, rewritten for aapt v1; adds the names of its navigation graphs
    (moved to xml/, as aapt v1 has no navigation type) to the set navigation."""
    macros = {}
    files = []
    for d in sorted(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m is not None and int(m.group(1)) > MAX_API:
            continue
        for f in sorted(os.listdir(os.path.join(res, d))):
            files.append((d, f))
            if d.startswith('values') and f.endswith('.xml'):
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    ids = set()
    markers = set()
    for d, f in files:
        path = os.path.join(res, d, f)
        if d == 'navigation' or d.startswith('navigation-'):
            navigation.add(f.rsplit('.', 1)[0])
            d = 'xml' + d[len('navigation'):]
        target = os.path.join(out, d, f)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        if not f.endswith('.xml'):
            shutil.copyfile(path, target)
            continue
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = text.replace('@navigation/', '@xml/')
        for attr in NEWER_ATTRS:
            # kept as a plain attribute under a marker name, so its styleable keeps an index to move
            if '<attr name="android:%s"/>' % attr in text:
                markers.add(attr)
                text = text.replace('<attr name="android:%s"/>' % attr, '<attr name="android_%s_removed"/>' % attr)
        ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', text))
        open(target, 'w', encoding='utf-8').write(text)
    if ids or markers:
        os.makedirs(os.path.join(out, 'values'), exist_ok=True)
        with open(os.path.join(out, 'values', 'aapt-added.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids))
                    + ''.join('  <attr name="android_%s_removed" format="float"/>\n' % a for a in sorted(markers))
                    + '</resources>\n')


def unpack_aars(folder, classes_dir, res_dir, skip=()):
    """Extracts each AAR's classes (classes.jar and libs/*.jar) into classes_dir and, if res_dir is given,
    its res/ and AndroidManifest.xml into res_dir/<name>. Returns the names of the AARs."""
    names = []
    for aar in sorted(glob.glob(os.path.join(folder, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        names.append(name)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as classes:
                        for c in classes.namelist():
                            if not c.endswith('/') and not re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', c):
                                classes.extract(c, classes_dir)
                elif res_dir and (entry.startswith('res/') or entry == 'AndroidManifest.xml') and not entry.endswith('/'):
                    z.extract(entry, os.path.join(res_dir, name))
    return names


def copy_sources(out):
    """Copies the files that build/sources.txt names (globs under src/main/java; a leading '-' leaves a match out)."""
    src = os.path.join(ROOT, 'src', 'main', 'java')
    chosen = set()
    for line in open(os.path.join(ROOT, 'build', 'sources.txt')):
        line = line.split('#')[0].strip()
        if not line:
            continue
        exclude = line.startswith('-')
        pattern = os.path.join(src, line.lstrip('-'))
        matches = {p for p in glob.glob(pattern, recursive=True) if os.path.isfile(p)}
        chosen = chosen - matches if exclude else chosen | matches
    shutil.rmtree(out, ignore_errors=True)
    for path in chosen:
        target = os.path.join(out, os.path.relpath(path, src))
        os.makedirs(os.path.dirname(target), exist_ok=True)
        shutil.copyfile(path, target)


def prepare(args):
    classes = os.path.join(TARGET, 'classes')
    aars = os.path.join(TARGET, 'aars')
    fixed = os.path.join(TARGET, 'aar-res')
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    for d in (aars, fixed, gen):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    unpack_aars(os.path.join(TARGET, 'aar-files', 'main'), classes, aars)
    navigation = set()
    stage_res(os.path.join(ROOT, 'src', 'main', 'res'), os.path.join(fixed, 'app'), navigation)
    libraries = sorted(lib for lib in os.listdir(aars) if os.path.isdir(os.path.join(aars, lib, 'res')))
    for lib in libraries:
        stage_res(os.path.join(aars, lib, 'res'), os.path.join(fixed, lib), navigation)
    packages = set()
    for manifest in glob.glob(os.path.join(aars, '*', 'AndroidManifest.xml')):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if m:
            packages.add(m.group(1))
    os.makedirs(gen)
    command = [args.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
               '-I', args.framework, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'),
               '-S', os.path.join(fixed, 'app')]
    if os.path.isdir(os.path.join(ROOT, 'src', 'main', 'assets')):
        command += ['-A', os.path.join(ROOT, 'src', 'main', 'assets')]
    for lib in libraries:
        command += ['-S', os.path.join(fixed, lib)]
    command += ['--extra-packages', ':'.join(sorted(packages - {'co.mirafen.morning'}))]
    if subprocess.run(command).returncode != 0:
        sys.exit("aapt failed")
    patch_r(gen, navigation)
    build_config = os.path.join(gen, 'co', 'mirafen', 'morning', 'BuildConfig.java')
    with open(build_config, 'w') as f:
        f.write('package co.mirafen.morning;\n\n'
                '/** Written by build/android.py from the pom\'s app.* properties. */\n'
                'public final class BuildConfig {\n'
                '  public static final boolean DEBUG = false;\n'
                '  public static final String APPLICATION_ID = "co.mirafen.morning";\n'
                '  public static final String BUILD_TYPE = "release";\n'
                '  public static final String FLAVOR = "%s";\n'
                '  public static final int VERSION_CODE = %s;\n'
                '  public static final String VERSION_NAME = "%s";\n'
                '}\n' % (args.flavor, args.version_code, args.version_name))
    copy_sources(os.path.join(TARGET, 'generated-sources', 'app'))


def test_prepare(args):
    main = {os.path.basename(p)[:-4] for p in glob.glob(os.path.join(TARGET, 'aar-files', 'main', '*.aar'))}
    test_classes = os.path.join(TARGET, 'test-classes')
    unpack_aars(os.path.join(TARGET, 'aar-files', 'test'), test_classes, None, skip=main)
    config = os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=co.mirafen.morning\n')


if __name__ == '__main__':
    parser = argparse.ArgumentParser()
    parser.add_argument('step', choices=['prepare', 'test-prepare'])
    parser.add_argument('--aapt', default='aapt')
    parser.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    parser.add_argument('--version-name', default='1.0.0')
    parser.add_argument('--version-code', default='1')
    parser.add_argument('--flavor', default='prod')
    arguments = parser.parse_args()
    prepare(arguments) if arguments.step == 'prepare' else test_prepare(arguments)
