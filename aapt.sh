#!/bin/sh
# Unpacks the library aars into target/, then packages all resources with aapt and generates R.
set -e
t=$1; mkdir -p $t/generated-sources/r $t/classes
res=""; pkgs=""
for a in $t/aar/*.aar; do
  d=$t/aar/$(basename $a .aar); rm -rf $d; mkdir -p $d; (cd $d && unzip -qo $a)
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo $d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res="$res -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages ${pkgs#:} -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
