/*
 * Stand-in for the game's native engine, which is not part of this project: one function for each native method
 * that the Java layer calls. Each prints its name and arguments on one line and returns a plain value.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define FN(cls, name) Java_com_solsatra_android_ANMP_GloftMBHM_##cls##_##name

/* Prints one line to stdout and, when ENGINE_LOG names a file, appends it there too (tests read that file). */
static void emit(const char *fmt, ...)
{
	va_list args;
	const char *path = getenv("ENGINE_LOG");
	va_start(args, fmt);
	vprintf(fmt, args);
	va_end(args);
	printf("\n");
	fflush(stdout);
	if (path) {
		FILE *log = fopen(path, "a");
		if (log) {
			va_start(args, fmt);
			vfprintf(log, fmt, args);
			va_end(args);
			fprintf(log, "\n");
			fclose(log);
		}
	}
}

/* Game */

JNIEXPORT void JNICALL FN(Game, nativeSplashScreenCall)(JNIEnv *env, jobject game, jint value)
{
	emit("nativeSplashScreenCall %d", (int) value);
}

JNIEXPORT void JNICALL FN(Game, nativeGetInfo)(JNIEnv *env, jclass cls, jstring udid, jstring manu, jstring model, jstring product)
{
	const char *s[4];
	jstring args[4] = { udid, manu, model, product };
	int i;
	for (i = 0; i < 4; i++)
		s[i] = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : "null";
	emit("nativeGetInfo %s %s %s %s", s[0], s[1], s[2], s[3]);
	for (i = 0; i < 4; i++)
		if (args[i])
			(*env)->ReleaseStringUTFChars(env, args[i], s[i]);
}

JNIEXPORT void JNICALL FN(Game, nativeInit)(JNIEnv *env, jclass cls)
{
	emit("nativeInit");
}

JNIEXPORT void JNICALL FN(Game, nativeOnKeyDown)(JNIEnv *env, jclass cls, jint key)
{
	emit("nativeOnKeyDown %d", (int) key);
}

JNIEXPORT void JNICALL FN(Game, nativeOnKeyUp)(JNIEnv *env, jclass cls, jint key)
{
	emit("nativeOnKeyUp %d", (int) key);
}

JNIEXPORT void JNICALL FN(Game, nativeAccelerator)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	emit("nativeAccelerator %g %g %g", x, y, z);
}

/* FacebookFacade */

JNIEXPORT void JNICALL FN(FacebookFacade, nativeInit)(JNIEnv *env, jclass cls)
{
	emit("FacebookFacade.nativeInit");
}

JNIEXPORT void JNICALL FN(FacebookFacade, nativeOnLoginSuccess)(JNIEnv *env, jclass cls)
{
	emit("nativeOnLoginSuccess");
}

JNIEXPORT void JNICALL FN(FacebookFacade, nativeOnLoginError)(JNIEnv *env, jclass cls)
{
	emit("nativeOnLoginError");
}

/* GameGLSurfaceView */

JNIEXPORT void JNICALL FN(GameGLSurfaceView, nativeResize)(JNIEnv *env, jclass cls, jint w, jint h)
{
	emit("nativeResize %d %d", (int) w, (int) h);
}

JNIEXPORT void JNICALL FN(GameGLSurfaceView, nativeRender)(JNIEnv *env, jclass cls)
{
	emit("nativeRender");
}
