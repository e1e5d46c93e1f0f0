/*
 * Packs five different composable bodies into one two-argument lambda, and the classId fixed by
 * each constructor picks which one runs. Ids 0, 2 and 3 call a screen composable again with the
 * captured arguments and flags. Id 1 and the default branch are constraint-layout content. They
 * skip when nothing changed. Otherwise they write Unit into the shared MutableState, reset the
 * scope, create references in a fixed order and emit children constrained to them. Remembered
 * constraint blocks and click lambdas sit in keyed replaceable groups, which must open and close
 * in the same order on every run.
 */
package app.pictures;

import app.actions.ActionLambda;
import app.compose.constraintlayout.ConstrainedLayoutReference;
import app.compose.constraintlayout.ConstraintLayoutScope;
import app.compose.layout.Arrangements;
import app.compose.layout.ColumnMeasurePolicy;
import app.compose.layout.ColumnPolicies;
import app.compose.layout.RowMeasurePolicy;
import app.compose.layout.RowPolicies;
import app.compose.layout.RowScopeInstance;
import app.compose.node.ComposeNodeFactory;
import app.compose.node.ComposeNodeUpdater;
import app.compose.node.NodeLayout;
import androidx.compose.runtime.Composer;
import app.compose.runtime.ComposerConstants;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose.runtime.EmptyMarker;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import app.compose.ui.Alignments;
import androidx.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.compose.ui.ModifierKt;
import app.content2.LanguageItem;
import app.downloads.LocalizedStringDictionary;
import app.frame.ScreenContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.headers.ElementHeader;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.Unit;
import app.settings.ConstrainTargetLanguage;
import app.settings.TargetLanguageSelectionUiState;
import app.languageui.LanguageSelector;
import app.lists.ElementListScreen;
import app.onboarding.ConstrainAsBlock;
import app.parcelable.ConstraintLambda;
import app.parcelable.ElementActionLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.screens.CollectionScreens;
import app.search.ElementResult;
import app.search.PhraseElementSearchResult;
import app.search.PictureElement;
import app.search.SceneElement;
import app.settings.LanguageItemConstraint;
import app.settings.LanguageItemLaunchHandler;
import app.settings.LanguageSettingsState;
import app.state.TextComponent;
import app.support.work.AppSupportKt;
import app.theme.TypographyKt;

public final class CollectionContent extends Lambda implements Function2 {
    /**
     * Selects the branch of invoke: 0 to 3 have their own cases, and any other value, such as the
     * 4 set by the first constructor, runs the default branch.
     */
    public final int classId;
    /**
     * Holds the MutableState written by the layout branches, or the ScreenContext in the others.
     */
    public final Object holder;
    /**
     * Holds the ConstraintLayoutScope for the layout branches, and the element list or string
     * dictionary otherwise.
     */
    public final Object reference;
    /**
     * Holds the captured Composer (default branch), the dictionary (id 1), the title string (id 0)
     * or the element result (ids 2 and 3).
     */
    public final Object payload;
    /**
     * Despite the names, callbackA to callbackD also carry data: in the layout branches callbackA
     * is a LanguageSettingsState or PictureElement, and callbackB may be a LanguageItem.
     */
    public final Object callbackA;
    public final Object callbackB;
    public final Object callbackC;
    public final Lambda callbackD;
    /**
     * Changed flags of the enclosing call, three bits per argument slot, read with masks such as
     * 0x70 and 0x1c00 and shifted when passed on.
     */
    public final int flags;

    /**
     * Builds the default-branch variant; the Composer is kept so later change checks can run
     * through it.
     */
    public CollectionContent(MutableState mutableState, ConstraintLayoutScope constraintLayoutScope, TargetLanguageSelectionUiState targetLanguageSelectionUiState, Composer composer, LanguageSettingsState languageSettingsState, int flags, LanguageItem languageItem, LanguageItemLaunchHandler languageItemLaunchHandler, LanguageItemLaunchHandler languageItemLaunchHandler2) {
        super(2);
        this.classId = 4;
        this.holder = mutableState;
        this.reference = constraintLayoutScope;
        this.payload = composer;
        this.callbackA = languageSettingsState;
        this.flags = flags;
        this.callbackB = languageItem;
        this.callbackC = languageItemLaunchHandler;
        this.callbackD = languageItemLaunchHandler2;
    }

