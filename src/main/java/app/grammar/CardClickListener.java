/*
 * Handles clicks for a SentenceTagViewHolder. Whatever its kind, it runs ReloadCoroutine for that
 * holder to completion on the calling thread and then calls onRefresh on the shared
 * LifecycleDispatcher.
 */
package app.grammar;
import listeners.LifecycleDispatcher;
import listeners.LifecycleRegistry;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final SentenceTagViewHolder owner;

    public CardClickListener(SentenceTagViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        // Both branches are identical, so the value of kind does not change what a click does.
        switch (this.kind) {
            case 0: {
                SentenceTagViewHolder holder = this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");

                // runBlocking waits for ReloadCoroutine to finish, so onRefresh never runs before
                // the reload work is done. An interrupt during the wait restores the thread's
                // interrupt flag and falls through, and onRefresh is still called.
                try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReloadCoroutine(holder, null)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                // The dispatcher is fetched from LifecycleRegistry at click time, so any
                // replacement of that shared instance is picked up.
                LifecycleDispatcher dispatcher = LifecycleRegistry.listeners;
                Intrinsics.checkNotNullExpressionValue(dispatcher, "getInstance(...)");
                dispatcher.onRefresh();
                return;
            }
            default: {
                SentenceTagViewHolder holder = this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");

                try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReloadCoroutine(holder, null)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                LifecycleDispatcher dispatcher = LifecycleRegistry.listeners;
                Intrinsics.checkNotNullExpressionValue(dispatcher, "getInstance(...)");
                dispatcher.onRefresh();
                return;
            }
        }
    }

}
