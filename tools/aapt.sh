#!/bin/bash
# Build step run by pom.xml (generate-sources): unpacks the AARs that Maven copied to target/aars
# (target/aars-test for test-only ones), puts their classes where the compilers and tests find
# them, and runs Debian's aapt over the app's and the libraries' resources. It writes R.java for
# the app and every library package, the resource apk, and the config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() packages=()
unpack() { # $1: folder of .aar files, $2: where their classes go
  for aar in "$1"/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -f "$d/.unpacked" ]; then
      rm -rf "$d" && unzip -q "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
      done
      # Three things aapt v1 rejects in these libraries' resources.
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i \
          -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
          -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
          -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
      fi
      touch "$d/.unpacked"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
}
unpack $T/aars $T/classes
unpack $T/aars-test $T/test-classes
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res[@]}" --extra-packages "$extra" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.qualeto.bytechintl
PROPS
