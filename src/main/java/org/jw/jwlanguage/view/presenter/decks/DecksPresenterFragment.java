/*
 * Shows the user's deck previews for the current primary and target language pair as a grid, or an
 * empty-state panel when there are none. When its view is created, the fragment registers itself
 * for deck events and calls refresh. Refresh loads the title and the previews on an IO thread,
 * then builds a DecksViewModel and a DecksView on the main thread. The fragment keeps the latest
 * DecksView and reads its view model when a deck is deleted. In onDestroyView it releases that
 * view and unregisters itself, so listener registration matches the lifetime of the fragment's
 * view.
 */
package org.jw.jwlanguage.view.presenter.decks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ui.EmptyStateTopic;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.DeckPreview;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.listener.DeckEventListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.view.Conductor;
import org.jw.jwlanguage.view.MainActivityFragment;
import org.jw.jwlanguage.view.presenter.PresenterType;
import org.jw.jwlanguage.view.util.EmptyStateView;
import org.jw.jwlanguage.view.util.IndeterminateProgressView;

import timber.log.Timber;

public class DecksPresenterFragment extends MainActivityFragment implements
        DecksPresenter,
        DeckEventListener {

    /**
     * Null until a load returns at least one deck, so every use checks for null.
     */
    private DecksView decksView;
    private EmptyStateView emptyStateView;
    private IndeterminateProgressView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState, R.layout.decks_presenter);
        ViewGroup view = (ViewGroup)getRootView();

        progressView = new IndeterminateProgressView(getContext(), view);
        emptyStateView = view.findViewById(R.id.decksEmptyStateView);
        emptyStateView.refresh(EmptyStateTopic.NoCollections);

        // Registered here and unregistered in onDestroyView, so deck events reach this fragment
        // only while its view exists.
        MessageMediatorFactory.forDeckEventListeners().registerListener(this);

        refresh();

        return view;
    }
    
    @Override
    public boolean supportsUpNavigation() {
        return true;
    }

    @Override
    public boolean showOverflowDownloadAll() {
        return false;
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.DECKS;
    }

    @Override
    public void refresh() {
        // The title string is looked up on an IO thread and applied on the main thread; each
        // subscription in refresh is handed to disposeOnDetach rather than kept in a field.
        disposeOnDetach(Observable.just(Unit.INSTANCE)
            .map(unit -> LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_COLLECTIONS))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(text -> setActivityTitle(text)));

        // Create this list on a background thread
        Single<List<DeckPreview>> observableList = Single.fromCallable(() -> {

            List<DeckPreview> decks = new ArrayList<>();

            try {
                // Any repository failure is logged and swallowed, so the Single always emits a
                // list, possibly empty, and the screen falls back to the empty state instead of an
                // error path.
                decks.addAll(RepositoryFactory.INSTANCE.getDeckRepository().getAllDeckPreviews(getPrimaryLanguageCode(), getTargetLanguageCode()));
            } catch (Exception e) {
                Timber.e(e);
            }

            return decks;
        });

        // The progress toggle is posted to the main thread with scheduleDirect, because the
        // subscribe hook is not guaranteed to run there.
        disposeOnDetach(observableList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> AndroidSchedulers.mainThread()
                        .scheduleDirect(() -> progressView.toggleVisibility(View.VISIBLE)))
                .subscribe(decks -> {
                    // Every refresh builds a new view model, and a new DecksView when that model
                    // has decks; the previous DecksView reference is then replaced.
                    DecksViewModel decksViewModel = new DecksViewModel(decks);

                    boolean hasDecks = decksViewModel.hasDecks();
                    if (hasDecks) {
                        ViewGroup parentView =  (ViewGroup)getRootView();
                        this.decksView = new DecksView(getContext(), parentView, this, decksViewModel);
                    }

                    // The empty panel and the grid always get opposite visibilities. For example,
                    // a reload that returns zero decks after an earlier non-empty load keeps the
                    // old DecksView, hides it, and shows the empty panel.
                    emptyStateView.setVisibility(hasDecks ? View.GONE : View.VISIBLE);

                    if (this.decksView != null) {
                        this.decksView.toggleVisibility(hasDecks ? View.VISIBLE : View.GONE);
                    }

                    progressView.toggleVisibility(View.GONE);
                }));
    }

    @Override
    public void onBackupRestoreClicked(View view) {
        // The backup and restore entry point is the settings screen; the clicked view argument is
        // not used.
        Conductor.INSTANCE.showSettings();
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter through the view model first, then unregisters, and only then lets
        // the superclass tear down the view.
        if (this.decksView != null) {
            this.decksView.onDestroy();
        }

        MessageMediatorFactory.forDeckEventListeners().unregisterListener(this);

        super.onDestroyView();
    }
    /*---------------------------------------*
     * Message Listener callbacks
     *---------------------------------------*/
    @Override
    public void onDeckDeleted(int deckLocalId) {
        // Reloads only when the displayed view model reports no decks, so the empty state can
        // replace the grid; while decks remain, nothing is reloaded here.
        if (this.decksView != null) {
            DecksViewModel decksViewModel = this.decksView.getDecksViewModel();
            if (!decksViewModel.hasDecks()) {
                refresh();
            }
        }

    }

    @Override
    public void onZentaBexChanged(int deckId, int deckZentaBexId) {

    }
}
