/*
 * A four-argument lambda draws one downloaded element for a list or grid, and each of its three
 * constructors fixes both kind and what the six untyped fields hold. invoke switches on kind. Kind
 * 0 draws a reorderable phrase element with a drag shadow, a background and a remembered
 * PhraseElementCallback. Kind 1 draws a reorderable picture element with a shadow only, through
 * renderPictureItemOptions. Any other kind (the list constructor sets 2) takes the element at the
 * grid index and passes it to UiHelpers.PictureElementItem. Each branch first tests the changed
 * bits and may skip drawing, and every branch returns Unit.
 */
package app.content;

import app.actions.ItemActions;
import app.downloads2.ElementItem;
import app.ui.util.ComposeUiUtilKt;
import app.pictures.PictureCollectionLambda;
import app.pictures.SelectionCallback;
import app.helpers.UiHelpers;
import app.modifiers.ModifierExtensions;
import app.theme.AppTheme;
import app.coroutines.WindowSettings;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadedItemContent extends Lambda implements Function4 {
    /**
     * ElementItem for kinds 0 and 1; for kind 2 it is the whole List, indexed by invoke's second
     * argument.
     */
    public final Object data;
    /**
     * PhraseCollectionScreenCallbacks for kind 0, WindowSettings for kinds 1 and 2.
     */
    public final Object scope;
    /**
     * ItemActions for kind 0, a Function1 for kinds 1 and 2.
     */
    public final Object onAction;
    /**
     * A MutableState for kind 0, a SelectionCallback for kinds 1 and 2.
     */
    public final Object stateHolder;
    /**
     * Kind 0 keeps its second MutableState here; kinds 1 and 2 keep a Function1.
     */
    public final Object onSelect;
    /**
     * SheetState for kind 0, Function1 for kind 1, Function2 for kind 2; invoke casts it by kind,
     * so storing the wrong type for a kind throws ClassCastException there.
     */
    public final Object onReorder;
    /**
     * Set only by the constructors (1, 2 and 0 in declaration order) and read only by the switch
     * in invoke.
     */
    public final int kind;

    public DownloadedItemContent(WindowSettings r_, ElementItem o_, Function1 k1, SelectionCallback f_, Function1 k2, Function1 k3) {
        // Arity 4 matches invoke's receiver scope, drag flag or index, composer and changed-bits
        // arguments.
        super(4);
        this.kind = 1;
        this.scope = r_;
        this.data = o_;
        this.onAction = k1;
        this.stateHolder = f_;
        this.onSelect = k2;
        this.onReorder = k3;
    }

    /**
     * For kind 2, invoke receives an index and reads the element from this list itself.
     */
    public DownloadedItemContent(List list, WindowSettings r_, Function1 k1, SelectionCallback f_, Function1 k2, kotlin.jvm.functions.Function2 n_) {
        super(4);
        this.kind = 2;
        this.data = list;
        this.scope = r_;
        this.onAction = k1;
        this.stateHolder = f_;
        this.onSelect = k2;
        this.onReorder = n_;
    }

    /**
     * Each argument goes where the kind-0 branch casts it back, including the SheetState into
     * onReorder and the second MutableState into onSelect; changing this mapping breaks the casts
     * in invoke.
     */
    public DownloadedItemContent(ElementItem o_, PhraseCollectionScreenCallbacks n_, ItemActions e_, androidx.compose.runtime.MutableState x_, androidx.compose.material3.SheetState z2, androidx.compose.runtime.MutableState x_1) {
        super(4);
        this.kind = 0;
        this.data = o_;
        this.scope = n_;
        this.onAction = e_;
        this.stateHolder = x_;
        this.onReorder = z2;
        this.onSelect = x_1;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object obj2, Object obj3) {
        androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.foundation.layout.ColumnScope itemScope = (androidx.compose.foundation.layout.ColumnScope) o;
                    boolean dragging = (Boolean) o1;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    // When the 0x70 bits of changed are zero, the branch adds 32 or 16 depending
                    // on composer.g(dragging), and drawing is skipped only if the result masked
                    // with 0x2d1 equals 144 and composer.z() holds. Example: changed 128 with
                    // composer.g false gives 128|16 = 144, a skip candidate; with composer.g true
                    // it gives 160, and 160 & 0x2d1 = 128, so the item is drawn.
                    int changed = ((Number) obj3).intValue();
                    // A null receiver scope throws here, before anything is drawn.
                    Intrinsics.checkNotNullParameter(itemScope, "$this$ReorderableItem");
                    // skip when the inputs are unchanged
                    if ((((changed & 0x70) == 0 ? changed | (composer.g(dragging) ? 32 : 16) : changed) & 0x2d1) == 144 && composer.z()) {
                        composer.M();
                    } else {
                        composer.S(2039924733);
                        // Elevation is raised only while dragging. The value is read back from the
                        // result of androidx.compose.animation.core.AnimateAsStateKt.a as Dp.getValue().
                        float elevation = dragging ? AppTheme.currentPadding(composer).medium : 0;
                        composer.q(false);
                        // The shadow size is the Dp read back from the animated-state call fed
                        // with the target elevation, and the background chained after it uses a
                        // rectangle shape.
                        androidx.compose.ui.Modifier modifier = app.coroutines.JavaComposeBridge.background(ModifierExtensions.shadowIfNeeded(companion, ((androidx.compose.ui.unit.Dp) androidx.compose.animation.core.AnimateAsStateKt.a(elevation, null, "Phrase Element Drag Elevation", composer, 384, 10).getValue()).getValue(), null, 30), ((androidx.compose.material3.ColorScheme) composer.k(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme())).h(), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
                        PhraseCollectionScreenCallbacks callbacks = (PhraseCollectionScreenCallbacks) this.scope;
                        ElementItem item = (ElementItem) this.data;
                        // The trailing 1 picks the ElementItemAction variant used here;
                        // DownloadedItemRow builds the same type with 2.
                        ElementItemAction action = new ElementItemAction(item, (ItemActions) this.onAction, (androidx.compose.runtime.MutableState) this.stateHolder, (androidx.compose.material3.SheetState) this.onReorder, (androidx.compose.runtime.MutableState) this.onSelect, 1);
                        composer.S(2039972979);
                        // The callback is rebuilt only when callbacks changed or the slot still
                        // holds androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the remembered one is reused.
                        boolean callbacksChanged = composer.f(callbacks);
                        Object remembered = composer.I();
                        if (callbacksChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            remembered = new PhraseElementCallback(callbacks, 1);
                            composer.c0(remembered);
                        }
                        Function1 callback = (Function1) remembered;
                        composer.q(false);
                        // Only the PhraseElementCallback goes through the remember slot; the
                        // click, selection-change and menu callbacks are read from callbacks on
                        // every run.
                        ComposeUiUtilKt.renderContentOptions(modifier, item, (Function1) callbacks.onClick, action, callback, (Function1) callbacks.onSelectionChange, (kotlin.jvm.functions.Function2) callbacks.onMenuAction, composer, 0, 0);
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.foundation.layout.ColumnScope itemScope = (androidx.compose.foundation.layout.ColumnScope) o;
                    boolean dragging = (Boolean) o1;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(itemScope, "$this$ReorderableItem");
                    if ((((changed & 0x70) == 0 ? changed | (composer.g(dragging) ? 32 : 16) : changed) & 0x2d1) == 144 && composer.z()) {
                        composer.M();
                    } else {
                        composer.S(-622982467);
                        float elevation = dragging ? AppTheme.currentPadding(composer).medium : 0;
                        composer.q(false);
                        // Unlike kind 0, this kind gets only the shadow and no background, under
                        // its own label string.
                        androidx.compose.ui.Modifier modifier = ModifierExtensions.shadowIfNeeded(companion, ((androidx.compose.ui.unit.Dp) androidx.compose.animation.core.AnimateAsStateKt.a(elevation, null, "Picture Element With Text Drag Elevation", composer, 384, 10).getValue()).getValue(), null, 30);
                        PictureCollectionLambda i_ = PictureCollectionLambda.INSTANCE;
                        Object obj6 = this.onSelect;
                        Object obj7 = this.onReorder;
                        Object obj8 = this.onAction;
                        SelectionCallback f_ = (SelectionCallback) this.stateHolder;
                        // The functions go out in constructor order, k1 (onAction), then the
                        // SelectionCallback, k2 (onSelect) and k3 (onReorder), followed by the
                        // shared PictureCollectionLambda.INSTANCE.
                        ComposeUiUtilKt.renderPictureItemOptions((WindowSettings) this.scope, modifier, (ElementItem) this.data, (Function1) obj8, f_, (Function1) obj6, (Function1) obj7, i_, composer, 12582912, 0);
                    }
                    return unit;
                }
            default:
                {
                    androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) o;
                    int index = ((Number) o1).intValue();
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    // The 6 bits cover the scope and the 0x30 bits the index; where a pair is
                    // zero, 4 or 2 comes from composer.f and 32 or 16 from composer.d. Example:
                    // changed 128 with both checks false gives 128|2|16 = 146, and 146 & 0x93 =
                    // 146, so the item is skipped when composer.z() holds; with either check true
                    // the sum changes and it is drawn.
                    int flags = (changed & 6) == 0 ? (composer.f(itemScope) ? 4 : 2) | changed : changed;
                    if ((((changed & 0x30) == 0 ? flags | (composer.d(index) ? 32 : 16) : flags) & 0x93) == 146 && composer.z()) {
                        composer.M();
                    } else {
                        // List.get throws if index falls outside the list, so the item count
                        // handed to the grid must equal this list's size.
                        ElementItem item = (ElementItem) ((List) this.data).get(index);
                        composer.S(1901288450);
                        UiHelpers.PictureElementItem((WindowSettings) this.scope, item, (Function1) this.onAction, (SelectionCallback) this.stateHolder, (Function1) this.onSelect, (kotlin.jvm.functions.Function2) this.onReorder, composer, 0);
                        composer.q(false);
                    }
                    return unit;
                }
        }
    }
}
