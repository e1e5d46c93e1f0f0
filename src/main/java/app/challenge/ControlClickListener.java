/*
 * Forwards a click to a SessionActionLambda. Kind is stored, but both switch branches run
 * handler.invoke(), so each kind behaves the same and the clicked view is ignored.
 */
package app.challenge;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final SessionActionLambda handler;
    public final int kind;

    public ControlClickListener(SessionActionLambda handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                handler.invoke();
                break;
            default:
                handler.invoke();
        }
    }
}
