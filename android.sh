#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs that the dependency plugin copied
# to target/aars, puts their classes into target/classes, runs Debian's aapt once over the app's,
# the stubs' and every library's resources to make R and the resources apk, and writes the test
# config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
res=(-S src/main/res -S stubs/res)
pkgs=com.lapism.searchview
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r" "$T/aar"
for aar in "$T"/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
    done
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.JalsaLix
EOF
