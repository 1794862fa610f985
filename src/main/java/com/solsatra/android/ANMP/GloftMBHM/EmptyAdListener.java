/*
 * Implements interface z with three callbacks that do nothing, so every event it receives is
 * ignored.
 */
package com.solsatra.android.ANMP.GloftMBHM;

final class EmptyAdListener implements com.tapjoy.z
{
	private AdServer server;

	EmptyAdListener(AdServer adServer)
	{
		server = adServer;
	}
	
	@Override
	public final void a()
	{
	}

	@Override
	public final void a(int i)
	{
	}

	@Override
	public final void b()
	{
	}
}
