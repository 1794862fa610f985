/*
 * Builds a SplashScreenDialog of the given type on Game.instance, stores it in Game.splashDialog
 * and initializes it with the same type and "MBHM"; DialogShowTask shows it later.
 */
package com.solsatra.android.ANMP.GloftMBHM;

final class SplashScreenTask implements Runnable
{
    private int splashType;
    
    SplashScreenTask(int type)
    {
    	splashType = type;
    }
    
    @Override
    public final void run()
    {
    	Game.splashDialog = new SplashScreenDialog(Game.instance, splashType);
    	Game.splashDialog.initialize(splashType, "MBHM"); // game name
    }
}
