/*
 * Implements one single-argument function whose invoke runs one of two bodies, chosen by the
 * caseIndex each constructor fixes. Case 0 turns a ScreenState into a copy holding freshly built
 * tab sections, the given all and downloaded tab states and the current content update state. Case
 * 1 handles a tap at an Offset on a text field: it brings an unfocused field into view or clicks a
 * focused read-only one, then for a focused selectable field either places a collapsed cursor or
 * passes the tap to the selection controller. The two booleans feed section building in case 0 and
 * gate editing and selection in case 1.
 */
package app.ui;

import kotlin.Unit;
import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.functions.Function1;
import app.geometry.Offset;
import app.input.ClickHandler;
import app.input.ClickHandlerImpl;
import app.ranges.Range;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.scroll.ScrollState;
import app.selection.SelectionController;
import app.text.TextLayoutHelper;
import app.text.TextRange;
import app.textfield.SelectionMode;
import app.textfield.SelectionRange;
import app.textfield.SelectionState;
import app.elbenix.ContentUpdateManager;

public final class TabSelectionLambda extends Lambda implements Function1 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean isEditable;
    public final boolean isSelectable;

    public TabSelectionLambda(SelectionState selectionState, ScrollState scrollState, boolean editable, boolean selectable, SelectionController selectionController, TextLayoutHelper textLayoutHelper) {
        super(1);
        this.caseIndex = 1;
        this.first = selectionState;
        this.second = scrollState;
        this.isEditable = editable;
        this.isSelectable = selectable;
        this.third = selectionController;
        this.fourth = textLayoutHelper;
    }

    public TabSelectionLambda(LocalizedStringDictionary localizedStringDictionary, boolean editable, boolean selectable, AllTabState allTabState, DownloadedTabState downloadedTabState, PictureViewModel pictureViewModel) {
        super(1);
        this.caseIndex = 0;
        this.first = localizedStringDictionary;
        this.isEditable = editable;
        this.isSelectable = selectable;
        this.second = allTabState;
        this.third = downloadedTabState;
        this.fourth = pictureViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ScreenState screenState = (ScreenState) obj;
                // A null ScreenState throws here, before any field is read.
                Intrinsics.checkNotNullParameter(screenState, "it");
                TabSections.Companion.getClass();
                LocalizedStringDictionary localizedStringDictionary = (LocalizedStringDictionary) this.first;
                boolean editable = this.isEditable;
                boolean selectable = this.isSelectable;
                // The sections are rebuilt from the dictionary and both flags; the view model's
                // update manager must be a ContentUpdateManager, or the cast throws.
                return ScreenState.copy(screenState, localizedStringDictionary, TabSectionsFactory.buildSections(localizedStringDictionary, editable, selectable), null, false, (AllTabState) this.second, (DownloadedTabState) this.third, null, false, false, false, ((ContentUpdateManager) ((PictureViewModel) this.fourth).getContentUpdateManager()).getUpdateState(), false, false, false, false, null, 128922);
            default:
                long j = ((Offset) obj).packedValue;
                SelectionState selectionState = (SelectionState) this.first;
                // Focus is read again in the next test, after the scroll or click has run.
                if (!selectionState.hasFocus()) {
                    ((ScrollState) this.second).bringIntoView();
                } else if (!this.isEditable) {
                    ClickHandler clickHandler = selectionState.clickHandler;
                    if (clickHandler != null) {
                        ((ClickHandlerImpl) clickHandler).click();
                    }
                }
                // Cursor placement and controller taps need both focus and the selectable flag.
                if (selectionState.hasFocus() && this.isSelectable) {
                    // In Selection mode the tap is passed whole to the selection controller
                    // instead of moving the cursor.
                    if (selectionState.getMode() != SelectionMode.Selection) {
                        SelectionRange layoutRange = selectionState.getLayoutRange();
                        if (layoutRange != null) {
                            // The tap's layout position is mapped to a text offset, and a range
                            // from that offset to itself places a collapsed cursor, for example
                            // offset 5 gives the range from 5 to 5.
                            int offset = ((TextLayoutHelper) this.fourth).mapOffset(layoutRange.getOffsetForPosition(true, j));
                            TextRange newValue = TextRange.copy((TextRange) selectionState.valueHolder.value, null, Range.of(offset, offset), 5);
                            selectionState.onValueChange.invoke(newValue);
                            // For empty text the new range is still sent, but the mode stays
                            // unchanged.
                            if (selectionState.textDelegate.annotatedString.text.length() > 0) {
                                SelectionMode selectionMode = SelectionMode.Cursor;
                                selectionState.modeState.setValue(selectionMode);
                            }
                        }
                    } else {
                        ((SelectionController) this.third).handleTap(new Offset(j));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
