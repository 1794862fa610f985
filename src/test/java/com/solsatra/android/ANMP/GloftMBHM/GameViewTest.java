/*
 * Drives Game's GL view with Robolectric. It announces a surface to the view's holder callbacks
 * and follows the GL thread through pause, resume and surface loss. It feeds TestEgl's configs to
 * the config choosers and reads back the spec they sent. It also checks the thread manager's
 * ownership rules. The paused flag is read under the static threadManager monitor.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import static javax.microedition.khronos.egl.EGL10.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.khronos.egl.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Game's view and its GL thread; the config chooser and the thread manager, with TestEgl playing the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

	@Test
	public void threadPausesAndResumesWithGame() throws Exception {
		ActivityController<Game> c = Games.start();
		GLSurfaceView view = Game.gameView;
		assertTrue(view instanceof GameGLSurfaceView);
		assertSame(view, ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0));
		SurfaceHolder h = view.getHolder();
		// Each callback registered with the fake holder is told the surface exists before the
		// view's GL thread is read.
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(h);
		// Kept in a local because the view's field is null once the surface is gone.
		GLThread t = view.glThread;
		c.pause();
		awaitPaused(t, true);
		c.resume();
		awaitPaused(t, false);
		// No wait follows, so the thread must already be exited by the time this returns.
		view.surfaceDestroyed(h);
		assertTrue(t.exited);
		assertNull(view.glThread);
	}

	/**
	 * Waits up to 500 times for 10 ms each, about five seconds in all; each wait releases the
	 * monitor so the GL thread can change its state.
	 */
	private static void awaitPaused(GLThread t, boolean paused) throws InterruptedException {
		synchronized (GLSurfaceView.threadManager) {
			for (int i = 0; i < 500 && t.paused != paused; i++)
				GLSurfaceView.threadManager.wait(10);
			assertEquals(paused, t.paused);
		}
	}

	@Test
	public void chooserRules() {
		GLSurfaceView view = new GameGLSurfaceView(Games.start().get());
		TestEgl egl = new TestEgl();
		Cfg want = new Cfg(5, 6, 5, 0, 16, 0);
		// All four configs come back whatever the spec asks. The fourth equals want field for
		// field, so assertSame shows that the earlier exact match wins.
		egl.configs.addAll(Arrays.asList(new Cfg(8, 8, 8, 8, 24, 8), new Cfg(5, 6, 5, 0, 16, 8), want, new Cfg(5, 6, 5, 0, 16, 0)));
		assertSame(want, view.configChooser.chooseConfig(egl, null));
		// Six attribute pairs plus EGL_NONE make 13 entries.
		assertEquals(13, egl.spec.length);
		view.eglContextClientVersion = 2;
		EglConfigChooser es2 = new SimpleConfigChooser(view, 5, 6, 5, 0, 16, 0);
		assertSame(want, es2.chooseConfig(egl, null));
		// Client version 2 adds one pair after the stencil size, which moves the terminator to
		// index 14.
		assertArrayEquals(new int[] { EGL_STENCIL_SIZE, 0, 0x3040, 4, EGL_NONE }, Arrays.copyOfRange(egl.spec, 10, 15));
		// Removes want and its twin, leaving configs that are returned but match no size exactly.
		egl.configs.subList(2, 4).clear();
		assertFails("No config chosen", es2, egl);
		// With no configs at all the count is zero, and the chooser fails with a different
		// message.
		egl.configs.clear();
		assertFails("No configs match configSpec", es2, egl);
	}

	/**
	 * The AssertionError from fail is not caught below, so a chooser that returns normally fails
	 * the test.
	 */
	private static void assertFails(String message, EglConfigChooser chooser, EGL10 egl) {
		try {
			chooser.chooseConfig(egl, null);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void managerOwnership() {
		GLThreadManager m = new GLThreadManager();
		GLThread t1 = new GLThread(null), t2 = new GLThread(null);
		synchronized (m) {
			assertTrue(m.acquireThread(t1));
			// The owner can acquire again, while any other thread is refused.
			assertTrue(m.acquireThread(t1));
			assertFalse(m.acquireThread(t2));
		}
		// Exiting a non-owner marks it exited but keeps t1 as owner, so t2 is still refused.
		m.exitThread(t2);
		assertTrue(t2.exited);
		synchronized (m) {
			assertFalse(m.acquireThread(t2));
		}
		// Once the owner exits, even the exited t2 can take ownership.
		m.exitThread(t1);
		assertTrue(t1.exited);
		synchronized (m) {
			assertTrue(m.acquireThread(t2));
		}
	}

	static final class Cfg extends EGLConfig {
		final int[] sizes;

		Cfg(int... sizes) {
			this.sizes = sizes;
		}
	}

	/** Answers eglChooseConfig from its configs and eglGetConfigAttrib from their sizes; the rest is unused. */
	static final class TestEgl implements EGL10 {
		final List<Cfg> configs = new ArrayList<>();
		int[] spec;

		/**
		 * Records the spec and reports every config as a match; with a null array it only gives
		 * the count.
		 */
		public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] out, int n, int[] num) {
			this.spec = spec;
			num[0] = configs.size();
			for (int i = 0; out != null && i < n; i++)
				out[i] = configs.get(i);
			return true;
		}

		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) {
			int i = Arrays.asList(EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE, EGL_ALPHA_SIZE, EGL_DEPTH_SIZE, EGL_STENCIL_SIZE).indexOf(a);
			v[0] = ((Cfg) c).sizes[i];
			return true;
		}

		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object o) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object o, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object o, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] v) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int r) { return null; }
		public EGLDisplay eglGetDisplay(Object o) { return null; }
		public int eglGetError() { return 0; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int e, Object o) { return false; }
	}
}
