#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven resolved (it can put none on a class path),
# puts their classes beside the app's, links the app's and the libraries' resources with Debian's aapt into R classes
# and target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$1"
gen="$target/generated-sources/r"
aars="$target/aars"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes" "$target/gen-res/values"

unpack() { # $1: list file, $2: where the classes go
  tr ":" "\n" < "$1" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$aars/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      case "$name" in  # built against the support library
        refresh-*) java -cp "$target/jetifier/*" "$base/build/Jetify.java" "$aar" "$aars/$name-jetified.aar"
                   aar="$aars/$name-jetified.aar" ;;
      esac
      (cd "$dir" && jar xf "$aar")
      if [ -d "$dir/res" ]; then  # aapt v1 reads neither <id name=""/> nor formats on android: attrs in styleables
        find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
          's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#(<declare-styleable[^>]*>.*?</declare-styleable>)#my $s=$1; $s=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $s=~s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $s#gse' {} +
      fi
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$j" && rm -rf META-INF/*.kotlin_module.tmp)
    done
    echo "$dir"
  done
}
compile_aars=$(unpack "$target/aars-compile.txt" "$target/classes")
test_only=$(comm -13 <(tr ':' '\n' < "$target/aars-compile.txt" | sort) <(tr ':' '\n' < "$target/aars-test.txt" | sort) | tr '\n' ':')
echo "$test_only" > "$target/aars-test-only.txt"
unpack "$target/aars-test-only.txt" "$target/test-classes" > /dev/null

# aapt v1 wants every id declared before a forward @id/ reference
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$base/src/main/res" $(for d in $compile_aars; do [ -d "$d/res" ] && echo "$d/res"; done) 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$target/gen-res/values/ids.xml"

res_args=(-S "$base/src/main/res")
pkgs=()
for d in $compile_aars; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
res_args+=(-S "$target/gen-res")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.mm.awallpaper
PROPS

