#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied (<build>/aar/<scope>/*.aar) into what javac, Robolectric
# and aapt can use. Called by exec-maven-plugin in generate-sources:  android-prep.sh <basedir> <build dir>
#  1. classes.jar (+ libs/*.jar) of every AAR -> <build>/classes (test-scoped AARs -> <build>/test-classes)
#  2. aapt: app res + every AAR res -> R.java for the app package, its alias packages and every library package,
#     and a binary resource apk for Robolectric
#  3. <build>/test-classes/com/android/tools/test_config.properties pointing Robolectric at manifest + apk
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$2
APP_PKG=com.localvocal
APP_ALIAS_PKGS="com.news.localvocal com.vokal"   # the app's R is also read under these packages
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
AARS=$OUT/aar
GEN=$OUT/generated-sources/aapt
APK=$OUT/robolectric/resources.ap_
MANIFEST=$BASE/src/main/AndroidManifest.xml

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-prep: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$(dirname "$APK")"

res_dirs=()
lib_pkgs=()
for aarfile in "$AARS"/*/*.aar; do
  [ -f "$aarfile" ] || continue
  scope=$(basename "$(dirname "$aarfile")")
  aar=${aarfile%.aar}
  rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$aarfile" -d "$aar"
  dest=$OUT/classes
  [ "$scope" = test ] && dest=$OUT/test-classes
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null
  done
  if [ "$scope" != test ]; then
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
      # aapt (v1) rejects the <id name="x"/> shorthand that newer AARs use in values*.xml
      find "$aar/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_dirs+=(-S "$aar/res")
    fi
    # a library whose R.txt is non-empty has classes that read <its package>.R
    if [ -s "$aar/R.txt" ]; then
      lib_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
    fi
  fi
done

extra=$(printf '%s\n' $APP_ALIAS_PKGS "${lib_pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$BASE/src/main/res" "${res_dirs[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$(cd "$(dirname "$APK")" && pwd)/$(basename "$APK")
android_custom_package=$APP_PKG
PROPS
