/* Stand-in for the app's native core, jaldalix_lib (it cannot be had here). Rust.ipc prints each
   message it receives with the web view's id and URL; BackgroundBridge.run answers with the text
   of <dataDir>/background.json, or null (core unavailable) when there is none. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void println(JNIEnv *env, const char *text) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, method, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_jaldalix_app_Rust_ipc(JNIEnv *env, jclass cls, jint id, jstring url, jstring message) {
    const char *u = url ? (*env)->GetStringUTFChars(env, url, NULL) : "null";
    const char *m = (*env)->GetStringUTFChars(env, message, NULL);
    size_t size = strlen(u) + strlen(m) + 64;
    char *line = malloc(size);
    snprintf(line, size, "core ipc: view %d, %s: %s", (int) id, u, m);
    println(env, line);
    free(line);
    (*env)->ReleaseStringUTFChars(env, message, m);
    if (url) (*env)->ReleaseStringUTFChars(env, url, u);
}

JNIEXPORT jstring JNICALL Java_com_jaldalix_app_BackgroundBridge_run(JNIEnv *env, jclass cls, jobject context, jstring dataDir) {
    const char *dir = (*env)->GetStringUTFChars(env, dataDir, NULL);
    char path[4096];
    snprintf(path, sizeof path, "%s/background.json", dir);
    (*env)->ReleaseStringUTFChars(env, dataDir, dir);
    FILE *file = fopen(path, "rb");
    if (!file) return NULL;
    fseek(file, 0, SEEK_END);
    long size = ftell(file);
    rewind(file);
    char *text = calloc(size + 1, 1);
    fread(text, 1, size, file);
    fclose(file);
    jstring result = (*env)->NewStringUTF(env, text);
    free(text);
    return result;
}
