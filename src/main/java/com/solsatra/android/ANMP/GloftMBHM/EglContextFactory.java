/*
 * Creates an EGL context for a display and config, and destroys a given context on that display;
 * the destroyContext call takes a context such as one from createContext.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public interface EglContextFactory
{
	EGLContext createContext(EGL10 egl, EGLDisplay display,
			EGLConfig eglConfig);

	void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
}
