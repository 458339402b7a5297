#!/bin/bash
# aapt.sh <basedir> <builddir> <framework-res.apk>; target/aars.txt = AAR paths from dependency:build-classpath.
# Unzips each AAR (classes.jar, libs/*.jar -> target/classes), then one aapt run: R.java for the app and the AARs, and the .ap_
set -euo pipefail
base=$1 out=$2 fw=$3
gen=$out/generated-sources/r classes=$out/classes
mkdir -p "$gen" "$classes"
IFS=: read -ra aars < "$out/aars.txt" || true   # the file has no final newline
res=() pkgs=()
for aar in "${aars[@]}"; do
  d=$out/aar/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$classes" && jar xf "$j"); fi
  done
  if [ -d "$d/res" ]; then
    # Debian's aapt predates two things newer AARs hold: the <id name=".."/> shorthand and format="" on android: attrs
    sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e '/name="android:/s# format="[^"]*"##' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  # an R class for the AAR's package, unless its R.txt says it has no resources
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I "$fw" -J "$gen" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
