#!/bin/sh
# Unpacks each AAR in <aar files dir> into <out dir>/<file name without .aar>/ (unzip, or the JDK's jar tool)
# (maven-dependency-plugin's unpack goals have no archiver for the 'aar' type).
set -eu
in=$1 out=$2
mkdir -p "$out"
for f in "$in"/*.aar; do
  [ -e "$f" ] || continue
  d="$out/$(basename "$f" .aar)"
  if [ -d "$d" ] && [ "$d" -nt "$f" ]; then continue; fi
  rm -rf "$d"; mkdir -p "$d"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$f" -d "$d"
  else
    f_abs=$(cd "$(dirname "$f")" && pwd)/$(basename "$f")
    (cd "$d" && jar xf "$f_abs")
  fi
done
