#!/usr/bin/env bash
# Build step (run by Maven before javac): unpacks each AAR's classes onto the class path
# (test-only AARs onto the test class path) and links the app's and the AARs' resources with
# Debian's aapt into target/resources.ap_, writing the libraries' R classes. The app's own R is
# the committed one, so aapt's copy of it is dropped.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for scope in main test; do
  out="$t/classes"
  [ "$scope" = test ] && out="$t/test-classes"
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    # The test copy holds every AAR; those the app has are unpacked once, as the app's.
    [ "$scope" = test ] && [ -e "$t/aar/main/$(basename "$aar")" ] && continue
    d="$t/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$scope" = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    if [ -d "$d/res" ]; then
      # aapt 1 does not know the <id name="x"/> form that some AARs use.
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
      res+=(-S "$d/res")
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors --no-crunch \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A src/main/assets -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
rm "$t/generated-sources/r/com/lantevia/numbervideocallchat/R.java"
