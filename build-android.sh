#!/bin/bash
# Run by Maven in generate-sources: puts the classes of each AAR on the class paths and makes R
# (and target/resources.ap_ for Robolectric) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/x

unpack() { # aar, class dir
    local x=$T/aar/x/$(basename "$1" .aar)
    rm -rf "$x" && mkdir -p "$x" && unzip -qo "$1" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do  # exit 11: nothing but META-INF in the jar
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
}

RES_ARGS=() PKGS=(com.syvenex.sbase com.ruffian.library.widget)
for aar in $T/aar/main/*.aar; do
    unpack "$aar" $T/classes
    x=$T/aar/x/$(basename "$aar" .aar)
    [ -d "$x/res" ] && RES_ARGS+=(-S "$x/res")
    if [ -f "$x/R.txt" ] && [ "$(grep -c . "$x/R.txt")" -gt 0 ]; then
        PKGS+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in $T/aar/test/*.aar; do unpack "$aar" $T/test-classes; done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -I "$FRAMEWORK_RES" --custom-package com.syvenex.wxjy \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
