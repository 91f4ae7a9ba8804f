#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that
# copy-dependencies left in target/aar, puts their classes on the class path and
# lets Debian's aapt make R for the app and for each library.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-x" "$target/aar-res" "$target/generated-sources/r"
packages=()
resdirs=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    out="$target/aar-x/$name"
    if [ ! -d "$out" ]; then
        unzip -q -o "$aar" -d "$out"
        case "$name" in
            androidx.test*) classes="$target/test-classes" ;;
            *) classes="$target/classes" ;;
        esac
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
        done
    fi
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        staged="$target/aar-res/$name"
        rm -rf "$staged"
        cp -r "$out/res" "$staged"
        find "$staged" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
        resdirs+=(-S "$staged")
    fi
    if [ -s "$out/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${resdirs[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
