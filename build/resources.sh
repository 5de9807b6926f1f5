#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after copy-dependencies has put the AARs in
# target/aar: each AAR's classes go on the class path (test-only ones on the test class path), and
# Debian's aapt packs src/main/res and the assets with every AAR's res into target/resources.ap_,
# the resource APK that Robolectric loads (src/test/resources/com/android/tools). It also writes R
# for the libraries that read their own; the app's and androidx.fragment's R are committed.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() packages=()
for aar in "$t"/aar/main/*.aar; do
  dir="$t/aar/x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes"
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ "$package" = androidx.fragment ] || packages+=("$package")
  if [ -d "$dir/res" ]; then
    # aapt reads <id name="x"/> in values only as <item type="id" name="x"/>, the same resource.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
  fi
done
for aar in "$t"/aar/test/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d "$t/aar/x/test"
  unzip -qo "$t/aar/x/test/classes.jar" -d "$t/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -A src/main/assets -F "$t/resources.ap_" -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$t/generated-sources/r/com/dravatec/xyyqssns/R.java"
