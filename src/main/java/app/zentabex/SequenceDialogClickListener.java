/*
 * Dialog button handler that schedules a type 1 SequenceActionTask on the io scheduler for the
 * section captured when the listener was built. That task prunes sequences with the section's id
 * and reloads metadata.
 */
package app.zentabex;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.DialogInterface;

import app.deck.SortedSection;

import java.util.Objects;

public final class SequenceDialogClickListener implements DialogInterface.OnClickListener {
    public final ZentaBexViewHolder holder;
    public final SortedSection zentaBex;

    public SequenceDialogClickListener(ZentaBexViewHolder holder, SortedSection zentaBex) {
        this.holder = holder;
        this.zentaBex = zentaBex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ZentaBexViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        SortedSection it = this.zentaBex;
        Intrinsics.checkNotNullParameter(it, "$it");
        ZentaBexFragment listener = (ZentaBexFragment) holder.listener;
        Objects.requireNonNull(listener);
        AudioSequencesViewModel viewModel = listener.viewModel;
        // An unset viewModel raises Kotlin's uninitialized-property exception before anything is
        // scheduled.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        SortedSection it2 = it;
        Schedulers.io().scheduleDirect(new SequenceActionTask(viewModel, it2, 1));
    }
}
