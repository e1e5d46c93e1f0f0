/*
 * Holds eight three-argument composable bodies in one Function3, and invoke runs the one chosen by
 * caseIndex. The bodies build a top app bar with an optional search bar and an overflow menu, a
 * navigation drawer, a full-screen constraint layout with a modal message and a
 * notification-permission flow, an overlay-drawing modifier, an icon button, an animated
 * single-child container, and dropdown menu items. Each constructor fills the same four captured
 * slots, but the type each slot holds depends on the case, so the constructor and caseIndex must
 * agree with the casts in invoke. Values the bodies cache across recompositions live in the
 * Composer's slot table: each is built only when the slot still holds the empty sentinel or when a
 * change check on its inputs reports true.
 */
package app.ui;

import permissions.NotificationPermissionState;
import permissions.PermissionDenied;
import permissions.PermissionGranted;
import permissions.PermissionStatus;
import runtime.ComposerCompanion;
import runtime.Composer;
import runtime.CompositionLocalScope;
import runtime.MutableState;
import runtime.ReadableState;
import runtime.RuntimeHelpers;
import runtime.SnapshotPolicies;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;
import errors.UnexpectedStatusException;
import material.ActionCallback;
import material.AnimationTarget;
import material.ContentActions;
import material.ExposedMenuItems;
import material.FadeEffect;
import material.MaterialButtons;
import material.ScaleEffect;
import input.PositionSnapshot;
import input.PositionTracker;
import navigation.DateRange;
import density.Density;
import app.actions.ConstraintTask;
import app.actions.ToggleStateAction;
import app.collections.CollectionsState;
import app.compose.SimpleMenuItem;
import app.coroutines.WindowSettings;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.flow.VisibilityScope;
import app.onboarding.ContentLambda2;
import app.parcelable.SearchReadyState;
import app.parcelable.SearchResultsCallbacks;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.semantics.SemanticsModifiers;
import app.settings.events.AppLocals;
import app.settings.events.ContentFilter;
import app.settings.events.FlagProvider;
import app.settings.events.FlagSource;
import app.theme.AppTheme;
import app.ui.compose.ComposeLambdaFactory;
import measure.LayoutKt;
import measure.MeasurePolicy;
import node.IntSetter;
import node.NodeConstructor;
import node.NodeFactory;
import node.NodeSetters;
import selection.VisibilityEffect;
import selection.VisibilityState;
import selection.VisibilityTransitionEffect;
import callbacks.CallbackLambda;
import clicks.ClickHandler;
import values.PackedValue;
import ui.overlay.OverlayState;
import modifier.Alignments;
import modifier.Modifier;
import modifier.ModifierCompanion;
import modifier.ModifierMaterializer;
import constraints.ConstraintSet;
import constraints.LayoutOptions;
import constraints.MeasureHelper;
import constrainthelpers.ConstraintDebug;
import graphics.SizeConstraint;
import graphics.SizeMarker;
import hashing.BoolHashCombiner;
import appbar.TopAppBars;
import lang.Unit;
import collections.ArrayUtils;
import animation.Animatable;
import animation.AnimatableFactory;
import animation.AnimationValue;
import animation.EasingCurves;
import animation.TweenSpec;
import layout.BoxKt;
import layout.LayoutScope;
import layout.ScreenScope;
import layout.TopAppBarScope;
import modal.ModalMessages;
import drawer.ComposeUiHelpers;
import java.util.ArrayList;
import java.util.List;
import androidx.compose.foundation.layout.FillElement;

/**
 * Composable lambda bodies taking three arguments; {@code caseIndex} selects which body runs.
 */
public final class ComposeLambda3 extends Lambda implements Function3 {
    /**
     * Picks the branch in invoke. Values 0 through 6 each have their own branch. Any other value,
     * such as 7 from the list constructor, falls through to the dropdown-items branch.
     */
    public final int caseIndex;
    /**
     * The four captured slots are untyped, and each branch in invoke casts them to what it
     * expects. A slot holding a different type than its case assumes fails with ClassCastException
     * when the branch runs.
     */
    public final Object capturedFirst;
    public final Object capturedSecond;
    public final Object capturedFourth;
    public final Object capturedThird;

    /**
     * Stores its arguments out of positional order: the second argument goes to capturedThird and
     * the third to capturedSecond. A caller passing values for a given case must follow this
     * mapping, not the field names.
     */
    public ComposeLambda3(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(3);
        this.caseIndex = i;
        this.capturedFirst = obj;
        this.capturedThird = obj2;
        this.capturedSecond = obj3;
        this.capturedFourth = obj4;
    }

    /**
     * Fixes caseIndex to 2. The permission state lands in capturedFourth, where case 2 reads it as
     * a NotificationPermissionState that may be null.
     */
    public ComposeLambda3(ReadyState readyState, HomeScreenCallbacks homeScreenCallbacks, NotificationPermissionState notificationPermissionState, WindowSettings windowSettings) {
        super(3);
        this.caseIndex = 2;
        this.capturedFirst = readyState;
        this.capturedSecond = homeScreenCallbacks;
        this.capturedFourth = notificationPermissionState;
        this.capturedThird = windowSettings;
    }

