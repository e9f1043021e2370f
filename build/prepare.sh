#!/usr/bin/env bash
# Build step of pom.xml (generate-sources), run after the AARs are unpacked into target/aar/*.aar.d:
#  1. copies src/main/java to target/src-main, less the files listed in build/excluded.txt;
#  2. compiles src/main/res with the AARs' res/ by Debian's aapt v1 (packages aapt, android-framework-res)
#     into R.java for the app and each library package, and target/aapt/resources.ap_;
#  3. writes com/android/tools/test_config.properties, by which Robolectric finds manifest, assets and resources;
#  4. compiles the stand-in for the Epson SDK's native library (stubs/native) for the host into target/native.
# aapt v1 takes the AARs' res/ only after a small rewrite of a copy (aapt2-only forms):
#   <id name="x"/> -> <item type="id" name="x"/>;  no format= on android: attrs;  no android:lStar (API 31);
#   "@id/x" -> "@+id/x" in layouts (forward references).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src-main"; mkdir -p "$T/src-main"; cp -r src/main/java/. "$T/src-main/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | while read -r f; do
  [ -n "$f" ] || continue
  [ -e "src/main/java/$f" ] || { echo "build/excluded.txt: no such file: $f" >&2; exit 1; }
  rm -f "$T/src-main/$f"
done

args=(); pkgs=()
for d in "$T"/aar/*.aar.d; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res="$T/aapt/res/$(basename "$d")"
  if [ ! -d "$res" ]; then
    mkdir -p "$res"; cp -r "$d/res/." "$res/"
    find "$res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    find "$res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  args+=(-S "$res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
gen="$T/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$FW" -F "$T/aapt/resources.ap_"
# core's ColorStateListInflaterCompat reads ColorStateListItem_android_lStar, dropped above: alias it
find "$gen" -name R.java -exec sed -i -E \
  's/^([[:space:]]*public static final int ColorStateListItem_lStar[[:space:]]*=[[:space:]]*)([0-9]+);/&\n    public static final int ColorStateListItem_android_lStar=\2;/' {} +

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=com.lanvevik.retail.android
EOF

jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$T/native/libEpsonESCLabelSDK.so" stubs/native/EpsonESCLabelSDK.c
