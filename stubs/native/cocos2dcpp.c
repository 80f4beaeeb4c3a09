/*
 * Stand-in for the game's native library libcocos2dcpp.so (the C++ game is not rebuilt here):
 * it implements the native methods that the Java layer calls and logs, through android.util.Log
 * with the tag cocos2dcpp, each method's name and what it received.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static void logCall(JNIEnv *env, const char *name, const char *first, jstring text) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    const char *shown = chars ? chars : "null";
    int size = snprintf(NULL, 0, "%s(%s, %s)", name, first, shown) + 1;
    char *line = malloc(size);
    snprintf(line, size, "%s(%s, %s)", name, first, shown);
    if (chars) (*env)->ReleaseStringUTFChars(env, text, chars);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "cocos2dcpp");
    jstring message = (*env)->NewStringUTF(env, line);
    (*env)->CallStaticIntMethod(env, log, info, tag, message);
    free(line);
}

static void logAction(JNIEnv *env, const char *name, jint action, jstring text) {
    char number[16];
    snprintf(number, sizeof number, "%d", (int) action);
    logCall(env, name, number, text);
}

JNIEXPORT void JNICALL Java_com_calnovik_captainslots2_FaceBookPlugin_nativeCallback(
        JNIEnv *env, jclass cls, jint cbIndex, jstring params) {
    logAction(env, "nativeCallback", cbIndex, params);
}

JNIEXPORT void JNICALL Java_com_calnovik_captainslots2_googlePlaySDK_nativeCallback(
        JNIEnv *env, jclass cls, jint action, jstring base64Data) {
    logAction(env, "nativeCallback", action, base64Data);
}

JNIEXPORT void JNICALL Java_com_calnovik_captainslots2_googlePlaySDK_puchaseSuccess(
        JNIEnv *env, jclass cls, jstring base64Data, jstring signature) {
    const char *chars = base64Data ? (*env)->GetStringUTFChars(env, base64Data, NULL) : NULL;
    logCall(env, "puchaseSuccess", chars ? chars : "null", signature);
    if (chars) (*env)->ReleaseStringUTFChars(env, base64Data, chars);
}
