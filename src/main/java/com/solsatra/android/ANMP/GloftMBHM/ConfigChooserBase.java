/*
 * Picks an EGLConfig for a GLSurfaceView from an attribute list and leaves the final pick to
 * subclasses. The constructor fixes the attribute list once, adding an ES2 renderable-type pair
 * when the view's eglContextClientVersion is 2. chooseConfig then queries EGL twice, first for the
 * number of matching configs and then for the configs themselves, and passes the array to
 * selectConfig. Every failure, including no match or a null from selectConfig, is raised as
 * IllegalArgumentException instead of being returned.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * An EGL config chooser which uses a EGLConfigSpec
 *
 */
abstract class ConfigChooserBase implements EglConfigChooser {


    private int[] configSpec;
    private GLSurfaceView view;
    /**
     * view.eglContextClientVersion is read here, so it must be set before this chooser is built.
     * The spec must end with EGL_NONE and hold at least one entry; an empty array makes the
     * arraycopy length -1 and throws. When the version is not 2, the caller's array itself is
     * kept, not a copy.
     */
    public ConfigChooserBase(GLSurfaceView view, int[] configSpec) {
        this.view = view;
        if (view.eglContextClientVersion == 2) {
    	int len = configSpec.length;
    	int[] finalSpec = new int[configSpec.length + 2];
    	// Copy everything except the final EGL_NONE, then append EGL_RENDERABLE_TYPE with
    	// the ES2 bit, followed by a new EGL_NONE. Example: 5 entries become 7.
    	System.arraycopy(configSpec, 0, finalSpec, 0, len-1);
    	finalSpec[len-1] = EGL10.EGL_RENDERABLE_TYPE;
    	finalSpec[len] = EGL14.EGL_OPENGL_ES2_BIT;
    	finalSpec[len+1] = EGL10.EGL_NONE;
    	configSpec = finalSpec;
        }
        this.configSpec = configSpec;
        
    }
    
    /**
     * Applies the same rewrite as the constructor: a new array two entries longer for version 2,
     * and the argument itself otherwise.
     */
    private int[] addEs2Attributes(int[] configSpec) {
        if (view.eglContextClientVersion == 2) {
    	int len = configSpec.length;
    	int[] finalSpec = new int[configSpec.length + 2];
    	System.arraycopy(configSpec, 0, finalSpec, 0, len-1);
    	finalSpec[len-1] = EGL10.EGL_RENDERABLE_TYPE;
    	finalSpec[len] = EGL14.EGL_OPENGL_ES2_BIT;
    	finalSpec[len+1] = EGL10.EGL_NONE;
    	configSpec = finalSpec;
        }
        return configSpec;
    }

    @Override
    public final

    EGLConfig chooseConfig (EGL10 egl, EGLDisplay display) {
        // One-element out-array that eglChooseConfig fills with the number of matching configs.
        int[] num_config = new int[1];
        // The first pass gives a null config array and size 0, which asks only for the count, so
        // the second pass can allocate an array of exactly that size.
        if (!egl.eglChooseConfig(display, configSpec, null, 0,
                num_config)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }

        int numConfigs = num_config[0];

        // Zero matches is an error here, so selectConfig never receives an empty array.
        if (numConfigs <= 0) {
            throw new IllegalArgumentException(
                    "No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs,
                num_config)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        }
        // A null from the subclass means no candidate suits, and it becomes an exception.
        EGLConfig config = selectConfig(egl, display, configs);
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return config;
    }

    /**
     * Receives an array of length at least one built from the configs matching configSpec, and
     * returns one of them or null.
     */
    abstract EGLConfig selectConfig(EGL10 egl, EGLDisplay display,
                                    EGLConfig[] configs);
}
