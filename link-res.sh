#!/usr/bin/env bash
# Links the app's resources under R.java's ids into target/resources.ap_, with the fonts and images
# that R names from npm packages. Arguments: the android-all jar, androidx.test:monitor's AAR.
set -euo pipefail
t=$PWD/target
rm -rf "$t/res" && mkdir -p "$t/res/raw" "$t/res/drawable" "$t/npm" "$t/monitor"
unzip -oq "$2" classes.jar -d "$t/monitor"
# R.java's ids as stable ids: com.callatra.app:TYPE/NAME = 0x7f......
awk '/static final class/ { type = $5 }
     /static int/ { name = $4; if (type == "style") gsub("_", ".", name); printf "com.callatra.app:%s/%s = 0x%08x\n", type, name, $6 }' \
  src/main/java/com/callatra/app/R.java > "$t/ids.txt"
cd "$t/npm"
for p in @expo/vector-icons@15.1.1 @expo-google-fonts/material-symbols@0.4.56 expo-router@59.0.1 @react-navigation/elements@2.9.47; do
  d=node_modules/${p%@*}
  [ -d "$d" ] || { mkdir -p "$d" && tar xzf "$(npm pack --silent "$p")" -C "$d" --strip-components=1; }
done
# The bundler's name: the path under node_modules, lower-cased, '/' to '_', only a-z, 0-9 and '_' kept.
find node_modules -name '*.ttf' -o -name '*.png' | while read -r f; do
  n=$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  case $f in *.ttf) type=raw ;; *) type=drawable ;; esac
  if grep -q "app:$type/$n " "$t/ids.txt"; then cp "$f" "$t/res/$type/$n.${f##*.}"; fi
done
cd - > /dev/null
aapt2 compile --dir src/main/res -o "$t/main.flata"
aapt2 compile --dir "$t/res" -o "$t/npm.flata"
aapt2 link -o "$t/resources.ap_" -I "$1" --manifest src/main/AndroidManifest.xml --stable-ids "$t/ids.txt" \
  "$t/main.flata" "$t/npm.flata"
