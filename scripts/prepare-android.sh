#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aars on the class paths (their classes.jar and libs/*.jar
# unpacked into target/classes or target/test-classes), then runs Debian's aapt over the app's res and
# every AAR's res: R sources go to target/generated-sources/r, the resource apk to target/resources.ap_.
set -euo pipefail

target=target
framework=/usr/share/android-framework-res/framework-res.apk
res_args=()
packages=()

unpack() { # unpack <aar folder> <classes folder>
    for aar in "$target/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/$1/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        rm -f "$2/META-INF/MANIFEST.MF"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}

unpack main "$target/classes"
unpack test "$target/test-classes"

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
