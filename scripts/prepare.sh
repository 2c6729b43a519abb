#!/usr/bin/env bash
# Build step run by Maven (generate-sources): lays out the sources that compile, puts the AARs'
# classes on the class path, and makes R and the resource package with Debian's aapt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. src/main/java less the files named in excluded-sources.txt, as hard links under target/src-main
rm -rf "$T/src-main"
mkdir -p "$T/src-main"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' excluded-sources.txt | sort -u > "$T/excluded.list"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|' | sort) \
  | comm -23 - "$T/excluded.list" | sed 's|^src/main/java/||' \
  | (cd src/main/java && xargs -r cp -l --parents -t "../../../$T/src-main")

# 2. each AAR: classes into target/classes, res copied (aapt's two dislikes mended), package noted
mkdir -p "$T/classes" "$T/aar-res"
packages=()
resdirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$T/aar-res/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
    if [ -d "$out/res" ]; then
      find "$out/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e '/android:lStar/d' {} +
    fi
  fi
  if [ ! -f "$T/classes/.aars" ] && [ -f "$out/classes.jar" ]; then
    unzip -q -o "$out/classes.jar" -d "$T/classes"
  fi
  if [ -s "$out/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$out/res" ] && resdirs+=(-S "$out/res")
done

touch "$T/classes/.aars"

# 3. R for the app and for each library package, and the resource package Robolectric reads
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"}
