package com.solsatra.android.ANMP.GloftMBHM;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates a context of the view's client version (the version attribute is passed only for 2) and
 * destroys it again.
 */
final class DefaultContextFactory implements EglContextFactory {
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	private final GLSurfaceView view;

	DefaultContextFactory(GLSurfaceView view) {
		this.view = view;
	}

	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
		int[] attribs = { EGL_CONTEXT_CLIENT_VERSION, view.eglContextClientVersion, EGL10.EGL_NONE };
		return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT,
				view.eglContextClientVersion == 2 ? attribs : null);
	}

	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		egl.eglDestroyContext(display, context);
	}
}
