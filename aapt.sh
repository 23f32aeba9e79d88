#!/usr/bin/env bash
# Unpacks the AARs, puts their classes into target/classes, and links all resources with aapt
# into target/app.ap_ and the R classes of the app's packages and the libraries' packages.
set -euo pipefail
cd "$(dirname "$0")"
T=target; mkdir -p $T/classes $T/generated-sources/r $T/aar-x
res=(); pk=(com.dordavia com.solnero.videoedit.rdapp com.lansosdk.videoeditor com.telrolin.frame com.hd.rectificationlib)
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$a" -d "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x "META-INF/*" || true
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); pk+=("$p")
done
# aapt (v1) refuses asset names that are not ASCII (the transition folders): it skips them, and
# jar adds them to the package afterwards.
mapfile -t na < <(cd src/main/assets && LC_ALL=C find . -name '*[! -~]*' -prune | sed 's|^\./|assets/|')
ign='!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~'
for p in "${na[@]}"; do if [ -d "src/main/$p" ]; then ign+=":!<dir>${p##*/}"; else ign+=":!${p##*/}"; fi; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --ignore-assets "$ign" --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $T/app.ap_
add=(); for p in "${na[@]}"; do add+=(-C src/main "$p"); done
if [ ${#add[@]} -gt 0 ]; then jar -u -M -f $T/app.ap_ "${add[@]}"; fi
