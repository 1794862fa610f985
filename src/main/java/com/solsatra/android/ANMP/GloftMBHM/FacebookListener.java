/*
 * Callbacks for an authentication flow: cancel, success with a result Bundle, an auth error, or a
 * dialog error.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Bundle;

public interface FacebookListener {

    public void onCancel();
    public void onSuccess(Bundle values);
    public void onError(AuthError error);
    public void onDialogError(ApiError error);
}
