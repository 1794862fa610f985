package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView drawn by one GL thread: the thread starts when the surface exists, gets the size on each
 * change and ends when the surface goes. The thread hands start, resize, pause and stop to this view as a
 * LifecycleListener and each frame to drawFrame.
 */
public abstract class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback, LifecycleListener {
	/** One manager for the GL threads of all views; its monitor guards the threads' state and paused. */
	static final GLThreadManager threadManager = new GLThreadManager();

	/** The client version of the context, 1 or 2; read by the config chooser and the context factory. */
	int eglContextClientVersion = 1;

	EglConfigChooser configChooser;
	EglContextFactory contextFactory;

	/** The thread while the surface exists, else null. */
	GLThread glThread;

	/** Set by pause() and cleared by resume(); a thread started later starts paused too. */
	boolean paused;

	public GLSurfaceView(Context context) {
		super(context);
		// RGB 565 with a 16 bit depth buffer.
		configChooser = new SimpleConfigChooser(this, 5, 6, 5, 0, 16, 0);
		contextFactory = new DefaultContextFactory(this);
		getHolder().addCallback(this);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}

	/**
	 * Draws one frame. The GL thread calls it with the context current, then swaps the buffers.
	 */
	abstract void drawFrame();

	/**
	 * Pauses the GL thread: it stops drawing after the current frame.
	 */
	public void pause() {
		synchronized (threadManager) {
			paused = true;
			threadManager.notifyAll();
		}
	}

	/**
	 * Resumes the GL thread.
	 */
	public void resume() {
		synchronized (threadManager) {
			paused = false;
			threadManager.notifyAll();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		glThread = new GLThread(this);
		glThread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		glThread.onWindowResize(w, h);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The thread must let go of the surface before this returns.
		glThread.requestExitAndWait();
		glThread = null;
	}
}
