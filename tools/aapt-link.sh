#!/usr/bin/env bash
# Android resource step for a plain Maven build (no Gradle, no Android SDK), Debian's aapt (aapt1).
#
#   aapt-link.sh unpack <target> <jar tool>
#       target/aar-files/{main,test}/*.aar (copied by maven-dependency-plugin) -> target/aars/{main,test}/<name>/
#       (antrun then unzips every aars/*/*/classes.jar into target/classes resp. target/test-classes)
#   aapt-link.sh link <src/main> <target> <framework-res.apk>
#       links src/main/res + every AAR's res against framework-res.apk:
#       target/resources.ap_ (binary resources for Robolectric), target/merged-assets/,
#       target/generated-sources/r/**/R.java (app R + an R for each library package whose classes use one)
set -euo pipefail
mode=$1; shift

if [ "$mode" = unpack ]; then
  out=$1; jar=$2
  for kind in main test; do
    rm -rf "$out/aars/$kind"; mkdir -p "$out/aars/$kind"
    for f in "$out/aar-files/$kind"/*.aar; do
      [ -e "$f" ] || continue
      d="$out/aars/$kind/$(basename "$f" .aar)"
      if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"    # fast
      else mkdir -p "$d" && (cd "$d" && "$jar" xf "$f"); fi             # JDK-only fallback, ~0.25 s per AAR
    done
  done
  # aapt2-era syntax that aapt1 rejects, rewritten in the unpacked copies:
  #   <id name="x"/>                          -> <item type="id" name="x"/>
  #   <attr format="float" name="android:x"/>  -> <attr name="android:x"/>  (framework attrs can't be redefined)
  #   android:x="@id/y" (forward reference)    -> "@+id/y"  in layouts/menus/xml
  find "$out/aars/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find "$out/aars/main" \( -path '*/res/layout*' -o -path '*/res/menu*' -o -path '*/res/xml*' \) -name '*.xml' -print0 \
    | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  exit 0
fi

[ "$mode" = link ] || { echo "usage: $0 unpack|link ..." >&2; exit 2; }
main=$1; out=$2; fw=$3
gen="$out/generated-sources/r"
rm -rf "$gen" "$out/merged-assets" "$out/resources.ap_"
mkdir -p "$gen" "$out/merged-assets"

# R classes that the (already unzipped) library classes reference, e.g. "androidx/appcompat" for
# androidx/appcompat/R$styleable (a match may carry a junk/descriptor prefix char such as 'L', hence uses_r)
refs=$(grep -rhoaE '[A-Za-z0-9_/]+/R\$[a-z]+' "$out/classes" 2>/dev/null | sed 's#/R\$[a-z]*$##' | sort -u || true)
uses_r() { printf '%s\n' "$refs" | grep -qE "(^|[^a-z_/])${1//./\/}\$"; }

res_args=(-S "$main/res")
pkgs=()
for d in "$out/aars/main"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/merged-assets/"
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && uses_r "$pkg" && pkgs+=("$pkg")
  fi
done
[ -d "$main/assets" ] && cp -r "$main/assets/." "$out/merged-assets/"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" \
  -A "$out/merged-assets" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.ap_"
echo "aapt-link: $(( ${#res_args[@]} / 2 )) res dirs, R for the app + ${#pkgs[@]} library packages"
