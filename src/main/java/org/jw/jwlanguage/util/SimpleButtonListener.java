/*
 * Funnels touch-up, click and long-click events into one overridable handleButtonClick; the three
 * entry points are final, so subclasses change behavior only there.
 */
package org.jw.jwlanguage.util;

import android.view.MotionEvent;
import android.view.View;

public class SimpleButtonListener implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener
{
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        boolean keyIsUp = event.getActionMasked() == MotionEvent.ACTION_UP;
        if (keyIsUp)
        {
            handleButtonClick(v);
        }
        // Returns true only for ACTION_UP, consuming that event; other actions return false.
        return keyIsUp;
    }

    @Override
    public final void onClick(View v)
    {
        handleButtonClick(v);
    }

    @Override
    public final boolean onLongClick(View v)
    {
        handleButtonClick(v);
        return true;
    }

    public void handleButtonClick(final View v)
    {
    }
}
