#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars,
# puts their classes on the class path (target/classes, or target/test-classes for the test AARs), and
# jetifies Baidu's jar (scripts/Jetify.java), and has Debian's aapt make R for the app and every library package plus the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/assets $T/generated-sources/r
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for a in $T/aars/$kind/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    [ -d "$d" ] && continue
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $out -x 'META-INF/MANIFEST.MF' >/dev/null
    done
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
    [ $kind = test ] && rm -rf "$d/res"
  done
done
[ -f $T/classes/com/baidu/mobstat/StatService.class ] ||
  java -cp $T/jetify/asm.jar:$T/jetify/asm-commons.jar scripts/Jetify.java $T/jetify/mtj-sdk-circle.jar $T/classes
cp -r src/main/assets/. $T/assets/
res=() pkgs=()
for d in $T/aar/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets -J $T/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galravex.pdftool
PROPS
