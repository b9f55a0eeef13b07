#!/usr/bin/env bash
# Does for the Maven build what the Android tools would: unpacks the AAR and apklib libraries
# (their classes into target/classes), and runs Debian's aapt to make R and the resource package
# that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

res=()
pkgs=(com.vc.android)
for lib in "$t"/libs/*.aar "$t"/libs/*.apklib; do
  case "$lib" in
    *.apklib) dir=$t/libs/pulltorefresh ;;
    *) dir=${lib%.aar} ;;
  esac
  [ -d "$dir" ] || unzip -qo "$lib" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qn "$dir/classes.jar" -d "$t/classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

# Cordova: cordova-android 3.7.2 from npm with the project's own patch; its
# framework/src is a source root of the build, its cordova.js joins the app's assets (www/).
cdv=$t/cordova
if ! cmp -s "$base/build/cordova.patch" "$cdv/cordova.patch"; then
  rm -rf "$cdv" && mkdir -p "$cdv/package"
  (cd "$cdv" && npm pack --silent --prefer-offline cordova-android@3.7.2 >/dev/null)
  tar xzf "$cdv/cordova-android-3.7.2.tgz" -C "$cdv/package" --strip-components=1
  patch -s -p1 -d "$cdv/package" < "$base/build/cordova.patch"
  cp "$base/build/cordova.patch" "$cdv/cordova.patch"
fi
rm -rf "$t/assets" && mkdir -p "$t/assets/www"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$t/assets/"
cp "$cdv/package/framework/assets/www/cordova.js" "$t/assets/www/"

extra=$(IFS=:; echo "${pkgs[*]}")
assets=(-A "$t/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.fenrimex
PROPS
