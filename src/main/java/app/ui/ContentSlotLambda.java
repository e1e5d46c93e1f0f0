/*
 * Packs nine two-argument lambda bodies into one Function2 class, and classId chooses which body m
 * runs. The composable branches (cases 0, 5, 7, 8 and the default) receive a Composer and an Int
 * of changed flags. They draw one of four things: a tab screen with search and update overlays, an
 * animated visibility wrapper, a dropdown menu body, or an image above an inline constraint
 * layout. Cases 1 to 4 and 6 receive a deck and a String and only launch a coroutine in the stored
 * scope. The five Object fields mean different things per case, so a constructor must fill them
 * with exactly the types the chosen case casts to, or m throws ClassCastException.
 */
package app.ui;

import app.actions.ActionHandler;
import app.cards.ContentCard;
import app.content.ElementCollectionCallbacks;
import app.content.ElementCollectionCoroutine;
import app.content.LoadDocumentCoroutine;
import app.content.PhraseCollectionScreenCallbacks;
import app.coroutines.WindowSettings;
import app.deck.DeckPreview;
import app.downloads.ContentState;
import app.downloads.ContentType;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.parcelable.SearchResultsCallbacks;
import app.parcelable.SearchSourceStep;
import app.downloads2.DocumentCard;
import app.pictures.PictureCollectionCoroutine;
import app.pictures.PictureCollectionScreenCallbacks;
import app.pictures.PictureDocumentCoroutine;
import app.pictures.PictureDocumentScreenCallbacks;
import app.search2.SearchBarUiState;
import app.search2.SearchState;
import app.theme.AppTheme;
import app.ui4.UiHelpers;

import android.net.Uri;

import androidx.compose.foundation.layout.FillElement;

import org.jw.jwlanguage.data.model.ContentKey;

/**
 * Every field is final and set once by a constructor, and m copies them into locals before
 * branching, so an instance carries no mutable state of its own. The fields are typed Object so
 * one class can serve all cases. A wrong pairing of classId and field types is therefore not
 * caught at construction and only fails inside m.
 */