    /**
     * Builds the id 1 variant, which lays out a picture element's header and a row of three
     * actions.
     */
    public CollectionContent(MutableState mutableState, ConstraintLayoutScope constraintLayoutScope, TargetLanguageSelectionUiState targetLanguageSelectionUiState, LocalizedStringDictionary localizedStringDictionary, int flags, PictureElement pictureElement, Function1 function1, Function1 function12, SelectionCallback selectionCallback) {
        super(2);
        this.classId = 1;
        this.holder = mutableState;
        this.reference = constraintLayoutScope;
        this.payload = localizedStringDictionary;
        this.flags = flags;
        this.callbackA = pictureElement;
        this.callbackB = function1;
        this.callbackC = function12;
        this.callbackD = selectionCallback;
    }

    /**
     * Builds the id 0 variant; callbackD takes the SelectionCallback and callbackB and callbackC
     * take the later functions, matching the order render expects below.
     */
    public CollectionContent(ScreenContext screenContext, ImmutableList elementList, String str, Function1 function1, SelectionCallback selectionCallback, Function1 function12, Function2 function2, int flags) {
        super(2);
        this.classId = 0;
        this.holder = screenContext;
        this.reference = elementList;
        this.payload = str;
        this.callbackA = function1;
        this.callbackD = selectionCallback;
        this.callbackB = function12;
        this.callbackC = function2;
        this.flags = flags;
    }

