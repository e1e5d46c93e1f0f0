package org.jw.jwlanguage.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import org.jw.jwlanguage.R;

public class LegacyStyleUtil
{
    /**
     * Set progress color for an indeterminate progressBar on legacy SDKs
     * @param context
     * @param progressBar
     */
    public static void adjustLegacyStyle(Context context, ProgressBar progressBar)
    {
        // A null progress bar is ignored. Determinate bars and newer SDKs are left untouched.
        if(BuildConfigUtil.isLegacySDK() && progressBar != null && progressBar.isIndeterminate())
        {
            // SRC_IN keeps the drawable's shape and alpha but replaces its color with
            // progress_color.
            progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.progress_color), PorterDuff.Mode.SRC_IN);
        }
    }
}
