/*
 * Builds the Compose content of several screens from values captured at construction. Each call to
 * invoke receives a Composer and an int of flags. Either it calls composer.M() and builds nothing,
 * or it wraps the stored values into ComposableLambda slots. Cases 0 to 2 pass those slots,
 * together with the stored SheetState, to StartLearningBottomSheet. The default branch lays out a
 * search screen inside a ConstraintLayoutScope: an optional header, a lazy result list, and an
 * overlay with a results list. All of these read the same ten fields, cast to whatever the chosen
 * branch expects.
 */
package app.ui;

import app.compose.StartLearningBottomSheetKt;
import app.content.CollectionMenuLambda;
import app.content.ContentLambda;
import app.content.PhraseCollectionBody;
import app.content.PictureCollectionBody;
import app.content.ReadyUiState;
import app.content.SearchInteraction;
import app.coroutines.WindowSettings;
import app.layout.ReferenceConstraint;
import app.pictures.PictureCollectionScreenCallbacks;
import app.pictures.ReadyCollectionState;
import app.pictures.ScreenLambda;
import app.pictures.SelectionCallback;
import app.search.SearchCategoriesToPeriodization;
import app.search.SearchDatePeriodization;
import app.search.SearchLayoutConstraints;
import app.parcelable.SearchReadyState;
import app.parcelable.SearchResultsCallbacks;
import app.searchbar.SearchBarResultsState;
import app.search2.SearchBarUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A Function2 of (composer, flags) that holds one of four screen bodies; switchingField picks the
 * branch. The shared fields are read as different classes per branch: in case 1 target is a
 * ReadyUiState and extra an androidx.compose.runtime.MutableState, and in case 2 state holds PictureCollectionScreenCallbacks and
 * handler an androidx.compose.runtime.MutableState. A mismatched construction fails with ClassCastException only when invoked.
 */
public final class ScreenContent extends Lambda implements Function2 {

    /**
     * The second constructor fixes it to 0 and the third to 3, while the first accepts any value
     * from the caller.
     */
    public final int switchingField;
    /**
     * Passed as the sheet state argument of StartLearningBottomSheet in cases 0 to 2, and in the
     * default branch handed to SearchCategoriesToPeriodization.
     */
    public final androidx.compose.material3.SheetState scaffoldState;
    /**
     * Case 0 casts it to DrawerState, case 2 to ReadyCollectionState, and the default branch to
     * ConstraintLayoutScope; the branch's cast fails if another type was stored.
     */
    public final Object target;
    /**
     * Read as ScreenState in case 0, SearchInteraction in case 1, PictureCollectionScreenCallbacks
     * in case 2 and SearchReadyState in the default branch.
     */
    public final Object state;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * The default branch writes Unit.INSTANCE into it each time its body runs; cases 0 to 2 pass
     * it into their slot lambdas.
     */
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;
    public final WindowSettings windowSettings;
    /**
     * Cast to HomeScreenCallbacks in case 0, SoftwareKeyboardController in case 1, MutableState in
     * case 2 and SearchResultsCallbacks in the default branch.
     */
    public final Object handler;
    /**
     * Cast to MutablePermissionState in case 0, MutableState in cases 1 and 3, and
     * SelectionCallback in case 2.
     */
    public final Object extra;

    /**
     * Stores every argument unchecked in its own field, so the caller must pair i with objects of
     * the types that branch casts to.
     */
    public ScreenContent(androidx.compose.material3.SheetState scaffoldState, Object target, Object state, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, WindowSettings windowSettings, Object handler, Object extra, int i) {
        // An arity of 2 matches invoke's two parameters, the Composer and the flags.
        super(2);
        this.switchingField = i;
        this.scaffoldState = scaffoldState;
        this.target = target;
        this.state = state;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.windowSettings = windowSettings;
        this.handler = handler;
        this.extra = extra;
    }