    /**
     * Fixes caseIndex to 5. The second argument, the search ready state, goes to capturedFirst and
     * the first, the callbacks, to capturedSecond. The MutableState in capturedFourth is the
     * boolean the app bar reads and the remembered toggle actions act on.
     */
    public ComposeLambda3(SearchResultsCallbacks searchResultsCallbacks, SearchReadyState searchReadyState, MutableState mutableState, WindowSettings windowSettings) {
        super(3);
        this.caseIndex = 5;
        this.capturedThird = windowSettings;
        this.capturedFirst = searchReadyState;
        this.capturedSecond = searchResultsCallbacks;
        this.capturedFourth = mutableState;
    }

    /**
     * Fixes caseIndex to 7, which invoke handles in its default branch. The list becomes
     * capturedFirst, the first function the per-item click function in capturedThird, and the
     * second function the per-item content function in capturedSecond.
     */
    public ComposeLambda3(List list, Function1 function1, MutableState mutableState, Function1 function12) {
        super(3);
        this.caseIndex = 7;
        this.capturedFirst = list;
        this.capturedThird = function1;
        this.capturedFourth = mutableState;
        this.capturedSecond = function12;
    }

    /**
     * Fixes caseIndex to 4. The Function0 goes to capturedThird, which case 4 passes untyped into
     * its click task along with the filter and the state.
     */
    public ComposeLambda3(ContentFilter contentFilter, MutableState mutableState, Function0 function0, LocalizedStringDictionary localizedStringDictionary) {
        super(3);
        this.caseIndex = 4;
        this.capturedFirst = contentFilter;
        this.capturedFourth = mutableState;
        this.capturedThird = function0;
        this.capturedSecond = localizedStringDictionary;
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // rememberedValue returns this sentinel when a slot has nothing stored yet. Every
        // comparison against it below builds a value on the first composition and stores it with
        // updateRememberedValue.
        SnapshotPolicies empty = ComposerCompanion.empty;
        // Every branch except case 3 returns this unit. Case 3 returns a Modifier instead.
        Unit unit = Unit.instance;
        switch (this.caseIndex) {
            case 0:
                TopAppBarScope topAppBarScope = (TopAppBarScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Fails fast with an exception if the app-bar receiver scope is null.
                Intrinsics.checkNotNullParameter(topAppBarScope, "$this$TopAppBarWithNavDrawer");
                // Runs the body unless the arguments are unchanged and the composer may skip.
                if ((intValue & 81) != 16 || !composer.isSkipping()) {
                    // The group is opened and closed whether or not the search bar is emitted.
                    // This keeps the slot structure the same when the search-support flag flips
                    // between compositions.
                    composer.startReplaceGroup(464636054);
                    // The search bar is emitted only when the ready state reports full-text search
                    // support. Otherwise the group stays empty and only the menu bar below is
                    // drawn.
                    if (((ReadyState) this.capturedFirst).isFtsSupported) {
                        WindowSettings windowSettings = (WindowSettings) this.capturedThird;
                        LocalizedStringDictionary localizedStringDictionary2 = ((ReadyState) this.capturedFirst).primaryLanguageLocalizedStrings;
                        HomeScreenCallbacks homeScreenCallbacks = (HomeScreenCallbacks) this.capturedSecond;
                        Function0 function0 = (Function0) homeScreenCallbacks.onSearchBarOpened;
                        Function1 function1 = (Function1) homeScreenCallbacks.onSearchQueryChanged;
                        Function0 function02 = (Function0) homeScreenCallbacks.onSearchBarClosed;
                        Function1 function12 = (Function1) homeScreenCallbacks.onExecuteSearch;
                        boolean z = ((ReadyState) this.capturedFirst).searchIndexIsRebuilding;
                        Function0 function03 = (Function0) ((HomeScreenCallbacks) this.capturedSecond).notifyUserSearchIndexIsRebuilding;
                        // c_2.n receives the window settings, the primary-language strings, the
                        // search bar UI state, the open, query-changed, closed and execute
                        // callbacks, the index-rebuilding flag and its notify callback.
                        com.bumptech.glide.c_2.n(windowSettings, localizedStringDictionary2, ((ReadyState) this.capturedFirst).searchBarUiState, function0, function1, function02, function12, z, function03, composer, 0);
                    }
                    composer.endGroup(false);
                    // The menu title comes from the primary-language dictionary, like every label
                    // in this branch.
                    String localizedString = ((ReadyState) this.capturedFirst).primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_MENU);
                    LocalizedStringDictionary localizedStringDictionary3 = ((ReadyState) this.capturedFirst).primaryLanguageLocalizedStrings;
                    StringKey stringKey = StringKey.COMMON_DOWNLOAD_ALL;
                    String localizedString2 = localizedStringDictionary3.getLocalizedString(stringKey);
                    StringKey stringKey2 = StringKey.COMMON_SETTINGS;
                    String localizedString3 = ((ReadyState) this.capturedFirst).primaryLanguageLocalizedStrings.getLocalizedString(stringKey2);
                    StringKey stringKey3 = StringKey.COMMON_HELP;
                    // Builds three overflow entries: download all, settings and help. Each gets
                    // null first, then the same localized string twice, then its navigation
                    // callback from the home-screen callbacks.
                    List asList = ArrayUtils.asList(new SimpleMenuItem[]{new SimpleMenuItem(null, localizedString2, ((ReadyState) this.capturedFirst).primaryLanguageLocalizedStrings.getLocalizedString(stringKey), (Function0) ((HomeScreenCallbacks) this.capturedSecond).onDownloadAll), new SimpleMenuItem(null, localizedString3, ((ReadyState) this.capturedFirst).primaryLanguageLocalizedStrings.getLocalizedString(stringKey2), (Function0) ((HomeScreenCallbacks) this.capturedSecond).onNavigateToSettings), new SimpleMenuItem(null, ((ReadyState) this.capturedFirst).primaryLanguageLocalizedStrings.getLocalizedString(stringKey3), ((ReadyState) this.capturedFirst).primaryLanguageLocalizedStrings.getLocalizedString(stringKey3), (Function0) ((HomeScreenCallbacks) this.capturedSecond).onNavigateToHelp)});
                    composer.startReplaceGroup(464754447);
                    // The toggle action has no change keys. It is built on the first composition
                    // with variant 1 over capturedFourth and then reused from the slot on every
                    // later pass.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == empty) {
                        rememberedValue = new ToggleStateAction((MutableState) this.capturedFourth, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function04 = (Function0) rememberedValue;
                    composer.endGroup(false);
                    AppTheme appTheme = AppTheme.instance;
                    long j = AppTheme.colors(composer).appBarColor;
                    // The current boolean in capturedFourth is passed to the app bar alongside the
                    // two remembered toggle actions that act on it.
                    boolean booleanValue = ((Boolean) ((MutableState) this.capturedFourth).getValue()).booleanValue();
                    composer.startReplaceGroup(464761488);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == empty) {
                        // Second remembered action over the same state, using variant 2. Like the
                        // first, it is built once and has no keys.
                        rememberedValue2 = new ToggleStateAction((MutableState) this.capturedFourth, 2);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    composer.endGroup(false);
                    // Passes the title, the three menu items, the first toggle action, the theme's
                    // app-bar color, the current boolean and the second toggle action. The two
                    // trailing ints are forwarded unchanged.
                    TopAppBars.topAppBar(null, localizedString, asList, function04, j, booleanValue, (Function0) rememberedValue2, composer, 1575936, 1);
                    return unit;
                }
                // Skip path: the composer jumps past this group and keeps what it emitted before.
                composer.skipToGroupEnd();
                return unit;
            case 1:
                ScreenScope screenScope = (ScreenScope) obj;
                Composer composer2 = (Composer) obj2;
                intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(screenScope, "$this$Screen");
                if ((intValue & 81) != 16 || !composer2.isSkipping()) {
                    // Navigation drawer items come from the ready state held in capturedFirst.
                    DateRange dateRange = ((ReadyState) this.capturedFirst).navigationDrawerItems;
                    ContentActions contentActions = (ContentActions) this.capturedFourth;
                    CollectionsState collectionsState = (CollectionsState) this.capturedThird;
                    HomeScreenCallbacks homeScreenCallbacks2 = (HomeScreenCallbacks) this.capturedSecond;
                    // DispatchLambda bundles the collections state, the home-screen callbacks and
                    // the content actions, so the drawer reports its events through one function.
                    ComposeUiHelpers.NavigationDrawerContent(dateRange, new DispatchLambda(collectionsState, homeScreenCallbacks2, contentActions), composer2, 0);
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
            case 2:
                LayoutScope layoutScope = (LayoutScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(layoutScope, "$anonymous$parameter$0$");
                if ((intValue2 & 81) != 16 || !composer3.isSkipping()) {
                    // Full-size modifier that becomes the base of the constraint layout's
                    // semantics modifier below.
                    androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
                    // This group wraps only the constraint layout and is closed right after the
                    // layout call. The modal message and permission handling that follow sit
                    // outside it.
                    composer3.startReplaceableGroup(-2033384074);
                    AnimatableFactory.create(0, 0, null, 7);
                    composer3.startReplaceableGroup(-270254335);
                    composer3.endGroup(false);
                    // Density from the composition local is needed only on the first pass, to
                    // build the measure helper.
                    Density density = (Density) composer3.consume(AppLocals.localDensity);
                    composer3.startReplaceableGroup(-492369756);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = ConstraintDebug.rememberMeasureHelper(density, composer3);
                    }
                    composer3.endGroup(false);
                    MeasureHelper measureHelper = (MeasureHelper) rememberedValue3;
                    composer3.startReplaceableGroup(-492369756);
                    Object rememberedValue4 = composer3.rememberedValue();
                    if (rememberedValue4 == empty) {
                        rememberedValue4 = ConstraintDebug.rememberConstraintSet(composer3);
                    }
                    composer3.endGroup(false);
                    ConstraintSet constraintSet = (ConstraintSet) rememberedValue4;
                    composer3.startReplaceableGroup(-492369756);
                    Object rememberedValue5 = composer3.rememberedValue();
                    if (rememberedValue5 == empty) {
                        // Boolean state starting false and using the structural equality policy.
                        // It is shared by the measure policy and the toggle lambda.
                        rememberedValue5 = RuntimeHelpers.mutableStateOf(Boolean.FALSE, SnapshotPolicies.structuralEqualityPolicy);
                        composer3.updateRememberedValue(rememberedValue5);
                    }
                    composer3.endGroup(false);
                    MutableState mutableState = (MutableState) rememberedValue5;
                    composer3.startReplaceableGroup(-492369756);
                    Object rememberedValue6 = composer3.rememberedValue();
                    if (rememberedValue6 == empty) {
                        rememberedValue6 = ConstraintDebug.rememberLayoutOptions(constraintSet, composer3);
                    }
                    composer3.endGroup(false);
                    LayoutOptions layoutOptions = (LayoutOptions) rememberedValue6;
                    composer3.startReplaceableGroup(-492369756);
                    Object rememberedValue7 = composer3.rememberedValue();
                    if (rememberedValue7 == empty) {
                        // Holds unit under neverEqualPolicy. The value never varies, so the state
                        // only connects the measure policy and the content lambda, which both
                        // receive it.
                        rememberedValue7 = RuntimeHelpers.mutableStateOf(unit, SnapshotPolicies.neverEqualPolicy);
                        composer3.updateRememberedValue(rememberedValue7);
                    }
                    composer3.endGroup(false);
                    MutableState mutableState2 = (MutableState) rememberedValue7;
                    // The measure policy and the content lambda share the unit state, the measure
                    // helper, the layout options and the boolean state. All of these are
                    // remembered, so they survive recomposition.
                    ConstraintMeasurePolicy constraintMeasurePolicy = new ConstraintMeasurePolicy(mutableState2, measureHelper, layoutOptions, mutableState, 0);
                    // Variant 0 of ToggleLambda over the boolean state and layout options, handed
                    // to the content lambda.
                    ToggleLambda toggleLambda = new ToggleLambda(mutableState, layoutOptions, 0);
                    // Attaches a semantics block built from ActionConsumer over the measure helper
                    // to the full-size modifier.
                    Modifier semantics = SemanticsModifiers.semantics(fillElement, false, new ActionConsumer(measureHelper, 0));
                    HomeScreenCallbacks homeScreenCallbacks3 = (HomeScreenCallbacks) this.capturedSecond;
                    WindowSettings windowSettings2 = (WindowSettings) this.capturedThird;
                    ReadyState readyState = (ReadyState) this.capturedFirst;
                    // The content lambda is wrapped by ComposeLambdaFactory.remember, and it
                    // carries the ready state, callbacks and window settings along with the
                    // layout's shared state.
                    LayoutKt.layout(semantics, ComposeLambdaFactory.remember(composer3, new ContentSlotLambda(mutableState2, constraintSet, toggleLambda, readyState, homeScreenCallbacks3, windowSettings2)), constraintMeasurePolicy, composer3, 48);
                    composer3.endGroup(false);
                    // The modal message is drawn after the layout group on every non-skipped pass,
                    // using the ready state's message UI state and the callbacks' modal handlers.
                    ModalMessages.drawModalMessage(readyState.modalMessageUiState, homeScreenCallbacks3.modalMessageCallbacks, composer3, 0);
                    // The permission flow runs only while the ready state asks for it. When the
                    // captured permission state is null, nothing is reported or requested.
                    if (readyState.launchNotificationPermissionRequest) {
                        NotificationPermissionState notificationPermissionState = (NotificationPermissionState) this.capturedFourth;
                        if (notificationPermissionState != null) {
                            ReadableState status = notificationPermissionState.status;
                            PermissionStatus permissionStatus = (PermissionStatus) status.getValue();
                            Intrinsics.checkNotNullParameter(permissionStatus, "<this>");
                            // Granted status is reported at once through the response callback
                            // with true, and no request is launched.
                            boolean granted = permissionStatus.equals(PermissionGranted.INSTANCE);
                            Object onResponse = homeScreenCallbacks3.onUserResponseToNotificationPermissionRequest;
                            if (granted) {
                                ((Function1) onResponse).invoke(Boolean.TRUE);
                            } else {
                                // Status is read again to decide whether to show a rationale. A
                                // denied status carries its own shouldShowRationale flag.
                                PermissionStatus permissionStatus2 = (PermissionStatus) status.getValue();
                                Intrinsics.checkNotNullParameter(permissionStatus2, "<this>");
                                boolean shouldShowRationale;
                                if (permissionStatus2.equals(PermissionGranted.INSTANCE)) {
                                    shouldShowRationale = false;
                                } else {
                                    // A status that is neither granted nor a denial object throws
                                    // UnexpectedStatusException instead of guessing.
                                    if (!(permissionStatus2 instanceof PermissionDenied)) {
                                        throw new UnexpectedStatusException(10);
                                    }
                                    shouldShowRationale = ((PermissionDenied) permissionStatus2).shouldShowRationale;
                                }
                                // When a rationale should be shown, the response callback gets
                                // false and no system request is launched. Otherwise the request
                                // effect below starts.
                                if (shouldShowRationale) {
                                    ((Function1) onResponse).invoke(Boolean.FALSE);
                                } else {
                                    composer3.startReplaceGroup(-1233147130);
                                    // The requester is rebuilt whenever the permission state
                                    // object reported by changed differs from the previous
                                    // composition, and otherwise reused from the slot.
                                    boolean changed = composer3.changed(notificationPermissionState);
                                    Object rememberedValue8 = composer3.rememberedValue();
                                    if (changed || rememberedValue8 == empty) {
                                        rememberedValue8 = new NotificationPermissionRequester(notificationPermissionState, null);
                                        composer3.updateRememberedValue(rememberedValue8);
                                    }
                                    Function2 function2 = (Function2) rememberedValue8;
                                    composer3.endGroup(false);
                                    // The effect is keyed on the notification permission name
                                    // string and runs the remembered requester.
                                    RuntimeHelpers.launchedEffect(function2, composer3, "android.permission.POST_NOTIFICATIONS");
                                }
                            }
                        }
                    }
                    return unit;
                }
                composer3.skipToGroupEnd();
                return unit;
            case 3:
                // The incoming modifier is returned wrapped with a draw block when the overlay
                // conditions hold. Otherwise it is discarded and the empty companion modifier is
                // returned.
                Modifier modifier = (Modifier) obj;
                Composer composer4 = (Composer) obj2;
                ((Number) obj3).intValue();
                // This group is closed on both return paths, by the second endGroup in each, so
                // callers see a balanced group either way.
                composer4.startReplaceGroup(-84507373);
                // Overlay state has no keys, so one instance is kept for the life of this slot.
                Object rememberedValue9 = composer4.rememberedValue();
                if (rememberedValue9 == empty) {
                    rememberedValue9 = new OverlayState();
                    composer4.updateRememberedValue(rememberedValue9);
                }
                OverlayState overlayState = (OverlayState) rememberedValue9;
                SizeMarker sizeMarker = (SizeMarker) this.capturedFirst;
                // z2 is false only when capturedFirst is a SizeConstraint whose packed value
                // equals 16. Any other marker type, or a SizeConstraint with a different packed
                // value, gives true.
                boolean z2 = !(sizeMarker instanceof SizeConstraint && ((SizeConstraint) sizeMarker).packedValue == 16L);
                // The overlay needs the feature-flag provider from the composition local to be
                // enabled and the visibility state in capturedThird to report visible.
                if (((FlagProvider) ((FlagSource) composer4.consume(AppLocals.localFeatureFlags))).isEnabled() && ((VisibilityState) this.capturedThird).isVisible()) {
                    PositionSnapshot positionSnapshot = (PositionSnapshot) this.capturedSecond;
                    long j2 = positionSnapshot.packedPosition;
                    // Also requires a valid packed position. With any of the four conditions
                    // false, control drops to the fallback below.
                    if (PackedValue.isValid(j2) && z2) {
                        composer4.startReplaceGroup(808320157);
                        PackedValue packedValue = new PackedValue(j2);
                        boolean changedInstance = composer4.changedInstance(overlayState);
                        Object rememberedValue10 = composer4.rememberedValue();
                        if (changedInstance || rememberedValue10 == empty) {
                            rememberedValue10 = new VisibilityEffect(overlayState, null);
                            composer4.updateRememberedValue(rememberedValue10);
                        }
                        Function2 function22 = (Function2) rememberedValue10;
                        // The effect is keyed on the snapshot's key and its packed position, so it
                        // is relaunched with the remembered VisibilityEffect when either changes.
                        RuntimeHelpers.launchedEffectTwoKeys(positionSnapshot.key, packedValue, function22, composer4);
                        PositionTracker positionTracker = (PositionTracker) this.capturedFourth;
                        // The draw block is rebuilt when the overlay state, tracker, position
                        // snapshot, visibility state or size marker changes. The changed flags are
                        // OR-ed without short-circuiting, so every check runs and records its
                        // input.
                        boolean changed2 = composer4.changedInstance(overlayState) | composer4.changedInstance(positionTracker) | composer4.changed(positionSnapshot) | composer4.changedInstance((VisibilityState) this.capturedThird);
                        boolean changed3 = composer4.changed(sizeMarker) | changed2;
                        Object rememberedValue11 = composer4.rememberedValue();
                        if (changed3 || rememberedValue11 == empty) {
                            rememberedValue11 = new VisibilityTransitionEffect(overlayState, positionTracker, positionSnapshot, (VisibilityState) this.capturedThird, (SizeMarker) this.capturedFirst, 0);
                            composer4.updateRememberedValue(rememberedValue11);
                        }
                        // drawWithContent adds the remembered VisibilityTransitionEffect as a draw
                        // block on top of the caller's modifier.
                        modifier = androidx.compose.ui.draw.DrawModifierKt.drawWithContent(modifier, (Function1) rememberedValue11);
                        composer4.endGroup(false);
                        composer4.endGroup(false);
                        return modifier;
                    }
                }
                // The empty group keeps a matching group in the slot table, so switching between
                // the two paths does not shift the positions of later groups.
                composer4.startReplaceGroup(809534830);
                composer4.endGroup(false);
                composer4.endGroup(false);
                return ModifierCompanion.instance;
            case 4:
                VisibilityScope visibilityScope = (VisibilityScope) obj;
                Composer composer5 = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                // This group wraps only the remembered click task and is closed before the icon
                // button is emitted.
                composer5.startReplaceGroup(1407254779);
                ContentFilter contentFilter = (ContentFilter) this.capturedFirst;
                // The click task is rebuilt when the content filter, the MutableState or the
                // captured Function0 changes. ConstraintTask is built with variant 17.
                boolean changed4 = composer5.changed(contentFilter) | composer5.changed((MutableState) this.capturedFourth) | composer5.changed(this.capturedThird);
                Object rememberedValue12 = composer5.rememberedValue();
                if (changed4 || rememberedValue12 == empty) {
                    rememberedValue12 = new ConstraintTask(contentFilter, this.capturedThird, (MutableState) this.capturedFourth, 17);
                    composer5.updateRememberedValue(rememberedValue12);
                }
                Function0 function05 = (Function0) rememberedValue12;
                composer5.endGroup(false);
                // The icon button's content is a composable lambda over CollectionComposables
                // variant 1 with the localized strings from capturedSecond. The trailing ints are
                // forwarded unchanged.
                MaterialButtons.iconButton(function05, null, false, null, ComposeLambdaFactory.composableLambda(-188016807, new CollectionComposables((LocalizedStringDictionary) this.capturedSecond, 1), composer5), composer5, 24576, 14);
                return unit;
            case 5:
                TopAppBarScope topAppBarScope2 = (TopAppBarScope) obj;
                Composer composer6 = (Composer) obj2;
                intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(topAppBarScope2, "$this$AutoHidingTopAppBar");
                if ((intValue & 81) != 16 || !composer6.isSkipping()) {
                    // Unlike case 0, this search bar is emitted unconditionally, with no check on
                    // full-text search support.
                    WindowSettings windowSettings3 = (WindowSettings) this.capturedThird;
                    LocalizedStringDictionary localizedStringDictionary4 = ((SearchReadyState) this.capturedFirst).primaryLanguageStrings;
                    SearchResultsCallbacks searchResultsCallbacks = (SearchResultsCallbacks) this.capturedSecond;
                    Function0 function06 = (Function0) searchResultsCallbacks.onSearchBarOpened;
                    Function1 function13 = (Function1) searchResultsCallbacks.onSearchQueryChanged;
                    Function0 function07 = (Function0) searchResultsCallbacks.onSearchBarClosed;
                    Function1 function14 = (Function1) searchResultsCallbacks.onExecuteSearch;
                    boolean z3 = ((SearchReadyState) this.capturedFirst).searchIndexIsRebuilding;
                    Function0 function08 = (Function0) ((SearchResultsCallbacks) this.capturedSecond).notifyUserSearchIndexIsRebuilding;
                    com.bumptech.glide.c_2.n(windowSettings3, localizedStringDictionary4, ((SearchReadyState) this.capturedFirst).searchBarUiState, function06, function13, function07, function14, z3, function08, composer6, 0);
                    String localizedString4 = ((SearchReadyState) this.capturedFirst).primaryLanguageStrings.getLocalizedString(StringKey.COMMON_MENU);
                    StringKey stringKey4 = StringKey.COMMON_SETTINGS;
                    LocalizedStringDictionary localizedStringDictionary5 = ((SearchReadyState) this.capturedFirst).primaryLanguageStrings;
                    StringKey stringKey5 = StringKey.COMMON_HELP;
                    // Only two overflow entries, settings and help, with no download-all item.
                    // Each gets null, the same string twice and its callback.
                    List asList2 = ArrayUtils.asList(new SimpleMenuItem[]{new SimpleMenuItem(null, localizedStringDictionary5.getLocalizedString(stringKey4), ((SearchReadyState) this.capturedFirst).primaryLanguageStrings.getLocalizedString(stringKey4), (Function0) ((SearchResultsCallbacks) this.capturedSecond).onNavigateToSettings), new SimpleMenuItem(null, ((SearchReadyState) this.capturedFirst).primaryLanguageStrings.getLocalizedString(stringKey5), ((SearchReadyState) this.capturedFirst).primaryLanguageStrings.getLocalizedString(stringKey5), (Function0) ((SearchResultsCallbacks) this.capturedSecond).onNavigateToHelp)});
                    // Same pattern as case 0's toggles, but with variants 25 and 26 over
                    // capturedFourth, each built once with no keys.
                    composer6.startReplaceGroup(-425759423);
                    Object rememberedValue13 = composer6.rememberedValue();
                    if (rememberedValue13 == empty) {
                        rememberedValue13 = new ToggleStateAction((MutableState) this.capturedFourth, 25);
                        composer6.updateRememberedValue(rememberedValue13);
                    }
                    Function0 function09 = (Function0) rememberedValue13;
                    composer6.endGroup(false);
                    AppTheme appTheme2 = AppTheme.instance;
                    long j3 = AppTheme.colors(composer6).appBarColor;
                    boolean booleanValue2 = ((Boolean) ((MutableState) this.capturedFourth).getValue()).booleanValue();
                    composer6.startReplaceGroup(-425752382);
                    Object rememberedValue14 = composer6.rememberedValue();
                    if (rememberedValue14 == empty) {
                        rememberedValue14 = new ToggleStateAction((MutableState) this.capturedFourth, 26);
                        composer6.updateRememberedValue(rememberedValue14);
                    }
                    composer6.endGroup(false);
                    // Same call shape as case 0's app bar, fed from the search ready state and the
                    // search callbacks.
                    TopAppBars.topAppBar(null, localizedString4, asList2, function09, j3, booleanValue2, (Function0) rememberedValue14, composer6, 1575936, 1);
                    return unit;
                }
                composer6.skipToGroupEnd();
                return unit;
            case 6:
                Function2 function23 = (Function2) obj;
                Composer composer7 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                // When the caller left both of these bits clear, the content's change state is
                // filled in: 4 if the content function changed since the last composition, 2 if it
                // did not.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer7.changedInstance(function23) ? 4 : 2;
                }
                // Skipping is allowed only when the masked bits equal 18. For example, unchanged
                // content sets bit 2, and with bit 16 from the caller the result is 18. Changed
                // content sets bit 4 instead, so the body always runs.
                if ((intValue3 & 19) != 18 || !composer7.isSkipping()) {
                    AnimationTarget animationTarget = (AnimationTarget) this.capturedThird;
                    AnimationTarget animationTarget2 = (AnimationTarget) this.capturedFirst;
                    // areEqual compares the first and third captured targets. It drives the
                    // durations, the start values and the effect keys below.
                    boolean areEqual = Intrinsics.areEqual(animationTarget2, animationTarget);
                    // Tween duration is 150 when the targets match, and 75 otherwise.
                    int i5 = areEqual ? 150 : 75;
                    int i6;
                    if (areEqual) {
                        // Delay only when exactly one non-null item is present.
                        ArrayList items = (ArrayList) this.capturedSecond;
                        // Counts non-null entries into a new list. Null entries do not count
                        // toward the delay rule.
                        ArrayList nonNullItems = new ArrayList<>(items.size());
                        int itemCount = items.size();
                        for (int i7 = 0; i7 < itemCount; i7++) {
                            Object item = items.get(i7);
                            if (item != null) {
                                nonNullItems.add(item);
                            }
                        }
                        // Examples: targets match with [a, null] gives one non-null item and delay
                        // 0; [a, b] gives delay 75; an empty list gives delay 75. Non-matching
                        // targets always get delay 0.
                        i6 = nonNullItems.size() != 1 ? 75 : 0;
                    } else {
                        i6 = 0;
                    }
                    // Fade tween uses the standard easing, with the same duration and delay as the
                    // scale tween built later.
                    TweenSpec tweenSpec = new TweenSpec(i5, i6, EasingCurves.standard);
                    ActionCallback actionCallback = (ActionCallback) this.capturedFourth;
                    // The click handler, built with variant 18, is rebuilt when the first target
                    // or the action callback changes. It is passed into the fade effect.
                    boolean changed5 = composer7.changedInstance(animationTarget2) | composer7.changedInstance(actionCallback);
                    Object rememberedValue15 = composer7.rememberedValue();
                    if (changed5 || rememberedValue15 == empty) {
                        rememberedValue15 = new ClickHandler(animationTarget2, 18, actionCallback);
                        composer7.updateRememberedValue(rememberedValue15);
                    }
                    Function0 function010 = (Function0) rememberedValue15;
                    Object rememberedValue16 = composer7.rememberedValue();
                    if (rememberedValue16 == empty) {
                        // The fade animatable starts at 0 when the targets match and at 1
                        // otherwise. It is built only on the first composition, so later changes
                        // to areEqual do not reset it.
                        rememberedValue16 = AnimatableFactory.animatableOf(areEqual ? 0.0f : 1.0f);
                        composer7.updateRememberedValue(rememberedValue16);
                    }
                    Animatable animatable = (Animatable) rememberedValue16;
                    // The fade effect is rebuilt when the animatable, areEqual, the tween or the
                    // click handler changes. It is launched keyed on areEqual, so it restarts each
                    // time that flips.
                    boolean changed6 = composer7.changedInstance(animatable) | composer7.changed(areEqual) | composer7.changedInstance(tweenSpec) | composer7.changed(function010);
                    Object rememberedValue17 = composer7.rememberedValue();
                    if (changed6 || rememberedValue17 == empty) {
                        rememberedValue17 = new FadeEffect(animatable, areEqual, tweenSpec, function010, null);
                        composer7.updateRememberedValue(rememberedValue17);
                    }
                    RuntimeHelpers.launchedEffect((Function2) rememberedValue17, composer7, Boolean.valueOf(areEqual));
                    AnimationValue fadeValue = animatable.c;
                    // Scale tween reuses the same duration and delay but with the emphasized
                    // easing.
                    TweenSpec tweenSpec2 = new TweenSpec(i5, i6, EasingCurves.emphasized);
                    Object rememberedValue18 = composer7.rememberedValue();
                    if (rememberedValue18 == empty) {
                        // Scale starts at 0.8 when the targets match and at 1 otherwise. Like the
                        // fade animatable, it is created once.
                        rememberedValue18 = AnimatableFactory.animatableOf(areEqual ? 0.8f : 1.0f);
                        composer7.updateRememberedValue(rememberedValue18);
                    }
                    Animatable animatable2 = (Animatable) rememberedValue18;
                    boolean changed7 = composer7.changedInstance(animatable2) | composer7.changed(areEqual) | composer7.changedInstance(tweenSpec2);
                    Object rememberedValue19 = composer7.rememberedValue();
                    if (changed7 || rememberedValue19 == empty) {
                        rememberedValue19 = new ScaleEffect(animatable2, areEqual, tweenSpec2, null);
                        composer7.updateRememberedValue(rememberedValue19);
                    }
                    Boolean valueOf = Boolean.valueOf(areEqual);
                    // The scale effect has no click handler and is likewise keyed on areEqual.
                    RuntimeHelpers.launchedEffect((Function2) rememberedValue19, composer7, valueOf);
                    AnimationValue scaleValue = animatable2.c;
                    // The scale animatable's current value is passed as both the second and third
                    // arguments and the fade animatable's as the fourth. Reading them here ties
                    // this modifier to their animation values.
                    Modifier graphicsLayer = app.compose.ComposeInterop.graphicsLayer(ModifierCompanion.instance, ((Number) scaleValue.state.getValue()).floatValue(), ((Number) scaleValue.state.getValue()).floatValue(), ((Number) fadeValue.state.getValue()).floatValue());
                    boolean changed8 = composer7.changedInstance(animationTarget2);
                    Object rememberedValue20 = composer7.rememberedValue();
                    if (changed8 || rememberedValue20 == empty) {
                        // The semantics callback, built with variant 9, depends only on the first
                        // target and is rebuilt when that changes.
                        rememberedValue20 = new CallbackLambda(9, animationTarget2);
                        composer7.updateRememberedValue(rememberedValue20);
                    }
                    Modifier semantics2 = SemanticsModifiers.semantics(graphicsLayer, false, (Function1) rememberedValue20);
                    // Box-style measure policy aligned to the top start, with the false flag
                    // forwarded unchanged.
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignments.topStart, false);
                    int compoundKeyHash = composer7.compoundKeyHash;
                    CompositionLocalScope currentCompositionLocalScope = composer7.currentCompositionLocalScope();
                    Modifier materialize = ModifierMaterializer.materialize(composer7, semantics2);
                    NodeFactory.instance.getClass();
                    NodeConstructor nodeConstructor = NodeSetters.Constructor;
                    composer7.startNode();
                    // A new layout node is created only while the composer is inserting. On later
                    // passes the existing node is reused and its properties are reapplied.
                    if (composer7.inserting) {
                        composer7.createNode(nodeConstructor);
                    } else {
                        composer7.useNode();
                    }
                    RuntimeHelpers.set(NodeSetters.SetMeasurePolicy, composer7, measurePolicy);
                    RuntimeHelpers.set(NodeSetters.SetCompositionLocals, composer7, currentCompositionLocalScope);
                    IntSetter intSetter = NodeSetters.SetCompoundKeyHash;
                    // The compound key hash is written only on insertion or when the slot's stored
                    // hash differs, which avoids redundant updates.
                    if (composer7.inserting || !Intrinsics.areEqual(composer7.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                        BoolHashCombiner.setIfChanged(compoundKeyHash, composer7, compoundKeyHash, intSetter);
                    }
                    RuntimeHelpers.set(NodeSetters.SetModifier, composer7, materialize);
                    // The caller's content runs inside the node with only the low change bits
                    // forwarded, through mask 14.
                    function23.invoke(composer7, Integer.valueOf(intValue3 & 14));
                    // Passing true ends the node started by startNode above.
                    composer7.endGroup(true);
                    return unit;
                }
                composer7.skipToGroupEnd();
                return unit;
            default:
                ScreenScope screenScope2 = (ScreenScope) obj;
                Composer composer8 = (Composer) obj2;
                intValue = ((Number) obj3).intValue();
                // Fails with an exception if the dropdown receiver scope is null.
                Intrinsics.checkNotNullParameter(screenScope2, "$this$ExposedDropdownMenu");
                if ((intValue & 81) != 16 || !composer8.isSkipping()) {
                    // One menu item is emitted per list entry, in list order, and an empty list
                    // emits none. Null entries are passed through as they are.
                    for (Object next : (List) this.capturedFirst) {
                        MutableState mutableState3 = (MutableState) this.capturedFourth;
                        Function1 function15 = (Function1) this.capturedThird;
                        // The click task, variant 23, combines the per-item function from
                        // capturedThird, the item and the MutableState.
                        ConstraintTask constraintTask = new ConstraintTask(function15, next, mutableState3, 23);
                        Function1 function16 = (Function1) this.capturedSecond;
                        // The item label is a composable lambda over ContentLambda2 variant 9,
                        // using the content function from capturedSecond and the item. The
                        // trailing int is forwarded unchanged.
                        ExposedMenuItems.item(constraintTask, null, false, null, null, ComposeLambdaFactory.composableLambda(-1798544453, new ContentLambda2(function16, 9, next), composer8), composer8, 196608);
                    }
                    return unit;
                }
                composer8.skipToGroupEnd();
                return unit;
        }
    }
}
