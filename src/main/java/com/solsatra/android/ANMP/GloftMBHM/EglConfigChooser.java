package com.solsatra.android.ANMP.GloftMBHM;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Strategy that selects one EGL configuration for a given display.
 */
public interface EglConfigChooser
{
	/**
	 * Chooses an EGL configuration for the given display.
	 * 
	 * @param egl
	 *            the EGL10 for the current display.
	 * @param display
	 *            the current display.
	 * 
	 * @return the chosen configuration.
	 */
	EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