    /**
     * Always builds branch 0. The sheetState goes into target, where case 0 reads it back as
     * androidx.compose.material3.DrawerState.
     */
    public ScreenContent(androidx.compose.material3.DrawerState sheetState, androidx.compose.material3.SheetState scaffoldState, ScreenState screenState, kotlinx.coroutines.CoroutineScope scope, WindowSettings windowSettings, HomeScreenCallbacks callbacks, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, com.google.accompanist.permissions.MutablePermissionState extraData) {
        super(2);
        this.switchingField = 0;
        this.target = sheetState;
        this.scaffoldState = scaffoldState;
        this.state = screenState;
        this.scope = scope;
        this.windowSettings = windowSettings;
        // Stored in handler and read back as HomeScreenCallbacks by case 0, which passes it to all
        // four slot lambdas.
        this.handler = callbacks;
        this.firstState = firstState;
        this.secondState = secondState;
        // Becomes extra, which case 0 passes only to the fourth slot lambda.
        this.extra = extraData;
    }

    // The layout helper argument is accepted but not kept.
    public ScreenContent(androidx.compose.runtime.MutableState firstState, androidx.constraintlayout.compose.ConstraintLayoutScope layoutScope, LayoutUpdateHandler layoutHelper, SearchReadyState searchState, WindowSettings windowSettings, SearchResultsCallbacks callbacks, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState secondState, androidx.compose.material3.SheetState scaffoldState, androidx.compose.runtime.MutableState extraState) {
        // Fixed to 3, which has no case of its own and runs the default branch; that branch reads
        // target as androidx.constraintlayout.compose.ConstraintLayoutScope and state as SearchReadyState.
        super(2);
        this.switchingField = 3;
        this.firstState = firstState;
        this.target = layoutScope;
        this.state = searchState;
        this.windowSettings = windowSettings;
        // The default branch reads onFilterToggle, onOverlayClick, onResultClick and
        // onResultAction from this object.
        this.handler = callbacks;
        this.scope = scope;
        this.secondState = secondState;
        this.scaffoldState = scaffoldState;
        // Forwarded to SearchCategoriesToPeriodization as a MutableState when the result list is
        // shown.
        this.extra = extraState;
    }

