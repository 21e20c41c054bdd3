#!/bin/sh
# Called by the pom with the AARs: puts their classes into target/classes and makes R (target/gen)
# and target/app.apk from the app's resources and theirs with Debian's aapt.
set -e
mkdir -p target/aar target/gen target/classes
res=""
pkgs=""
for aar in "$@"; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
# aapt v1 does not know aapt2's <id name="x"/> shorthand
sed -i 's/<id name=/<item type="id" name=/' target/aar/*/res/values*/*.xml 2>/dev/null || true
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.apk \
  --extra-packages "${pkgs#:}"
