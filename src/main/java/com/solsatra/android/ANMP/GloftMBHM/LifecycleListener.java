/*
 * Callbacks for start, pause and stop, and for a resize to a new width and height.
 */
package com.solsatra.android.ANMP.GloftMBHM;

public interface LifecycleListener
{
	void onStart();
	void onResize(int w, int h);
	void onPause();
	void onStop();
}