    /**
     * Always returns Unit.INSTANCE; the whole effect of a call lies in the composer calls made on
     * p0, and p1 must be a Number or the cast throws.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // These locals are shared by all branches: case 2 reuses content for its fourth slot, and
        // the default branch uses none of them.
        androidx.compose.runtime.internal.ComposableLambda content;
        androidx.compose.runtime.internal.ComposableLambda content2;
        androidx.compose.runtime.internal.ComposableLambda content3;
        androidx.compose.runtime.internal.ComposableLambda content4;
        androidx.compose.runtime.internal.ComposableLambda content5;
        androidx.compose.runtime.internal.ComposableLambda content6;
        androidx.compose.runtime.internal.ComposableLambda content7;
        switch (this.switchingField) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                // Each branch runs the same test first: for flags 2, 2 & 11 gives 2, so if z() is
                // also true only M() runs; for flags 3 the result is 3 and the body is built.
                if ((((Number) p1).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    androidx.compose.material3.DrawerState currentData = (androidx.compose.material3.DrawerState) this.target;
                    kotlinx.coroutines.CoroutineScope plainScope = this.scope;
                    HomeScreenCallbacks callbacks = (HomeScreenCallbacks) this.handler;
                    androidx.compose.runtime.MutableState expandSheet = this.firstState;
                    ScreenState screenState = (ScreenState) this.state;
                    WindowSettings navigationTabs = this.windowSettings;
                    // Each composableLambda call pairs a fixed integer key with the wrapped object
                    // and the composer; reusing a key for another slot would tie two different
                    // slots to one key.
                    content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(1667880414, new ScreenContentLambda(screenState, plainScope, currentData, navigationTabs, callbacks, expandSheet, 0), composer);
                    androidx.compose.runtime.MutableState drawerState = this.secondState;
                    ScreenState state2 = (ScreenState) this.state;
                    // state2 is read from the same field as screenState, so the second, third and
                    // fourth slots all see the same ScreenState object as the first.
                    content2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-196957566, new SettingsScreenContent(state2, callbacks, drawerState, 0), composer);
                    content3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-1745724041, new ScreenSectionContent(state2, plainScope, callbacks, currentData, 1), composer);
                    com.google.accompanist.permissions.MutablePermissionState extraData = (com.google.accompanist.permissions.MutablePermissionState) this.extra;
                    WindowSettings navigationTabs2 = this.windowSettings;
                    content4 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-657098280, new ScreenSectionContent(state2, callbacks, extraData, navigationTabs2), composer);
                    // The drawer state goes in seventh position and the stored SheetState eighth,
                    // and four slots fill the first, ninth, tenth and seventeenth positions.
                    StartLearningBottomSheetKt.StartLearningBottomSheet(content, null, null, null, 0, false, currentData, this.scaffoldState, content2, content3, false, null, 0.0f, 0.0f, 0.0f, 0.0f, content4, composer, 922746886, 1572864, 64574);
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 11) == 2 && composer2.z()) {
                    composer2.M();
                } else {
                    kotlinx.coroutines.CoroutineScope plainScope2 = this.scope;
                    androidx.compose.material3.SheetState collector = this.scaffoldState;
                    SearchInteraction interaction = (SearchInteraction) this.state;
                    androidx.compose.runtime.MutableState mutableState = this.firstState;
                    androidx.compose.runtime.MutableState mutableState2 = this.secondState;
                    ReadyUiState model = (ReadyUiState) this.target;
                    content5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-598018571, new ScreenContentLambda(model, interaction, plainScope2, collector, mutableState, mutableState2, 1), composer2);
                    // extra is read twice as the same MutableState, once for PhraseCollectionBody
                    // and once at dismissPortraitFullSheet for CollectionMenuLambda.
                    androidx.compose.runtime.MutableState sheetState = (androidx.compose.runtime.MutableState) this.extra;
                    WindowSettings mealHourState = this.windowSettings;
                    ReadyUiState model2 = (ReadyUiState) this.target;
                    androidx.compose.ui.platform.SoftwareKeyboardController callbacks2 = (androidx.compose.ui.platform.SoftwareKeyboardController) this.handler;
                    content6 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(589951185, new PhraseCollectionBody(mealHourState, model2, mutableState, plainScope2, callbacks2, interaction, collector, sheetState), composer2);
                    androidx.compose.runtime.MutableState dismissPortraitFullSheet = (androidx.compose.runtime.MutableState) this.extra;
                    ReadyUiState model3 = (ReadyUiState) this.target;
                    content7 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-1742000965, new CollectionMenuLambda(model3, interaction, plainScope2, collector, mutableState, dismissPortraitFullSheet, 1), composer2);
                    // Unlike case 0, case 1 passes null for the drawer state and for the tenth
                    // slot, so the sheet gets only three slots.
                    StartLearningBottomSheetKt.StartLearningBottomSheet(content5, null, null, null, 0, false, null, collector, content6, null, false, null, 0.0f, 0.0f, 0.0f, 0.0f, content7, composer2, 117440518, 1572864, 65150);
                }
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 11) == 2 && composer3.z()) {
                    composer3.M();
                } else {
                    kotlinx.coroutines.CoroutineScope plainScope3 = this.scope;
                    androidx.compose.material3.SheetState collector2 = this.scaffoldState;
                    PictureCollectionScreenCallbacks callbacks3 = (PictureCollectionScreenCallbacks) this.state;
                    androidx.compose.runtime.MutableState mutableState3 = this.firstState;
                    androidx.compose.runtime.MutableState mutableState4 = this.secondState;
                    ReadyCollectionState model4 = (ReadyCollectionState) this.target;
                    content5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-759457001, new ScreenContentLambda(model4, callbacks3, plainScope3, collector2, mutableState3, mutableState4, 2), composer3);
                    ReadyCollectionState readyState = (ReadyCollectionState) this.target;
                    // Case 2 alone fills the third position, with the ScreenLambda built from the
                    // ready collection state and the callbacks.
                    content6 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(648807331, new ScreenLambda(readyState, callbacks3, 1), composer3);
                    // Here handler holds a MutableState and not a callbacks object, so this branch
                    // needs a construction different from the other branches.
                    androidx.compose.runtime.MutableState sheetState2 = (androidx.compose.runtime.MutableState) this.handler;
                    WindowSettings mealHourState2 = this.windowSettings;
                    ReadyCollectionState state3 = (ReadyCollectionState) this.target;
                    content7 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-778450957, new PictureCollectionBody(mealHourState2, state3, mutableState3, plainScope3, collector2, callbacks3, sheetState2), composer3);
                    SelectionCallback callback = (SelectionCallback) this.extra;
                    ReadyCollectionState state4 = (ReadyCollectionState) this.target;
                    WindowSettings mealHourState3 = this.windowSettings;
                    // content is reused for a fourth slot built from the SelectionCallback held in
                    // extra, and is passed in the last slot position.
                    content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(711392989, new ContentLambda(state4, callbacks3, mealHourState3, callback, plainScope3, collector2, mutableState3), composer3);
                    StartLearningBottomSheetKt.StartLearningBottomSheet(content5, null, content6, null, 0, false, null, collector2, content7, null, false, null, 0.0f, 0.0f, 0.0f, 0.0f, content, composer3, 117440902, 1572864, 65146);
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 11) == 2 && composer4.z()) {
                    composer4.M();
                } else {
                    // Runs on every pass through this body that is not skipped, so firstState
                    // receives a new Unit write each time.
                    this.firstState.setValue(Unit.INSTANCE);
                    androidx.constraintlayout.compose.ConstraintLayoutScope constraintLayoutScope = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.target;
                    // reset() comes before the createRef calls so that the four references are
                    // created afresh on each pass instead of piling up in the scope.
                    constraintLayoutScope.reset();
                    composer4.S(-310840984);
                    androidx.constraintlayout.compose.ConstraintLayoutScope refsScope = constraintLayoutScope;
                    // The four references place, in order, the header, the lazy list, the overlay
                    // and the result list.
                    androidx.constraintlayout.compose.ConstrainedLayoutReference constrainedLayoutReference = refsScope.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference constrainedLayoutReference2 = refsScope.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference constrainedLayoutReference3 = refsScope.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference constrainedLayoutReference4 = refsScope.createRef();
                    composer4.S(-425676749);
                    SearchReadyState state5 = (SearchReadyState) this.state;
                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    // The header is emitted only while derivedStateFirst is true; if it is
                    // skipped, the list still constrains itself against the header's reference.
                    if (((Boolean) state5.derivedStateFirst.getValue()).booleanValue()) {
                        androidx.compose.ui.Modifier modifier2 = refsScope.constrainAs(modifier, constrainedLayoutReference, SearchLayoutConstraints.SPREAD_HORIZONTAL);
                        String searchQuery = (String) state5.searchOutcome.query.getValue();
                        boolean isAdvancedSearch = state5.searchCriteria.exactMatch;
                        // The filter toggle handler is taken from the SearchResultsCallbacks
                        // stored in handler.
                        Function1 toggleSearchFilterToggle = (Function1) ((SearchResultsCallbacks) this.handler).onFilterToggle;
                        r5.f_2.A(this.windowSettings, modifier2, state5.primaryLanguageStrings, searchQuery, isAdvancedSearch, toggleSearchFilterToggle, composer4, 0);
                    }
                    composer4.q(false);
                    composer4.S(-425627530);
                    // The scroll state is remembered only inside this block, so when the list is
                    // empty no LazyListState is created and none of the list code runs.
                    if (!state5.searchResultsToDisplay.isEmpty()) {
                        androidx.compose.foundation.lazy.LazyListState scrollState = androidx.compose.foundation.lazy.LazyListStateKt.rememberLazyListState(composer4);
                        // Remembered constraint for the list, rebuilt when the header reference changes.
                        composer4.S(-425629565);
                        boolean referenceChanged = composer4.f(constrainedLayoutReference);
                        Object remembered = composer4.I();
                        if (referenceChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // The list constraint is built from the header reference, which ties
                            // the list's position to that reference.
                            remembered = new ReferenceConstraint(constrainedLayoutReference, 6);
                            composer4.c0(remembered);
                        }
                        Function1 listConstraint = (Function1) remembered;
                        composer4.q(false);
                        androidx.compose.ui.Modifier constrainRecyclerView = refsScope.constrainAs(modifier, constrainedLayoutReference2, listConstraint);
                        kotlinx.coroutines.CoroutineScope plainScope4 = this.scope;
                        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(constrainRecyclerView, scrollState, null, false, null, null, null, false, new SearchCategoriesToPeriodization(state5.searchResultsToDisplay, (SearchResultsCallbacks) this.handler, this.windowSettings, state5, plainScope4, this.secondState, this.scaffoldState, (androidx.compose.runtime.MutableState) this.extra), composer4, 0, 252);
                        // The key Unit.INSTANCE never changes, so LaunchedEffect starts
                        // SearchDatePeriodization once and keeps it while derivedSubtitle stays
                        // true, restarting only if it leaves and re-enters composition.
                        if (((Boolean) state5.derivedSubtitle.getValue()).booleanValue()) {
                            androidx.compose.runtime.EffectsKt.LaunchedEffect(Unit.INSTANCE, new SearchDatePeriodization(plainScope4, scrollState, null), composer4, 0);
                        }
                    }
                    composer4.q(false);
                    SearchBarUiState searchBarUiState = state5.searchBarUiState;
                    // Results exist only for the SearchBarResultsState subtype; any other search
                    // bar state gives null and skips the overlay block.
                    SearchBarResultsState resultsState = searchBarUiState instanceof SearchBarResultsState ? (SearchBarResultsState) searchBarUiState : null;
                    kotlinx.collections.immutable.ImmutableList searchResultsToDisplay = resultsState != null ? resultsState.results : null;
                    composer4.S(-425265815);
                    // Both null and an empty list skip the overlay, so it appears only when there
                    // is at least one result.
                    if (searchResultsToDisplay != null && !searchResultsToDisplay.isEmpty()) {
                        // The overlay fills the area given by SPREAD_BOTH, and a click on it goes
                        // to the onOverlayClick handler.
                        com.bumptech.glide.d_2.a(refsScope.constrainAs(modifier, constrainedLayoutReference3, SearchLayoutConstraints.SPREAD_BOTH), false, 0.0f, 0L, (Function0) ((SearchResultsCallbacks) this.handler).onOverlayClick, false, composer4, 48);
                        androidx.compose.ui.Modifier modifierOne = com.bumptech.glide.d_2.a0(constraintLayoutScope, this.windowSettings, constrainedLayoutReference4, composer4);
                        // The result list receives the click and action handlers separately, both
                        // taken from the stored callbacks.
                        com.bumptech.glide.d_2.g(modifierOne, searchResultsToDisplay, (Function1) ((SearchResultsCallbacks) this.handler).onResultClick, (Function1) ((SearchResultsCallbacks) this.handler).onResultAction, composer4, 0);
                    }
                    composer4.q(false);
                    composer4.q(false);
                }
                return Unit.INSTANCE;
        }
    }
}
