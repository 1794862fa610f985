/*
 * Callback contract with four outcomes: a Bundle on success, a cancel, an ApiException, and an
 * AuthError result.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Bundle;

public interface TwAuthListener {
    public void onSuccess(Bundle values);

    public void onCancel();

    public void onError(ApiException e);

    public void onResult(AuthError error);
}
