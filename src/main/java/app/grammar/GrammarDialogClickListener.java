/*
 * Handles the tutorial dialog's two buttons, chosen by option. Option 0, the skip button, takes no
 * action of its own beyond the dialog closing. Any other value, the see-it button, calls onRefresh
 * on the shared LifecycleDispatcher held in LifecycleRegistry.listeners.
 */
package app.grammar;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import listeners.LifecycleDispatcher;
import listeners.LifecycleRegistry;

import org.jw.jwlanguage.feature.grammar.GrammarActivity;

public final class GrammarDialogClickListener implements DialogInterface.OnClickListener {
    public final int option;

    public GrammarDialogClickListener(int i8) {
        this.option = i8;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.option) {
            case 0:
                Object obj = GrammarActivity.Companion;
                break;
            default:
                Object obj2 = GrammarActivity.Companion;
                // A static, shared dispatcher; the null check fails fast before onRefresh is
                // called.
                LifecycleDispatcher controller = LifecycleRegistry.listeners;
                Intrinsics.checkNotNullExpressionValue(controller, "getInstance(...)");
                controller.onRefresh();
                break;
        }
    }
}