public final class ContentSlotLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    // Selects which of the merged lambda bodies runs.
    public final int classId;
    /**
     * In case 0 it receives Unit on each pass that runs the body. In the coroutine cases it is the
     * source state given to the coroutine. In case 5 its Boolean value drives visibility, and case
     * 7 passes it to DropdownMenuContent. In case 8 and the default branch it is cast to
     * ContentKey to get the content type.
     */
    public final Object state;
    /**
     * Case 0 reads it as a ConstraintLayoutScope and the coroutine cases as the scope to launch
     * in. Case 5 reads it as a SoftwareKeyboardController and case 7 as a MutableTransitionState.
     * Case 8 casts it to ContentCard and the default branch to DocumentCard, each only to read
     * logoFileUri and to pass the card on.
     */
    public final Object scope;
    /**
     * Case 0 casts it to ScreenState, the coroutine cases to their screen callbacks type, case 5
     * to a MutableState for the content lambda, and case 7 to a ScrollState. Case 8 and the
     * default branch use it as the title String for both the image and the constraint content.
     */
    public final Object target;
    /**
     * Case 0 uses it as HomeScreenCallbacks, the coroutine cases as the SheetState, case 5 as a
     * Function0 handed to the content lambda, case 7 as the menu Modifier, and case 8 with the
     * default branch as a ContentState.
     */
    public final Object host;
    /**
     * Case 0 uses it as WindowSettings and the coroutine cases as the result MutableState. Case 5
     * uses it as a LocalizedStringDictionary, case 7 as the menu's ComposableLambda, and case 8
     * with the default branch as a Function1.
     */
    public final Object extra;

    /**
     * This constructor always sets classId 0, so its arguments must fit case 0. state is written
     * with unit, scope must be an androidx.constraintlayout.compose.ConstraintLayoutScope, target a ScreenState, host a HomeScreenCallbacks, and
     * extra a WindowSettings.
     */
    public ContentSlotLambda(androidx.compose.runtime.MutableState mutableState, androidx.constraintlayout.compose.ConstraintLayoutScope constraintScope, ToggleLambda toggleLambda, ScreenState screenState, HomeScreenCallbacks homeScreenCallbacks, WindowSettings windowSettings) {
        // The arity of 2 given to Lambda matches the two parameters m takes.
        super(2);
        this.classId = 0;
        this.state = mutableState;
        this.scope = constraintScope;
        this.target = screenState;
        this.host = homeScreenCallbacks;
        this.extra = windowSettings;
    }

    /**
     * The meaning of the two arguments depends on classId. In the composable branches p1 is the
     * Composer and p2 the changed flags; in the coroutine branches p1 is a DeckPreview and p2 a
     * String. Every branch returns Unit.INSTANCE, so the work happens only through composer calls
     * or a launched coroutine, never through the return value.
     */
    @Override
    public final Object m(Object p1, Object p2) {
        androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
        // This is the Composer empty sentinel. In cases 0, 8 and the default branch, a value from
        // composer.I() is compared with it by reference, and only a match leads to a new object
        // being built and kept.
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        Object extra = this.extra;
        Object host = this.host;
        Object target = this.target;
        Object scope = this.scope;
        Object state = this.state;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // With mask 11 (binary 1011) the body is bypassed only when the masked flags equal
                // exactly 2 and composer.z() returns true; composer.M() then runs instead.
                // Example: p2 = 6 gives 0110 & 1011 = 0010 = 2, so z() decides. p2 = 1 gives 1, so
                // the body always runs.
                if ((((Number) p2).intValue() & 11) != 2 || !composer.z()) {
                    ((androidx.compose.runtime.MutableState) state).setValue(unit);
                    androidx.constraintlayout.compose.ConstraintLayoutScope constraintScope = (androidx.constraintlayout.compose.ConstraintLayoutScope) scope;
                    constraintScope.getClass();
                    // reset() on the ConstraintLayoutScope runs before any createRef. As a result,
                    // the references made below start from a cleared scope on each pass rather
                    // than adding to the references from the previous one.
                    constraintScope.reset();
                    composer.S(1525080114);
                    androidx.constraintlayout.compose.ConstraintLayoutScope refScope = constraintScope;
                    // All four references are created on every pass, even when the suggestion
                    // overlay or the updating indicator is not drawn. The first places the tab
                    // column, the second the suggestion overlay, the third goes into d_2.a0 for
                    // the suggestion list, and the fourth places the updating indicator.
                    androidx.constraintlayout.compose.ConstrainedLayoutReference createRef = refScope.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference createRef2 = refScope.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference createRef3 = refScope.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference createRef4 = refScope.createRef();
                    androidx.compose.ui.Modifier constrainAs = refScope.constrainAs(modifierCompanion, createRef, ConstrainBlocks.CONSTRAIN_ONE);
                    // The variable name aside, this is a Column measure policy with top
                    // arrangement and start alignment, used for the node holding the tab row and
                    // the tab body.
                    androidx.compose.ui.layout.MeasurePolicy rememberBoxMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
                    int i = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentContext = composer.m();
                    androidx.compose.ui.Modifier materialize = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, constrainAs);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // After composer.W(), nodeConstructor goes to composer.l when composer.O is
                    // true; otherwise composer.f0() runs. The four setters that follow run in a
                    // fixed order: measure policy, composition locals, key hash, then the modifier
                    // built from the first reference.
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.f0();
                    }
                    app.compose.ComposeInterop.set(composer, rememberBoxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentContext, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 nodeSetter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash i was read from composer.P_2 before the node was started. It is
                    // written only when composer.O is true or composer.I() differs from i, so an
                    // equal stored value skips the write.
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), i)) {
                        app.compose.ComposeInterop.setKeyHash(composer, i, nodeSetter);
                    }
                    app.compose.ComposeInterop.set(composer, materialize, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    ScreenState screenState = (ScreenState) target;
                    // TabRow receives screenState.selectedTab.labelRes in its first,
                    // selected-index position. Its tab content is a composable lambda keyed
                    // 2042843006, built over screenState, the int 1 and the host callbacks.
                    androidx.compose.material3.TabRowKt.TabRow(screenState.selectedTab.labelRes, null, 0L, 0L, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(2042843006, new ComposeLambda(screenState, 1, (HomeScreenCallbacks) host), composer), composer, 1572864);
                    DownloadStatus downloadStatus = DownloadStatus.Downloaded;
                    DownloadStatus downloadStatus2 = screenState.selectedTab;
                    WindowSettings windowSettings = (WindowSettings) extra;
                    // Only DownloadStatus.Downloaded selects the body fed with downloadedTab and
                    // bulkContentDeleteInFlight; every other value falls to the body fed with
                    // allTab and windowSettings. Each branch opens its own composer.S key and
                    // closes it with composer.q(false), so the two bodies never share a key.
                    if (downloadStatus2 == downloadStatus) {
                        composer.S(1559792160);
                        com.bumptech.glide.c_2.y(screenState.downloadedTab, (HomeScreenCallbacks) host, screenState.bulkContentDeleteInFlight, composer, 0);
                        composer.q(false);
                    } else {
                        composer.S(1560125627);
                        com.bumptech.glide.c_2.x(screenState.allTab, (HomeScreenCallbacks) host, windowSettings, composer, 0);
                        composer.q(false);
                    }
                    composer.q(true);
                    SearchBarUiState searchBarUiState = screenState.searchBarUiState;
                    // The suggestions are read only from a SearchState. For any other
                    // SearchBarUiState subtype, or for null, the instanceof test yields null and
                    // the overlay below is skipped.
                    SearchState searchState = searchBarUiState instanceof SearchState ? (SearchState) searchBarUiState : null;
                    kotlinx.collections.immutable.ImmutableList searchSuggestions = searchState != null ? searchState.searchSuggestions : null;
                    composer.S(464923847);
                    // A null list and an empty list both skip the overlay, so an open search with
                    // zero suggestions draws nothing here. The S(464923847) and q(false) pair
                    // around this block runs either way, which keeps the group count the same in
                    // both cases.
                    if (searchSuggestions != null && !searchSuggestions.isEmpty()) {
                        androidx.compose.ui.Modifier constrainAs2 = refScope.constrainAs(modifierCompanion, createRef2, ConstrainBlocks.CONSTRAIN_TWO);
                        // The overlay on the second reference gets onSearchBarClosed, cast
                        // directly from the callbacks object to Function0, with 48 as its flags.
                        com.bumptech.glide.d_2.a(constrainAs2, false, 0.0f, 0L, (kotlin.jvm.functions.Function0) ((HomeScreenCallbacks) host).onSearchBarClosed, false, composer, 48);
                        androidx.compose.ui.Modifier modifier = com.bumptech.glide.d_2.a0(constraintScope, windowSettings, createRef3, composer);
                        composer.S(464964997);
                        // The ActionHandler is built anew when composer.f(host) returns true or
                        // nothing is stored yet. It is then stored with composer.c0; otherwise the
                        // value from composer.I() is reused as the Function1 passed to d_2.g.
                        boolean changed = composer.f(host);
                        Object rememberedValue = composer.I();
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new ActionHandler(1, (HomeScreenCallbacks) host);
                            composer.c0(rememberedValue);
                        }
                        kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
                        composer.q(false);
                        // The suggestion list receives the modifier that d_2.a0 built from the
                        // constraint scope, windowSettings and the third reference. It also
                        // receives the non-empty suggestions, onExecuteSearch as the execute
                        // callback and the kept handler.
                        com.bumptech.glide.d_2.g(modifier, searchSuggestions, (kotlin.jvm.functions.Function1) ((HomeScreenCallbacks) host).onExecuteSearch, function1, composer, 0);
                    }
                    composer.q(false);
                    composer.S(464971801);
                    // When derivedStateSecond yields false, the fourth reference gets no
                    // constraints and nothing is drawn for it. The surrounding S(464971801) and
                    // q(false) still run.
                    if (((Boolean) screenState.derivedStateSecond.getValue()).booleanValue()) {
                        androidx.compose.ui.Modifier constrainAs3 = refScope.constrainAs(modifierCompanion, createRef4, ConstrainBlocks.CONSTRAIN_THREE);
                        // The label is non-null only while contentUpdateInstallationInFlight is
                        // true, and then it comes from the primary-language dictionary under
                        // COMMON_UPDATING. Otherwise c_2.c receives null, with 12 as its last
                        // argument.
                        String updatingLabel = screenState.contentUpdateInstallationInFlight ? screenState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_UPDATING) : null;
                        com.bumptech.glide.c_2.c(constrainAs3, updatingLabel, false, false, composer, 0, 12);
                    }
                    composer.q(false);
                    // The first of these two calls closes the S(464971801) group; the second
                    // closes the S(1525080114) group opened right after the reset.
                    composer.q(false);
                } else {
                    // On this path nothing writes state, resets the scope or creates references.
                    composer.M();
                }
                return unit;
            // Cases 1 to 4 and case 6 share one shape. scope is an kotlinx.coroutines.CoroutineScope and target is the screen
            // callbacks. state is the source androidx.compose.runtime.MutableState, extra is the result androidx.compose.runtime.MutableState, and host is the
            // androidx.compose.material3.SheetState. Only the coroutine class differs between them.
            case 1:
                DeckPreview contentCategory = (DeckPreview) p1;
                String name = (String) p2;
                // The check covers only the deck: a null deck throws before any coroutine is
                // built, while name is passed on without a check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentCategory, "userCollection");
                androidx.compose.material3.SheetState hostState = (androidx.compose.material3.SheetState) host;
                PhraseCollectionScreenCallbacks callbacks = (PhraseCollectionScreenCallbacks) target;
                androidx.compose.runtime.MutableState resultState = (androidx.compose.runtime.MutableState) extra;
                androidx.compose.runtime.MutableState sourceState = (androidx.compose.runtime.MutableState) state;
                LoadDocumentCoroutine loadDocumentCoroutine = new LoadDocumentCoroutine(callbacks, contentCategory, name, sourceState, hostState, resultState, null);
                // launch$default with mask 3 leaves both the context and the start mode at their
                // defaults. The coroutine therefore runs in the scope's own context with
                // CoroutineStart.DEFAULT. The lambda returns Unit at once, so the caller never
                // waits for, or sees, the coroutine's outcome.
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) scope, null, null, loadDocumentCoroutine, 3);
                return unit;
            case 2:
                DeckPreview deck = (DeckPreview) p1;
                String docTitle = (String) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deck, "userCollection");
                androidx.compose.material3.SheetState hostState2 = (androidx.compose.material3.SheetState) host;
                ElementCollectionCallbacks callbacks2 = (ElementCollectionCallbacks) target;
                androidx.compose.runtime.MutableState resultState2 = (androidx.compose.runtime.MutableState) extra;
                androidx.compose.runtime.MutableState sourceState2 = (androidx.compose.runtime.MutableState) state;
                // Apart from ElementCollectionCoroutine, the steps and the argument order are
                // those of case 1.
                ElementCollectionCoroutine elementCollectionCoroutine = new ElementCollectionCoroutine(callbacks2, deck, docTitle, sourceState2, hostState2, resultState2, null);
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) scope, null, null, elementCollectionCoroutine, 3);
                return unit;
            case 3:
                DeckPreview deck2 = (DeckPreview) p1;
                String docTitle2 = (String) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deck2, "userCollection");
                androidx.compose.material3.SheetState hostState3 = (androidx.compose.material3.SheetState) host;
                PictureCollectionScreenCallbacks callbacks3 = (PictureCollectionScreenCallbacks) target;
                androidx.compose.runtime.MutableState resultState3 = (androidx.compose.runtime.MutableState) extra;
                androidx.compose.runtime.MutableState sourceState3 = (androidx.compose.runtime.MutableState) state;
                // The argument order is again callbacks, deck, title, source state, sheet state,
                // result state.
                PictureCollectionCoroutine pictureCollectionCoroutine = new PictureCollectionCoroutine(callbacks3, deck2, docTitle2, sourceState3, hostState3, resultState3, null);
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) scope, null, null, pictureCollectionCoroutine, 3);
                return unit;
            case 4:
                DeckPreview deck3 = (DeckPreview) p1;
                String docTitle3 = (String) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deck3, "userCollection");
                androidx.compose.material3.SheetState hostState4 = (androidx.compose.material3.SheetState) host;
                PictureDocumentScreenCallbacks callbacks4 = (PictureDocumentScreenCallbacks) target;
                androidx.compose.runtime.MutableState resultState4 = (androidx.compose.runtime.MutableState) extra;
                androidx.compose.runtime.MutableState sourceState4 = (androidx.compose.runtime.MutableState) state;
                PictureDocumentCoroutine pictureDocumentCoroutine = new PictureDocumentCoroutine(callbacks4, deck3, docTitle3, sourceState4, hostState4, resultState4, null);
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) scope, null, null, pictureDocumentCoroutine, 3);
                return unit;
            case 5:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                // This is the same mask-11 bypass test as in case 0.
                if ((((Number) p2).intValue() & 11) != 2 || !composer2.z()) {
                    boolean booleanValue = ((Boolean) ((androidx.compose.runtime.MutableState) state).getValue()).booleanValue();
                    // Mask 3 defaults both the animation spec and the initial alpha, so entry is a
                    // plain default fade-in.
                    androidx.compose.animation.EnterTransition defaultEnter = androidx.compose.animation.EnterExitTransitionKt.fadeIn$default(null, 0.0f, 3, null);
                    // Mask 5 defaults the damping ratio and the visibility threshold, so 400.0f
                    // lands in the stiffness slot.
                    androidx.compose.animation.core.SpringSpec spring = androidx.compose.animation.core.AnimationSpecKt.spring$default(400.0f, null, 5);
                    Object exitNone = androidx.compose.animation.ExitTransition.Companion.getNone();
                    // The exit fades to alpha 0 with that spring. Mask 62 defaults every
                    // TransitionData slot after fade, so the exit has no slide, size change or
                    // scale.
                    androidx.compose.animation.TransitionData transitionData = new androidx.compose.animation.TransitionData(new androidx.compose.animation.Fade(0.0f, spring), null, null, null, false, null, 62, null);
                    androidx.compose.animation.ExitTransitionImpl exitTransition = new androidx.compose.animation.ExitTransitionImpl(transitionData);
                    androidx.compose.runtime.MutableState visibleState = (androidx.compose.runtime.MutableState) target;
                    LocalizedStringDictionary strings = (LocalizedStringDictionary) extra;
                    androidx.compose.ui.platform.SoftwareKeyboardController uiController = (androidx.compose.ui.platform.SoftwareKeyboardController) scope;
                    // Default mask 18 (binary 10010) marks the null modifier and the null label as
                    // defaulted. The content lambda receives the keyboard controller, the target
                    // state, host as a Function0 and the string dictionary.
                    androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(booleanValue, null, defaultEnter, exitTransition, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-1364208963, new ComposeLambda3(uiController, visibleState, (kotlin.jvm.functions.Function0) host, strings), composer2), composer2, 200064, 18);
                } else {
                    composer2.M();
                }
                return unit;
            case 6:
                DeckPreview deck4 = (DeckPreview) p1;
                String docTitle4 = (String) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deck4, "userCollection");
                SearchResultsCallbacks callbacks5 = (SearchResultsCallbacks) target;
                androidx.compose.runtime.MutableState resultState5 = (androidx.compose.runtime.MutableState) extra;
                androidx.compose.runtime.MutableState sourceState5 = (androidx.compose.runtime.MutableState) state;
                androidx.compose.material3.SheetState hostState5 = (androidx.compose.material3.SheetState) host;
                // Unlike cases 1 to 4, SearchSourceStep takes the source state first and the
                // callbacks second. The sheet state and the result state follow the deck and
                // title.
                SearchSourceStep searchContentCoroutine = new SearchSourceStep(sourceState5, callbacks5, deck4, docTitle4, hostState5, resultState5, null);
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) scope, null, null, searchContentCoroutine, 3);
                return unit;
            case 7:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p1;
                // This case masks with 3 rather than 11, so only the two lowest bits are tested.
                // Example: p2 = 6 gives 6 & 3 = 2, so z() decides, while p2 = 7 gives 3 and the
                // menu content is always emitted.
                if ((((Number) p2).intValue() & 3) != 2 || !composer3.z()) {
                    // The fields pass through in a fixed order: scope as androidx.compose.animation.core.MutableTransitionState, then state, then
                    // target as androidx.compose.foundation.ScrollState, then host as androidx.compose.ui.Modifier, then extra as androidx.compose.runtime.internal.ComposableLambda.
                    androidx.compose.material.MenuKt.DropdownMenuContent((androidx.compose.animation.core.MutableTransitionState) scope, (androidx.compose.runtime.MutableState) state, (androidx.compose.foundation.ScrollState) target, (androidx.compose.ui.Modifier) host, (androidx.compose.runtime.internal.ComposableLambda) extra, composer3, 48, 0);
                } else {
                    composer3.M();
                }
                return unit;
            // This case builds a full-width Box node, then a Column node inside it. Inside the
            // Column it draws an image for the content, then an inline constraint layout. It
            // matches the default branch except for the card type and the integer tags 17 and 6,
            // which the default branch replaces with 24 and 7.
            case 8: {
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer4.z()) {
                    // The same fill-width modifier serves three roles: the outer Box node's
                    // modifier, the image's modifier, and the base of the padded modifier for the
                    // constraint layout. All three therefore span the full width.
                    androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    // The Box uses TopStart alignment with propagateMinConstraints set to false.
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                    int i2 = composer4.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentContext2 = composer4.m();
                    androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer4, fillElement);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeConstructor2 = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer4.W();
                    if (composer4.O) {
                        composer4.l(nodeConstructor2);
                    } else {
                        composer4.f0();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                    app.compose.ComposeInterop.set(composer4, measurePolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setCompositionContext = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    app.compose.ComposeInterop.set(composer4, currentContext2, setCompositionContext);
                    kotlin.jvm.functions.Function2 nodeSetter2 = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer4.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer4.I(), i2)) {
                        app.compose.ComposeInterop.setKeyHash(composer4, i2, nodeSetter2);
                    }
                    kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
                    app.compose.ComposeInterop.set(composer4, materialized, setModifier);
                    androidx.compose.ui.layout.MeasurePolicy rememberBoxMeasurePolicy2 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer4, 0);
                    int i3 = composer4.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentContext3 = composer4.m();
                    // The inner Column gets the bare Modifier companion. It reuses
                    // nodeConstructor2 and the setter functions fetched for the outer Box.
                    androidx.compose.ui.Modifier materialize2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer4, modifierCompanion);
                    composer4.W();
                    if (composer4.O) {
                        composer4.l(nodeConstructor2);
                    } else {
                        composer4.f0();
                    }
                    app.compose.ComposeInterop.set(composer4, rememberBoxMeasurePolicy2, setMeasurePolicy);
                    app.compose.ComposeInterop.set(composer4, currentContext3, setCompositionContext);
                    if (composer4.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer4.I(), i3)) {
                        app.compose.ComposeInterop.setKeyHash(composer4, i3, nodeSetter2);
                    }
                    app.compose.ComposeInterop.set(composer4, materialize2, setModifier);
                    // state must be a ContentKey, target the title String, host a ContentState,
                    // and extra a kotlin.jvm.functions.Function1.
                    ContentKey contentKey = (ContentKey) state;
                    ContentType mediaType = contentKey.contentType;
                    ContentCard contentCard = (ContentCard) scope;
                    Uri uri = contentCard.logoFileUri;
                    String title = (String) target;
                    // The image receives the content type from the key, the card's logo URI and
                    // the title, with fillElement as its modifier.
                    UiHelpers.contentImage(fillElement, null, 0L, null, mediaType, uri, title, null, composer4, 262150, 142);
                    AppTheme appTheme = AppTheme.instance;
                    // AppTheme.currentPadding is read four times. Its horizontal value fills two
                    // of the padding arguments and its vertical value the other two, followed by a
                    // trailing 0.
                    float horizontal = AppTheme.currentPadding(composer4).horizontal;
                    float vertical = AppTheme.currentPadding(composer4).vertical;
                    float horizontal2 = AppTheme.currentPadding(composer4).horizontal;
                    androidx.compose.ui.Modifier paddedModifier = app.compose.ComposeInterop.padding(fillElement, horizontal, vertical, AppTheme.currentPadding(composer4).vertical, horizontal2, 0);
                    composer4.T(-2033384074);
                    androidx.compose.animation.core.AnimationSpecKt.tween(0, 0, null, 7);
                    composer4.T(-270254335);
                    composer4.q(false);
                    // The density is read on every pass but is used only when a new Measurer is
                    // built in the first remember below.
                    androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer4.k(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                    composer4.T(-492369756);
                    Object rememberedValue2 = composer4.I();
                    // Each remembered object here follows one rule: build it when composer.I()
                    // yields the empty sentinel, otherwise reuse it. The ConstraintLayoutScope
                    // must be remembered before the ConstraintSetForInlineDsl, because the set
                    // wraps that scope.
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = app.compose.ComposeInterop.remembered(composer4, new androidx.constraintlayout.compose.Measurer(density));
                    }
                    composer4.q(false);
                    androidx.constraintlayout.compose.Measurer measureHelper = (androidx.constraintlayout.compose.Measurer) rememberedValue2;
                    composer4.T(-492369756);
                    Object rememberedValue3 = composer4.I();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = app.compose.ComposeInterop.remembered(composer4, new androidx.constraintlayout.compose.ConstraintLayoutScope());
                    }
                    composer4.q(false);
                    androidx.constraintlayout.compose.ConstraintLayoutScope constraintScope2 = (androidx.constraintlayout.compose.ConstraintLayoutScope) rememberedValue3;
                    composer4.T(-492369756);
                    Object rememberedValue4 = composer4.I();
                    if (rememberedValue4 == empty) {
                        // This Boolean state starts false under structural equality. It is shared
                        // by SlotMeasurePolicy and ToggleLambda, so both see the same flag.
                        rememberedValue4 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                        composer4.c0(rememberedValue4);
                    }
                    composer4.q(false);
                    androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) rememberedValue4;
                    composer4.T(-492369756);
                    Object rememberedValue5 = composer4.I();
                    if (rememberedValue5 == empty) {
                        rememberedValue5 = app.compose.ComposeInterop.remembered(composer4, new androidx.constraintlayout.compose.ConstraintSetForInlineDsl(constraintScope2));
                    }
                    composer4.q(false);
                    androidx.constraintlayout.compose.ConstraintSetForInlineDsl layoutOptions = (androidx.constraintlayout.compose.ConstraintSetForInlineDsl) rememberedValue5;
                    composer4.T(-492369756);
                    Object rememberedValue6 = composer4.I();
                    if (rememberedValue6 == empty) {
                        // Under neverEqualPolicy, each write of Unit counts as a change even
                        // though the value is always equal, unlike the Boolean state above. The
                        // state goes to both SlotMeasurePolicy and the content lambda.
                        rememberedValue6 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(unit, androidx.compose.runtime.SnapshotStateKt.neverEqualPolicy());
                        composer4.c0(rememberedValue6);
                    }
                    composer4.q(false);
                    androidx.compose.runtime.MutableState remeasureState = (androidx.compose.runtime.MutableState) rememberedValue6;
                    // The tag 17 is the same for SlotMeasurePolicy, ToggleLambda and
                    // ActionConsumer here; the default branch uses 24 for all three.
                    SlotMeasurePolicy slotMeasurePolicy = new SlotMeasurePolicy(remeasureState, measureHelper, layoutOptions, mutableState, 17);
                    ToggleLambda toggleLambda = new ToggleLambda(mutableState, layoutOptions, 17);
                    // The semantics block uses mergeDescendants false and wraps the padded
                    // modifier with an ActionConsumer built over the kept Measurer.
                    androidx.compose.ui.Modifier semantics = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(paddedModifier, false, new ActionConsumer(measureHelper, 17));
                    ContentState contentState = (ContentState) host;
                    // The content lambda, keyed 1200550679, captures the remeasure state, the
                    // scope, the toggle, the ContentState, the title, the Function1 from extra,
                    // the ContentCard and the tag 6. Its measuring is done by SlotMeasurePolicy.
                    androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(semantics, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer4, 1200550679, true, new ContentSlotLambdaScope(remeasureState, constraintScope2, toggleLambda, contentState, title, (kotlin.jvm.functions.Function1) extra, contentCard, 6)), slotMeasurePolicy, composer4, 48);
                    composer4.q(false);
                    composer4.q(true);
                    composer4.q(true);
                } else {
                    composer4.M();
                }
                return unit;
            }
            // Every classId outside 0 to 8 reaches this branch, including negative values. It
            // requires scope to be a DocumentCard, not a ContentCard.
            default:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer5.z()) {
                    androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                    int i2 = composer5.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentContext2 = composer5.m();
                    androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer5, fillElement);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeConstructor2 = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer5.W();
                    if (composer5.O) {
                        composer5.l(nodeConstructor2);
                    } else {
                        composer5.f0();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                    app.compose.ComposeInterop.set(composer5, measurePolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setCompositionContext = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    app.compose.ComposeInterop.set(composer5, currentContext2, setCompositionContext);
                    kotlin.jvm.functions.Function2 nodeSetter2 = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer5.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer5.I(), i2)) {
                        app.compose.ComposeInterop.setKeyHash(composer5, i2, nodeSetter2);
                    }
                    kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
                    app.compose.ComposeInterop.set(composer5, materialized, setModifier);
                    androidx.compose.ui.layout.MeasurePolicy rememberBoxMeasurePolicy2 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer5, 0);
                    int i3 = composer5.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentContext3 = composer5.m();
                    androidx.compose.ui.Modifier materialize2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer5, modifierCompanion);
                    composer5.W();
                    if (composer5.O) {
                        composer5.l(nodeConstructor2);
                    } else {
                        composer5.f0();
                    }
                    app.compose.ComposeInterop.set(composer5, rememberBoxMeasurePolicy2, setMeasurePolicy);
                    app.compose.ComposeInterop.set(composer5, currentContext3, setCompositionContext);
                    if (composer5.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer5.I(), i3)) {
                        app.compose.ComposeInterop.setKeyHash(composer5, i3, nodeSetter2);
                    }
                    app.compose.ComposeInterop.set(composer5, materialize2, setModifier);
                    ContentKey contentKey = (ContentKey) state;
                    ContentType mediaType = contentKey.contentType;
                    // Only the logo URI and the card passed on come from DocumentCard; the content
                    // type still comes from the ContentKey in state.
                    DocumentCard documentCard = (DocumentCard) scope;
                    Uri uri = documentCard.logoFileUri;
                    String title = (String) target;
                    UiHelpers.contentImage(fillElement, null, 0L, null, mediaType, uri, title, null, composer5, 262150, 142);
                    AppTheme appTheme = AppTheme.instance;
                    float horizontal = AppTheme.currentPadding(composer5).horizontal;
                    float vertical = AppTheme.currentPadding(composer5).vertical;
                    float horizontal2 = AppTheme.currentPadding(composer5).horizontal;
                    androidx.compose.ui.Modifier paddedModifier = app.compose.ComposeInterop.padding(fillElement, horizontal, vertical, AppTheme.currentPadding(composer5).vertical, horizontal2, 0);
                    composer5.T(-2033384074);
                    androidx.compose.animation.core.AnimationSpecKt.tween(0, 0, null, 7);
                    composer5.T(-270254335);
                    composer5.q(false);
                    androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer5.k(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                    composer5.T(-492369756);
                    Object rememberedValue2 = composer5.I();
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = app.compose.ComposeInterop.remembered(composer5, new androidx.constraintlayout.compose.Measurer(density));
                    }
                    composer5.q(false);
                    androidx.constraintlayout.compose.Measurer measureHelper = (androidx.constraintlayout.compose.Measurer) rememberedValue2;
                    composer5.T(-492369756);
                    Object rememberedValue3 = composer5.I();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = app.compose.ComposeInterop.remembered(composer5, new androidx.constraintlayout.compose.ConstraintLayoutScope());
                    }
                    composer5.q(false);
                    androidx.constraintlayout.compose.ConstraintLayoutScope constraintScope2 = (androidx.constraintlayout.compose.ConstraintLayoutScope) rememberedValue3;
                    composer5.T(-492369756);
                    Object rememberedValue4 = composer5.I();
                    if (rememberedValue4 == empty) {
                        rememberedValue4 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                        composer5.c0(rememberedValue4);
                    }
                    composer5.q(false);
                    androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) rememberedValue4;
                    composer5.T(-492369756);
                    Object rememberedValue5 = composer5.I();
                    if (rememberedValue5 == empty) {
                        rememberedValue5 = app.compose.ComposeInterop.remembered(composer5, new androidx.constraintlayout.compose.ConstraintSetForInlineDsl(constraintScope2));
                    }
                    composer5.q(false);
                    androidx.constraintlayout.compose.ConstraintSetForInlineDsl layoutOptions = (androidx.constraintlayout.compose.ConstraintSetForInlineDsl) rememberedValue5;
                    composer5.T(-492369756);
                    Object rememberedValue6 = composer5.I();
                    if (rememberedValue6 == empty) {
                        rememberedValue6 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(unit, androidx.compose.runtime.SnapshotStateKt.neverEqualPolicy());
                        composer5.c0(rememberedValue6);
                    }
                    composer5.q(false);
                    androidx.compose.runtime.MutableState remeasureState = (androidx.compose.runtime.MutableState) rememberedValue6;
                    // The tag 24 replaces 17 for the measure policy, the toggle and the semantics
                    // action below.
                    SlotMeasurePolicy slotMeasurePolicy = new SlotMeasurePolicy(remeasureState, measureHelper, layoutOptions, mutableState, 24);
                    ToggleLambda toggleLambda = new ToggleLambda(mutableState, layoutOptions, 24);
                    androidx.compose.ui.Modifier semantics = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(paddedModifier, false, new ActionConsumer(measureHelper, 24));
                    ContentState contentState2 = (ContentState) host;
                    // The content lambda gets the DocumentCard and the tag 7 where case 8 passes
                    // the ContentCard and 6.
                    androidx.compose.ui.layout.LayoutKt.MultiMeasureLayout(semantics, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer5, 1200550679, true, new ContentSlotLambdaScope(remeasureState, constraintScope2, toggleLambda, contentState2, title, (kotlin.jvm.functions.Function1) extra, documentCard, 7)), slotMeasurePolicy, composer5, 48);
                    composer5.q(false);
                    composer5.q(true);
                    composer5.q(true);
                } else {
                    composer5.M();
                }
                return unit;
        }
    }

    /**
     * This constructor matches the coroutine cases: scope as CoroutineScope, state and extra as
     * MutableState, host as SheetState. target stays Object because each case casts it to its own
     * callbacks type. classId must be 1 to 4 or 6 for these types to match what m casts. Note the
     * parameter order: scope, target, state.
     */
    public ContentSlotLambda(kotlinx.coroutines.CoroutineScope coroutineScope, Object target, androidx.compose.runtime.MutableState state, androidx.compose.material3.SheetState host, androidx.compose.runtime.MutableState extra, int classId) {
        super(2);
        this.classId = classId;
        this.scope = coroutineScope;
        this.target = target;
        this.state = state;
        this.host = host;
        this.extra = extra;
    }

    /**
     * Here state is typed MutableState and everything else is Object, which fits cases such as 5
     * and 7 that read state as a MutableState. Its parameter order differs from the others: scope
     * first, then state, then target.
     */
    public ContentSlotLambda(Object scope, androidx.compose.runtime.MutableState state, Object target, Object host, Object extra, int classId) {
        super(2);
        this.classId = classId;
        this.scope = scope;
        this.state = state;
        this.target = target;
        this.host = host;
        this.extra = extra;
    }

    /**
     * This is the only constructor that types state as Object, matching case 8 and the default
     * branch, where state is cast to ContentKey. It takes state before scope, the reverse of the
     * two constructors above.
     */
    public ContentSlotLambda(Object state, Object scope, Object target, Object host, Object extra, int classId) {
        super(2);
        this.classId = classId;
        this.state = state;
        this.scope = scope;
        this.target = target;
        this.host = host;
        this.extra = extra;
    }
}
