#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar, puts their classes on the build's class path, and has Debian's aapt make R.java
# (the app's and each library's R class) and the resource APK that Robolectric loads.
set -euo pipefail
T=$1
FRAMEWORK=$2
X=$T/aar-x
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
pkgs=()
for f in "$T"/aar/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$X/$n"
  unzip -qo "$f" -d "$X/$n"
  dest=$T/classes
  case $n in androidx.test.*) dest=$T/test-classes ;; esac
  if [ -f "$X/$n/classes.jar" ]; then unzip -qo "$X/$n/classes.jar" -d "$dest" -x 'META-INF/*'; fi
  if [ -d "$X/$n/res" ] && [ -n "$(ls -A "$X/$n/res")" ] && [ "$dest" = "$T/classes" ]; then
    res+=(-S "$X/$n/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$n/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p src/main/res src/main/assets
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$T/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_merged_assets=$(realpath src/main/assets)
android_custom_package=com.rentenex.zebra
PROPS
