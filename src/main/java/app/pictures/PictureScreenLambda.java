/*
 * Restart lambda that keeps the captured arguments of one of six composables so recomposition can
 * call it again with a Composer. caseIndex chooses the branch: 0 calls ElementDetailContent, 1
 * PhraseSearchResultList, 2 drawAnimatedLazyItemRow, 3 lays out content inline, 4
 * SelectableItemList, and 5 or any other value TitledItemList. The seven Object slots take
 * different types per branch. Each constructor either fixes a caseIndex or takes one from the
 * caller, and the matching branch casts the slots back to what that constructor stored. Case 3
 * builds a constraint layout itself: a circular box that passes the mode's icon to IconKt.a,
 * beside a column that passes the title and subtitle to TextKt.b.
 */
package app.pictures;

import androidx.compose.material3.TextKt;
import app.animation.AnimatedItemState;
import app.constraints.ConstraintBlocks;
import app.coroutines.BottomSheetKt;
import app.coroutines.WindowSettings;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.downloads2.ActivityMode;
import app.downloads2.ElementItem;
import app.elements.ElementDetailUi;
import app.layout.ConstraintLayoutCallback;
import app.lists.ItemListUi;
import app.search.PhraseElementSearchResult;
import app.theme.GrammarIcons;
import app.theme.JwlTheme;
import app.ui.ToggleLambda;
import app.ui.compose.ItemConfig;
import app.util.BoolHashCombiner;
import java.util.List;

