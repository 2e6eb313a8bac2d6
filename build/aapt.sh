#!/usr/bin/env bash
# Unpacks each AAR, puts its classes on the class path and makes R for the app and every AAR package.
# Arguments: aar folder, classes folder, generated-source folder, framework-res.apk, resources.ap_ out.
set -euo pipefail
aars=$1 classes=$2 gen=$3 framework=$4 out=$5
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$gen"
res=() pkgs=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}:com.evvenia.imagepicker")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" -A "$root/src/main/assets" -I "$framework" -F "$out" --extra-packages "$extra"
