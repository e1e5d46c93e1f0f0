/*
 * A click listener whose onClick ignores every click.
 */
package app.challenge;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }

}
