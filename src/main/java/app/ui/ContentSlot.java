/*
 * Provides composable content for two card layouts, chosen by which constructor built the
 * instance. The video-card form lays out a title from the item's name and, when the item's status
 * is ready, a clickable end-aligned column holding the status view. Both are placed through a
 * shared ConstraintLayoutScope and constraint blocks. The downloaded-item form builds the state,
 * scope and measurer of an inline ConstraintLayout itself and hands them to the CardContent lambda
 * run inside MultiMeasureLayout. Both forms skip their work when Compose reports unchanged inputs.
 */
package app.ui;

import androidx.compose.material3.TextKt;
import app.content2.VideoCardItem;
import app.downloads.LocalizedStringDictionary;
import app.downloads2.DownloadedItemCard;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import layout.CardContent;
import status.StatusView;
import theme.TextStyles;

/**
 * Takes the composer and the changed-flags integer, as Compose passes them to a composable lambda,
 * and always returns Unit.
 */
public final class ContentSlot extends Lambda implements Function2 {
    /**
     * 1 for the downloaded-item constructor and 0 for the video-card constructor; the switch
     * treats any value other than 0 like 1.
     */
    public final int variant;
    public final boolean enabled;
    /**
     * Holds a DownloadedItemCard in variant 1 and the ConstraintLayoutScope in variant 0. Payload
     * likewise holds the content lambda or the VideoCardItem, and each branch casts them back to
     * the type its constructor stored.
     */
    public final Object subject;
    public final Object payload;
    public final Function callback;
    public final LocalizedStringDictionary dictionary;
    /**
     * In variant 0 this state receives Unit at the start of each composition; in variant 1 it is
     * passed on to CardContent.
     */
    public final androidx.compose.runtime.MutableState visibleState;

    /**
     * Stores variant 1 and casts the callback to Lambda, so a Function1 that is not a Kotlin
     * Lambda fails here with ClassCastException.
     */
    public ContentSlot(DownloadedItemCard downloadedItemCard, boolean enabled, Function2 content, LocalizedStringDictionary localizedStringDictionary, Function1 function1, androidx.compose.runtime.MutableState mutableState) {
        super(2);
        this.variant = 1;
        this.subject = downloadedItemCard;
        this.enabled = enabled;
        this.payload = content;
        this.dictionary = localizedStringDictionary;
        this.callback = (Lambda) function1;
        this.visibleState = mutableState;
    }

