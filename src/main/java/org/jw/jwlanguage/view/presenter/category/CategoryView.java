/*
 * Builds the documents list of the category screen inside a given root view rather than drawing
 * anything itself. The four-argument constructor inflates the category layout into the root, sets
 * up the documents RecyclerView as a single-column vertical staggered grid with margin decoration
 * and the model's adapter, and after the first global layout applies the masonry card metrics
 * once. onDestroy passes the teardown on to the model.
 */
package org.jw.jwlanguage.view.presenter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.recyclerview.CardLayoutMetricsFactory;
import org.jw.jwlanguage.view.recyclerview.MarginItemDecoration;

public class CategoryView extends View  {
    private CategoryViewModel categoryViewModel;
    private RecyclerView recyclerView;

    public CategoryView(Context context) {
        super(context);
    }

    public CategoryView(Context context, ViewGroup rootView, CategoryPresenter categoryPresenter, CategoryViewModel categoryViewModel) {
        super(context);

        this.categoryViewModel = categoryViewModel;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.category_view, rootView);

        this.recyclerView = rootView.findViewById(R.id.documentsRecyclerView);

        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        this.recyclerView.addItemDecoration(new MarginItemDecoration(context));
        this.recyclerView.setAdapter(this.categoryViewModel.getDocumentsAdapter());
        this.recyclerView.setHasFixedSize(true);
        // The view cache is sized to the item count at construction, so every card present then
        // can stay cached without rebinding.
        this.recyclerView.setItemViewCacheSize(this.categoryViewModel.getDocumentsAdapter().getItemCount());

        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the masonry layout is applied only after
                // the first layout pass.
                CategoryView.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CategoryView.this.refreshMasonryLayout();
            }
        });
    }

    void onDestroy() {
        categoryViewModel.onViewDestroy();
    }

    public CategoryViewModel getCategoryViewModel() {
        return categoryViewModel;
    }

    void refreshMasonryLayout() {
        // Card metrics are computed from the RecyclerView's own context and size, so calling this
        // before layout uses whatever size it has at that moment.
        AppUtils.refreshMasonryLayout(recyclerView, CardLayoutMetricsFactory.getMetricsForDocumentCards(this.recyclerView.getContext(), this.recyclerView));
    }
}
