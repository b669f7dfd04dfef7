#!/bin/sh
# Compiles the app's res/ plus every unpacked AAR's res/ with Debian's aapt into
#  - R.java for the app package and (--extra-packages) for the package of every AAR whose R.txt is not empty
#  - a resources .ap_ (binary manifest + resources.arsc + compiled XML) that Robolectric loads.
# Usage: aapt-package.sh <manifest> <app res dir> <aar unpack dir> <R.java out dir> <ap_ out dir> <framework-res.apk> [assets dir]
set -eu
manifest=$1 appres=$2 aardir=$3 rout=$4 apout=$5 framework=$6 assets=${7:-}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$rout" "$apout"
set -- -S "$appres"
assetargs=""
[ -n "$assets" ] && [ -d "$assets" ] && assetargs="-A $assets"
pkgs=""
for d in "$aardir"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then set -- "$@" -S "$d/res"; fi
  # an AAR whose R.txt is empty has no code that reads its R class: no R.java for it (saves javac time)
  if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
pkgs=$(printf '%s' "${pkgs#:}" | tr ':' '\n' | sort -u | paste -sd: -)
# aapt wants the manifest in the .ap_; Robolectric also reads the text manifest (android_merged_manifest)
cp "$manifest" "$apout/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "$@" \
  -J "$rout" --extra-packages "$pkgs" \
  $assetargs -F "$apout/resources.ap_"
echo "aapt: $(($# / 2)) res dirs, R for app + $(printf '%s\n' "$pkgs" | tr ':' '\n' | grep -c .) library packages"
