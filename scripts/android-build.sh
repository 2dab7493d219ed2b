#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts the classes of the AAR dependencies on the class paths and
# packages the app's and the libraries' resources with aapt (R classes of the libraries included),
# then tells Robolectric where the packaged app is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -e "$FW" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
rm -rf "$T/aar" "$T/generated-sources/r" "$T/fw-extra"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/fw-extra/res/values"
res=() pkgs=()
for scope in main test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for aar in "$T"/aars-$scope/*.aar; do
    [ -e "$aar" ] || continue
    if [ "$scope" = test ] && [ -e "$T/aars-main/$(basename "$aar")" ]; then continue; fi
    x=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
    done
    if [ -d "$x/res" ]; then
      # aapt (v1) does not read the shorthand <id name="x"/>.
      find "$x/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item name="\1" type="id"/>#g' {} +
      res+=(-S "$x/res")
    fi
    if [ -s "$x/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"); fi
  done
done
rm -rf "$T"/classes/module-info.class "$T"/classes/META-INF/versions "$T"/test-classes/module-info.class "$T"/test-classes/META-INF/versions
# aapt warns about the ids that the tiny package below adds beyond Debian's framework.
quiet() { grep -vE 'ResourceType W|Package not found for resource' || true; }
# android:lStar and android:dataExtractionRules (SDK 31) are missing from Debian's framework: a tiny
# package declares them at their real ids.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$T/fw-extra/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/><attr name="dataExtractionRules" format="reference"/><public type="attr" name="dataExtractionRules" id="0x0101063e"/></resources>' > "$T/fw-extra/res/values/attrs.xml"
aapt package -f -x -M "$T/fw-extra/AndroidManifest.xml" -S "$T/fw-extra/res" -I "$FW" -F "$T/fw-extra/fw-extra.apk" 2>&1 | quiet
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I "$FW" -I "$T/fw-extra/fw-extra.apk" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_" 2>&1 | quiet
# The app's own R.java is kept by hand in src/main/java.
rm -f "$T/generated-sources/r/com/example/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example
PROPS
