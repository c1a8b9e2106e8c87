#!/usr/bin/env bash
# Puts the AARs' classes on the classpath and packages the app's and the AARs' resources with
# Debian's aapt, making the libraries' R classes and Robolectric's test config. Run by Maven.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-res $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$t/classes
  if [[ $aar == $t/aars/test/* ]]; then
    [[ -e $t/aars/main/$name.aar ]] && continue
    dest=$t/test-classes
  fi
  work=$t/aar-res/$name
  unzip -qo "$aar" -d "$work"
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [[ -e $jar ]] && unzip -qo "$jar" -d "$dest"
  done
  if [[ -d $work/res ]] && [[ -n $(ls -A "$work/res") ]]; then
    # aapt2's <id/> and API 31's android:lStar are unknown to Debian's aapt.
    find "$work/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"\/>/d' -e 's#\s*android:lStar="[^"]*"##g' {} +
    res+=(-S "$work/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
  fi
done
rm -f $t/classes/META-INF/MANIFEST.MF $t/test-classes/META-INF/MANIFEST.MF
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
# The committed R.java is the app's R.
rm -f $t/generated-sources/r/com/example/caddiecourses/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.example.caddiecourses
EOF
