#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs, puts their classes on the
# class path, copies the sources that compile and generates R plus the resource APK with aapt.
set -euo pipefail
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/aar-res" "$T/generated-sources/r"

# Unpack every AAR once; main ones into target/classes, test-only ones into target/test-classes.
for aar in "$T"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  case "$name" in conscrypt-android-*) continue ;; esac
  out="$T/aar/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
  fi
  dest="$T/test-classes"
  [ -f "$T/aars/main/$name.aar" ] && dest="$T/classes"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
done

# Library resources, patched for Debian's aapt (framework API 29).
res_args=() packages=()
for aar in "$T"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  src="$T/aar/$name"
  [ -d "$src" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$src/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$src/res" ] || continue
  dst="$T/aar-res/$name"
  if [ ! -d "$dst" ]; then
    mkdir -p "$dst"
    for d in "$src"/res/*/; do
      d=${d%/}
      if echo "$(basename "$d")" | grep -Eq -- '-v(3[0-9]|[4-9][0-9])'; then continue; fi
      cp -r "$d" "$dst/"
    done
    find "$dst" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
  fi
  res_args+=(-S "$dst")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
