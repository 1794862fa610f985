/*
 * Declares start and stop hooks, each taking no arguments and returning nothing.
 */
package com.solsatra.android.ANMP.GloftMBHM;

public interface SurfaceCallbacks {
    public abstract void start();
    public abstract void stop();
}
