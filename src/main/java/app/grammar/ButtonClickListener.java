/*
 * Handles clicks on a SentenceViewHolder's controls. Whatever kind it was built with, it runs
 * RefreshCoroutine for its holder to completion on the calling thread and then calls onRefresh on
 * the shared LifecycleDispatcher. SentenceViewHolder builds one with kind 0 and one with kind 1,
 * and both take the same path.
 */
package app.grammar;
import listeners.LifecycleDispatcher;
import listeners.LifecycleRegistry;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final SentenceViewHolder owner;

    public ButtonClickListener(SentenceViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        // kind only picks a branch, and both branches are identical, so kind 0 and any other value
        // behave the same.
        switch (this.kind) {
            case 0: {
                SentenceViewHolder holder = this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");

                // runBlocking does not return until the coroutine has finished, so onRefresh below
                // only runs after the refresh work is done. If the wait is interrupted, the
                // thread's interrupt flag is set again and execution falls through, so onRefresh
                // is still called.
                try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RefreshCoroutine(holder, null)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                // The dispatcher is read from LifecycleRegistry on every click rather than stored
                // in the listener.
                LifecycleDispatcher dispatcher = LifecycleRegistry.listeners;
                Intrinsics.checkNotNullExpressionValue(dispatcher, "getInstance(...)");
                dispatcher.onRefresh();
                return;
            }
            default: {
                SentenceViewHolder holder = this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");

                try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RefreshCoroutine(holder, null)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                LifecycleDispatcher dispatcher = LifecycleRegistry.listeners;
                Intrinsics.checkNotNullExpressionValue(dispatcher, "getInstance(...)");
                dispatcher.onRefresh();
                return;
            }
        }
    }
}
