/*
 * Holds the current AudioSequencesMetaData in a BehaviorSubject and keeps a ZentaBexAdapter in
 * step with it. Each value the subject emits is delivered on the scope scheduler to
 * MetaDataUpdateHandler, which hands it to the adapter. observeMetaData loads fresh metadata on
 * computeDispatcher and feeds it back into the subject only when it changed.
 */
package app.zentabex;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.Lazy;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.Observable;

import app.audio2.AudioInjections;
import app.audio2.ZentaBexSource;
import app.content.uninstall.InjectedViewModel;

public final class AudioSequencesViewModel extends InjectedViewModel {

    /**
     * Resolved from the lazy injection once, when the view model is constructed.
     */
    public final ZentaBexSource repository = ((ZentaBexSource) ((Lazy) AudioInjections.collectionDefinition).getValue());

    public final BehaviorSubject metaDataState;

    public final ZentaBexAdapter adapter;
    
    public AudioSequencesViewModel(ZentaBexHost listener) {
        super();
        AudioSequencesMetaData initialState = new AudioSequencesMetaData();
        // Seeded with empty metadata so getValue() has a value from the start, which
        // MetaDataUpdateHandler.test and the radio listener rely on.
        this.metaDataState = BehaviorSubject.createDefault(initialState);
        // The adapter must exist before subscribing, because the subject replays its current value
        // to the new subscriber and the handler writes into the adapter.
        this.adapter = new ZentaBexAdapter(listener);

        CompositeDisposable disposables = this.disposables;
        Observable updates = metaDataState.observeOn(this.scope);
        MetaDataUpdateHandler handler = new MetaDataUpdateHandler(this);
        Consumer onError = Functions.ON_ERROR_MISSING;
        Disposable observer = updates.subscribe(handler, onError);
        disposables.add(observer);

        observeMetaData();
    }

    // Reloads the metadata in the background and publishes it only when it differs from the current state.
    public final void observeMetaData() {
        Unit input = Unit.INSTANCE;
        Observable updates =
                Observable.just(input)
                        .map(new MetaDataMapper(this))
                        .filter(new MetaDataUpdateHandler(this))
                        .subscribeOn(this.computeDispatcher)
                        .observeOn(this.scope);
        Consumer onError = Functions.ON_ERROR_MISSING;
        // MetaDataMapper is used twice: as the map step that builds metadata and as the consumer
        // that pushes the result into metaDataState. Each call adds one more disposable to the
        // composite.
        Disposable observer = updates.subscribe(new MetaDataMapper(this), onError);
        disposables.add(observer);
    }
}
