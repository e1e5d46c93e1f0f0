package app.zentabex;

import android.content.DialogInterface;

import app.deck.SortedSection;

import java.util.Objects;

/**
 * Dialog confirmation for one sequence. The pressed button index is ignored, and the sequence is
 * always sent with action type 1, which prunes by its id and reloads.
 */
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
        F7.l_2.e(holder, "this$0");
        SortedSection it = this.zentaBex;
        F7.l_2.e(it, "$it");
        ZentaBexFragment listener = (ZentaBexFragment) holder.listener;
        Objects.requireNonNull(listener);
        AudioSequencesViewModel viewModel = listener.viewModel;
        if (viewModel == null) {
            F7.l_2.h("viewModel");
            throw null;
        }
        SortedSection it2 = it;
        o7.e_2.b.b(new SequenceActionTask(viewModel, it2, 1));
    }
}
