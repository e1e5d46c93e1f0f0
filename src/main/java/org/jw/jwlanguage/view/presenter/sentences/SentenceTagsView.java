package org.jw.jwlanguage.view.presenter.sentences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.view.decoration.ElementLineDivider;
import org.jw.mobile.android.core.JwCoreExtensionsKt;

/**
 * The list layout is inflated into the given parent, not into this view. This object wires the
 * RecyclerView and keeps the view model for onDestroy.
 */
public class SentenceTagsView extends View {
    private SentenceTagsViewModel viewModel;

    /**
     * Creates the view without a view model
     * @param context nothing done with it except pass it to super(context)
     */
    @SuppressWarnings("unused")
    public SentenceTagsView(Context context) {
        // viewModel stays null here, so onDestroy must not be called on an instance made this way.
        super(context);
    }

    /**
     * For creating programmatically
     * @param context used to instantiate the {@link View#View(android.content.Context)}
     * @param parent the group the layout is inflated into and the RecyclerView is looked up in
     * @param viewModel a view-model providing the adapter for the RecyclerView
     */
    @SuppressWarnings("ConstantConditions")
    public SentenceTagsView(Context context, ViewGroup parent, SentenceTagsViewModel viewModel) {
        super(context);
        if (viewModel == null) {
            throw new IllegalArgumentException("View model cannot be null");
        }

        this.viewModel = viewModel;
        // The two-argument inflate attaches the layout to parent, which is why the RecyclerView is
        // then looked up in parent.
        LayoutInflater.from(context).inflate(R.layout.sentence_tags_view, parent);

        final RecyclerView recyclerView = parent.findViewById(R.id.sentenceTagsRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true); // to avoid unnecessary calls to requestLayout() if their sizes don't actually change

        recyclerView.addItemDecoration(new ElementLineDivider(context)); // the lines separating the elements in the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false)); // Non-reversed, linear layout for the items of the RecyclerView
        // Passing true drops any views recycled from an earlier adapter; their view type ids could
        // clash with this adapter's.
        recyclerView.swapAdapter(viewModel.getSentenceTagsAdapter(), true);
        // Decided once, from the adapter as it is now. A header added later gets no parallax
        // listener.
        if (viewModel.getSentenceTagsAdapter() != null && viewModel.getSentenceTagsAdapter().hasHeaderItem()) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // apply parallax to the header while it is the first visible child
                    final View headerView = recyclerView.getChildAt(0);
                    // Child 0 is the first attached row. The position check applies parallax only
                    // while that row is the header, not a tag row after the header has scrolled
                    // away.
                    if (headerView != null && recyclerView.getChildAdapterPosition(headerView) == 0) {
                        JwCoreExtensionsKt.applyParallax(headerView);
                    }
                }
            });
        }
    }

    /**
     * Forwards the view destruction to the view model.
     */
    void onDestroy() {
        viewModel.onViewDestroy();
    }
}
