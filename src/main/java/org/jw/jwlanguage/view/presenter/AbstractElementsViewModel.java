/*
 * Keeps a list of element items and builds the adapters that display them, choosing between a text
 * adapter and a picture-grid adapter based on the document/deck and picture flags. getAdapter
 * decides at call time which adapter is active from the show-text preference, and the grid column
 * count and picture width follow from device size, orientation and that same preference. Taps
 * publish audio playback events on a subject and record analytics on a background thread. For
 * picture content, connectivity changes redraw the active adapter. onViewDestroy releases both
 * adapters and that subscription.
 */
package org.jw.jwlanguage.view.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.analytics.model.ElementPlayedAnalytics;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.ElementViewItem;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.jwlanguage.view.recyclerview.ElementAdapter;
import org.jw.jwlanguage.view.recyclerview.ElementViewAdapter;
import org.jw.jwlanguage.view.recyclerview.PictureElementAdapter;
import org.jw.mobile.android.core.JwCoreContextExtensionsKt;
import org.jw.mobile.android.core.model.ConsumableEvent;

/**
 * Subclasses supply the document/deck and picture flags plus the initial items, and may call
 * setElements again to replace the content.
 */
public abstract class AbstractElementsViewModel  {

    /**
     * Built by every setElements call for all four flag combinations, so it is the adapter used
     * when text is shown and the one whose items are flagged in onElementsAddedToDeck.
     */
    protected ElementViewAdapter elementsAdapter;

    /**
     * Created only for picture content and otherwise stays null, which is why every use checks it
     * or is guarded by pictureContent.
     */
    private PictureElementAdapter pictureElementsAdapter;

    /**
     * setElements replaces this with a fresh list, and both adapters are constructed from that
     * same list instance.
     */
    protected List<ElementViewItem> elements = new ArrayList<>();

    protected ElementPairView selectedElement = null;

    protected boolean isTablet;

    private boolean showText;
    private final boolean isDocument;
    private final boolean pictureContent;
    private final int gridSpacing;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Looked up by getNbrGridColumns by device class, show-text state and orientation;
     * pictureContent is checked first, so these apply only to picture content.
     */
    private static final int NBR_GRID_COLUMNS_PHONE_PICTURES_WITH_TEXT_PORTRAIT = -1;
    private static final int NBR_GRID_COLUMNS_TABLET_PICTURES_WITH_TEXT_PORTRAIT = 2;

    private static final int NBR_GRID_COLUMNS_PHONE_PICTURES_WITH_TEXT_LANDSCAPE = -1;
    private static final int NBR_GRID_COLUMNS_TABLET_PICTURES_WITH_TEXT_LANDSCAPE = 3;
    private static final int NBR_GRID_COLUMNS_PHONE_PICTURES_WITHOUT_TEXT_PORTRAIT = 2;
    private static final int NBR_GRID_COLUMNS_TABLET_PICTURES_WITHOUT_TEXT_PORTRAIT = 3;

    private static final int NBR_GRID_COLUMNS_PHONE_PICTURES_WITHOUT_TEXT_LANDSCAPE = 3;
    private static final int NBR_GRID_COLUMNS_TABLET_PICTURES_WITHOUT_TEXT_LANDSCAPE = 4;

    /**
     * Events are emitted from an io thread in onElementTapped, so subscribers receive them off the
     * main thread unless they switch schedulers.
     */
    private final PublishSubject<ConsumableEvent<AudioFilePlaybackMetaData>> audioPlaybackEventsSubject = PublishSubject.create();

