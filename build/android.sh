#!/bin/bash
# Android build steps that Maven has no plugin for: the AARs' classes go to target/classes, aapt
# makes R and the resource apk from src/main/res and every AAR's res, Robolectric is told where
# they are, and gcc builds the native-lib stand-in. Argument: the JDK home.
set -e
T=target
rm -rf $T/aar-x && mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native
RES=""
for a in $T/aar/*.aar; do
    d=$T/aar-x/$(basename $a .aar)
    unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
    [ -d $d/res ] && RES="$RES -S $d/res"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res $RES -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:com.bumptech.glide
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talsavel.photoresizer
PROPS
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" stubs/native-lib.c -o $T/native/libnative-lib.so
