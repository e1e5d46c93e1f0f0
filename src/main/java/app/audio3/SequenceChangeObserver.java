package app.audio3;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the ZentaBex editor's list: after every change the view model's pauseState becomes whether the sequence
 * has an item that is not a pause, which enables the save button (ZentaBexFragment observes it).
 */
public final class SequenceChangeObserver extends RecyclerView.AdapterDataObserver {
    public final ZentaBexViewModel viewModel;

    public SequenceChangeObserver(ZentaBexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private void update() {
        ZentaBexViewModel.setPauseState(viewModel, ZentaBexViewModel.hasNonPauseItems(viewModel));
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        update();
    }
}
