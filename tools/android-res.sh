#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase initialize) after maven-dependency-plugin copied
# every AAR into target/aar-files (compile/runtime scope) and target/aar-files-test (test scope).
#  0. unzips each AAR into target/aars/<name> or target/aars-test/<name>;
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes or target/test-classes,
#     which Maven always has on the compile/test class path;
#  2. runs Debian's aapt (v1) over the app's res plus every library's res, making
#     target/resources.ap_ (binary resources for Robolectric) and R.java for the app package
#     and every library package, then compiles those R classes into target/classes;
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
# Adapted from the reference toolchain build.
# Usage: android-res.sh <basedir> <builddir> <app-package>
set -euo pipefail
base=$1; build=$2; pkg=$3
aars=$build/aars; aars_test=$build/aars-test
classes=$build/classes; test_classes=$build/test-classes
gen=$build/generated-sources/r
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$classes" "$test_classes" "$gen"

explode() { # <dir of .aar files> <dest>
  local src=$1 dest=$2 f
  rm -rf "$dest"; mkdir -p "$dest"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -f "$f" ] || continue
    unzip -qo "$f" -d "$dest/$(basename "$f" .aar)"
  done
}
explode "$build/aar-files" "$aars"
# Library res was compiled by aapt2; make it acceptable to aapt v1:
#  - the <id name="x"/> shorthand (savedstate, lifecycle) becomes <item type="id" name="x"/>;
#  - <attr format="..." name="android:..."/> inside a declare-styleable (constraintlayout) loses
#    its format, which aapt v1 takes for a second definition of the framework attribute.
find "$aars" -path '*/res/values*' -name '*.xml' -print0 \
  | xargs -0 -r sed -i -E \
      -e 's#<id ([^>]*)/>#<item type="id" \1/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
#  - aapt2 accepts @id/x before @+id/x is seen (material's layouts do it; aapt v1 does not):
#    declare every id named anywhere in res as a resource of its own.
ids_res=$build/generated-res/ids
rm -rf "$ids_res"; mkdir -p "$ids_res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE --include='*.xml' '@\+?id/[A-Za-z0-9_.]+' "$base/src/main/res" "$aars"/*/res 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids_res/values/generated_ids.xml"
explode "$build/aar-files-test" "$aars_test"

unpack_classes() { # <aar dir> <dest>
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"   # keep META-INF/*.kotlin_module: Kotlin needs them for top-level functions
  return 0
}

res_args=(); pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  unpack_classes "$d" "$classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # library packages that need an R class: those whose R.txt is not empty
  if [ -s "$d/R.txt" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done
if [ -d "$aars_test" ]; then
  for d in "$aars_test"/*/; do unpack_classes "${d%/}" "$test_classes"; done
fi
pkgs+=(net.talritor.lib_common_ui net.talritor.lib_network)   # the app's own library R packages
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$gen"; mkdir -p "$gen"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -S "$ids_res" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" -F "$build/resources.ap_"
set +x

# compile all R classes (plain Java, no dependencies) straight into target/classes
find "$gen" -name R.java > "$build/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$classes" @"$build/r-sources.txt"

mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$build/resources.ap_
android_custom_package=$pkg
PROPS
echo "android-res: $(echo "$extra" | tr ':' '\n' | wc -l) library R packages, $(grep -c . "$build/r-sources.txt") R.java files"
