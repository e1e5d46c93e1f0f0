/*
 * Composable bodies for several screens are packed into one Function4: r casts its four arguments
 * and the three stored fields to the types its variant expects and draws one piece of UI. Variant
 * 0 draws a video-resolution chooser when the dialog state asks for it. Variants 1, 2, 4 and the
 * default each draw one lazy-grid card picked by index from a stored list. Variant 3 wraps a list
 * element in a ReorderableItem, variant 5 draws one search suggestion row followed by a divider,
 * and variant 6 lays out one language row with ConstraintLayout. Each body first computes change
 * flags and may call only composer.M() instead of drawing.
 */
package app.ui;

import androidx.compose.foundation.layout.FillElement;

import app.downloads2.DocumentCard;
import app.downloads2.DownloadedItemCard;
import app.downloads2.ElementItem;
import app.category2.CategoryScreenCallbacks;
import app.category.ReadyState;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import app.downloads.DownloadedItemViews;
import app.lessons.CategoryScreen;
import app.content2.Document2;
import app.content2.LanguageItem;
import app.content2.VideoCardItem;
import app.content.PhrasesScreenCallbacks;
import app.phrases.PhrasesTabState;
import app.pictures.LanguageRowContent;
import app.pictures.PicturesScreenCallbacks;
import app.pictures.PicturesTabState;
import app.pictures.ReorderableItemLambda;
import app.search2.SuggestedDocument;
import app.search2.SuggestedRecentQuery;
import app.search2.SuggestedSearchTerm;
import app.search2.Suggestion;
import app.search2.SuggestionHeading;
import app.settings.LanguageListState;
import app.settings.LanguageSelectionHandler;
import app.theme.AppTheme;
import app.theme.GrammarIcons;

import java.util.List;

