/*
 * Picks an EGL config whose red, green, blue, alpha, depth and stencil sizes all equal the
 * requested ones: the constructor passes the attribute list to ConfigChooserBase and keeps the
 * sizes for selectConfig to check.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Asks for the given channel, depth and stencil sizes and takes the first config that has exactly those.
 */
final class SimpleConfigChooser extends ConfigChooserBase {
	private final int[] sizes;

	SimpleConfigChooser(GLSurfaceView view, int red, int green, int blue, int alpha, int depth, int stencil) {
		super(view, new int[] {
				EGL10.EGL_RED_SIZE, red,
				EGL10.EGL_GREEN_SIZE, green,
				EGL10.EGL_BLUE_SIZE, blue,
				EGL10.EGL_ALPHA_SIZE, alpha,
				EGL10.EGL_DEPTH_SIZE, depth,
				EGL10.EGL_STENCIL_SIZE, stencil,
				EGL10.EGL_NONE });
		sizes = new int[] { red, green, blue, alpha, depth, stencil };
	}

	/**
	 * Same order as sizes, so ATTRIBS[i] is compared with sizes[i].
	 */
	private static final int[] ATTRIBS = {
			EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE,
			EGL10.EGL_ALPHA_SIZE, EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE };

	@Override
	EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
		int[] value = new int[1];
		for (EGLConfig config : configs) {
			int i = 0;
			// Stops at the first attribute that can't be read or differs, e.g. a 24 bit depth
			// buffer against 16 stops at i = 4.
			while (i < ATTRIBS.length && egl.eglGetConfigAttrib(display, config, ATTRIBS[i], value)
					&& value[0] == sizes[i])
				i++;
			if (i == ATTRIBS.length)
				return config;
		}
		// No exact match, or an empty array, gives null.
		return null;
	}
}
