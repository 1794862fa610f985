package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Build;
import android.util.Log;

/**
 * The game's view: its GL thread starts the engine, passes each new size and asks the engine for each
 * frame.
 */
public final class GameGLSurfaceView extends GLSurfaceView {

	public GameGLSurfaceView(Game game) {
		super(game);
	}

	/**
	 * Starts the engine on each new context.
	 */
	public void onStart() {
		Game.nativeGetInfo(Game.GetUDID(), Build.MANUFACTURER, Build.MODEL, Build.PRODUCT);
		Game.nativeInit();
	}

	public void onResize(int w, int h) {
		nativeResize(w, h);
	}

	void drawFrame() {
		nativeRender();
	}

	// The engine is not told: while paused it gets no frames, and its context goes with the thread.
	public void onPause() {
		Log.i("GAME", "GL thread paused");
	}

	public void onStop() {
		Log.i("GAME", "GL thread ends");
	}

	private static native void nativeResize(int w, int h);

	private static native void nativeRender();
}