    /**
     * isDocument, pictureContent, isTablet, showText and gridSpacing are all assigned before
     * setElements because it reads both flags and, for picture content, calls
     * calculatePictureWidthNoText, which needs isTablet, showText and gridSpacing. showText
     * defaults to true when no preference is stored.
     */
    protected AbstractElementsViewModel(boolean isDocument, boolean isPictureContext, List<ElementViewItem> elementViewItems) {
        this.isDocument = isDocument;
        this.pictureContent = isPictureContext;

        this.isTablet = DeviceUtil.INSTANCE.isDeviceSizeTablet();
        this.showText = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsBoolean(UserPreference.PICTURE_LIST_VIEW_SHOW_TEXT, true);
        this.gridSpacing = (int)App.getAppContext().getResources().getDimension(R.dimen.default_text_padding_quarter);

        setElements(elementViewItems);

        // The first connectivity emission is skipped, so only later changes trigger a redraw.
        // getAdapter is called on each change, so the adapter active at that moment is refreshed.
        // The subscription lives in disposables until onViewDestroy.
        if (isPictureContext) {
            // refresh all elements whenever connectivity changes
            this.disposables.add(App.networkInfo.observeConnectivity()
                    .skip(1) // skip initial state
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connected -> {
                        ElementAdapter adapter = getAdapter();

                        if (adapter != null) {
                            adapter.allElementsChanged();
                        }
                    }));
        }
    }

    /**
     * hide() keeps callers from casting back to the subject and emitting their own events.
     */
    public Observable<ConsumableEvent<AudioFilePlaybackMetaData>> getAudioPlaybackEvents() {
        return audioPlaybackEventsSubject.hide();
    }

    /**
     * Builds a new list on every call, so callers can change it without affecting the stored
     * items.
     */
    public List<ElementPairView> getElements() {
        List<ElementPairView> elements = new ArrayList<>();

        for (ElementViewItem item : this.elements) {
            elements.add(item.getElementPairView());
        }

        return elements;
    }

    /**
     * A null or empty argument leaves an empty list. Both adapters are rebuilt each time. For
     * non-picture content, pictureElementsAdapter is not reassigned, so it keeps any earlier
     * value.
     */
    protected void setElements(List<ElementViewItem> elements) {
        this.elements = new ArrayList<>();

        if (elements != null && !elements.isEmpty()) {
            this.elements.addAll(elements);
        }

        if (this.pictureContent) {
            if (this.isDocument) {
                this.elementsAdapter = ElementViewAdapter.createForPictureDocument(this.elements);
            } else {
                this.elementsAdapter = ElementViewAdapter.createForPictureDeck(this.elements);
            }

            this.pictureElementsAdapter = new PictureElementAdapter(this.elements, calculatePictureWidthNoText());
        } else {
            if (this.isDocument) {
                this.elementsAdapter = ElementViewAdapter.createForDocument(this.elements);
            } else {
                this.elementsAdapter = ElementViewAdapter.createForDeck(this.elements);
            }
        }
    }

    public boolean isPictureContent() {
        return pictureContent;
    }

    public boolean isTablet() {
        return this.isTablet;
    }

    public boolean isShowText() {
        return this.showText;
    }

    /**
     * The in-memory value changes at once, so getAdapter and getNbrGridColumns switch immediately.
     * The preference is saved on an io thread without waiting for the write to finish. Views still
     * need createNewAdapter to pick up the new layout.
     */
    public void setShowText(boolean showText) {
        this.showText = showText;

        Schedulers.io().scheduleDirect(() -> RepositoryFactory.INSTANCE.getUserPreferenceRepository().saveUserPreference(UserPreference.PICTURE_LIST_VIEW_SHOW_TEXT, Boolean.valueOf(showText)));
    }

    public int getGridSpacing() {
        return this.gridSpacing;
    }

    /**
     * clear() disposes the connectivity subscription but leaves the composite reusable.
     */
    public void onViewDestroy() {
        if (this.elementsAdapter != null) {
            this.elementsAdapter.onViewDestroy();
        }

        if (this.pictureElementsAdapter != null) {
            this.pictureElementsAdapter.onViewDestroy();
        }

        this.disposables.clear();
    }

    /**
     * Example: a tablet in landscape with text hidden uses 4 columns. With gridSpacing 4 px and a
     * screen of 1280 px, the margins are 4*2*4 = 32, and (1280 - 32) / 4 = 312 px per picture.
     * Integer division drops any remainder.
     */
    public int calculatePictureWidthNoText() {
        int gridColumnCount = getNbrGridColumns();

        // Each column has gridSpacing on both sides.
        int adjustedWidth = gridColumnCount * 2 * gridSpacing;

        DeviceUtil deviceData = DeviceUtil.INSTANCE;
        Context context = App.Companion.getCurrentContext();

        int pictureWidth = (AppUtils.convertDpToPx(context, deviceData.getScreenWidthDp(context)) - adjustedWidth) / gridColumnCount;

        return pictureWidth;
    }

    /**
     * Example: a phone in portrait with text hidden goes past the tablet branch and the show-text
     * branch and returns NBR_GRID_COLUMNS_PHONE_PICTURES_WITHOUT_TEXT_PORTRAIT, which is 2.
     */
    public int getNbrGridColumns() {
        if (!pictureContent) {
            // No grid for non-picture content.
            return -1;
        }

        final boolean isPortrait = JwCoreContextExtensionsKt.isOrientationPortrait(App.Companion.getCurrentContext());

        if (this.isTablet) {
            if (this.showText) {
                return isPortrait? NBR_GRID_COLUMNS_TABLET_PICTURES_WITH_TEXT_PORTRAIT: NBR_GRID_COLUMNS_TABLET_PICTURES_WITH_TEXT_LANDSCAPE;
            }

            return isPortrait? NBR_GRID_COLUMNS_TABLET_PICTURES_WITHOUT_TEXT_PORTRAIT: NBR_GRID_COLUMNS_TABLET_PICTURES_WITHOUT_TEXT_LANDSCAPE;
        }

        if (this.showText) {
            return isPortrait? NBR_GRID_COLUMNS_PHONE_PICTURES_WITH_TEXT_PORTRAIT: NBR_GRID_COLUMNS_PHONE_PICTURES_WITH_TEXT_LANDSCAPE;
        } else {
            return isPortrait? NBR_GRID_COLUMNS_PHONE_PICTURES_WITHOUT_TEXT_PORTRAIT: NBR_GRID_COLUMNS_PHONE_PICTURES_WITHOUT_TEXT_LANDSCAPE;
        }
    }

    public ElementAdapter getAdapter() {
        // With text hidden, picture content returns the picture adapter. Other content always
        // uses the elements adapter.
        if (this.pictureContent && !this.showText) {
            return this.pictureElementsAdapter;
        } else {
            return this.elementsAdapter;
        }
    }

    public void onElementTapped(ElementViewItem elementViewItem) {
        // Returns without doing anything for a null item, a null element or a blank element id.
        if (elementViewItem == null || (elementViewItem != null && elementViewItem.getElement() == null) || StringUtils.isBlank(elementViewItem.getElement().getElementId())) {
            return;
        }

        // Without an active adapter there is no audio service handler to pass into the playback
        // metadata.
        if (getAdapter() == null) {
            return;
        }

        // Decks are reported as COLLECTION with no document id. The flags are captured here,
        // before the work moves to the io thread.
        EntityType parentEntityType = this.isDocument ? EntityType.DOCUMENT : EntityType.COLLECTION;
        String documentId = this.isDocument ? elementViewItem.getElement().getDocumentId() : null;
        boolean isPictureContent = isPictureContent();

        Schedulers.io().scheduleDirect(() -> {
            // getAdapter and showText are read again on the io thread, so they reflect the state
            // when this runs, not when the tap happened.
            this.audioPlaybackEventsSubject.onNext(new ConsumableEvent<>(AudioFilePlaybackMetaData.Companion.createForAudioSpeedGlobal(elementViewItem.getElement(), false, !this.showText,
                    getAdapter().getAudioServiceHandler())));

            App.elementPlayedAnalytics.add(new ElementPlayedAnalytics(elementViewItem.getElement().getElementId(), parentEntityType, documentId,
                    isPictureContent, System.currentTimeMillis()));
        });
    }

    public ElementViewAdapter getElementsAdapter() {
        return elementsAdapter;
    }

    /**
     * Cached picture views and their layout params are cleared so the next bind recreates them
     * with sizes for the current orientation and column count. The returned adapter matches what
     * getAdapter would pick.
     */
    public RecyclerView.Adapter<?> createNewAdapter() {
        if (this.elements != null && !this.elements.isEmpty()) {
            // Clear underlying views to get updated layout parameters for pictures.
            for (ElementViewItem elementViewItem : this.elements) {
                if (elementViewItem != null) {
                    elementViewItem.setPictureView(null);
                    elementViewItem.setPictureViewLayoutParams(null);
                }
            }
        }

        if (this.pictureContent && !this.showText) {
            // The width is recalculated here because orientation or show-text may have changed
            // since the adapter was built.
            this.pictureElementsAdapter.setPictureWidth(this.calculatePictureWidthNoText());

            // Reset the views after we update them with new layout parameters.
            this.pictureElementsAdapter.notifyDataSetChanged();
            return pictureElementsAdapter;
        } else {
            elementsAdapter.notifyDataSetChanged();
            return elementsAdapter;
        }
    }

    /**
     * Element ids are collected on the calling thread, skipping null elements and blank ids, and
     * the adapter updates are posted to the main thread.
     */
    public void onElementsAddedToDeck(Set<ElementPairView> elements) {
        if (elements == null || elements.isEmpty()) {
            return;
        }

        List<String> elementIds = new ArrayList<>();

        for (ElementPairView element : elements) {
            if (element != null && StringUtils.isNotBlank(element.getElementId())) {
                elementIds.add(element.getElementId());
            }
        }

        if (elementIds.isEmpty()) {
            return;
        }

        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            for (String elementId : elementIds) {
                if (this.elementsAdapter != null) {
                    int position = this.elementsAdapter.getPositionOfElement(elementId);

                    // A position of -1 means the element is not in this adapter, so that id is
                    // skipped.
                    if (position > -1) {
                        ElementViewItem elementViewItem = this.elementsAdapter.getElementViewItemAt(position);

                        if (elementViewItem != null) {
                            // Only items from elementsAdapter are marked as used in collections.
                            // The picture adapter below is only told to redraw the matching
                            // position.
                            elementViewItem.setUsedInCollections(true);
                        }

                        this.elementsAdapter.notifyItemChanged(position);
                    }
                }

                if (this.pictureElementsAdapter != null) {
                    int position = this.pictureElementsAdapter.getPositionOfElement(elementId);

                    if (position > -1) {
                        this.pictureElementsAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }
}
