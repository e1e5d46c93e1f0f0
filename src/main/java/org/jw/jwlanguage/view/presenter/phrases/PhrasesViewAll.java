/*
 * Lists every phrase category, first as a row of pill buttons that each open their category, then
 * as a title plus a horizontal row of document cards for each category that has documents. refresh
 * loads the category tree and the documents on an io thread, drops blacklisted documents and
 * numbers the rest. On the main thread it passes the result to setViewModel, which rebuilds both
 * layouts and shows the content. While loading, a progress view stands in for the content. The
 * RecyclerView built for each category is kept by category id, so its DocumentsAdapter can be told
 * when the view is destroyed.
 */
package org.jw.jwlanguage.view.presenter.phrases;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.publication.CategoryNode;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.recyclerview.DocumentsAdapter;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;

import timber.log.Timber;

public class PhrasesViewAll extends MainActivityFragment {

    private PhrasesViewModelAll viewModel;
    private ViewGroup phrasesViewAllContainer;
    private IndeterminateProgressView progressView;
    private ViewGroup phrasesViewAllContentLayout;
    private ViewGroup phrasesViewAllPillLayout;
    private ViewGroup phrasesViewAllRecyclerContainerLayout;
    /**
     * Keyed by category id and refilled on each hydrateDocumentsLayout; two categories sharing an
     * id keep only the later row here.
     */
    private Map<String, RecyclerView> recyclerViews = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState, R.layout.phrases_view_all);

        phrasesViewAllContainer = (ViewGroup) getRootView();

        progressView = new IndeterminateProgressView(getContext(), phrasesViewAllContainer);
        phrasesViewAllContentLayout = phrasesViewAllContainer.findViewById(R.id.phrasesViewAllContentLayout);
        phrasesViewAllPillLayout = phrasesViewAllContainer.findViewById(R.id.phrasesViewAllPillLayout);
        phrasesViewAllRecyclerContainerLayout = phrasesViewAllContainer.findViewById(R.id.phrasesViewAllRecyclerContainerLayout);

        // Loading starts again each time the view is created, after all child views are found.
        refresh();

        return phrasesViewAllContainer;
    }

    @Override
    public void onDestroyView() {
        // Each row's DocumentsAdapter is notified before the base class tears down the view.
        Collection<RecyclerView> values = recyclerViews.values();
        for (RecyclerView recyclerView : values) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof DocumentsAdapter) {
                ((DocumentsAdapter) adapter).onViewDestroy();
            }
        }

        super.onDestroyView();
    }

    @SuppressWarnings("WeakerAccess")
    public PhrasesViewModelAll getViewModel() {
        return viewModel;
    }

    public void setViewModel(PhrasesViewModelAll viewModel) {
        this.viewModel = viewModel;
        
        // Both methods use layouts found in onCreateView, so this must be called only after that.
        hydrateCategoryPillLayout();
        hydrateDocumentsLayout();

        phrasesViewAllContentLayout.setVisibility(View.VISIBLE);
    }

    private void refresh() {
        // The two collections travel in a map under string keys that the subscriber reads back, so
        // the keys here and in the casts below must match.
        disposeOnDetach(Single.fromCallable(() -> {
            List<CategoryPairView> sortedCategoryPairViews = new ArrayList<>();
            Map<CategoryPairView, List<DocumentPairView>> documentsByCategory = new HashMap<>();
            Map<String, Object> returnValue = new HashMap<>();
            returnValue.put("sortedCategoryPairViews", sortedCategoryPairViews);
            returnValue.put("documentsByCategory", documentsByCategory);
            // On an exception, the lists keep what was filled so far; documentsByCategory is only
            // filled at the end, so a failure after sorting shows the pills with no document rows.
            try {
                CategoryNode categoryNode = RepositoryFactory.INSTANCE.getCategoryRepository().getCategoryTree();
                // Fills sortedCategoryPairViews in place.
                CategoryNode.Companion.sortCategories(categoryNode, sortedCategoryPairViews, true);

                Map<CategoryPairView, List<DocumentPairView>> cacheDocumentsByCategory = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentsByCategory(-1);
                Set<String> blacklist = RepositoryFactory.INSTANCE.getDocumentRepository().getBlacklistedDocuments();
                Map<CategoryPairView, List<DocumentPairView>> modifiedDocumentsByCategory = new HashMap<>();
                // Every sorted category gets an entry, empty if it has no documents; documents
                // from categories missing in the tree are dropped.
                for (CategoryPairView categoryPairView : sortedCategoryPairViews) {
                    List<DocumentPairView> modifiedDocumentPairViews = new ArrayList<>();
                    List<DocumentPairView> documentPairViews = cacheDocumentsByCategory.get(categoryPairView);
                    if (documentPairViews != null && !documentPairViews.isEmpty()) {
                        for (DocumentPairView documentPairView : documentPairViews) {
                            if (!blacklist.contains(documentPairView.getDocumentId())) {
                                modifiedDocumentPairViews.add(documentPairView);
                            }
                        }
                    }

                    modifiedDocumentsByCategory.put(categoryPairView, modifiedDocumentPairViews);
                }

                // Ids start at 1 and run across all categories in sorted order, so they are unique
                // on the whole screen; categories with 3 and 2 documents get 1 to 3 and 4 to 5.
                long itemId = 1;
                for (CategoryPairView categoryPairView : sortedCategoryPairViews) {
                    List<DocumentPairView> documentPairViews = modifiedDocumentsByCategory.get(categoryPairView);
                    if (documentPairViews != null && !documentPairViews.isEmpty()) {
                        for (DocumentPairView documentPairView : documentPairViews) {
                            documentPairView.setTransientId(itemId++);
                        }
                    }
                }

                // Copied only after both passes succeed.
                documentsByCategory.putAll(modifiedDocumentsByCategory);
            } catch (Exception e) {
                Timber.e(e);
            }

            return returnValue;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    // doOnSubscribe runs on the subscribing thread, so these view changes are
                    // posted to the main thread.
                    progressView.toggleVisibility(View.VISIBLE);
                    phrasesViewAllContentLayout.setVisibility(View.GONE);
                }))
                .subscribe(result -> {
                    // These unchecked casts rely on the keys and value types put into the map
                    // above.
                    setViewModel(new PhrasesViewModelAll((List<CategoryPairView>) result.get("sortedCategoryPairViews"),
                            (Map<CategoryPairView, List<DocumentPairView>>) result.get("documentsByCategory")));
                    progressView.toggleVisibility(View.GONE);
                }));
    }

    private void hydrateCategoryPillLayout() {
        Context context = phrasesViewAllContainer.getContext();
        Resources resources = context.getResources();

        // Old pills are cleared before the null check, so a null view model leaves an empty row.
        phrasesViewAllPillLayout.removeAllViews();

        if (viewModel == null) {
            return;
        }

        int margin = (int)resources.getDimension(R.dimen.default_text_padding_half);
        int marginTop = (int)resources.getDimension(R.dimen.default_text_padding);
        LinkedList<CategoryPairView> categories = viewModel.getCategories();
        for (CategoryPairView category : categories) {
            // Compared by identity, so the first pill has no start margin and the last has no end
            // margin; a lone category gets neither.
            boolean isFirst = category == categories.getFirst();
            boolean isLast = category == categories.getLast();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(isFirst ? 0 : margin, marginTop, isLast ? 0 : margin, marginTop);

            TextView textView = new TextView(context);
            textView.setPadding(margin, margin, margin, margin);
            textView.setBackgroundResource(R.drawable.pill_button_green_accent);
            textView.setTag(category.getCategoryId());
            textView.setText(category.getPrimaryCategoryName());
            textView.setTextAppearance(context, R.style.JwlText_Pill);

            phrasesViewAllPillLayout.addView(textView, layoutParams);
            // Clicking a pill opens that category by id through Conductor.
            textView.setOnClickListener(v -> Conductor.INSTANCE.showCategory(category.getCategoryId()));
        }
    }

    private void hydrateDocumentsLayout() {
        // Local copy shadowing the field.
        ViewGroup phrasesViewAllRecyclerContainerLayout = this.phrasesViewAllRecyclerContainerLayout;
        Context context = phrasesViewAllRecyclerContainerLayout.getContext();
        Resources resources = context.getResources();

        phrasesViewAllRecyclerContainerLayout.removeAllViews();
        // Cleared along with the views, so the map only holds the rows built now.
        recyclerViews.clear();

        if (viewModel == null) {
            return;
        }

        LinkedList<CategoryPairView> categories = viewModel.getCategories();
        Map<CategoryPairView, List<DocumentPairView>> documentPairViewsMap = viewModel.getDocumentsByCategory();
        for (CategoryPairView category : categories) {
            List<DocumentPairView> documentPairViews = documentPairViewsMap.get(category);
            // A category with no documents still has a pill but gets neither a title nor a card
            // row.
            if (category == null || documentPairViews == null || documentPairViews.isEmpty()) {
                continue;
            }

            int paddingLeft = (int)resources.getDimension(R.dimen.recycler_view_title_padding_left);
            int paddingTop = (int)resources.getDimension(R.dimen.recycler_view_title_padding_top);
            int paddingRight = (int)resources.getDimension(R.dimen.recycler_view_title_padding_right);
            int paddingBottom = (int)resources.getDimension(R.dimen.recycler_view_title_padding_bottom);

            TextView textView = new TextView(context);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setText(category.getPrimaryCategoryName());
            textView.setTextAppearance(context, R.style.JwlRecycler_Title);

            phrasesViewAllRecyclerContainerLayout.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The card size is read in pixels and converted to dp before it is passed to the
            // adapter.
            int cardSize = (int) resources.getDimension(R.dimen.dynamic_card_size_200);
            RecyclerView rv = new RecyclerView(context);
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(new DocumentsAdapter(false, documentPairViews, AppUtils.convertPxToDp(context, cardSize), getAnalyticsService()));
            rv.setHasFixedSize(true);
            // A cache as large as the row keeps every card that has been created bound, so
            // horizontal scrolling does not rebind them.
            rv.setItemViewCacheSize(documentPairViews.size());

            phrasesViewAllRecyclerContainerLayout.addView(rv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            recyclerViews.put(category.getCategoryId(), rv);
        }
    }

    /**
     * Shows or hides the whole page; has no effect before onCreateView.
     */
    public void toggleVisibility(int visibility) {
        if (phrasesViewAllContainer != null) {
            phrasesViewAllContainer.setVisibility(visibility);
        }
    }

    @Override
    protected boolean showToolbarElevation() {
        return false;
    }

    @Override
    public boolean supportsUpNavigation() {
        return true;
    }
}
