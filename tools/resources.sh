#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root. Maven puts no AAR on a class path, so
# this unpacks the AARs it copied to target/aar: their classes go into target/classes (Robolectric's
# test AARs into target/test-classes), their resources and the app's go through Debian's aapt,
# which writes R for the app and every library package and the resource table that Robolectric
# reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$PWD/target
res=()
packages=()
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case ${dir##*/} in
        monitor-*|espresso-*) unzip -qo "$dir/classes.jar" -d "$target/test-classes" ;;
        *)
            unzip -qo "$dir/classes.jar" -d "$target/classes"
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
            ;;
    esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=in.kashewdevelopers.airdistance
EOF
