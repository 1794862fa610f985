/*
 * A callback with two outcomes, onSuccess and onFailure; neither carries any data.
 */
package com.solsatra.android.ANMP.GloftMBHM;

public interface SessionListener
{
    public abstract void onSuccess();

    public abstract void onFailure();
}
