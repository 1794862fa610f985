/*
 * Shows the dialog held in Game.splashDialog, which must already be set, as SplashScreenTask does;
 * if it is null, run throws.
 */
package com.solsatra.android.ANMP.GloftMBHM;

final class DialogShowTask implements Runnable
{
    @Override
    public final void run()
    {
    	Game.splashDialog.show();
    }
}
