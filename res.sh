#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has copied the AARs of the build to target/aar/*.aar and (test scope only) target/aar-test/*.aar.
#  1. AAR classes: unzip each classes.jar (and libs/*.jar) into target/classes (on the compile
#     and test class paths), or into target/test-classes for test-only AARs.
#  2. Resources: aapt (v1) links src/main/res + every AAR's res/ against Android 10's
#     framework-res into target/resources.ap_, and writes R.java for the app package and,
#     through --extra-packages, for the project's other R packages and every AAR package (same ids
#     everywhere).
#  3. Tells Robolectric where the apk and manifest are (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
T=target A=target/aar GEN=target/generated-sources/r
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $T/test-classes/com/android/tools $GEN

res=() pkgs=(com.norrovio.stroke com.dalbebex.comm com.dalbebex.im com.tencent.liteav.tuiroom
  com.huawei.android.hms.base com.huawei.android.hms.openid com.huawei.android.hms.push com.haibin.calendarview)
shopt -s nullglob
for f in $A/*.aar $A-test/*.aar; do
  d=${f%.aar}/ out=$T/classes
  case $f in $A-test/*) out=$T/test-classes;; esac
  [ -d "$d" ] || unzip -qo "$f" classes.jar 'libs/*' R.txt AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  # support-compat is there for arouter-api's calls only; androidx.core holds the same resources, newer.
  case $f in */support-compat-*) rm -rf "$d"res;; esac
  if [ -d "$d"res ]; then
    # AAPT2-only syntax and post-API-29 attrs that aapt v1 rejects:
    #  <id name="x"/> -> <item name="x" type="id"/>; format= on android: attrs in styleables;
    #  android:lStar (API 31, androidx.core's ColorStateListItem) dropped; a fraction as <dimen> (material)
    #  becomes a fraction item.
    { grep -rlE '<id |<attr format="[^"]*" name="android:|android:lStar|[0-9]%</dimen>' "$d"res || true; } | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="android:lStar"\s*/>##; s#\s?android:lStar="[^"]*"##g' \
      -e 's#<dimen name="([^"]*)">[0-9.]+%</dimen>#<item name="\1" type="dimen" format="fraction">0%</item>#'
    # <macro> (aapt2 only, material 1.12): each @macro/x becomes its value, and the macros go.
    if grep -q '<macro ' "$d"res/values/values.xml 2>/dev/null; then
      python3 - "$d"res <<'PY'
import os, re, sys
d = sys.argv[1]; v = os.path.join(d, 'values/values.xml'); s = open(v).read()
m = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
open(v, 'w').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s))
for r, _, fs in os.walk(d):
    for f in fs:
        p = os.path.join(r, f)
        if p.endswith('.xml'):
            t = open(p).read()
            if '@macro/' in t:
                open(p, 'w').write(re.sub(r'@macro/(\w+)', lambda x: m[x.group(1)], t))
PY
    fi
    # Forward references to ids (aapt2 allows "@id/x" before any "@+id/x"), and resources for API 30+,
    # which name attributes that Android 10's framework-res lacks.
    { grep -rl '"@id/' "$d"res || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'
    find "$d"res -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
    res+=(-S "$d"res)
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml 2>/dev/null | head -1)
  if [ -n "$pkg" ] && [ -s "$d"R.txt ]; then pkgs+=("$pkg"); fi
done

assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  -J $GEN -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# aapt's javadoc makes each R.java ~1.5 MB; without it javac is several times faster.
find $GEN -name R.java -exec sed -i -E '/^\s*\/\*/,/\*\//d' {} +

# Libraries' code refers to R.styleable.ColorStateListItem_android_lStar: give it back
# (index of the app-namespace lStar, the same attribute for our purposes).
for f in $(grep -rl 'ColorStateListItem_lStar' $GEN || true); do
  grep -q 'ColorStateListItem_android_lStar' "$f" ||
    sed -i -E 's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' "$f"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zettayotta.doctorcamp
EOF
