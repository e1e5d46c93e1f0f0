/*
 * Runs one of two grammar-screen tasks, chosen by mode. GrammarEventHandler schedules mode 0 on
 * the io scheduler once content has loaded. Mode 0 blocks on startGrammarCoroutine, and if that
 * returns true it schedules mode 1 on the main thread. Mode 1 builds and shows the tutorial
 * dialog, wiring GrammarDialogClickListener to its two buttons and GrammarDismissListener to its
 * dismissal.
 */
package app.grammar;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.feature.grammar.GrammarActivity;

import org.jw.jwlanguage.data.model.AppStringKey;

public final class GrammarActivityRunnable implements Runnable {
    /**
     * Mode 0 runs the startup check and must stay off the main thread, since it blocks. Any other
     * value shows the dialog, so it has to run on the main thread.
     */
    public final int mode;
    public final GrammarActivity activity;

    public GrammarActivityRunnable(GrammarActivity grammarActivity, int i8) {
        this.mode = i8;
        this.activity = grammarActivity;
    }

    public final void run() {
        GrammarActivity grammarActivity = this.activity;
        switch (this.mode) {
            case 0:
                Object obj = GrammarActivity.Companion;
                Intrinsics.checkNotNullParameter(grammarActivity, "this$0");
                kotlin.jvm.functions.Function2 coroutine = (scope, continuation) -> GrammarStartCoroutineKt.startGrammarCoroutine(grammarActivity, (kotlin.coroutines.Continuation) continuation);
                // runBlocking holds the current thread until the coroutine completes and hands
                // back its Boolean; false means no dialog. A caught interrupt is set again on the
                // thread so that code running later can still see it.
                try { if (((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, coroutine)).booleanValue()) {
                    // Show the tutorial dialog one second later
                    AndroidSchedulers.mainThread().scheduleDirect(new GrammarActivityRunnable(grammarActivity, 1), 1, TimeUnit.SECONDS);
                } } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                break;
            default:
                Object obj2 = GrammarActivity.Companion;
                Intrinsics.checkNotNullParameter(grammarActivity, "this$0");
                // The title, the message and both button labels are all looked up through
                // getSettings().translate with AppStringKey values.
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(grammarActivity).setTitle(grammarActivity.getSettings().translate(AppStringKey.COMMON_GRAMMAR));
                String description = grammarActivity.getSettings().translate(AppStringKey.COMMON_GRAMMAR_DESCRIPTION);
                builder.setMessage(description);
                String skipText = grammarActivity.getSettings().translate(AppStringKey.COMMON_SKIP_TUTORIAL);
                GrammarDialogClickListener grammarDialogClickListener = new GrammarDialogClickListener(0);
                builder.setNegativeButton(skipText, grammarDialogClickListener);
                String seeText = grammarActivity.getSettings().translate(AppStringKey.COMMON_SEE_IT);
                GrammarDialogClickListener seeListener = new GrammarDialogClickListener(1);
                builder.setPositiveButton(seeText, seeListener);
                // Closing the dialog, whether by either button or by cancelling it, goes through
                // GrammarDismissListener.
                builder.setOnDismissListener(new GrammarDismissListener(grammarActivity));
                builder.create().show();
                break;
        }
    }
}
