#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin has copied
# every AAR dependency to target/aar-files/<artifactId>-<version>.aar.
#  0. unzips each AAR into target/aar/<artifactId>-<version>/;
#  1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc and
#     surefire all see them (target/classes is on every class path Maven builds);
#  2. runs aapt v1 over src/main/res + every AAR's res/ -> target/generated-sources/r/**/R.java
#     (app package + each library package) and target/resources.ap_ ;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# usage: android-res.sh <basedir> <build dir> <app package> [more app packages, colon-separated]
set -euo pipefail
BASE=$1; T=$2; PKG=$3; MORE=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "need Debian packages aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

extract() { # jar dest
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
rm -rf "$T/aar"
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"; mkdir -p "$d"; extract "$f" "$d"
done
chmod -R u+rwX,go+rX "$T/aar"   # some AAR/classes.jar entries carry mode 000
# aapt v1 rejects the <id name="x"/> tag (lifecycle >= 2.3, savedstate >= 1.1): rewrite it to <item type="id">
for f in $(grep -rl --include='*.xml' '<id ' "$T/aar" || true); do
  case $f in */res/values*) sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f";; esac
done
res=(-S "$BASE/src/main/res"); pkgs=()
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; } || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
chmod -R u+rwX,go+rX "$T/classes"
extra=$(printf '%s\n' "${pkgs[@]}" ${MORE//:/ } | sort -u | grep -vx "$PKG" | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: ${#pkgs[@]} library packages, R for $PKG:$extra"
