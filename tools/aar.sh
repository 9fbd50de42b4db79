#!/bin/bash
# Unpacks the AAR dependencies that Maven copied to target/aar: classes go on the class path
# (target/classes), and their resources are linked with the app's into R classes and one resource
# package that Robolectric loads. Unpacking runs again only when the AARs change; linking only when
# they or the app's resources change.
set -e
cd "$(dirname "$0")/.."
out=target; mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools $out/aar-res
fw=/usr/share/android-framework-res/framework-res.apk
stamp=$out/aar-res/.stamp
if [ ! -f $stamp ] || [ -n "$(find $out/aar -name '*.aar' -newer $stamp)" ] || [ ! -f $out/classes/.aar ]; then
  rm -rf $out/aar-res; mkdir -p $out/aar-res
  libres=()
  for aar in $out/aar/*.aar; do
    name=$(basename "$aar" .aar); dir=$out/aar-res/$name
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d $out/classes 2>/dev/null || [ $? -eq 11 ]; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then libres+=("$dir/res"); fi
  done
  python3 tools/res-prep.py $fw "${libres[@]}"
  touch $out/classes/.aar $stamp
fi
res=(-S src/main/res); pkgs=()
for dir in $out/aar-res/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
if [ ! -f $out/resources.ap_ ] || [ $stamp -nt $out/resources.ap_ ] || [ src/main/AndroidManifest.xml -nt $out/resources.ap_ ] \
   || [ -n "$(find src/main/res src/main/assets -newer $out/resources.ap_ 2>/dev/null | head -1)" ]; then
  extra=$(IFS=:; echo "${pkgs[*]}")
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  rm -rf $out/generated-sources/r/*
  aapt package -f -m --auto-add-overlay ${extra:+--extra-packages $extra} -J $out/generated-sources/r \
    -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I $fw -F $out/resources.ap_
fi
printf 'android_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_resource_apk=%s/%s/resources.ap_\nandroid_custom_package=com.ralvevel.ralvevel_app\n' "$PWD" "$PWD" $out > $out/test-classes/com/android/tools/test_config.properties
