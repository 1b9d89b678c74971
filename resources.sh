#!/bin/bash
# Build step run by Maven before compiling: unpacks the AARs that Maven copied to target/aar (and
# Robolectric's to target/test-aar), puts their classes on the class paths, and makes R and the
# resource apk from src/main/res and the AARs' res folders with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
res=() pkgs=com.dshqwbabasmdsncx.fjdfj
for a in aar/*.aar test-aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  case $a in test-aar/*) out=test-classes;; *) out=classes;; esac
  unzip -qo $d/classes.jar -d $out
  [ -d $d/res ] && [ $out = classes ] || continue
  # aapt 10 reads no <id name=.../> element and no format on an android: attr
  find $d/res -path '*values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
    -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/' {} +
  res+=(-S $d/res); pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I "$1" -J generated-sources/r --extra-packages $pkgs -F resources.ap_
