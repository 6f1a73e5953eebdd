#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into target/aar (apart, by repository path), puts its classes.jar
# and libs/*.jar into target/aar-classes, and makes R.java for com.valnotia.efun and for each AAR's own
# package, with the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target
mkdir -p "$out/aar-classes" "$out/generated-sources/r"
args=(-S src/main/res)
pkgs=()
for aar in $(find "$out/aar" -name '*.aar' | sort); do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out/aar-classes" && jar xf "$j")
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
