#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on both class paths and runs Debian's
# aapt for R.java (the app's and each AAR's package) and the resource APK that Robolectric reads.
# Arguments: AAR folder, R source folder, classes folder, target folder.
set -euo pipefail
aars=$1 gen=$2 classes=$3 target=$4
res=() pkgs=()
rm -rf "$target/aar-x" "$gen"
mkdir -p "$gen" "$classes" "$target/aar-x"
for aar in "$aars"/*.aar; do
  d=$target/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$target/resources.ap_"
