/*
 * Stand-in for the game's native library (the Cocos2d-x C++ game). It implements the native
 * methods that the Java side calls and logs each call with its arguments through
 * android.util.Log, tag "cocos2dcpp", so runs and tests can see what the game received.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, line));
}

static void logInt(JNIEnv *env, const char *name, jint value) {
    char line[128];
    snprintf(line, sizeof line, "%s(%d)", name, (int) value);
    logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_games_helper_game_GameHelper_onChangeNetwork(JNIEnv *env, jobject self, jint type) {
    logInt(env, "onChangeNetwork", type);
}

JNIEXPORT void JNICALL Java_com_games_helper_game_GameHelper_ongtinpt(JNIEnv *env, jobject self, jint type) {
    logInt(env, "ongtinpt", type);
}

JNIEXPORT void JNICALL Java_com_games_helper_game_GameHelper_onCheckDeviceId(JNIEnv *env, jobject self, jint type) {
    logInt(env, "onCheckDeviceId", type);
}

JNIEXPORT void JNICALL Java_com_games_helper_fir_FIRDatabaseHelper_onGetConfig(JNIEnv *env, jobject self,
        jstring header, jstring forgot, jstring domain, jstring num, jstring url) {
    jstring args[5] = {header, forgot, domain, num, url};
    char line[2048];
    int used = snprintf(line, sizeof line, "onGetConfig(");
    for (int k = 0; k < 5; k++) {
        const char *text = args[k] ? (*env)->GetStringUTFChars(env, args[k], NULL) : NULL;
        used += snprintf(line + used, sizeof line - used, "%s%s", k ? ", " : "", text ? text : "null");
        if (text) (*env)->ReleaseStringUTFChars(env, args[k], text);
        if (used >= (int) sizeof line) used = sizeof line - 1;
    }
    snprintf(line + used, sizeof line - used, ")");
    logLine(env, line);
}
