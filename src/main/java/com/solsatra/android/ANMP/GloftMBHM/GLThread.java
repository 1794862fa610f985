package com.solsatra.android.ANMP.GloftMBHM;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL thread of one GLSurfaceView. Once it has a size and is not paused it sets up EGL on the view's
 * surface, owning the context through the GLThreadManager, then draws frames until it is asked to end.
 * The fields set from other threads are guarded by the manager.
 */
final class GLThread extends Thread {
	private final GLSurfaceView view;
	private final GLThreadManager manager = GLSurfaceView.threadManager;

	/** Set by GLThreadManager.exitThread when the thread has ended. */
	boolean exited;
	/** True while the thread waits paused. */
	boolean paused;
	private boolean done;
	private int width;
	private int height;
	private boolean sizeChanged;

	// Used by this thread only.
	private EGL10 egl;
	private EGLDisplay display;
	private EGLContext context;
	private EGLSurface surface;

	GLThread(GLSurfaceView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			drawFrames();
		} catch (InterruptedException e) {
			// ends the thread
		} finally {
			endGl();
			manager.exitThread(this);
		}
	}

	/**
	 * Waits for the first size, sets up EGL before the first frame, passes each new size on and waits
	 * while the view is paused, until asked to end.
	 */
	private void drawFrames() throws InterruptedException {
		for (;;) {
			boolean pause;
			boolean resize = false;
			int w = 0;
			int h = 0;
			synchronized (manager) {
				while (!done && !view.paused && width == 0)
					manager.wait();
				if (done)
					break;
				pause = view.paused;
				if (!pause) {
					resize = sizeChanged;
					sizeChanged = false;
					w = width;
					h = height;
				}
			}
			if (pause) {
				if (surface != null)
					view.onPause();
				synchronized (manager) {
					paused = true;
					manager.notifyAll();
					while (view.paused && !done)
						manager.wait();
					paused = false;
				}
				continue;
			}
			if (surface == null && !startGl())
				break;
			if (resize)
				view.onResize(w, h);
			view.drawFrame();
			egl.eglSwapBuffers(display, surface);
		}
		if (surface != null)
			view.onStop();
	}

	/**
	 * Makes a context current on the view's surface and starts the engine on it.
	 * 
	 * @return false if asked to end while waiting for the context
	 */
	private boolean startGl() throws InterruptedException {
		egl = (EGL10) EGLContext.getEGL();
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		egl.eglInitialize(display, new int[2]);
		EGLConfig config = view.configChooser.chooseConfig(egl, display);
		// Waits while another thread owns the context.
		synchronized (manager) {
			while (!manager.acquireThread(this)) {
				if (done)
					return false;
				manager.wait();
			}
		}
		context = view.contextFactory.createContext(egl, display, config);
		surface = egl.eglCreateWindowSurface(display, config, view.getHolder(), null);
		if (!egl.eglMakeCurrent(display, surface, surface, context))
			throw new RuntimeException("eglMakeCurrent failed: " + egl.eglGetError());
		manager.checkGlSupport((GL10) context.getGL());
		view.onStart();
		return true;
	}

	/**
	 * Lets go of the surface and the context and ends the display, if EGL was set up.
	 */
	private void endGl() {
		if (display == null)
			return;
		egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		if (surface != null)
			egl.eglDestroySurface(display, surface);
		if (context != null)
			view.contextFactory.destroyContext(egl, display, context);
		egl.eglTerminate(display);
	}

	/**
	 * Passes the surface's new size to the thread.
	 */
	void onWindowResize(int w, int h) {
		synchronized (manager) {
			width = w;
			height = h;
			sizeChanged = true;
			manager.notifyAll();
		}
	}

	/**
	 * Asks the thread to end and waits until it has.
	 */
	void requestExitAndWait() {
		synchronized (manager) {
			done = true;
			manager.notifyAll();
			while (!exited) {
				try {
					manager.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}
}
