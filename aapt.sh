#!/usr/bin/env bash
# Compiles src/main/res and every AAR's res with Debian's aapt, pinning each resource that the
# project's res defines to the id that the tracked R.java gives it; writes the R classes of the
# libraries and Robolectric's test_config.properties.
set -e
ROOT=$(cd "$(dirname "$0")" && pwd)
mkdir -p "${1:-$ROOT/target}" && cd "${1:-$ROOT/target}"
mkdir -p generated-sources/r classes test-classes/com/android/tools pins/values
S=""; PK="com.chad.library"
for f in aars/*.aar; do d=aar/$(basename $f .aar); mkdir -p $d; (cd $d && unzip -qo ../../$f)
  [ -f "$d/classes.jar" ] && (cd classes && unzip -qo "../$d/classes.jar" -x 'META-INF/*')
  [ -d "$d/res" ] && S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); PK="$PK:$p"
done
python3 - $ROOT/src/main/java/com/brivemex/recorder/screenrecord/R.java $ROOT/src/main/res pins/values/public.xml <<'EOF'
import os, re, sys
r_java, res, out = sys.argv[1:]
defined = set()
for root, _, files in os.walk(res):
    kind = os.path.basename(root).split('-')[0]
    for f in files:
        if kind != 'values':
            defined.add((kind, f.split('.')[0]))
        if not f.endswith('.xml'):
            continue
        text = open(os.path.join(root, f), encoding='utf-8').read()
        defined.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
        defined.update((t, n.replace('.', '_')) for t, n in
                       re.findall(r'<(string|color|style|dimen|array|string-array|plurals)\s+name="([\w.]+)"', text))
pins, kind = [], None
for line in open(r_java, encoding='utf-8'):
    m = re.search(r'class (\w+) \{', line)
    if m:
        kind = m.group(1)
    m = re.search(r'int (\w+) = (0x[0-9a-f]+);', line)
    if m and kind and ((kind, m.group(1)) in defined or kind == 'array' and ('string-array', m.group(1)) in defined):
        if kind == 'id':
            pins.append('  <item type="id" name="%s"/>' % m.group(1))
        pins.append('  <public type="%s" name="%s" id="%s"/>' % (kind, m.group(1), m.group(2)))
open(out, 'w').write('<resources>\n' + '\n'.join(pins) + '\n</resources>\n')
EOF
aapt package -f -m --auto-add-overlay -M $ROOT/src/main/AndroidManifest.xml -S pins -S $ROOT/src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --custom-package com.just.library --extra-packages "$PK" --min-sdk-version 21 --target-sdk-version 34
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$ROOT/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
