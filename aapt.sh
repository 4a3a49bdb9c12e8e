#!/usr/bin/env bash
# Build step run by Maven: unpacks the AARs that Maven copied, puts their classes on the class path
# and links the app's resources with the libraries' through Debian's aapt, writing R for each.
set -e
cd "$(dirname "$0")/target"
res=(); pkgs=()
for f in aar/*.aar test-aar/*.aar; do
  [ -f "$f" ] || continue
  d=unpacked/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  case $f in test-aar/*) dest=test-classes ;; *) dest=classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*'
  if [ $dest = classes ] && [ -d "$d/res" ]; then
    # aapt 1 rejects <id name="x"/>, the form some AARs write
    grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
