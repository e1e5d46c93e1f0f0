/*
 * Runs when the tutorial dialog closes, whichever way it closes, and starts
 * ActivityLaunchCoroutine for the activity.
 */
package app.grammar;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import org.jw.jwlanguage.feature.grammar.GrammarActivity;

public final class GrammarDismissListener implements DialogInterface.OnDismissListener {
    public final GrammarActivity activity;

    public GrammarDismissListener(GrammarActivity grammarActivity) {
        this.activity = grammarActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = GrammarActivity.Companion;
        GrammarActivity grammarActivity = this.activity;
        Intrinsics.checkNotNullParameter(grammarActivity, "this$0");
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed. CoroutineStart.DEFAULT schedules it at once on the scope's dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(grammarActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityLaunchCoroutine(grammarActivity, null));
    }
}
