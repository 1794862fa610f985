/*
 * Stand-in for the game's native engine, which is not part of this project: one function for each native method
 * that the Java layer calls. Each prints its name and arguments on one line and returns a plain value.
 */
#include <jni.h>
#include <stdio.h>

#define FN(cls, name) Java_com_solsatra_android_ANMP_GloftMBHM_##cls##_##name

static void say(const char *line)
{
	printf("%s\n", line);
	fflush(stdout);
}

static void sayInt(const char *name, jint value)
{
	printf("%s %d\n", name, (int) value);
	fflush(stdout);
}

/* Game */

JNIEXPORT void JNICALL FN(Game, nativeSplashScreenCall)(JNIEnv *env, jobject game, jint value)
{
	sayInt("nativeSplashScreenCall", value);
}

JNIEXPORT void JNICALL FN(Game, nativeGetInfo)(JNIEnv *env, jclass cls, jstring udid, jstring manu, jstring model, jstring product)
{
	jstring args[4] = { udid, manu, model, product };
	int i;
	printf("nativeGetInfo");
	for (i = 0; i < 4; i++) {
		const char *s = args[i] ? (*env)->GetStringUTFChars(env, args[i], NULL) : NULL;
		printf(" %s", s ? s : "null");
		if (s)
			(*env)->ReleaseStringUTFChars(env, args[i], s);
	}
	printf("\n");
	fflush(stdout);
}

JNIEXPORT void JNICALL FN(Game, nativeInit)(JNIEnv *env, jclass cls)
{
	say("nativeInit");
}

JNIEXPORT void JNICALL FN(Game, nativeOnKeyDown)(JNIEnv *env, jclass cls, jint key)
{
	sayInt("nativeOnKeyDown", key);
}

JNIEXPORT void JNICALL FN(Game, nativeOnKeyUp)(JNIEnv *env, jclass cls, jint key)
{
	sayInt("nativeOnKeyUp", key);
}

JNIEXPORT void JNICALL FN(Game, nativeAccelerator)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	printf("nativeAccelerator %g %g %g\n", x, y, z);
	fflush(stdout);
}

/* FacebookFacade */

JNIEXPORT void JNICALL FN(FacebookFacade, nativeInit)(JNIEnv *env, jclass cls)
{
	say("FacebookFacade.nativeInit");
}

JNIEXPORT void JNICALL FN(FacebookFacade, nativeOnLoginSuccess)(JNIEnv *env, jclass cls)
{
	say("nativeOnLoginSuccess");
}

JNIEXPORT void JNICALL FN(FacebookFacade, nativeOnLoginError)(JNIEnv *env, jclass cls)
{
	say("nativeOnLoginError");
}

/* GameGLSurfaceView */

JNIEXPORT void JNICALL FN(GameGLSurfaceView, nativeResize)(JNIEnv *env, jclass cls, jint w, jint h)
{
	printf("nativeResize %d %d\n", (int) w, (int) h);
	fflush(stdout);
}

JNIEXPORT void JNICALL FN(GameGLSurfaceView, nativeRender)(JNIEnv *env, jclass cls)
{
	say("nativeRender");
}
