#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class paths and runs Debian's aapt:
# R for net.quavaro.hosting and each AAR package that has resources, and the
# resource package (+ test_config.properties) that Robolectric loads.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=(); pkgs=()
while IFS= read -r aar; do
  d="$T/aar/${aar#$T/aar-files/}"; d=${d%.aar}
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
done < <(find "$T/aar-files" -name '*.aar')
while IFS= read -r man; do
  d=$(dirname "$man")
  case "$d" in */androidx/test/*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  [ -f "$d/classes.jar" ] && [ "$d/classes.jar" -nt "$out/.aar-$(echo "$d" | md5sum | cut -c1-8)" ] && {
    { unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; }; touch "$out/.aar-$(echo "$d" | md5sum | cut -c1-8)"; }
  case "$d" in */androidx/test/*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$man" | head -1 | cut -d'"' -f2)")
  fi
done < <(find "$T/aar" -name AndroidManifest.xml | sort)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" "${res_args[@]}" \
  --extra-packages "$extra" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=net.quavaro.hosting
P
