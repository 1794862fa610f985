/*
 * Handles touches on the ad close button. A press tints the button dark, and a move clears or
 * restores the tint depending on whether the finger is still inside the view. A release inside the
 * view ends the ad: it clears the static adVisible flag, finishes the activity, and removes the
 * close button, web view and background from the shared static root layout. The cast means this
 * listener may only be attached to an ImageButton, or a ClassCastException follows.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class CloseTouchListener implements View.OnTouchListener
{

    private IGPFreemiumActivity activity;

    CloseTouchListener(IGPFreemiumActivity act)
    {
        activity = act;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Down, move and up all return true so the view keeps getting the rest of the gesture; any
        // other action, such as cancel, returns false and leaves the tint as it is.
        boolean ret = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            ((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0));
            
            ret = true;
            break;

        case MotionEvent.ACTION_MOVE:
        	// Coordinates are relative to the view, so anything below 0 or past the width or
        	// height means the finger has left the button. For example, x = -3 clears the tint.
        	if ((x < 0) || (x > v.getWidth()) || (y < 0) || (y > v.getHeight()) )
            {
            	((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0)); //Release type button
            } else
            {
            	((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0)); //Touch type button
            }
            
            ret = true;
            break;

        case MotionEvent.ACTION_UP:       	
            // Lifting the finger outside the bounds only clears the tint, which gives the user a
            // way to back out of closing.
            if ((x < 0) || (x > v.getWidth()) || (y < 0) || (y > v.getHeight()) )
            {
            	((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0)); //Release type button
            }
            else{
            	// close the activity
            	IGPFreemiumActivity.adVisible = false;
                // The views are removed from the static layout after finish(), and all three
                // removals run on every close inside the bounds.
                activity.finish();
                IGPFreemiumActivity.rootLayout.removeView(IGPFreemiumActivity.closeButton);
                IGPFreemiumActivity.rootLayout.removeView(IGPFreemiumActivity.webView);
                IGPFreemiumActivity.rootLayout.removeView(IGPFreemiumActivity.backgroundLayout);
            }
            
            ret = true;
            break;
        }

        return ret;
    }
}
