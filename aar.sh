#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/{main,test}/*.aar. Needs Debian packages: aapt android-framework-res unzip.
set -euo pipefail
T=target X=target/aar/x GEN=target/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes"
RES=() PKGS=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -e "$aar" ] || continue
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [[ $aar == "$T"/aar/test/* ]]; then   # test-only AARs (androidx.test:monitor ...): classes only
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/test-classes"; fi
    continue
  fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  # a non-empty R.txt means the library's code uses <its package>.R -> generate that R too
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ]; then
    # aapt v1 rejects some aapt2-era syntax in AAR res/: <id name=..>, format= on android: attrs
    # inside <declare-styleable>, and forward @id/ references in layouts.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    RES+=(-S "$d/res")
  fi
done
# the parts carried in src/main/java import their own R, built from the one src/main/res
PKGS+=(com.weltetix.mobile com.ralnevio.documentreader.api com.veldenia.vvutils com.veldenia.datautils)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/resources.ap_"
