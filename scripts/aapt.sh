#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files, puts their classes on the class path and
# compiles the app's resources with theirs through Debian's aapt (v1), which also writes every R class.
# Usage: scripts/aapt.sh <framework-res.apk>   (run by exec-maven-plugin from the project's folder)
set -euo pipefail
framework=$1
target=target
aar_dir=$target/aar
gen=$target/generated-sources/r
mkdir -p "$aar_dir" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=(com.cytalin.tiantianai com.cytalin.woaizoulu com.seldato.common com.cytalin.yx666 com.bytedance.sdk.openadsdk)
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    out=$aar_dir/$name
    if [ ! -d "$out" ]; then
        mkdir -p "$out"
        unzip -qo "$aar" -d "$out"
        # aapt v1 rejects <id name="x"/> in values files
        if [ -d "$out/res" ]; then
            find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
    fi
    # Robolectric needs androidx.test's classes on the test class path only
    case $name in
        monitor-*|core-1.*-test*) dest=$target/test-classes ;;
        *) dest=$target/classes ;;
    esac
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest"
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        res_args+=(-S "$out/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cytalin.step
EOF