public final class PictureScreenLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final Object owner;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object extraA;
    public final Object extraB;
    public final int flags;

    /**
     * Sets caseIndex 2. stateA is the AnimatedItemState, stateC the Modifier, extraA the boxed
     * Integer and extraB the ItemConfig that drawAnimatedLazyItemRow receives.
     */
    public PictureScreenLambda(androidx.compose.foundation.lazy.grid.LazyGridItemScope owner, AnimatedItemState stateA, ElementItem stateB, androidx.compose.ui.Modifier stateC, Integer extraA, ItemConfig extraB, int flags) {
        super(2);
        caseIndex = 2;
        this.owner = owner;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.extraA = extraA;
        this.extraB = extraB;
        this.flags = flags;
    }

    /**
     * Takes caseIndex from the caller and suits branches 1 and 4. For 1, owner must be a
     * LocalizedStringDictionary, stateB a PhraseElementSearchResult and extraB a
     * SelectionCallback. For 4, owner is a Modifier, stateB an ImmutableList, extraA a Comparable
     * and extraB an ItemConfig.
     */
    public PictureScreenLambda(Object owner, Object stateB, Object extraA, kotlin.jvm.functions.Function1 stateA, kotlin.jvm.functions.Function1 stateC, kotlin.Function extraB, int flags, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.stateB = stateB;
        this.extraA = extraA;
        this.stateA = stateA;
        this.stateC = stateC;
        this.extraB = extraB;
        this.flags = flags;
    }

    /**
     * Sets caseIndex 5, which the default branch handles. That branch passes stateB as the String
     * and extraA as the List to TitledItemList, and extraB through as a plain Object.
     */
    public PictureScreenLambda(androidx.compose.ui.Modifier owner, String stateB, List extraA, Object extraB, kotlin.jvm.functions.Function1 stateA, kotlin.jvm.functions.Function1 stateC, int flags) {
        super(2);
        caseIndex = 5;
        this.owner = owner;
        this.stateB = stateB;
        this.extraA = extraA;
        this.extraB = extraB;
        this.stateA = stateA;
        this.stateC = stateC;
        this.flags = flags;
    }

    /**
     * Sets caseIndex 3. stateA is the ActivityMode that picks icon and strings, and stateC the
     * dictionary that resolves them. extraA is the TextStyle for the title and extraB the one for
     * the subtitle. owner is the MutableState written on each pass and stateB the scope that is
     * reset.
     */
    public PictureScreenLambda(androidx.compose.runtime.MutableState owner, androidx.constraintlayout.compose.ConstraintLayoutScope stateB, ConstraintLayoutCallback layoutCallback, ActivityMode stateA, LocalizedStringDictionary stateC, androidx.compose.ui.text.TextStyle extraA, int flags, androidx.compose.ui.text.TextStyle extraB) {
        super(2);
        caseIndex = 3;
        this.owner = owner;
        this.stateB = stateB;
        this.stateA = stateA;
        this.stateC = stateC;
        this.extraA = extraA;
        this.flags = flags;
        this.extraB = extraB;
    }

    /**
     * Sets caseIndex 0. stateA, stateC and extraA are the three Function1 handlers and extraB the
     * Function2, passed to ElementDetailContent in that order after the settings and element.
     */
    public PictureScreenLambda(WindowSettings owner, ElementItem stateB, kotlin.jvm.functions.Function1 stateA, kotlin.jvm.functions.Function1 stateC, kotlin.jvm.functions.Function1 extraA, kotlin.jvm.functions.Function2 extraB, int flags) {
        super(2);
        caseIndex = 0;
        this.owner = owner;
        this.stateB = stateB;
        this.stateA = stateA;
        this.stateC = stateC;
        this.extraA = extraA;
        this.extraB = extraB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every slot is copied to a local first, so each branch can cast the same locals to its
        // own types without rereading fields.
        Object extraB = this.extraB;
        Object extraA = this.extraA;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object stateC = this.stateC;
        Object stateA = this.stateA;
        Object stateB = this.stateB;
        Object owner = this.owner;
        int flags = this.flags;

        switch (this.caseIndex) {
            case 0:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                // The low bit is always set before updateChangedFlags is applied, and cases 1, 4 and default
                // repeat this.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                kotlin.jvm.functions.Function1 first = (kotlin.jvm.functions.Function1) stateA;
                kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) stateC;
                ElementDetailUi.ElementDetailContent((WindowSettings) owner, (ElementItem) stateB, first, second, (kotlin.jvm.functions.Function1) extraA, (kotlin.jvm.functions.Function2) extraB, composer, changed);
                return unit;
            }
            case 1:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // extraB holds the SelectionCallback, and extraA the Function1 passed third, right
                // after the dictionary and the search result.
                SelectionCallback selectionCallback = (SelectionCallback) extraB;
                Object third = this.extraA;
                kotlin.jvm.functions.Function1 first = (kotlin.jvm.functions.Function1) stateA;
                app.ui4.UiHelpers.PhraseSearchResultList((LocalizedStringDictionary) owner, (PhraseElementSearchResult) stateB, (kotlin.jvm.functions.Function1) third, first, (kotlin.jvm.functions.Function1) stateC, selectionCallback, composer, changed);
                return unit;
            }
            case 2:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                ItemConfig itemConfig = (ItemConfig) extraB;
                AnimatedItemState itemState = (AnimatedItemState) stateA;
                ElementItem element = (ElementItem) stateB;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) stateC;
                // Like the other forwarding branches, flags | 1 goes through updateChangedFlags.
                app.ui4.UiHelpers.drawAnimatedLazyItemRow((androidx.compose.foundation.lazy.grid.LazyGridItemScope) owner, itemState, element, modifier, (Integer) extraA, itemConfig, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 3:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // 0xb masks bits 0, 1 and 3. Only when that yields exactly 2 and composer.getSkipping() is
                // true does the branch just call composer.skipToGroupEnd() and skip all the layout below.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((androidx.compose.runtime.MutableState) owner).setValue(unit);
                    androidx.constraintlayout.compose.ConstraintLayoutScope scope = (androidx.constraintlayout.compose.ConstraintLayoutScope) stateB;
                    scope.getClass();
                    // reset lets createRef hand out references from the start again on each pass,
                    // so the icon and text references are rebuilt in the same order every time.
                    scope.reset();
                    // This group is closed by the final composer.endReplaceableGroup(), and the box and column
                    // nodes opened in between each close with composer.endNode().
                    composer.startReplaceableGroup(902615992);
                    androidx.constraintlayout.compose.ConstraintLayoutScope references = scope;
                    // The two createRef() calls depend on their order: the first reference goes to the
                    // icon, the second to the text column.
                    androidx.constraintlayout.compose.ConstrainedLayoutReference iconRef = references.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference textRef = references.createRef();
                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    // The box is a BottomSheetKt.iconSize square clipped to a circle. The
                    // background is applied after the clip, so the theme's background colour fills
                    // only the circle.
                    androidx.compose.ui.Modifier iconBackground = androidx.compose.ui.draw.ClipKt.clip(app.coroutines.JavaComposeBridge.size(modifier, BottomSheetKt.iconSize),
                            androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape());
                    JwlTheme theme = JwlTheme.instance;
                    // constrainAs attaches the circular box to iconRef with the spreadVertical
                    // block. The resulting modifier is materialized below as the box node's
                    // modifier.
                    androidx.compose.ui.Modifier iconBoxModifier = references.constrainAs(app.coroutines.JavaComposeBridge.background(iconBackground, JwlTheme.currentColors(composer).background, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), iconRef,
                            ConstraintBlocks.spreadVertical);

                    // Box holding the activity icon
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier boxModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, iconBoxModifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // Emits a layout node: startReusableNode, then createNode on first insertion
                    // or useNode when the slot is reused, then the setters. The matching endNode
                    // comes after the icon.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                    // Each ComposeInterop.set pairs a value with a ComposeUiNode setter. Measure
                    // policy and composition locals are applied before the key hash and the
                    // modifier.
                    app.compose.ComposeInterop.set(composer, boxPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    app.compose.ComposeInterop.set(composer, boxLocals, setLocals);
                    kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written whenever composer.getInserting() is true or the stored value
                    // differs from boxKeyHash.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                        BoolHashCombiner.setIfChanged(boxKeyHash, composer, boxKeyHash, setKeyHash);
                    }
                    kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
                    app.compose.ComposeInterop.set(composer, boxModifier, setModifier);

                    // The same iconPadding value is used for both the width and the height of the
                    // icon's modifier.
                    float iconPadding = BottomSheetKt.iconPadding;
                    androidx.compose.ui.Modifier iconModifier = app.compose.ComposeInterop.size(modifier, iconPadding, iconPadding);
                    ActivityMode mode = (ActivityMode) stateA;

                    androidx.compose.ui.graphics.vector.ImageVector icon;
                    // Ordinals 0 to 4 each map to one GrammarIcons vector; they are listed out of
                    // order, with 1 last. An ActivityMode with any other ordinal throws
                    // NoWhenBranchMatchedException, so a new mode needs its own case here.
                    switch (mode.ordinal()) {
                        case 0:
                            icon = GrammarIcons.iconA;
                            break;
                        case 2:
                            icon = GrammarIcons.iconC;
                            break;
                        case 3:
                            icon = GrammarIcons.iconD;
                            break;
                        case 4:
                            icon = GrammarIcons.iconE;
                            break;
                        case 1:
                            icon = GrammarIcons.iconB;
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }

                    // The tint comes from a fixed ARGB long, so it is the same for every mode.
                    long tint = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
                    AppStringKey titleKey = mode.title;
                    LocalizedStringDictionary strings = (LocalizedStringDictionary) stateC;
                    // mode.title is looked up in the dictionary here and again for the first text
                    // below, so both calls use the same string.
                    androidx.compose.material3.IconKt.a(icon, strings.getLocalizedString(titleKey), iconModifier, tint, composer, 3456, 0);
                    composer.endNode();

                    composer.startReplaceableGroup(-1910498271);
                    boolean iconRefChanged = composer.changed(iconRef);
                    Object textConstraints = composer.rememberedValue();
                    // The constraint lambda is rebuilt only when composer.changed(iconRef) is true or
                    // the slot holds androidx.compose.runtime.Composer.Companion.getEmpty(); otherwise the stored one is reused.
                    if (iconRefChanged || textConstraints == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The remembered block is built around iconRef only, which is why iconRef
                        // is the single key checked before it is rebuilt.
                        textConstraints = new ToggleLambda(iconRef, 22);
                        composer.updateRememberedValue(textConstraints);
                    }
                    kotlin.jvm.functions.Function1 textConstraintBlock = (kotlin.jvm.functions.Function1) textConstraints;
                    composer.endReplaceableGroup();

                    // Column with title and subtitle, constrained relative to the icon
                    androidx.compose.ui.Modifier columnConstrained = references.constrainAs(modifier, textRef, textConstraintBlock);
                    // Top arrangement and start alignment stack the two texts vertically, the
                    // title above the subtitle, in that call order.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier columnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, columnConstrained);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        // Reuses the node constructor fetched for the box, so both nodes are built
                        // from the same ComposeUiNode constructor.
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    app.compose.ComposeInterop.set(composer, columnPolicy, setMeasurePolicy);
                    app.compose.ComposeInterop.set(composer, columnLocals, setLocals);
                    // Applies the same key-hash rule as the box, checked against columnKeyHash.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        BoolHashCombiner.setIfChanged(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    app.compose.ComposeInterop.set(composer, columnModifier, setModifier);

                    // flags << 12 masked by 0x380000 moves bits 7 to 9 of flags into bits 19 to
                    // 21. For flags 0x80 that gives 0x80000, and ORing 0xc30 yields 0x80c30.
                    androidx.compose.material3.TextKt.b(strings.getLocalizedString(titleKey), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                            (androidx.compose.ui.text.TextStyle) extraA, composer, 0, flags << 12 & 0x380000 | 0xc30, 55294);
                    // The subtitle shifts by 9 instead, so bits 10 to 12 of flags land in bits 19
                    // to 21. For flags 0x400 that again gives 0x80000 | 0xc30 = 0x80c30.
                    androidx.compose.material3.TextKt.b(strings.getLocalizedString(mode.subtitle), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                            (androidx.compose.ui.text.TextStyle) extraB, composer, 0, flags << 9 & 0x380000 | 0xc30, 55294);
                    // endNode closes the column and endReplaceableGroup closes the group opened
                    // before the references. Removing either leaves the composer's group and node
                    // stack unbalanced.
                    composer.endNode();
                    composer.endReplaceableGroup();
                }
                return unit;
            }
            case 4:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | flags);
                ItemConfig itemConfig = (ItemConfig) extraB;
                // extraA is only cast to Comparable, so any comparable selection key is accepted,
                // while stateB has to be an ImmutableList.
                Comparable selection = (Comparable) extraA;
                kotlin.jvm.functions.Function1 first = (kotlin.jvm.functions.Function1) stateA;
                ItemListUi.SelectableItemList((androidx.compose.ui.Modifier) owner, (kotlinx.collections.immutable.ImmutableList) stateB, selection, first, (kotlin.jvm.functions.Function1) stateC, itemConfig, composer, changed);
                return unit;
            }
            default:
            {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number) changedArg).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                List list = (List) extraA;
                // Besides caseIndex 5, this branch catches any caseIndex without its own case.
                // extraB is passed on uncast.
                Object extra = this.extraB;
                app.ui3.UiHelpers.TitledItemList((androidx.compose.ui.Modifier) owner, (String) stateB, list, extra, (kotlin.jvm.functions.Function1) stateA, (kotlin.jvm.functions.Function1) stateC, composer, changed);
                return unit;
            }
        }
    }
}
