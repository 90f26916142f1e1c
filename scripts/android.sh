#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# <build dir>/aar/{main,test}, puts their classes on the class path, and links the app's resources with
# the libraries' through aapt into R sources and a resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

RES=(-S src/main/res)
[ -d stubs/res ] && RES+=(-S stubs/res)
PACKAGES=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes
  if [ "$(dirname "$aar")" = "$T/aar/test" ]; then
    [ -f "$T/aar/main/$name.aar" ] && continue
    out=$T/test-classes
  fi
  x=$T/aar/x/$name
  mkdir -p "$x"
  (cd "$x" && jar xf "$aar")
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$x/res" ]; then
    # Debian's aapt (Android 10) reads none of the newer resource syntax: drop -v31+ folders, and
    # write the <id> shorthand as an item.
    find "$x/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    find "$x/res" -name '*.xml' -exec sed -i -E 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g' {} +
    RES+=(-S "$x/res")
  fi
  if [ -s "$x/R.txt" ]; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fensadex.ycai
EOF
