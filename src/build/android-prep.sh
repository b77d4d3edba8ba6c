#!/bin/bash
# Resource step of the Maven build (run by maven-antrun-plugin in generate-sources).
#  - unpacks every AAR; its classes go to target/classes (main) or target/test-classes (test scope)
#  - links app res + every AAR's res/ with Debian's aapt (v1) against the framework resources
#  - writes the app R.java (also for the app's module packages) + R.txt, and a resource apk for Robolectric
#  - writes one R.java per library package holding only that library's symbols (from its R.txt), with the final ids
#  - writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
B=$1; FRAMEWORK_RES=$2
T=$B/target
GEN=$T/generated-sources/r
APK=$T/resources.ap_
MANIFEST=$B/src/main/AndroidManifest.xml
MODULE_PACKAGES=de.cyvevia.kmp.mediaplayer.ui:de.cyvevia.kmp.traffic.ui:de.cyvevia.kmp.weather.ui:de.cyvevia.kmp.webviewui:de.cyvevia.kmp.push.ui
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$T/aapt" "$T/aar" "$T/aar-test"; mkdir -p "$GEN" "$T/aapt" "$T/aar" "$T/aar-test" "$T/classes" "$T/test-classes/com/android/tools"
x() { # x ZIP DEST [excludes...]: extract with unzip when present, else with the JDK's jar tool
  local z=$1 d=$2; shift 2
  if command -v unzip >/dev/null; then unzip -q -o "$z" -d "$d" ${1:+-x "$@"}; else (cd "$d" && jar xf "$z" && rm -f module-info.class META-INF/MANIFEST.MF); fi
}
for pair in "aar-files:aar:classes" "aar-test-files:aar-test:test-classes"; do
  IFS=: read -r src dst cls <<<"$pair"
  for f in "$T/$src"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); mkdir -p "$T/$dst/$n"; x "$f" "$T/$dst/$n"
    for j in "$T/$dst/$n"/classes.jar "$T/$dst/$n"/libs/*.jar; do
      [ -e "$j" ] && x "$j" "$T/$cls" 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
  done
done
# the framework apk is API 29: resources qualified for API 30 and above can't link against it
find "$T"/aar/*/res -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
RES_ARGS=(); LIBS=()
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then LIBS+=("$pkg" "$d/R.txt"); fi
done
java "$B/src/build/FixRes.java" "$T"/aar/*/res
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$B/src/main/res" "${RES_ARGS[@]}" --extra-packages "$MODULE_PACKAGES" \
  -I "$FRAMEWORK_RES" -J "$GEN" --output-text-symbols "$T/aapt" -F "$APK"
java "$B/src/build/GenR.java" "$T/aapt/R.txt" "$GEN" "${LIBS[@]}"
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
