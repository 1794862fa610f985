/*
 * Turns Facebook login callbacks into session events and native calls. Success notifies
 * SessionEvents and then the native success hook. Cancel, auth errors and dialog errors all become
 * login errors; cancel uses the fixed message "Action Canceled".
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Bundle;

final class FacebookAuthListener
    implements FacebookListener
{

    @Override
    public void onCancel()
    {
        // SessionEvents is always told before the native side, on every path.
        SessionEvents.onLoginError("Action Canceled");
        FacebookFacade.nativeOnLoginError();
    }

    @Override
    public void onSuccess(Bundle values)
    {
        SessionEvents.onLoginSuccess();
        FacebookFacade.nativeOnLoginSuccess();
    }

    @Override
    public void onError(AuthError error)
    {
        SessionEvents.onLoginError(error.getMessage());
        FacebookFacade.nativeOnLoginError();
    }

    @Override
    public void onDialogError(ApiError error)
    {
        SessionEvents.onLoginError(error.getMessage());
        FacebookFacade.nativeOnLoginError();
    }
    
    FacebookAuthListener(FacebookLoginTask task)
    {
    	this.task = task;
    }

    private FacebookLoginTask task;
}
