package com.solsatra.android.ANMP.GloftMBHM;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

/**
 * Tracks which GLThread owns the GL context and whether the context can be shared.
 */
final class GLThreadManager
{
	/**
	 * OpenGL ES 2.0 as a GL version number: 2 << 16 = 131072.
	 */
	private static final int GLES_20 = 128 * 1024;

	private void initGl()
	{
		if (!initialized)
		{
			glVersion = 0;
			if (glVersion >= GLES_20)
				glOk = true;
			initialized = true;
		}
	}

	/**
	 * Tries to make t the owner of the GL context.
	 * 
	 * @param t
	 * @return false if another thread owns it and contexts cannot be shared
	 */
	public final boolean acquireThread(GLThread t)
	{
		// This method is not synchronized yet calls notifyAll, so callers must hold this object's
		// monitor or IllegalMonitorStateException is thrown. It takes ownership and returns true
		// when t already owns the context or nobody does.
		boolean acquired = true;
		if (currentThread != t && currentThread != null)
		{
			initGl();
			if (!glOk)
				acquired = false;
		}
		else
		{
			currentThread = t;
			notifyAll();
		}
		return acquired;
	}
	
	public final synchronized void checkGlSupport(GL10 gl)
	{
		// This runs once per manager. Below GLES_20 it marks sharing unsupported and wakes any
		// waiting threads.
		if (!glDone)
		{
			initGl();
			if (glVersion < GLES_20)
			{
				gl.glGetString(GL10.GL_RENDERER);
				glOk = false;
				notifyAll();
			}
			glDone = true;
		}
	}
	
	/**
	 * Releases the thread
	 * 
	 * @param t
	 */
	private void releaseThread(GLThread t)
	{
		// Only the owner clears ownership, but waiters are woken either way.
		if (currentThread == t)
		{
			currentThread = null;
		}
		notifyAll();
	}

	public final synchronized void exitThread(GLThread t)
	{
		Log.i("GAME", "exiting tid=" +  t.getId());
		// The flag is set before release, so threads woken by notifyAll already see it.
		t.exited = true;
		releaseThread(t);
	}
	
	private boolean glDone;
	private boolean initialized;
	private boolean glOk;
	private int glVersion;
	private GLThread currentThread;
	private int renderMode;
}
