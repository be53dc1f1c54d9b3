/*
 * Stand-in for the app's native library "native-lib" (libnative-lib.so), which is not part of the
 * source. MyApplication, NativeLibLoader and SecretKeys load it and call its key getters. This
 * stand-in returns plain stand-in values: no real key, nothing decoded. An empty Sentry DSN leaves
 * Sentry disabled. The encryption key is Base64 of 16 bytes, the AES-128 key size AESUtils expects.
 * Built by tools/native_lib.groovy with gcc for the machine's arch into target/native/.
 */
#include <jni.h>

static jstring str(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

/* com.elsavo.MyApplication (instance methods) */
JNIEXPORT jstring JNICALL Java_com_elsavo_MyApplication_getSdkKey(JNIEnv *env, jobject self) { return str(env, "stand-in-sdk-key"); }
JNIEXPORT jstring JNICALL Java_com_elsavo_MyApplication_getSecretID(JNIEnv *env, jobject self) { return str(env, "stand-in-secret-id"); }
JNIEXPORT jstring JNICALL Java_com_elsavo_MyApplication_getSecretKey(JNIEnv *env, jobject self) { return str(env, "stand-in-secret-key"); }
JNIEXPORT jstring JNICALL Java_com_elsavo_MyApplication_getZohoAppKey(JNIEnv *env, jobject self) { return str(env, "stand-in-zoho-app-key"); }
JNIEXPORT jstring JNICALL Java_com_elsavo_MyApplication_getZohoAccessKey(JNIEnv *env, jobject self) { return str(env, "stand-in-zoho-access-key"); }
JNIEXPORT jstring JNICALL Java_com_elsavo_MyApplication_getSentryDNSKey(JNIEnv *env, jobject self) { return str(env, ""); }

/* com.elsavo.dashboard.compose.commonComponent.NativeLibLoader */
JNIEXPORT jstring JNICALL Java_com_elsavo_dashboard_compose_commonComponent_NativeLibLoader_getEncryptionKey(JNIEnv *env, jobject self) { return str(env, "c3RhbmQtaW4tYWVzLWtleQ=="); }
JNIEXPORT jstring JNICALL Java_com_elsavo_dashboard_compose_commonComponent_NativeLibLoader_getMiraeAssetReferenceID(JNIEnv *env, jobject self) { return str(env, "stand-in-reference-id"); }

/* com.elsavo.util.SecretKeys (Kotlin object: instance method on INSTANCE) */
JNIEXPORT jstring JNICALL Java_com_elsavo_util_SecretKeys_getGoogleClientId(JNIEnv *env, jobject self) { return str(env, "stand-in-client-id.apps.googleusercontent.com"); }
