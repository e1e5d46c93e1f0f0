package app.graphics.shadow;

import java.util.LinkedList;

import app.core.ServiceHolder;
import app.core.SettingsMapper;
import app.content2.LessonElement;
import app.deck.Card;
import app.deck.Deck;
import app.downloads2.DownloadedItemCard;
import app.galdara.GaldaRaFilter;
import app.galdara.LessonMatchFilter;
import app.galdara.LessonViewModel;
import app.util.OptionalValue;
import app.cms.install.CmsFilesInstalledCheck;
import app.content2.FileInfo;
import app.content3.ContentRepository4;
import java.util.Arrays;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;

/**
 * The app's one-argument functions that stood in the merged DispatchingFunction, chosen by
 * {@code switchId}: 13 matches a downloaded item by content key, 17 tells whether a deck already
 * holds a card for the same element in the same language, and 27 (the completion handler of the lesson load) subscribes
 * the lesson to the settings and element streams.
 */
public final class ContentMatchFunction extends Lambda implements Function1 {

    public final int switchId;
    public final Object captured;

    public ContentMatchFunction(int switchId, Object captured) {
        super(1);
        this.switchId = switchId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.switchId) {
            case 13: {
                DownloadedItemCard it = (DownloadedItemCard) receiver;
                Intrinsics.checkNotNullParameter(it, "it");
                ContentKey key = (ContentKey) this.captured;
                // The comparison is null-safe, so a null key matches only items with a null key.
                return Intrinsics.areEqual(it.contentKey, key);
            }

            case 17: {
                Card card = (Card) receiver;
                Intrinsics.checkNotNullParameter(card, "it");
                LessonElement element = card.element;
                // The element must be non-null, or NullPointerException is thrown.
                Intrinsics.checkNotNull(element);
                Deck deck = (Deck) this.captured;
                // True when any card in the deck holds the same element with the same audio file. A
                // card that is itself in the deck matches itself.
                for (Card other : (LinkedList<Card>) deck.cards) {
                    LessonElement otherElement = other.element;
                    if (otherElement != null && Intrinsics.areEqual(otherElement.elementId, element.elementId)
                            && Intrinsics.areEqual(otherElement.audioFileId, element.audioFileId)) {
                        return true;
                    }
                }
                return false;
            }

            default: {
                // 27: the error of the load isn't read. Each call builds and subscribes one more
                // pipeline.
                LessonViewModel viewModel = (LessonViewModel) this.captured;
                ServiceHolder service = (ServiceHolder) ((Lazy) viewModel.analyticsLazy).getValue();
                // The settings flag of the service's state, each change once, combined with the
                // element held in eventSubject; needsLoading gives true when the element's files
                // still have to be loaded.
                Observable<Object> settings = service.subject.map((Function) SettingsMapper.INSTANCE).distinctUntilChanged();
                Observable<Object> elements = viewModel.eventSubject.distinctUntilChanged();
                Disposable subscription = Observable.combineLatestArray(new ObservableSource[]{settings, elements}, ContentMatchFunction::needsLoading)
                        .distinctUntilChanged()
                        .filter(GaldaRaFilter.CONDITION_TRUE)
                        .observeOn(viewModel.scope)
                        .subscribe(new LessonMatchFilter(viewModel), Functions.ON_ERROR_MISSING);
                // The subscription joins the view model's disposables so it is disposed along with
                // them.
                viewModel.disposables.add(subscription);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Combines [Boolean enabled, OptionalValue of the lesson element]: true when enabled, an
     * element is present, and its source and target text files are not both installed.
     */
    private static Object needsLoading(Object[] values) throws Exception {
        if (values.length != 2) {
            throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
        }
        boolean enabled = (Boolean) values[0];
        LessonElement element = (LessonElement) ((OptionalValue) values[1]).value;
        if (!enabled || element == null) {
            return false;
        }
        ContentRepository4 store = (ContentRepository4) ((Lazy) element.chapterService).getValue();
        FileInfo sourceFile = store.findItemById(element.textOrder);
        FileInfo targetFile = sourceFile != null ? store.findItemById(element.targetTextOrder) : null;
        boolean installed = targetFile != null && new CmsFilesInstalledCheck(Arrays.asList(sourceFile, targetFile)).call();
        return !installed;
    }
}
