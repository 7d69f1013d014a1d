#!/usr/bin/env bash
# Usage: aapt-res.sh <basedir> <builddir>   (run by maven-antrun-plugin in generate-sources)
# Needs: Debian packages aapt, android-framework-res, unzip.
# 1. unpacks <builddir>/aar-files/*.aar (copied there by maven-dependency-plugin) into <builddir>/aar/<name>/
# 2. patches AAR res for aapt v1, runs aapt -> <builddir>/resources.ap_, <builddir>/R.txt, app R.java
# 3. writes one R.java per AAR package with a non-empty R.txt (that library's symbols, final ids)
# 4. unzips AAR classes.jar (+ libs/*.jar) into <builddir>/classes (test-scope AARs: test-classes)
# 5. writes BuildConfig.java
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd); BUILD=$(mkdir -p "${2:-$BASE/target}" && cd "${2:-$BASE/target}" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS=$BUILD/aar; GEN=$BUILD/generated-sources/r
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN"
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=(); ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
# aar-files: every AAR of the test class path; aar-main-files: those of the compile class path.
TEST_AARS=""
for f in "$BUILD"/aar-files/*.aar; do
  [ -f "$BUILD/aar-main-files/$(basename "$f")" ] || TEST_AARS="$TEST_AARS $(basename "$f" .aar)"
done
for f in $(ls "$BUILD"/aar-files/*.aar | sort); do
  n=$(basename "$f" .aar); d="$AARS/$n"; mkdir -p "$d"
  (cd "$d" && unzip -q -o "$f")
  if [ -d "$d/res" ]; then
    # aapt v1 compatibility: AARs are made for aapt2.
    #  1) <id name="x"/>  ->  <item type="id" name="x"/>
    #  2) <attr name="android:foo" format="..."/> inside declare-styleable: drop the format (aapt v1 says "already defined")
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    #  3) forward references "@id/x" in layouts (aapt2 accepts them, aapt v1 does not) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  fi
done
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  ${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"} \
  -J "$GEN" \
  --output-text-symbols "$BUILD" \
  -F "$BUILD/resources.ap_"
set +x
# One R class per AAR package that has resources, holding only that library's symbols (as AGP does),
# with the final values from the app's table.
for pr in ${PKGS[@]+"${PKGS[@]}"}; do
  pkg=${pr%%=*}; rtxt=${pr#*=}
  out="$GEN/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -f "$(dirname "$0")/lib-r.awk" "$BUILD/R.txt" "$rtxt" > "$out"
done
# Classes of the AARs: unpacked into the main output directory, which Maven puts on every class path
# (compile, test-compile, surefire). AARs of test scope go to test-classes.
for d in "$AARS"/*/; do
  n=$(basename "$d")
  dest="$BUILD/classes"
  case " ${TEST_AARS:-} " in *" $n "*) dest="$BUILD/test-classes";; esac
  mkdir -p "$dest"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF'
  done
done
# BuildConfig (what AGP would generate)
BC="$BUILD/generated-sources/buildconfig/com/ixnolio/oxymoney/BuildConfig.java"
mkdir -p "$(dirname "$BC")"
cat > "$BC" <<JAVA
package com.ixnolio.oxymoney;
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ixnolio.oxymoney";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA
