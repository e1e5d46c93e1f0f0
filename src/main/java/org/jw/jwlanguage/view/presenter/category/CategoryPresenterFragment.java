/*
 * Shows the documents of one category. The category id is read from the arguments or saved state
 * in unpackBundle and written back in packBundle. Once the view exists, refresh loads the category
 * and its documents on the IO scheduler, drops blacklisted ones and numbers the rest, then on the
 * main thread builds a new CategoryView over the root view, hides the progress view and sets the
 * title. The document-installation callbacks do nothing, and every subscription is handed to
 * disposeOnDetach.
 */
package org.jw.jwlanguage.view.presenter.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.publication.CategoryPairView;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.DocumentInstallationListener;
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.Optional;
import org.jw.jwlanguage.view.BaseFragment;
import org.jw.jwlanguage.view.BundleKey;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;

public class CategoryPresenterFragment extends BaseFragment implements CategoryPresenter, DocumentInstallationListener {
    /**
     * Null until the first refresh delivers a model, which is why onDestroyView and
     * refreshDocument check it.
     */
    private CategoryView categoryView;
    private String categoryId;
    private IndeterminateProgressView progressView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState, R.layout.category_presenter);
        ViewGroup rootView = (ViewGroup)getRootView();
        // The progress view must exist before refresh runs, since refresh toggles it when it
        // subscribes and again when the result arrives.
        progressView = new IndeterminateProgressView(this.getContext(), rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh waits until the view is created because its result inflates the category layout
        // into the root view.
        refresh();
    }

    @Override
    public void onDestroyView() {
        // The category view may never have been built if the fragment is torn down before the
        // first load finishes.
        if (categoryView != null) {
            categoryView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean supportsUpNavigation() {
        return true;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.CATEGORY;
    }

    @Override
    public void refresh() {
        // Exceptions inside the loader are logged and turned into an empty model with a null
        // category and no documents, so the screen is still built.
        Single<CategoryViewModel> categoryAndDocumentsObservable = Single.fromCallable(() -> {
            try {

                CategoryPairView category = org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getCategoryRepository().getCategoryById(categoryId, LanguageState.INSTANCE.getPrimaryLanguageCode(), LanguageState.INSTANCE.getTargetLanguageCode());

                List<DocumentPairView> documents = org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getDocumentRepository().getDocuments(categoryId, getPrimaryLanguageCode(), getTargetLanguageCode());
                Set<String> blacklistedDocuments = org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getDocumentRepository().getBlacklistedDocuments();

                List<DocumentPairView> filteredDocuments = new ArrayList<>();
                // Documents are matched against the blacklist by document id; the relative order
                // of the rest is kept.
                for (DocumentPairView document : documents) {
                    if (!blacklistedDocuments.contains(document.getDocumentId())) {
                        filteredDocuments.add(document);
                    }
                }

                // Transient ids run from 1 in list order after filtering; for example, three
                // remaining documents get 1, 2 and 3, and blacklisted ones use no number.
                long transientId = 1;
                for (DocumentPairView document : filteredDocuments) {
                    document.setTransientId(transientId++);
                }

                return new CategoryViewModel(category, new ArrayList<>(filteredDocuments));
            } catch (Exception e) {
                JWLLogger.logException(e);
                return new CategoryViewModel(null, new ArrayList<>());
            }
        });

        // Errors that escape the callable also become an empty model; work runs on the IO
        // scheduler and the result is delivered on the main thread.
        Single<CategoryViewModel> observable = categoryAndDocumentsObservable
                .onErrorReturnItem(new CategoryViewModel(null, new ArrayList<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> {
                    // The subscribe callback may run off the main thread, so showing the progress
                    // view is posted to the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> progressView.toggleVisibility(View.VISIBLE));
                });

        // Each result replaces categoryView with a view built from the new model, then relayouts
        // the cards, hides the progress view and sets the title from the model.
        disposeOnDetach(observable.subscribe((viewModel) -> {
            this.categoryView = new CategoryView(CategoryPresenterFragment.this.getContext(), (ViewGroup) CategoryPresenterFragment.this.getRootView(), CategoryPresenterFragment.this, viewModel);
            this.categoryView.refreshMasonryLayout();
            progressView.toggleVisibility(View.GONE);
            setActivityTitle(viewModel.title);
        }));
    }
    @Override
    protected void unpackBundle(Bundle bundle) {
        // The id is only read from a non-empty bundle; otherwise categoryId keeps its previous
        // value, which is null on first use.
        Bundle savedInstanceState = getArgumentsOrSavedInstanceState(bundle);

        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            categoryId = savedInstanceState.getString(BundleKey.CATEGORY_ID.name());
        }

        super.unpackBundle(bundle);
    }

    @Override
    protected void packBundle(Bundle outBundle) {

        if (outBundle != null) {
            outBundle.putString(BundleKey.CATEGORY_ID.name(), categoryId);
        }

        super.packBundle(outBundle);
    }

    @Override
    public void onDocumentInstallationStarting(String documentId, String primaryLanguage, String targetLanguage) {
        // Do nothing
    }

    @Override
    public void onDocumentInstallationProgress(OverallDocumentProgress progress, String documentId, String primaryLanguage) {
        // Do nothing
    }

    @Override
    public void onDocumentInstallationCanceled(String documentId, String primaryLanguage, String targetLanguage) {
        // Do nothing
    }

    @Override
    public void onDocumentInstalled(String documentId, String primaryLanguage, String targetLanguage) {
        // Do nothing
    }

    @Override
    public void onDocumentUninstalled(String documentId, String primaryLanguage, String targetLanguage) {
        // Do nothing
    }

    /**
     * Loads one document pair on the IO scheduler, but only when it is not blacklisted and its
     * language pair matches the current language state; otherwise the empty Optional is filtered
     * out and nothing happens.
     */
    private void refreshDocument(String documentId, String primaryLanguageCode, String targetLanguageCode) {
        Single<Optional<DocumentPairView>> documentObservable = Single.fromCallable(() -> {
            if (!org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getDocumentRepository().isBlacklistedDocument(documentId) && LanguageState.INSTANCE.hasPrimaryAndTargetLanguage(primaryLanguageCode, targetLanguageCode)) {
                return Optional.Companion.create(org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPair(documentId, primaryLanguageCode, targetLanguageCode));
            }
            return Optional.Companion.create(null);
        });

        // A failed lookup becomes an empty Optional, which the filter below drops.
        Single<Optional<DocumentPairView>> observable = documentObservable.onErrorReturnItem(Optional.Companion.create(null));

        disposeOnDetach(observable
                .filter((document) -> document instanceof Optional.Some)
                .map((optionalDocument) -> ((Optional.Some<DocumentPairView>)optionalDocument).getElement())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(document -> {
                    CategoryView categoryView = this.categoryView;
                    // The model is updated in place when possible; with no view yet, or when
                    // updateDocument returns false, the whole category is reloaded instead.
                    if (categoryView == null || !categoryView.getCategoryViewModel().updateDocument(document)) {
                        this.refresh();
                    }
                }));
    }
}
