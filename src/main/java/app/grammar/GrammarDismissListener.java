package app.grammar;

import android.content.DialogInterface;

import org.jw.jwlanguage.feature.grammar.GrammarActivity;

public final class GrammarDismissListener implements DialogInterface.OnDismissListener {
    public final GrammarActivity activity;

    public GrammarDismissListener(GrammarActivity grammarActivity) {
        this.activity = grammarActivity;
    }

    /**
     * Fires on every dismissal, whichever button closed the dialog, and launches
     * ActivityLaunchCoroutine for this activity.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = GrammarActivity.Companion;
        GrammarActivity grammarActivity = this.activity;
        F7.l_2.e(grammarActivity, "this$0");
        d9.B_2.v(androidx.lifecycle.b0_2.h(grammarActivity), null, null, new ActivityLaunchCoroutine(grammarActivity, null), 3);
    }
}