    /**
     * The caller supplies classId. invoke casts payload to SceneElement for 2 and to
     * PhraseElementSearchResult for 3, so the element result's runtime type must match the id or a
     * ClassCastException follows.
     */
    public CollectionContent(ScreenContext screenContext, LocalizedStringDictionary localizedStringDictionary, ElementResult elementResult, Function1 function1, Function1 function12, Function1 function13, Lambda lambda, int flags, int classId) {
        super(2);
        this.classId = classId;
        this.holder = screenContext;
        this.reference = localizedStringDictionary;
        this.payload = elementResult;
        this.callbackA = function1;
        this.callbackB = function12;
        this.callbackC = function13;
        this.callbackD = lambda;
        this.flags = flags;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to the Composer and obj2 to a Number holding the incoming changed
        // mask.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The mask passed on is built from the captured flags with bit 0 set, run through
                // updateChangedFlags, not taken from obj2.
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                // Argument order follows the callee: callbackD goes fifth, before callbackB and
                // callbackC.
                ElementListScreen.render((ScreenContext) this.holder, (ImmutableList) this.reference, (String) this.payload, (Function1) this.callbackA, (SelectionCallback) this.callbackD, (Function1) this.callbackB, (Function2) this.callbackC, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // Masking with 0xb keeps bits 0, 1 and 3; a result of exactly 2 (e.g. from a mask
                // of 6) together with a skipping composer means the whole body can be skipped.
                int changed = ((Number) obj2).intValue() & 0xb;
                Unit unit = Unit.INSTANCE;
                if (changed == 2 && composer.getSkipping()) {
                    // Skipping leaves the nodes and remembered values from the previous run in
                    // place.
                    composer.skipToGroupEnd();
                } else {
                    ((MutableState) this.holder).setValue(unit);
                    ConstraintLayoutScope layoutScope = (ConstraintLayoutScope) this.reference;
                    // The reset comes before createRefs, so each run builds its references from a
                    // reset scope.
                    layoutScope.reset();
                    // This group wraps every child of the layout and is closed by the final
                    // end(false); its key must stay fixed for remembered slots to line up.
                    composer.startReplaceableGroup(-1222210269);
                    ConstraintLayoutScope refsScope = (ConstraintLayoutScope) layoutScope.createRefs().scope;
                    // headerRef is created before actionsRef, and the header's constraint block
                    // below refers to actionsRef.
                    ConstrainedLayoutReference headerRef = refsScope.createRef();
                    ConstrainedLayoutReference actionsRef = refsScope.createRef();
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    composer.startReplaceableGroup(1900239940);
                    // changed records actionsRef in the slot table, so a different reference
                    // instance on a later run rebuilds the header block.
                    boolean actionsRefChanged = composer.changed(actionsRef);
                    Object headerConstraint = composer.rememberedValue();
                    EmptyMarker empty = ComposerConstants.EMPTY;
                    // EMPTY marks a slot never filled, as on the first composition, so the block
                    // is also built then.
                    if (actionsRefChanged || headerConstraint == empty) {
                        headerConstraint = new ConstrainAsBlock(actionsRef, 3);
                        composer.updateRememberedValue(headerConstraint);
                    }
                    Function1 headerConstrainBlock = (Function1) headerConstraint;
                    composer.end(false);
                    Modifier headerModifier = ConstraintLayoutScope.constrainAs(modifier, headerRef, headerConstrainBlock);
                    RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.ROW_ARRANGEMENT, Alignments.ROW_ALIGNMENT, composer, 54);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierKt.materializeModifier(composer, headerModifier);
                    ComposeNodeFactory factory = NodeLayout.CONSTRUCTOR;
                    // From here to end(true), one layout node is emitted. It is created when
                    // inserting and reused otherwise, and then gets its measure policy, locals,
                    // key hash and modifier.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(NodeLayout.SET_MEASURE_POLICY, composer, rowPolicy);
                    ComposerKt.set(NodeLayout.SET_LOCALS, composer, localMap);
                    ComposeNodeUpdater setKeyHash = NodeLayout.SET_KEY_HASH;
                    // The key hash is written only when inserting or when it differs from the
                    // remembered one.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, keyHash, setKeyHash);
                    }
                    ComposerKt.set(NodeLayout.SET_MODIFIER, composer, materialized);
                    // The header child gets row weight plus full width.
                    Modifier headerRowModifier = RowScopeInstance.weighted(RowScopeInstance.INSTANCE, modifier).then(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F));
                    int bits = this.flags;
                    // Bits 4 to 6 (0x70) go unchanged to ElementHeader.content, whose second
                    // argument is pictureElement; a value of 32 there also forces the three action
                    // lambdas to be rebuilt.
                    int elementBits = bits & 0x70;
                    PictureElement pictureElement = (PictureElement) this.callbackA;
                    ElementHeader.content(headerRowModifier, pictureElement, composer, elementBits);
                    // Closes the row node opened with startReusableNode.
                    composer.end(true);
                    // The actions use the fixed ACTIONS_ROW block, so their constraint needs no
                    // remembered slot.
                    Modifier actionsModifier = ConstraintLayoutScope.constrainAs(modifier, actionsRef, ConstraintLambda.ACTIONS_ROW);
                    // Each action lambda is remembered and only rebuilt when its inputs change.
                    composer.startReplaceableGroup(1900277618);
                    // Rebuilds when bits 10 to 12 equal exactly 2048 or the element slot equals
                    // 32. For example, flags 0x820 meets both tests, while flags 0xC10 gives 0xC00
                    // and 0x10 and meets neither.
                    int firstChanged = ((bits & 0x1c00) == 2048 ? 1 : 0) | (elementBits == 32 ? 1 : 0);
                    Object firstAction = composer.rememberedValue();
                    if (firstChanged != 0 || firstAction == empty) {
                        firstAction = new ElementActionLambda((Function1) this.callbackB, pictureElement, 0);
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 onFirstAction = (Function0) firstAction;
                    composer.end(false);
                    composer.startReplaceableGroup(1900279818);
                    // The same test for callbackC's slot in bits 13 to 15; e.g. flags 0x4000 gives
                    // exactly 16384 and rebuilds.
                    int secondChanged = ((0xe000 & bits) == 16384 ? 1 : 0) | (elementBits == 32 ? 1 : 0);
                    Object secondAction = composer.rememberedValue();
                    if (secondChanged != 0 || secondAction == empty) {
                        secondAction = new ElementActionLambda((Function1) this.callbackC, pictureElement, 1);
                        composer.updateRememberedValue(secondAction);
                    }
                    Function0 onSecondAction = (Function0) secondAction;
                    composer.end(false);
                    composer.startReplaceableGroup(1900282133);
                    // For the selection callback the slot is bits 16 to 18 (0x70000), which must
                    // equal 131072 (0x20000).
                    int thirdChanged = (elementBits != 32 ? 0 : 1) | ((0x70000 & bits) == 131072 ? 1 : 0);
                    Object thirdAction = composer.rememberedValue();
                    if (thirdChanged != 0 || thirdAction == empty) {
                        thirdAction = new ActionLambda((SelectionCallback) this.callbackD, 11, pictureElement);
                        composer.updateRememberedValue(thirdAction);
                    }
                    Function0 onThirdAction = (Function0) thirdAction;
                    composer.end(false);
                    // bits << 3 & 0x70 moves bits 1 to 3 of flags into bits 4 to 6, the dictionary
                    // argument's slot; e.g. flags 0x4 gives 0x20.
                    CollectionScreens.selectionActions(actionsModifier, (LocalizedStringDictionary) this.payload, onFirstAction, onSecondAction, onThirdAction, composer, bits << 3 & 0x70);
                    // Closes the group opened at the top of this branch, after each inner
                    // remembered group has closed with its own end(false).
                    composer.end(false);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                CollectionScreens.sceneElementContent((ScreenContext) this.holder, (LocalizedStringDictionary) this.reference, (SceneElement) this.payload, (Function1) this.callbackA, (Function1) this.callbackB, (Function1) this.callbackC, (SelectionCallback) this.callbackD, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = ComposerKt.updateChangedFlags(this.flags | 1);
                CollectionScreens.phraseElementContent((ScreenContext) this.holder, (LocalizedStringDictionary) this.reference, (PhraseElementSearchResult) this.payload, (Function1) this.callbackA, (Function1) this.callbackB, (Function1) this.callbackC, (SelectionCallback) this.callbackD, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                // Same skip test as the id 1 branch.
                int changed = ((Number) obj2).intValue() & 0xb;
                Unit unit = Unit.INSTANCE;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((MutableState) this.holder).setValue(unit);
                    ConstraintLayoutScope layoutScope = (ConstraintLayoutScope) this.reference;
                    layoutScope.reset();
                    composer.startReplaceableGroup(1891182197);
                    ConstraintLayoutScope refsScope = (ConstraintLayoutScope) layoutScope.createRefs().scope;
                    // The four references are created in this fixed order; the title's block
                    // refers to selectorRef and the selector's block to listRef.
                    ConstrainedLayoutReference titleRef = refsScope.createRef();
                    ConstrainedLayoutReference selectorRef = refsScope.createRef();
                    ConstrainedLayoutReference listRef = refsScope.createRef();
                    ConstrainedLayoutReference dividerRef = refsScope.createRef();
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    composer.startReplaceableGroup(892292851);
                    boolean selectorRefChanged = composer.changed(selectorRef);
                    Object titleConstraint = composer.rememberedValue();
                    EmptyMarker empty = ComposerConstants.EMPTY;
                    if (selectorRefChanged || titleConstraint == empty) {
                        titleConstraint = new ConstrainAsBlock(selectorRef, 12);
                        composer.updateRememberedValue(titleConstraint);
                    }
                    Function1 titleConstrainBlock = (Function1) titleConstraint;
                    composer.end(false);
                    Modifier titleModifier = ConstraintLayoutScope.constrainAs(modifier, titleRef, titleConstrainBlock);
                    // Title and subtitle are stacked in a column node, emitted the same way as the
                    // header row in the id 1 branch.
                    ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.COLUMN_ARRANGEMENT, Alignments.COLUMN_ALIGNMENT, composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierKt.materializeModifier(composer, titleModifier);
                    ComposeNodeFactory factory = NodeLayout.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(NodeLayout.SET_MEASURE_POLICY, composer, columnPolicy);
                    ComposerKt.set(NodeLayout.SET_LOCALS, composer, localMap);
                    ComposeNodeUpdater setKeyHash = NodeLayout.SET_KEY_HASH;
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, keyHash, setKeyHash);
                    }
                    ComposerKt.set(NodeLayout.SET_MODIFIER, composer, materialized);
                    // callbackB holds the LanguageItem whose title and subtitle are shown.
                    LanguageItem languageItem = (LanguageItem) this.callbackB;
                    TextComponent.text(languageItem.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            TypographyKt.titleStyle(composer), composer, 0, 3120, 55294);
                    TextStyle subtitleStyle = TypographyKt.subtitleStyle(composer);
                    TextComponent.text(languageItem.subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer,
                            0, 3120, 55294);
                    composer.end(true);
                    composer.startReplaceableGroup(892335752);
                    // In this branch the change checks go through the Composer captured by the
                    // constructor, while remembered values are read and written through the one
                    // passed in.
                    Composer outerComposer = (Composer) this.payload;
                    boolean listRefChanged = outerComposer.changed(listRef);
                    LanguageSettingsState settingsState = (LanguageSettingsState) this.callbackA;
                    // The non-short-circuit | makes both changed calls run every time, so each
                    // keeps its slot; with || a true first result would skip the second call and
                    // shift every later slot.
                    boolean listInputsChanged = listRefChanged | outerComposer.changed(settingsState);
                    int bits = this.flags;
                    int itemBits = bits & 0x70;
                    // A value of 32 in bits 4 to 6 forces a rebuild even when neither input
                    // changed.
                    boolean selectorInputsChanged = listInputsChanged | itemBits == 32;
                    Object selectorConstraint = composer.rememberedValue();
                    if (selectorInputsChanged || selectorConstraint == empty) {
                        // The selector's block depends on listRef, the settings state and the
                        // item, matching the three inputs checked above.
                        selectorConstraint = new ConstrainTargetLanguage(listRef, settingsState, languageItem, 11);
                        composer.updateRememberedValue(selectorConstraint);
                    }
                    Function1 selectorConstrainBlock = (Function1) selectorConstraint;
                    composer.end(false);
                    Modifier selectorModifier = ConstraintLayoutScope.constrainAs(modifier, selectorRef, selectorConstrainBlock);
                    LocalizedStringDictionary localizedStrings = settingsState.localizedStrings;
                    LanguageItemLaunchHandler selectorHandler = (LanguageItemLaunchHandler) this.callbackC;
                    // bits << 6 & 0x1c00 moves bits 4 to 6 into bits 10 to 12, the slot of the
                    // fourth argument, the LanguageItem; e.g. flags 0x20 gives 0x800.
                    LanguageSelector.render(selectorModifier, localizedStrings, settingsState.options, (LanguageItem) this.callbackB, selectorHandler, composer, bits << 6 & 0x1c00);
                    composer.startReplaceableGroup(892376012);
                    // changed is evaluated first, so it runs, and keeps its slot, even when the
                    // item slot already forces a rebuild.
                    boolean listChanged = outerComposer.changed(settingsState) | itemBits == 32;
                    Object listConstraint = composer.rememberedValue();
                    if (listChanged || listConstraint == empty) {
                        // The list and divider blocks are built from the same settings and item
                        // and differ only in the tag, 0 or 1.
                        listConstraint = new LanguageItemConstraint(settingsState, languageItem, 0);
                        composer.updateRememberedValue(listConstraint);
                    }
                    Function1 listConstrainBlock = (Function1) listConstraint;
                    composer.end(false);
                    Modifier listModifier = ConstraintLayoutScope.constrainAs(modifier, listRef, listConstrainBlock);
                    LanguageItemLaunchHandler listHandler = (LanguageItemLaunchHandler) this.callbackD;
                    // bits << 3 & 0x380 moves bits 4 to 6 into bits 7 to 9; e.g. flags 0x20 gives
                    // 0x100.
                    com.bumptech.glide.d_2.b(listModifier, settingsState.localizedStrings, (LanguageItem) this.callbackB, listHandler, composer, bits << 3 & 0x380);
                    composer.startReplaceableGroup(892422320);
                    boolean dividerChanged = outerComposer.changed(settingsState) | itemBits == 32;
                    Object dividerConstraint = composer.rememberedValue();
                    if (dividerChanged || dividerConstraint == empty) {
                        dividerConstraint = new LanguageItemConstraint(settingsState, languageItem, 1);
                        composer.updateRememberedValue(dividerConstraint);
                    }
                    Function1 dividerConstrainBlock = (Function1) dividerConstraint;
                    composer.end(false);
                    AppSupportKt.divider(ConstraintLayoutScope.constrainAs(modifier, dividerRef, dividerConstrainBlock), null, 0L, composer, 48, 4);
                    // Closes the outer group opened before the references were created.
                    composer.end(false);
                }
                return unit;
            }
        }
    }
}
