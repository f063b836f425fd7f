#!/usr/bin/env bash
# Android steps Maven has no plugin for: puts each AAR's classes on the class path, runs aapt to
# make R (for the app and every library package that reads its own R) and the resource apk that
# Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
BASE=$1; TARGET=$2
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  if [ "$(id -u)" -eq 0 ]; then bash "$BASE/scripts/install-android-tools.sh"
  else echo "aapt or $FW missing: run scripts/install-android-tools.sh" >&2; exit 1; fi
fi

unpack() { # $1 = aar dir, $2 = classes dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$aar" -d "$d"; touch "$d"
    fi
    [ -f "$d/classes.jar.unzipped" ] && continue
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      [ "$(unzip -Z1 "$j" | grep -vc '^META-INF/' || true)" -eq 0 ] && continue
      unzip -qo "$j" -x 'META-INF/*' -d "$2"
    done
    touch "$d/classes.jar.unzipped"
  done
}
unpack "$TARGET/aars/main" "$TARGET/classes"
unpack "$TARGET/aars/test" "$TARGET/test-classes"

RES=(-S "$BASE/src/main/res")
PKGS=()
for d in "$TARGET"/aars/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
AP="$TARGET/resources.ap_"
if [ ! -f "$AP" ] || [ -n "$(find "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$TARGET"/aars/main/*/ -newer "$AP" -print -quit)" ]; then
  rm -rf "$TARGET/generated-sources/aapt"; mkdir -p "$TARGET/generated-sources/aapt"
  aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
    "${RES[@]}" --extra-packages "$EXTRA" -J "$TARGET/generated-sources/aapt" -F "$AP.tmp"
  # the first commit ships com.dl.hdfish.Manifest itself; aapt would write a second copy
  rm -f "$TARGET/generated-sources/aapt/com/dl/hdfish/Manifest.java"
  mv "$AP.tmp" "$AP"
fi

CFG="$TARGET/generated-test-resources/robolectric/com/android/tools/test_config.properties"
mkdir -p "$(dirname "$CFG")"
NEW="android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$AP
android_custom_package=com.dl.hdfish"
[ -f "$CFG" ] && [ "$(cat "$CFG")" = "$NEW" ] || printf '%s\n' "$NEW" > "$CFG"
