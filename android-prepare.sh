#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unzips each AAR that maven-dependency-plugin
# copied to target/aars, puts its classes into target/classes, runs Debian's aapt over the app's
# and the AARs' resources (R.java for every package, target/resources.ap_), and writes the
# test_config.properties with which Robolectric finds the resource package, manifest and assets.
set -euo pipefail
framework_res=$1
top=$(cd "$(dirname "$0")" && pwd)
target=$top/target
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r" "$target/aar"

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    -A "$top/src/main/assets" -I "$framework_res" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.dravefen.slientwatch
EOF