    public ContentSlot(androidx.compose.runtime.MutableState mutableState, androidx.constraintlayout.compose.ConstraintLayoutScope layoutScope, ToggleLambda toggleLambda, VideoCardItem videoCardItem, boolean enabled, Function1 function1, LocalizedStringDictionary localizedStringDictionary) {
        super(2);
        this.variant = 0;
        this.visibleState = mutableState;
        this.subject = layoutScope;
        this.payload = videoCardItem;
        this.enabled = enabled;
        this.callback = function1;
        this.dictionary = localizedStringDictionary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0: title row of a video card with an optional status; otherwise: constraint layout of a downloaded item card
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Masking the flags with 11 keeps the bits Compose uses for this decision. A
                // result of exactly 2 while the composer is skipping means the inputs are
                // unchanged, so the previous output is kept. For example, flags 2 give 2 and skip,
                // while flags 3 give 3 and recompose.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    final androidx.compose.runtime.MutableState mutableState = this.visibleState;
                    Unit unit = Unit.INSTANCE;
                    // Written before the scope reset; under a never-equal policy, every such write
                    // of Unit counts as a change to its readers.
                    mutableState.setValue(unit);
                    androidx.constraintlayout.compose.ConstraintLayoutScope layoutScope = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.subject;
                    layoutScope.getClass();
                    // Reset before creating references so the two createRef calls yield the same
                    // pair of references, in the same order, on every recomposition.
                    layoutScope.reset();
                    composer.startReplaceableGroup(-1229358155);
                    androidx.constraintlayout.compose.ConstraintLayoutScope innerScope = layoutScope;
                    androidx.constraintlayout.compose.ConstrainedLayoutReference reference = innerScope.createRef();
                    final androidx.constraintlayout.compose.ConstrainedLayoutReference reference2 = innerScope.createRef();
                    final VideoCardItem videoCardItem = (VideoCardItem) this.payload;
                    // The status column, its constraints and the title's bottom anchor all depend
                    // on this one flag.
                    final boolean hasStatus = videoCardItem.contentStatus.isReady();
                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    composer.startReplaceableGroup(791637560);
                    // The title's constraint block is rebuilt only when the flag or the status
                    // reference changes, and the Empty sentinel marks the first composition;
                    // otherwise the remembered instance is reused.
                    boolean changed = composer.changed(hasStatus) | composer.changed(reference2);
                    Object rememberedValue = composer.rememberedValue();
                    Object companion = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new ConstraintBlock(hasStatus, reference2, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceableGroup();
                    // The title always exists; its block ties its bottom to the status reference's
                    // top only when hasStatus is true, so the title then sits above the status.
                    androidx.compose.ui.Modifier titleModifier = innerScope.constrainAs(modifier, reference, (Function1) rememberedValue);
                    androidx.compose.ui.text.TextStyle titleStyle = TextStyles.cardTitle(composer);
                    app.compose.ComposeInterop.text(videoCardItem.videoName, titleModifier, null, 1, 0, titleStyle, composer, 0);
                    composer.startReplaceableGroup(791662494);
                    // The group started just before this is ended after the block either way,
                    // keeping start and end calls balanced whether or not the status is shown.
                    if (hasStatus) {
                        androidx.compose.ui.Modifier statusModifier = innerScope.constrainAs(modifier, reference2, AnchorConstraints.STATUS);
                        composer.startReplaceableGroup(791678425);
                        Function1 function1 = (Function1) this.callback;
                        // The click handler is recreated when either the callback or the item
                        // changes, so a new item never runs a handler built for the old one.
                        boolean changedInstance = composer.changed(function1) | composer.changed(videoCardItem);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changedInstance || rememberedValue2 == companion) {
                            rememberedValue2 = new ContentSlotLambda(function1, videoCardItem, 1);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function0 function0 = (Function0) rememberedValue2;
                        composer.endReplaceableGroup();
                        boolean clickEnabled = this.enabled;
                        // The same enabled flag gates the click on the whole column and, further
                        // down, whether the status view receives the callback at all.
                        androidx.compose.ui.Modifier clickableModifier = app.compose.ComposeInterop.clickable(statusModifier, clickEnabled, null, function0, 6);
                        androidx.compose.ui.Alignment.Horizontal verticalAlignment = androidx.compose.ui.Alignment.Companion.getEnd();
                        // Top arrangement with end horizontal alignment, so children stack
                        // downward against the trailing edge.
                        androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), verticalAlignment, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap currentLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickableModifier);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        // A new layout node is created while inserting; on recomposition the
                        // existing node is reused and only updated below.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        app.compose.ComposeInterop.set(composer, rowPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                        app.compose.ComposeInterop.set(composer, currentLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        kotlin.jvm.functions.Function2 setCompositeHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The compound key hash is written only on insertion or when it differs
                        // from the remembered value, which avoids a redundant update on each
                        // recomposition.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                            app.compose.ComposeInterop.setKeyHash(composer, keyHash, setCompositeHash);
                        }
                        app.compose.ComposeInterop.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                        // When clicks are disabled, the status view gets null instead of the
                        // callback, so it has no action of its own either.
                        StatusView.render(this.dictionary, videoCardItem.contentStatus, false, clickEnabled ? function1 : null, composer, 384, 0);
                        composer.endNode();
                    }
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    composer2.startReplaceableGroup(-2033384074);
                    androidx.compose.ui.Modifier.Companion modifier2 = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.animation.core.AnimationSpecKt.tween(0, 0, null, 7);
                    composer2.startReplaceableGroup(-270254335);
                    composer2.endReplaceableGroup();
                    androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer2.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                    composer2.startReplaceableGroup(-492369756);
                    // Five values are remembered in a fixed order, and the composer hands
                    // remembered values back by position. Reordering these blocks, or skipping one
                    // conditionally, would mix up the slots. The measurer is made only on the
                    // first composition.
                    Object rememberedValue3 = composer2.rememberedValue();
                    Object companion2 = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (rememberedValue3 == companion2) {
                        rememberedValue3 = app.compose.ComposeInterop.remembered(composer2, new androidx.constraintlayout.compose.Measurer(density));
                    }
                    composer2.endReplaceableGroup();
                    androidx.constraintlayout.compose.Measurer measureHelper = (androidx.constraintlayout.compose.Measurer) rememberedValue3;
                    composer2.startReplaceableGroup(-492369756);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (rememberedValue4 == companion2) {
                        rememberedValue4 = app.compose.ComposeInterop.remembered(composer2, new androidx.constraintlayout.compose.ConstraintLayoutScope());
                    }
                    composer2.endReplaceableGroup();
                    androidx.constraintlayout.compose.ConstraintLayoutScope constraintScope = (androidx.constraintlayout.compose.ConstraintLayoutScope) rememberedValue4;
                    composer2.startReplaceableGroup(-492369756);
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (rememberedValue5 == companion2) {
                        // Starts false under structural equality, so writing an equal value does
                        // not notify readers; the measure policy and the toggle lambda share it.
                        rememberedValue5 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                        composer2.updateRememberedValue(rememberedValue5);
                    }
                    composer2.endReplaceableGroup();
                    androidx.compose.runtime.MutableState mutableState2 = (androidx.compose.runtime.MutableState) rememberedValue5;
                    composer2.startReplaceableGroup(-492369756);
                    Object rememberedValue6 = composer2.rememberedValue();
                    if (rememberedValue6 == companion2) {
                        rememberedValue6 = app.compose.ComposeInterop.remembered(composer2, new androidx.constraintlayout.compose.ConstraintSetForInlineDsl(constraintScope));
                    }
                    composer2.endReplaceableGroup();
                    androidx.constraintlayout.compose.ConstraintSetForInlineDsl constraintSet = (androidx.constraintlayout.compose.ConstraintSetForInlineDsl) rememberedValue6;
                    composer2.startReplaceableGroup(-492369756);
                    Object rememberedValue7 = composer2.rememberedValue();
                    if (rememberedValue7 == companion2) {
                        // Under the never-equal policy, every write of Unit counts as a change;
                        // the same state goes to the measure policy and to CardContent.
                        rememberedValue7 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Unit.INSTANCE, androidx.compose.runtime.SnapshotStateKt.neverEqualPolicy());
                        composer2.updateRememberedValue(rememberedValue7);
                    }
                    composer2.endReplaceableGroup();
                    androidx.compose.runtime.MutableState mutableState3 = (androidx.compose.runtime.MutableState) rememberedValue7;
                    LayoutMeasurePolicy measurePolicy = new LayoutMeasurePolicy(mutableState3, measureHelper, constraintSet, mutableState2, 18);
                    ToggleLambda toggleLambda = new ToggleLambda(mutableState2, constraintSet, 18);
                    androidx.compose.ui.Modifier layoutModifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(modifier2, false, new LayoutSemantics(measureHelper, 18));
                    Lambda itemCallback = (Lambda) this.callback;
                    Object content = this.payload;
                    LocalizedStringDictionary localizedStringDictionary = this.dictionary;
                    DownloadedItemCard downloadedItemCard = (DownloadedItemCard) this.subject;
                    boolean itemEnabled = this.enabled;
                    androidx.compose.runtime.MutableState itemState = this.visibleState;
                    // CardContent and the measure policy receive the same remembered Unit state
                    // and constraint scope objects. The card, enabled flag, content, dictionary,
                    // callback and visible state from the constructor are passed through.
                    androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(layoutModifier, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer2, 1200550679, true, new CardContent(mutableState3, constraintScope, toggleLambda, downloadedItemCard, itemEnabled, (Function2) content, localizedStringDictionary, (Function1) itemCallback, itemState)), measurePolicy, composer2, 48);
                    composer2.endReplaceableGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