/** Composable content lambdas shared by several screens; the variant selects which one runs. */
public final class SettingsScreenContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    /**
     * Picks the body in r and never changes. The first constructor always sets 1; the second
     * accepts any int, and every value outside 0 to 6 runs the lesson-card body.
     */
    public final int variant;
    /**
     * Per variant: ScreenState for 0, LanguageListState for 6, a plain List for 3 and 5, and an
     * ImmutableList of cards for 1, 2, 4 and the default, indexed by the grid position.
     */
    public final Object captured;
    /**
     * Per variant: a MutableState holding SettingsDialogState for 0, DownloadedTabState for 1,
     * screen callbacks for 2, 4 and the default, a Function1 for 3, the value handed to A.g for 5,
     * and a LanguageSelectionHandler for 6.
     */
    public final Object state;
    /**
     * Per variant: HomeScreenCallbacks for 0 and 1, the tab state for 2 and 4, a
     * ReorderableLazyListState for 3, a Function1 for 5, a LanguageSelectionHandler for 6 and a
     * ReadyState for the default.
     */
    public final Object holder;

    /**
     * Builds the downloaded-tab grid cell: variant 1, with items as captured, the tab state as
     * state and the callbacks as holder.
     */
    public SettingsScreenContent(kotlinx.collections.immutable.ImmutableList items, DownloadedTabState downloadedTabState, HomeScreenCallbacks callbacks) {
        super(4);
        this.variant = 1;
        this.captured = items;
        this.state = downloadedTabState;
        this.holder = callbacks;
    }

    /**
     * Every branch returns kotlin.Unit.INSTANCE, and each one casts its four arguments to different types. A
     * mismatch between variant and arguments fails with ClassCastException at the first cast.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object r(Object receiver, Object argument, Object composerArg, Object changedArg) {
        // Composer.Empty marks a slot that is not yet filled; each value read from composer.I() is
        // compared to it to decide whether to build a new object and pass it to composer.c0.
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        // 2 and 16 are the bits ORed in when composer.f or composer.d returns false for the
        // receiver or the second argument; 4 and 32 are used when they return true.
        int sameFirst = 2;
        int sameSecond = 16;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object state = this.state;
        Object holder = this.holder;
        Object captured = this.captured;
        // Variants 1, 2, 4 and the default share the same grid-cell flag logic and differ only in
        // where the card list, tab state and callbacks come from.
        switch (this.variant) {
            // Video-resolution dialog: draws nothing unless the dialog state is
            // ChooseVideoResolution and the screen has a selected video item.
            case 0: {
                androidx.compose.foundation.layout.ColumnScope screenScope = (androidx.compose.foundation.layout.ColumnScope) receiver;
                androidx.compose.material3.SheetState contentPadding = (androidx.compose.material3.SheetState) argument;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Both checks throw before any drawing if the receiver or the SheetState argument
                // is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenScope, "$this$Screen");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentPadding, "it");
                // 641 keeps bits 1, 128 and 512, and the test passes only with 128 set and the
                // other two clear. Example: changed 128 with composer.z() true calls only
                // composer.M(); changed 129 or 640 goes on to the dialog check.
                if ((changed & 641) == 128 && composer.z()) {
                    composer.M();
                } else if (((SettingsDialogState) ((androidx.compose.runtime.MutableState) state).getValue()) == SettingsDialogState.ChooseVideoResolution) {
                    ScreenState screenState = (ScreenState) captured;
                    VideoCardItem videoCardItem = screenState.selection.videoItem;
                    // With no selected video, composer.S is skipped as well, so the S and q(false)
                    // calls stay paired.
                    if (videoCardItem != null) {
                        composer.S(-1233438875);
                        HomeScreenCallbacks homeScreenCallbacks = (HomeScreenCallbacks) holder;
                        // Bitwise | instead of || makes composer.f run for both inputs on every
                        // pass, not only until the first true.
                        boolean inputsChanged = composer.f(homeScreenCallbacks) | composer.f(videoCardItem);
                        Object remembered = composer.I();
                        // A new ResolutionHandler is built when either input changed or the slot
                        // is still empty. Otherwise the stored handler is reused, for example on a
                        // recomposition with the same callbacks and video item.
                        if (inputsChanged || remembered == empty) {
                            remembered = new ResolutionHandler(homeScreenCallbacks, videoCardItem);
                            composer.c0(remembered);
                        }
                        kotlin.jvm.functions.Function1 resolutionHandler = (kotlin.jvm.functions.Function1) remembered;
                        composer.q(false);
                        String videoName = videoCardItem.videoName;
                        com.bumptech.glide.c_2.q(screenState.dictionary, videoName, videoCardItem.videoResolutionItems, resolutionHandler, composer, 0);
                    }
                }
                return unit;
            }
            // Downloaded-tab grid cell: draws the card at index from the stored ImmutableList
            // using the home screen callbacks.
            case 1: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) receiver;
                int index = ((Number) argument).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                // The mask 6 covers the receiver bits. Only when the caller left them clear is
                // composer.f(itemScope) consulted, adding 4 or 2.
                if ((changed & 6) == 0) {
                    dirty = (composer.f(itemScope) ? 4 : sameFirst) | changed;
                } else {
                    dirty = changed;
                }
                // Worked example: with changed 0, composer.f true and composer.d false, dirty is 4
                // | 16 = 20, and 20 & 147 = 16, so the card is drawn. With changed 146 (bits 2, 16
                // and 128), dirty stays 146 and 146 & 147 = 146, so only composer.M() runs when
                // composer.z() is true.
                if ((((changed & 48) == 0 ? dirty | (composer.d(index) ? 32 : sameSecond) : dirty) & 147) == 146 && composer.z()) {
                    composer.M();
                } else {
                    // get throws IndexOutOfBoundsException when index is outside the list, so the
                    // grid's item count must match captured.
                    DownloadedItemCard downloadedItemCard = (DownloadedItemCard) ((kotlinx.collections.immutable.ImmutableList) captured).get(index);
                    composer.S(1210349376);
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.lazy.grid.LazyGridItemScope.a(itemScope);
                    DownloadedTabState downloadedTabState = (DownloadedTabState) state;
                    LocalizedStringDictionary dictionary = downloadedTabState.dictionary;
                    HomeScreenCallbacks homeScreenCallbacks = (HomeScreenCallbacks) holder;
                    kotlin.jvm.internal.Lambda onItemClick = homeScreenCallbacks.onItemClick;
                    kotlin.jvm.internal.Lambda onItemLongClick = homeScreenCallbacks.onItemLongClick;
                    Object onItemMenuAction = homeScreenCallbacks.onItemMenuAction;
                    DownloadedItemViews.renderDocumentCard(modifier, dictionary, downloadedItemCard, (kotlin.jvm.functions.Function1) onItemClick, (kotlin.jvm.functions.Function1) onItemLongClick, downloadedTabState.cardState, (kotlin.jvm.functions.Function2) onItemMenuAction, composer, 0);
                    composer.q(false);
                }
                return unit;
            }
            // Phrases-tab cell: draws the same way as variant 1, but the tab state sits in holder
            // and the callbacks in state, the reverse of variant 1.
            case 2: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) receiver;
                int index = ((Number) argument).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.f(itemScope) ? 4 : sameFirst) | changed;
                } else {
                    dirty = changed;
                }
                if ((((changed & 48) == 0 ? dirty | (composer.d(index) ? 32 : sameSecond) : dirty) & 147) == 146 && composer.z()) {
                    composer.M();
                } else {
                    DownloadedItemCard downloadedItemCard = (DownloadedItemCard) ((kotlinx.collections.immutable.ImmutableList) captured).get(index);
                    composer.S(1463805592);
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.lazy.grid.LazyGridItemScope.a(itemScope);
                    PhrasesTabState phrasesTabState = (PhrasesTabState) holder;
                    LocalizedStringDictionary dictionary = phrasesTabState.dictionary;
                    PhrasesScreenCallbacks phrasesScreenCallbacks = (PhrasesScreenCallbacks) state;
                    kotlin.jvm.internal.Lambda onItemClick = phrasesScreenCallbacks.onItemClick;
                    kotlin.jvm.internal.Lambda onItemLongClick = phrasesScreenCallbacks.onItemLongClick;
                    Object onItemMenuAction = phrasesScreenCallbacks.onItemMenuAction;
                    DownloadedItemViews.renderDocumentCard(modifier, dictionary, downloadedItemCard, (kotlin.jvm.functions.Function1) onItemClick, (kotlin.jvm.functions.Function1) onItemLongClick, phrasesTabState.cardState, (kotlin.jvm.functions.Function2) onItemMenuAction, composer, 0);
                    composer.q(false);
                }
                return unit;
            }
            // Reorderable element row: state is the element click callback and holder is the
            // ReorderableLazyListState.
            case 3: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) receiver;
                int index = ((Number) argument).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.f(itemScope) ? 4 : sameFirst) | changed;
                } else {
                    dirty = changed;
                }
                // Unlike the other grid variants, dirty is updated in place here because it is
                // read again below for the ReorderableItem flags.
                if ((changed & 48) == 0) {
                    dirty |= composer.d(index) ? 32 : sameSecond;
                }
                if ((dirty & 147) == 146 && composer.z()) {
                    composer.M();
                } else {
                    // captured is a plain List here, not a kotlinx.collections.immutable.ImmutableList.
                    ElementItem elementItem = (ElementItem) ((List) captured).get(index);
                    composer.S(-797357039);
                    kotlin.jvm.functions.Function1 onElementClick = (kotlin.jvm.functions.Function1) state;
                    // The element and the click callback are bound into a new
                    // ReorderableItemLambda on every pass through this body.
                    androidx.compose.runtime.internal.ComposableLambda itemContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-680948876, new ReorderableItemLambda(elementItem, 0, onElementClick), composer);
                    // dirty & 14 forwards only the receiver bits (2, 4 and 8), which are combined
                    // with the constant 196608.
                    org.burnoutcrew.reorderable.ReorderableItemKt.ReorderableItem(itemScope, (org.burnoutcrew.reorderable.ReorderableLazyListState) holder, elementItem, null, null, itemContent, composer, (dirty & 14) | 196608);
                    composer.q(false);
                }
                return unit;
            }
            // Pictures-tab cell: the same as variant 2, with PicturesTabState in holder and
            // PicturesScreenCallbacks in state.
            case 4: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) receiver;
                int index = ((Number) argument).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.f(itemScope) ? 4 : sameFirst) | changed;
                } else {
                    dirty = changed;
                }
                if ((((changed & 48) == 0 ? dirty | (composer.d(index) ? 32 : sameSecond) : dirty) & 147) == 146 && composer.z()) {
                    composer.M();
                } else {
                    DownloadedItemCard downloadedItemCard = (DownloadedItemCard) ((kotlinx.collections.immutable.ImmutableList) captured).get(index);
                    composer.S(-564647424);
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.lazy.grid.LazyGridItemScope.a(itemScope);
                    PicturesTabState picturesTabState = (PicturesTabState) holder;
                    LocalizedStringDictionary dictionary = picturesTabState.dictionary;
                    PicturesScreenCallbacks picturesScreenCallbacks = (PicturesScreenCallbacks) state;
                    kotlin.jvm.internal.Lambda onItemClick = picturesScreenCallbacks.onItemClick;
                    kotlin.jvm.internal.Lambda onItemLongClick = picturesScreenCallbacks.onItemLongClick;
                    Object onItemMenuAction = picturesScreenCallbacks.onItemMenuAction;
                    DownloadedItemViews.renderDocumentCard(modifier, dictionary, downloadedItemCard, (kotlin.jvm.functions.Function1) onItemClick, (kotlin.jvm.functions.Function1) onItemLongClick, picturesTabState.cardState, (kotlin.jvm.functions.Function2) onItemMenuAction, composer, 0);
                    composer.q(false);
                }
                return unit;
            }
            // Search suggestion row: there is one branch per suggestion type, each bracketed by
            // its own composer.S and q(false), and a divider follows.
            case 5: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) receiver;
                int index = ((Number) argument).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(itemScope) ? 4 : sameFirst);
                } else {
                    dirty = changed;
                }
                if ((((changed & 48) == 0 ? dirty | (composer.d(index) ? 32 : sameSecond) : dirty) & 147) == 146 && composer.z()) {
                    composer.M();
                } else {
                    Suggestion suggestion = (Suggestion) ((List) captured).get(index);
                    composer.S(-398964764);
                    // The instanceof checks run in this order, and a suggestion type that none of
                    // them matches falls through to the empty branch.
                    if (suggestion instanceof SuggestionHeading) {
                        composer.S(-398931223);
                        com.bumptech.glide.d_2.j(((SuggestionHeading) suggestion).headingTitle, composer, 0);
                        composer.q(false);
                    } else if (suggestion instanceof SuggestedDocument) {
                        composer.S(-398765528);
                        Document2 document2 = ((SuggestedDocument) suggestion).documentPairView;
                        // A document flagged pictureBook gets the picture-book icon; any other
                        // document gets the document icon.
                        androidx.compose.ui.graphics.vector.ImageVector icon = document2.pictureBook ? GrammarIcons.pictureBookIcon : GrammarIcons.documentIcon;
                        String documentName = document2.documentName;
                        // Throws if the document has no name, before any click handler is built.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(documentName);
                        composer.S(-1952511967);
                        kotlin.jvm.functions.Function1 onDocumentClick = (kotlin.jvm.functions.Function1) holder;
                        // The click handler is rebuilt when the callback or this suggestion
                        // changes, so a new suggestion at the same position gets a handler bound
                        // to its own document.
                        boolean inputsChanged = composer.f(onDocumentClick) | composer.f(suggestion);
                        Object remembered = composer.I();
                        if (inputsChanged || remembered == empty) {
                            SuggestedDocument suggestedDocument = (SuggestedDocument) suggestion;
                            remembered = new SwitchLambda2(onDocumentClick, 27, suggestedDocument);
                            composer.c0(remembered);
                        }
                        kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) remembered;
                        composer.q(false);
                        com.bumptech.glide.d_2.k(icon, documentName, onClick, composer, 0);
                        composer.q(false);
                    } else if (suggestion instanceof SuggestedRecentQuery) {
                        composer.S(-398022458);
                        androidx.compose.ui.graphics.vector.ImageVector icon = GrammarIcons.recentQueryIcon;
                        String searchTerm = ((SuggestedRecentQuery) suggestion).searchTerm;
                        composer.S(-1952495530);
                        // Only state is checked here because the A.g handler is built from state
                        // alone; the search term goes to d_2.k separately.
                        boolean inputsChanged = composer.f(state);
                        Object remembered = composer.I();
                        if (inputsChanged || remembered == empty) {
                            remembered = new A.g(4, state);
                            composer.c0(remembered);
                        }
                        kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) remembered;
                        composer.q(false);
                        com.bumptech.glide.d_2.k(icon, searchTerm, onClick, composer, 6);
                        composer.q(false);
                    } else if (suggestion instanceof SuggestedSearchTerm) {
                        composer.S(-397616916);
                        androidx.compose.ui.graphics.vector.ImageVector icon = GrammarIcons.searchTermIcon;
                        String searchTerm = ((SuggestedSearchTerm) suggestion).searchTerm;
                        composer.S(-1952482634);
                        boolean inputsChanged = composer.f(state);
                        Object remembered = composer.I();
                        if (inputsChanged || remembered == empty) {
                            // Same pattern as the recent-query branch, with 5 in place of 4 as
                            // A.g's first argument.
                            remembered = new A.g(5, state);
                            composer.c0(remembered);
                        }
                        kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) remembered;
                        composer.q(false);
                        com.bumptech.glide.d_2.k(icon, searchTerm, onClick, composer, 6);
                        composer.q(false);
                    } else {
                        composer.S(-397273281);
                        composer.q(false);
                    }
                    // The divider follows every row, including headings and unmatched types.
                    androidx.compose.material3.DividerKt.HorizontalDivider(null, 0L, 0.0f, 0.0f, composer, 0, 15);
                    composer.q(false);
                }
                return unit;
            }
            // Language radio row: lays out one LanguageItem with ConstraintLayout, using both
            // handlers from holder and state and the list state from captured.
            case 6: {
                androidx.compose.foundation.layout.ColumnScope listScope = (androidx.compose.foundation.layout.ColumnScope) receiver;
                LanguageItem languageItem = (LanguageItem) argument;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Both checks throw before drawing if the scope or the item is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listScope, "$this$RadioButtonList");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageItem, "languageItem");
                // Here changed itself is updated, and the updated value is passed on to
                // LanguageRowContent later.
                if ((changed & 112) == 0) {
                    changed |= composer.f(languageItem) ? 32 : sameSecond;
                }
                // 721 keeps bits 1, 16, 64, 128 and 512, and 144 is 128 plus 16. Example: changed
                // 128 with composer.f false becomes 144, which matches, so only composer.M() runs
                // if composer.z() is true. With composer.f true it becomes 160, and 160 & 721 =
                // 128, so the row is drawn.
                if ((changed & 721) == 144 && composer.z()) {
                    composer.M();
                } else {
                    androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    AppTheme theme = AppTheme.INSTANCE;
                    // Fills the width, then applies padding through ComposeInterop.padding,
                    // passing 0 first and the theme's standard value for the next three arguments.
                    androidx.compose.ui.Modifier paddedModifier = app.compose.ComposeInterop.padding(fillElement, 0.0f, AppTheme.currentPadding(composer).standard, AppTheme.currentPadding(composer).standard, AppTheme.currentPadding(composer).standard, 0);
                    composer.T(-2033384074);
                    androidx.compose.animation.core.AnimationSpecKt.tween(0, 0, null, 7);
                    composer.T(-270254335);
                    composer.q(false);
                    // The density read here is used only when the measurer slot is empty.
                    androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.k(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                    // Layout helpers are remembered so they survive recomposition
                    composer.T(-492369756);
                    // Each of the five slots below is read with composer.I(), and a new object is
                    // created only when the slot holds Composer.Empty. Otherwise the stored
                    // measurer, scope, flag, constraint set or trigger is reused.
                    Object rememberedMeasurer = composer.I();
                    Object measurerValue = rememberedMeasurer == empty ? app.compose.ComposeInterop.remembered(composer, new androidx.constraintlayout.compose.Measurer(density)) : rememberedMeasurer;
                    composer.q(false);
                    androidx.constraintlayout.compose.Measurer measurer = (androidx.constraintlayout.compose.Measurer) measurerValue;
                    composer.T(-492369756);
                    Object rememberedScope = composer.I();
                    Object scopeValue = rememberedScope == empty ? app.compose.ComposeInterop.remembered(composer, new androidx.constraintlayout.compose.ConstraintLayoutScope()) : rememberedScope;
                    composer.q(false);
                    androidx.constraintlayout.compose.ConstraintLayoutScope layoutScope = (androidx.constraintlayout.compose.ConstraintLayoutScope) scopeValue;
                    composer.T(-492369756);
                    Object rememberedFlag = composer.I();
                    if (rememberedFlag == empty) {
                        // A Boolean flag with structural equality: writing the value it already
                        // holds does not count as a change.
                        rememberedFlag = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                        composer.c0(rememberedFlag);
                    }
                    composer.q(false);
                    androidx.compose.runtime.MutableState helpersChangedState = (androidx.compose.runtime.MutableState) rememberedFlag;
                    composer.T(-492369756);
                    Object rememberedConstraints = composer.I();
                    Object constraintsValue = rememberedConstraints == empty ? app.compose.ComposeInterop.remembered(composer, new androidx.constraintlayout.compose.ConstraintSetForInlineDsl(layoutScope)) : rememberedConstraints;
                    composer.q(false);
                    androidx.constraintlayout.compose.ConstraintSetForInlineDsl constraintSet = (androidx.constraintlayout.compose.ConstraintSetForInlineDsl) constraintsValue;
                    composer.T(-492369756);
                    Object rememberedTrigger = composer.I();
                    if (rememberedTrigger == empty) {
                        // neverEqualPolicy makes each write of Unit count as a change, even though
                        // the value is always the same.
                        rememberedTrigger = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(unit, androidx.compose.runtime.SnapshotStateKt.neverEqualPolicy());
                        composer.c0(rememberedTrigger);
                    }
                    composer.q(false);
                    androidx.compose.runtime.MutableState remeasureState = (androidx.compose.runtime.MutableState) rememberedTrigger;
                    // The measure policy, toggle lambda and semantics consumer share the measurer,
                    // constraint set and states built above, so they all work on one layout.
                    SlotMeasurePolicy slotMeasurePolicy = new SlotMeasurePolicy(remeasureState, measurer, constraintSet, helpersChangedState, 13);
                    ToggleLambda toggleLambda = new ToggleLambda(helpersChangedState, constraintSet, 13);
                    androidx.compose.ui.Modifier semanticsModifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(paddedModifier, false, new ActionConsumer(measurer, 13));
                    // holder is passed first and state second to LanguageRowContent. Both have the
                    // same type, so swapping holder and state in the second constructor silently
                    // swaps the two handlers.
                    LanguageSelectionHandler firstHandler = (LanguageSelectionHandler) holder;
                    LanguageSelectionHandler secondHandler = (LanguageSelectionHandler) state;
                    LanguageListState languageListState = (LanguageListState) captured;
                    // The row content gets the same remeasure state and layout scope as the
                    // measure policy, plus the changed flags updated above.
                    androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(semanticsModifier, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1200550679, true, new LanguageRowContent(remeasureState, layoutScope, toggleLambda, composer, languageListState, changed, languageItem, firstHandler, secondHandler)), slotMeasurePolicy, composer, 48);
                    composer.q(false);
                }
                return unit;
            }
            // Lesson cards for a category grid; this body runs for every variant outside 0 to 6.
            default: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) receiver;
                int index = ((Number) argument).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(itemScope) ? 4 : sameFirst);
                } else {
                    dirty = changed;
                }
                if ((((changed & 48) == 0 ? dirty | (composer.d(index) ? 32 : sameSecond) : dirty) & 147) == 146 && composer.z()) {
                    composer.M();
                } else {
                    DocumentCard documentCard = (DocumentCard) ((kotlinx.collections.immutable.ImmutableList) captured).get(index);
                    composer.S(-1287768301);
                    // Looks up the card's status by its content key id; a card without a status
                    // yields null.
                    ContentState contentState = (ContentState) ((ReadyState) holder).contentStatusesByContentId.get(documentCard.getContentKey().id);
                    composer.S(1066841743);
                    // With no status nothing is drawn, but both composer.S calls are still closed
                    // by the two q(false) calls below.
                    if (contentState != null) {
                        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.lazy.grid.LazyGridItemScope.a(itemScope);
                        CategoryScreenCallbacks categoryScreenCallbacks = (CategoryScreenCallbacks) state;
                        CategoryScreen.renderLessonCard(modifier, documentCard, contentState, (kotlin.jvm.functions.Function1) categoryScreenCallbacks.onItemClick, (kotlin.jvm.functions.Function1) categoryScreenCallbacks.onItemLongClick, composer, 0, 0);
                    }
                    composer.q(false);
                    composer.q(false);
                }
                return unit;
            }
        }
    }

    /**
     * The parameter order is captured, holder, state, so holder comes before state, unlike the
     * first constructor. For variants whose state and holder types differ, a swapped call fails
     * with ClassCastException once r reaches the cast.
     */
    public SettingsScreenContent(Object captured, Object holder, Object state, int variant) {
        super(4);
        this.variant = variant;
        this.captured = captured;
        this.holder = holder;
        this.state = state;
    }
}
