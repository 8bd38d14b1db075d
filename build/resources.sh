#!/usr/bin/env bash
# Runs from target/: unpacks the AARs that Maven copied, puts their classes on the class path and
# makes R.java and the resource apk for the app and every library package with Debian's aapt.
set -euo pipefail
mkdir -p classes test-classes generated-sources/r
res_args=()
packages=()
for f in aar/compile/*.aar; do
    name=$(basename "$f" .aar)
    dir=aar/compile/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$f" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for f in aar/test/*.aar; do
    [ -f "$f" ] || continue
    dir=aar/test/$(basename "$f" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$f" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d test-classes
done
rm -f classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J generated-sources/r \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res_args[@]}" -A ../src/main/assets \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
