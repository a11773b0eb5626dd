#!/usr/bin/env bash
# Run by Maven (exec plugin, generate-sources) after dependency:copy has put the AARs in
# target/aar and target/test-aar. Copies the built sources (src/main/java less the files that
# README.md lists under "Left out of the build") to target/src, puts each AAR's classes into
# target/classes, makes R classes with Debian's aapt and packs the resources for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/src && mkdir -p target/classes target/generated-sources/r && cp -r src/main/java target/src
sed -n '/^## Left out of the build/,/^## [^L]/s/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' README.md |
  while read -r p; do rm -rf "target/src/$p"; done
for f in target/aar/*.aar; do
  d=${f%.aar}
  mkdir -p "$d" && (cd "$d" && unzip -oq "../$(basename "$f")")
  [ -f "$d/classes.jar" ] && (cd target/classes && unzip -oq "../../$d/classes.jar" -x 'META-INF/*')
done
for f in target/test-aar/*.aar; do unzip -p "$f" classes.jar > "${f%.aar}.jar"; done
# aapt 1 knows no <id name=".."/> tag: write it the older way.
for v in target/aar/*/res/values/values.xml; do sed -i 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#' "$v"; done
res=(); for d in target/aar/*/res; do res+=(-S "$d"); done
[ -d src/main/assets ] && res+=(-A src/main/assets)
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
