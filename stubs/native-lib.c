/*
 * Stand-in for the app's native library "native-lib". The real one hides the ad unit ids from a
 * reader; they stay hidden, so both ids here are empty strings.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_talsavel_photoresizer_Ad_1Global_strADBANNER(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_talsavel_photoresizer_Ad_1Global_strADFULL(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
