/*
 * Runs one two-argument function whose behavior is chosen by caseIndex, using two captured
 * objects, primary and secondary, that each case casts to its own types. Most cases take a
 * Composer and an int flag set and emit UI: tab rows with upper-cased labels, onboarding
 * scaffolds, a text button, popup layout nodes, and text-style or composition-local wrappers.
 * Cases 2, 11, 12, 15 and 16 take a confirmation message and an int, and push a modal message into
 * a view model's state flow. Cases 8 and 19 take two floats, and case 5 adapts a measure block.
 * The tab-row cases create further instances of this class for their labels, so case 1 feeds case
 * 0, case 14 feeds case 13 and case 18 feeds case 17.
 */
package app.ui;

import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;

import androidx.compose.foundation.layout.FillElement;

import app.components.ScreenScaffold;
import app.messages.AlertModalMessage;
import app.messages.LegacyUserConfirmationMessage;
import app.messages.ModalMessage;
import app.messages.ModalMessageCallbacks;
import app.messages.ModalMessageFactories;
import app.onboarding.ChoosePrimaryLanguageState;
import app.onboarding.ChooseTargetLanguageState;
import app.onboarding.OnboardingContentLambda;
import app.onboarding.OnboardingScreenCallbacks;
import app.phrases.DownloadedTabType;
import app.phrases.PhraseDocumentReadyState;
import app.content.PhraseDocumentViewModel;
import app.content.PhrasesScreenCallbacks;
import app.content.ReadyDownloadedScreenState;
import app.content.ReadyUiState;
import app.content.SearchViewModel;
import app.pictures.ElementsViewModel;
import app.pictures.PictureDocumentState;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PictureTab;
import app.pictures.PicturesReadyState;
import app.pictures.PicturesScreenCallbacks;
import app.pictures.ReadyCollectionState;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.theme.AppTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each instance is a Function2 object. All calls go through m, and the final fields fixed by a
 * constructor decide which body runs.
 */
public final class ComposeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Cases 0 to 28 have their own bodies, and any other value falls through to the default
     * top-bar case.
     */
    public final int caseIndex;
    /**
     * Untyped capture. Every case casts it on use, so a capture of the wrong type for the chosen
     * case fails with ClassCastException at that cast.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Fixes caseIndex at 2 and stores the view model in primary and the state in secondary,
     * matching the casts case 2 makes.
     */
    public ComposeLambda(HomeViewModel viewModel, ReadyState state) {
        // The 2 passed to Lambda is the arity, matching the two arguments of m.
        super(2);
        this.caseIndex = 2;
        this.primary = viewModel;
        this.secondary = state;
    }

    /**
     * The parameter order is secondary, caseIndex, primary, which differs from the field order.
     * For example, new ComposeLambda(state, 0, status) gives secondary=state and primary=status,
     * as case 0 expects.
     */
    public ComposeLambda(Object secondary, int caseIndex, Object primary) {
        super(2);
        this.caseIndex = caseIndex;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final Object m(Object arg, Object extra) {
        // intValue and changed are declared once outside the switch and reused by several cases.
        // No value carries over between calls.
        int intValue;
        boolean changed;
        // the case index selects which captured lambda body runs
        switch (this.caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                // The body runs unless flags & 11 equals 2 and composer.z() returns true, in which
                // case only composer.M() runs. With flags 3, 3 & 11 is 3, so the body always runs.
                // With flags 6, 6 & 11 is 2, so z() decides.
                int flags = ((Number) extra).intValue();
                if ((flags & 11) != 2 || !composer.z()) {
                    ReadyState state = (ReadyState) this.secondary;
                    DownloadStatus tab = (DownloadStatus) this.primary;
                    Locale locale = Locale.ROOT;
                    // Upper-casing with Locale.ROOT keeps the label the same whatever the device
                    // locale is. The text comes from state.strings keyed by the tab's titleKey.
                    String label = state.strings.get(tab.titleKey).toUpperCase(locale);
                    // Throws if toUpperCase returned null, before the label reaches the text call.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    app.compose.ComposeInterop.text(label, null, null, 1, 0, null, composer, 0);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                int flags = ((Number) extra).intValue();
                if ((flags & 11) != 2 || !composer.z()) {
                    // The entries are sorted with the comparator
                    // ContentEntityMetricComparisonKeys(1) each time this body runs. sortedWith
                    // returns a new list and leaves DownloadStatus.entries in its own order.
                    for (DownloadStatus status : (List<DownloadStatus>) kotlin.collections.CollectionsKt.sortedWith(DownloadStatus.entries, new ContentEntityMetricComparisonKeys(1))) {
                        ReadyState state = (ReadyState) this.secondary;
                        // Reference equality: a tab is selected only if it is the same object as
                        // state.selectedStatus. If selectedStatus is null, no tab is selected.
                        boolean selected = state.selectedStatus == status;
                        composer.S(-1112066534);
                        HomeScreenCallbacks callbacks = (HomeScreenCallbacks) this.primary;
                        // The click callback from I() is reused unless callbacks or status
                        // changed, or I() returned the androidx.compose.runtime.Composer.Companion.getEmpty() marker. Only then is a new
                        // DispatchFunction built and stored with c0.
                        boolean changed2 = composer.f(callbacks) | composer.f(status);
                        Object next = composer.I();
                        if (changed2 || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            next = new DispatchFunction(callbacks, 4, status);
                            composer.c0(next);
                        }
                        composer.q(false);
                        // Each tab's content is a new ComposeLambda for case 0 with the same state
                        // and status, so the tab shows that status's upper-cased title. The value
                        // 24576 is passed as the Tab flag argument.
                        androidx.compose.material3.TabKt.Tab(selected, (kotlin.jvm.functions.Function0) next, null, false, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-1504532105, new ComposeLambda(state, 0, status), composer), null, null, 0L, 0L, composer, 24576);
                    }
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // The confirmation message is only null-checked and is not read otherwise.
                // checkNotNullParameter throws when it is null.
                LegacyUserConfirmationMessage message = (LegacyUserConfirmationMessage) arg;
                intValue = ((Number) extra).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "<anonymous parameter 0>");
                HomeViewModel viewModel = (HomeViewModel) this.primary;
                // The int is stored into retryCount before the state is read, so it is kept even
                // when getHomeState() yields null and no modal is shown.
                viewModel.retryCount = intValue;
                ReadyState currentState = (ReadyState) viewModel.getHomeState();
                if (currentState != null) {
                    // The modal text uses the strings of the ReadyState captured in secondary, not
                    // those of currentState.
                    ReadyState updated = currentState.withModalMessage(ModalMessageFactories.createProceedToGaldaRaMessage(ModalMessage.Companion, ((ReadyState) this.secondary).strings));
                    kotlinx.coroutines.flow.MutableStateFlow flow;
                    // retry until the state flow accepts the new state
                    do {
                        // updated is built once, before the loop. Each pass reads whatever
                        // homeState holds at that moment and offers the same updated value to j,
                        // and the loop stops only when j returns true.
                        flow = viewModel.homeState;
                        arg = flow.getValue();
                    } while (!flow.j(arg, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState rememberIntValue = (androidx.compose.ui.layout.LayoutNodeSubcompositionsState.NodeState) this.secondary;
                    // The Boolean is read from the NodeState's f state on every run. When it is
                    // false, primary is never invoked and only composer.n receives the result of
                    // composer.g.
                    boolean isVisible = ((Boolean) rememberIntValue.f.getValue()).booleanValue();
                    composer.V(Boolean.valueOf(isVisible));
                    changed = composer.g(isVisible);
                    composer.S(-869707859);
                    if (!isVisible) {
                        composer.n(changed);
                    } else {
                        kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.primary;
                        Integer num = 0;
                        // primary is invoked with this composer and 0 as its int argument.
                        function2.m(composer, num);
                    }
                    // q(false) and t() follow both branches, so the same calls come after
                    // S(-869707859) whether or not the content ran.
                    composer.q(false);
                    composer.t();
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory pagerState = (androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory) this.secondary;
                    androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider pageProvider = (androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider) pagerState.b.c();
                    androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent state = (androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent) this.primary;
                    // state.c caches the last known index of the item whose key is state.a. It is
                    // used only while it is below pageProvider.b() and the provider still gives
                    // that key at that index.
                    int currentPage = state.c;
                    Object key = state.a;
                    // Example: a cached index of 5 with b() equal to 3 fails the range test, so
                    // the key is looked up with a(key). If that returns 1, state.c becomes 1. If
                    // it returns -1, state.c keeps 5 and currentPage is -1. Because ||
                    // short-circuits, c(currentPage) is only called here with an index below b().
                    if (currentPage >= pageProvider.b() || !pageProvider.c(currentPage).equals(key)) {
                        currentPage = pageProvider.a(key);
                        if (currentPage != -1) {
                            state.c = currentPage;
                        }
                    }
                    // False when currentPage is -1, as after a failed key lookup. The item content
                    // call below then does not run for this pass.
                    boolean validCurrentPage = currentPage != -1;
                    Boolean visible = validCurrentPage;
                    composer.V(visible);
                    changed = composer.g(validCurrentPage);
                    composer.S(-869707859);
                    if (!validCurrentPage) {
                        composer.n(changed);
                    } else {
                        composer.S(-2120139493);
                        // Composes the item for the refreshed index and the key in state.a, along
                        // with pagerState.a, inside its own S(-2120139493) and q(false) pair.
                        androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt.d(pageProvider, pagerState.a, currentPage, state.a, composer, 0);
                        composer.q(false);
                    }
                    composer.q(false);
                    composer.t();
                    // This call to androidx.compose.runtime.EffectsKt.DisposableEffect, keyed on the item key, runs even when the page was not
                    // found.
                    changed = composer.h(state);
                    // The Function1 given to DisposableEffect captures state. It is rebuilt only
                    // when h(state) returns true or I() gives the empty marker. The effect is
                    // keyed on key, the value of state.a read at the top of this pass.
                    Object next = composer.I();
                    if (changed || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        next = new androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory$CachedItemContent$createContentLambda$1$1$1(state);
                        composer.c0(next);
                    }
                    androidx.compose.runtime.EffectsKt.DisposableEffect(key, (kotlin.jvm.functions.Function1) next, composer);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.ui.layout.MeasureScope measureScope = (androidx.compose.ui.layout.MeasureScope) arg;
                // Here the arguments are a MeasureScope and a Constraints, not a composer and
                // flags. The packed long in Constraints.a is copied into a new Constraints that
                // carries the same value.
                long constraints = ((androidx.compose.ui.unit.Constraints) extra).a;
                androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl wrappedScope = new androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl((androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory) this.secondary, measureScope);
                androidx.compose.ui.unit.Constraints wrappedConstraints = new androidx.compose.ui.unit.Constraints(constraints);
                // Measuring is handed to primary, with a LazyLayoutMeasureScopeImpl that combines
                // the item content factory from secondary with measureScope. The result is cast to
                // MeasureResult and returned instead of Unit.
                return (androidx.compose.ui.layout.MeasureResult) ((kotlin.jvm.functions.Function2) this.primary).m(wrappedScope, wrappedConstraints);
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    composer.S(-796080049);
                    Object[] keys = new Object[0];
                    // The remembered holder is cast to SaveableStateHolderImpl so that its field c
                    // can be assigned. The call sits between S(-796080049) and q(false).
                    androidx.compose.runtime.saveable.SaveableStateHolderImpl referenceHolder = (androidx.compose.runtime.saveable.SaveableStateHolderImpl) androidx.compose.runtime.saveable.SaveableStateHolderKt.rememberSaveableStateHolder(composer, 0);
                    // c is refreshed from composer.k(androidx.compose.runtime.saveable.SaveableStateRegistryKt.getLocalSaveableStateRegistry()) on every run. The holder is stored
                    // into actions.b before primary runs, so the content sees this run's holder.
                    referenceHolder.c = (androidx.compose.runtime.saveable.SaveableStateRegistry) composer.k(androidx.compose.runtime.saveable.SaveableStateRegistryKt.getLocalSaveableStateRegistry());
                    composer.q(false);
                    // actions, from secondary, is both where the holder is stored and the receiver
                    // passed to primary, so storing it first matters.
                    androidx.compose.foundation.lazy.layout.LazySaveableStateHolder actions = (androidx.compose.foundation.lazy.layout.LazySaveableStateHolder) this.secondary;
                    actions.b.setValue(referenceHolder);
                    ((androidx.compose.runtime.internal.ComposableLambda) this.primary).l(actions, composer, 0);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    composer.S(-4875558);
                    // secondary holds the callbacks and primary holds the AlertModalMessage. Both
                    // go into the click handler DispatchFunction(callbacks, 7, message), and only
                    // message goes into the button's content lambda.
                    ModalMessageCallbacks callbacks = (ModalMessageCallbacks) this.secondary;
                    AlertModalMessage message = (AlertModalMessage) this.primary;
                    // The callback is rebuilt only when callbacks or message changed, or when I()
                    // held the androidx.compose.runtime.Composer.Companion.getEmpty() marker.
                    boolean changed3 = composer.f(callbacks) | composer.f(message);
                    Object next = composer.I();
                    if (changed3 || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        next = new DispatchFunction(callbacks, 7, message);
                        composer.c0(next);
                    }
                    composer.q(false);
                    // S(-4875558) and q(false) enclose only the callback lookup. TextButton is
                    // called after q(false), with 805306368 and 510 as flag arguments.
                    androidx.compose.material3.ButtonKt.TextButton((kotlin.jvm.functions.Function0) next, null, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-54597081, new B0.v_2(1, message), composer), composer, 805306368, 510);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                // Takes two floats. Only the first is used, and the second is read and dropped.
                float delta = ((Number) arg).floatValue();
                ((Number) extra).floatValue();
                kotlin.jvm.internal.Ref.FloatRef state = (kotlin.jvm.internal.Ref.FloatRef) this.secondary;
                // state.element holds the total already applied, x is the gap from it to the first
                // argument, and only a(x) is added. Example: element 0.3 and argument 1.0 give x
                // 0.7. If a(0.7) returned 0.5, element would become 0.8, and the next call
                // measures its gap from 0.8.
                float x = delta - state.element;
                float y = ((androidx.compose.animation.core.Easing) this.primary).a(x);
                state.element += y;
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    ChoosePrimaryLanguageState state = (ChoosePrimaryLanguageState) this.secondary;
                    // The first composable argument is StateLambda(6, state) and the last is
                    // OnboardingContentLambda(state, 0, callbacks), with callbacks taken from
                    // primary. Colors come from AppTheme.colors(composer) on each run, and 6,
                    // 1572864 and 32766 are passed as trailing flag arguments.
                    ScreenScaffold.show(androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-1769552023, new StateLambda(6, state), composer), null, null, null, 0, false, null, null, null, null, false, null, 0.0f, 0.0f, 0.0f, AppTheme.colors(composer), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-1945002013, new OnboardingContentLambda(state, 0, (OnboardingScreenCallbacks) this.primary), composer), composer, 6, 1572864, 32766);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    ChooseTargetLanguageState state = (ChooseTargetLanguageState) this.secondary;
                    // Same scaffold call as case 9, but for a ChooseTargetLanguageState, with
                    // StateLambda index 7, OnboardingContentLambda index 1 and different group
                    // keys.
                    ScreenScaffold.show(androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-1893761889, new StateLambda(7, state), composer), null, null, null, 0, false, null, null, null, null, false, null, 0.0f, 0.0f, 0.0f, AppTheme.colors(composer), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-124114023, new OnboardingContentLambda(state, 1, (OnboardingScreenCallbacks) this.primary), composer), composer, 6, 1572864, 32766);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                LegacyUserConfirmationMessage message = (LegacyUserConfirmationMessage) arg;
                intValue = ((Number) extra).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "<anonymous parameter 0>");
                // Unlike case 2, the view model is in secondary and the captured state is in
                // primary. The int argument is read but not stored.
                SearchViewModel viewModel = (SearchViewModel) this.secondary;
                ReadyUiState currentState = (ReadyUiState) viewModel.getCurrentState();
                if (currentState != null) {
                    // The modal uses the strings of the ReadyUiState captured in primary. updated
                    // is built once and offered to uiState through j until it is accepted.
                    ReadyUiState updated = currentState.withModalMessage(ModalMessageFactories.createProceedToGaldaRaMessage(ModalMessage.Companion, ((ReadyUiState) this.primary).strings));
                    kotlinx.coroutines.flow.MutableStateFlow flow;
                    // retry until the state flow accepts the new state
                    do {
                        flow = viewModel.uiState;
                        arg = flow.getValue();
                    } while (!flow.j(arg, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                LegacyUserConfirmationMessage message = (LegacyUserConfirmationMessage) arg;
                intValue = ((Number) extra).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "<anonymous parameter 0>");
                PhraseDocumentViewModel viewModel = (PhraseDocumentViewModel) this.secondary;
                // As in case 2, the int is stored first, here into pageIndex, so it persists even
                // when getCurrentDocument() returns null.
                viewModel.pageIndex = intValue;
                PhraseDocumentReadyState currentState = (PhraseDocumentReadyState) viewModel.getCurrentDocument();
                if (currentState != null) {
                    // This state type builds its update with showModal rather than
                    // withModalMessage, and the loop below targets documentStateFlow.
                    PhraseDocumentReadyState updated = currentState.showModal(ModalMessageFactories.createProceedToGaldaRaMessage(ModalMessage.Companion, ((PhraseDocumentReadyState) this.primary).strings));
                    kotlinx.coroutines.flow.MutableStateFlow flow;
                    // retry until the state flow accepts the new state
                    do {
                        flow = viewModel.documentStateFlow;
                        arg = flow.getValue();
                    } while (!flow.j(arg, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    ReadyDownloadedScreenState state = (ReadyDownloadedScreenState) this.secondary;
                    DownloadedTabType tab = (DownloadedTabType) this.primary;
                    Locale locale = Locale.ROOT;
                    // Same label path as case 0, for a DownloadedTabType: the title string from
                    // state.strings, upper-cased with the root locale.
                    String label = state.strings.get(tab.titleKey).toUpperCase(locale);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    app.compose.ComposeInterop.text(label, null, null, 1, 0, null, composer, 0);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    // Mirrors case 1 for DownloadedTabType, with comparator
                    // ContentEntityMetricComparisonKeys(4), click handler
                    // DispatchFunction(callbacks, 24, tab) and tab content from case 13.
                    for (DownloadedTabType tab : (List<DownloadedTabType>) kotlin.collections.CollectionsKt.sortedWith(DownloadedTabType.entries, new ContentEntityMetricComparisonKeys(4))) {
                        ReadyDownloadedScreenState state = (ReadyDownloadedScreenState) this.secondary;
                        boolean selected = state.selectedTab == tab;
                        composer.S(-763276765);
                        PhrasesScreenCallbacks callbacks = (PhrasesScreenCallbacks) this.primary;
                        boolean changed4 = composer.f(callbacks) | composer.f(tab);
                        Object next = composer.I();
                        if (changed4 || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            next = new DispatchFunction(callbacks, 24, tab);
                            composer.c0(next);
                        }
                        composer.q(false);
                        androidx.compose.material3.TabKt.Tab(selected, (kotlin.jvm.functions.Function0) next, null, false, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(480268, new ComposeLambda(state, 13, tab), composer), null, null, 0L, 0L, composer, 24576);
                    }
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                LegacyUserConfirmationMessage message = (LegacyUserConfirmationMessage) arg;
                intValue = ((Number) extra).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "<anonymous parameter 0>");
                // Same flow as case 11: the view model is in secondary, the strings come from the
                // state in primary, and the int is not stored. The retry loop targets stateFlow.
                ElementsViewModel viewModel = (ElementsViewModel) this.secondary;
                ReadyCollectionState currentState = (ReadyCollectionState) viewModel.getCurrentState();
                if (currentState != null) {
                    ReadyCollectionState updated = currentState.withModalMessage(ModalMessageFactories.createProceedToGaldaRaMessage(ModalMessage.Companion, ((ReadyCollectionState) this.primary).strings));
                    kotlinx.coroutines.flow.MutableStateFlow flow;
                    // retry until the state flow accepts the new state
                    do {
                        flow = viewModel.stateFlow;
                        arg = flow.getValue();
                    } while (!flow.j(arg, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                LegacyUserConfirmationMessage message = (LegacyUserConfirmationMessage) arg;
                intValue = ((Number) extra).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "<anonymous parameter 0>");
                PictureDocumentViewModel viewModel = (PictureDocumentViewModel) this.secondary;
                // Same order as case 12: pageIndex receives the int before getDocumentState() is
                // checked for null, and the loop below targets uiState.
                viewModel.pageIndex = intValue;
                PictureDocumentState currentState = (PictureDocumentState) viewModel.getDocumentState();
                if (currentState != null) {
                    PictureDocumentState updated = currentState.withModalMessage(ModalMessageFactories.createProceedToGaldaRaMessage(ModalMessage.Companion, ((PictureDocumentState) this.primary).strings));
                    kotlinx.coroutines.flow.MutableStateFlow flow;
                    // retry until the state flow accepts the new state
                    do {
                        flow = viewModel.uiState;
                        arg = flow.getValue();
                    } while (!flow.j(arg, updated));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    PicturesReadyState state = (PicturesReadyState) this.secondary;
                    PictureTab tab = (PictureTab) this.primary;
                    Locale locale = Locale.ROOT;
                    // Same label path as cases 0 and 13, for a PictureTab.
                    String label = state.strings.get(tab.titleKey).toUpperCase(locale);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                    app.compose.ComposeInterop.text(label, null, null, 1, 0, null, composer, 0);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    // Mirrors case 1 for PictureTab, with comparator
                    // ContentEntityMetricComparisonKeys(7), click handler
                    // DispatchFunction(callbacks, 29, tab) and tab content from case 17.
                    for (PictureTab tab : (List<PictureTab>) kotlin.collections.CollectionsKt.sortedWith(PictureTab.entries, new ContentEntityMetricComparisonKeys(7))) {
                        PicturesReadyState state = (PicturesReadyState) this.secondary;
                        boolean selected = state.selectedTab == tab;
                        composer.S(-768286213);
                        PicturesScreenCallbacks callbacks = (PicturesScreenCallbacks) this.primary;
                        boolean changed5 = composer.f(callbacks) | composer.f(tab);
                        Object next = composer.I();
                        if (changed5 || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            next = new DispatchFunction(callbacks, 29, tab);
                            composer.c0(next);
                        }
                        composer.q(false);
                        androidx.compose.material3.TabKt.Tab(selected, (kotlin.jvm.functions.Function0) next, null, false, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(2112865865, new ComposeLambda(state, 17, tab), composer), null, null, 0L, 0L, composer, 24576);
                    }
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                float startX = ((Number) arg).floatValue();
                float startY = ((Number) extra).floatValue();
                // The sheet state is field a of the BottomSheetScaffoldState in secondary. The
                // first float goes to its j and the second to its k, both through f.
                androidx.compose.material3.SheetState state = ((androidx.compose.material3.BottomSheetScaffoldState) this.secondary).a;
                state.j.f(startX);
                state.k.f(startY);
                ((kotlin.jvm.internal.Ref.FloatRef) this.primary).element = startX;
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    // secondary holds a Typography. Its bodyLarge style is provided around
                    // primary, which is wrapped in M.M_2(primary, 1), and 48 is passed as the
                    // flags.
                    Typography colors = (Typography) this.secondary;
                    androidx.compose.material3.TextKt.ProvideTextStyle(colors.getBodyLarge(), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(181426554, new M.M_2((androidx.compose.runtime.internal.ComposableLambda) this.primary, 1), composer), composer, 48);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    // Field b of the DrawerState in primary, typed as SnackbarHostState, is passed
                    // with the composer and 0 to the Function3 in secondary.
                    androidx.compose.material3.SnackbarHostState icon2 = ((androidx.compose.material3.DrawerState) this.primary).b;
                    Integer num = 0;
                    ((kotlin.jvm.functions.Function3) this.secondary).l(icon2, composer, num);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    // The FabPlacement from secondary is provided through getLocalFabPlacement()
                    // while primary's content runs, with 8 as the flags.
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(androidx.compose.material3.ScaffoldKt.getLocalFabPlacement().provides((androidx.compose.material3.FabPlacement) this.secondary), (kotlin.jvm.functions.Function2) this.primary, composer, 8);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    androidx.compose.material3.SnackbarData icon2 = (androidx.compose.material3.SnackbarData) this.primary;
                    // checkNotNull throws NullPointerException when primary is null, before the
                    // Function3 in secondary is called.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(icon2);
                    Integer num = 0;
                    ((kotlin.jvm.functions.Function3) this.secondary).l(icon2, composer, num);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    // primary is passed as the same ArrayList object to the Function3 in
                    // secondary.
                    Integer num = 0;
                    ((kotlin.jvm.functions.Function3) this.secondary).l((ArrayList) this.primary, composer, num);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    // Starts from a semantics modifier and adds an onSizeChanged callback that
                    // captures the PopupLayout from secondary. The callback is rebuilt only when
                    // h(intensity) is true or I() holds the empty marker.
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(androidx.compose.ui.Modifier.Companion, false, androidx.compose.material3.internal.ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$popupLayout$1$1$1$1.INSTANCE);
                    androidx.compose.material3.internal.PopupLayout intensity = (androidx.compose.material3.internal.PopupLayout) this.secondary;
                    changed = composer.h(intensity);
                    Object next2 = composer.I();
                    if (changed || next2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        next2 = new androidx.compose.material3.internal.ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$popupLayout$1$1$1$2$1(intensity);
                        composer.c0(next2);
                    }
                    androidx.compose.ui.Modifier shadowHostModifier = androidx.compose.ui.layout.OnRemeasuredModifierKt.onSizeChanged(modifier, (kotlin.jvm.functions.Function1) next2);
                    // The value is 1.0 when intensity.M holds true and 0.0 otherwise. It is passed
                    // with the size-changed modifier to c_2.D to form alphaModifier.
                    float eyeAlpha = ((Boolean) intensity.M.getValue()).booleanValue() ? 1.0f : 0.0f;
                    float alpha = eyeAlpha;
                    androidx.compose.ui.Modifier alphaModifier = com.bumptech.glide.c_2.D(shadowHostModifier, alpha);
                    androidx.compose.runtime.internal.ComposableLambda dropShadow = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(1347607057, new androidx.compose.material3.internal.ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$popupLayout$1$1$1$3((androidx.compose.runtime.MutableState) this.primary), composer);
                    androidx.compose.material3.internal.ExposedDropdownMenuPopup_androidKt$SimpleStack$1 shadowElement = androidx.compose.material3.internal.ExposedDropdownMenuPopup_androidKt$SimpleStack$1.INSTANCE;
                    // emits the layout node directly: create or reuse it, then set policy, locals, key and modifier
                    int compoundKey = composer.P_2;
                    // compoundKey, locals and the materialized modifier are all read before W().
                    // The node's modifier is the one built from alphaModifier.
                    androidx.compose.runtime.CompositionLocalMap locals = composer.m();
                    androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, alphaModifier);
                    kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    // When composer.O is true, the factory from getConstructor() is passed to l.
                    // Otherwise f0() runs.
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.f0();
                    }
                    app.compose.ComposeInterop.set(composer, shadowElement, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written when composer.O is true or when I() differs from
                    // compoundKey. With O false and I() equal to compoundKey, setKeyHash is
                    // skipped.
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compoundKey)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compoundKey, setKey);
                    }
                    app.compose.ComposeInterop.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // The content lambda, built around the MutableState from primary, runs with
                    // flags 6 after every setter, and q(true) comes only after it.
                    dropShadow.m(composer, 6);
                    composer.q(true);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    Object[] args = new Object[0];
                    // secondary is passed as the class name and primary as the method name to
                    // ComposableInvoker.invokeComposable, with an empty argument array.
                    androidx.compose.ui.tooling.ComposableInvoker.INSTANCE.invokeComposable((String) this.secondary, (String) this.primary, composer, args);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 3) != 2 || !composer.z()) {
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(androidx.compose.ui.Modifier.Companion, false, androidx.compose.ui.window.AndroidPopup_androidKt$Popup$popupLayout$1$1$1$1.INSTANCE);
                    androidx.compose.ui.window.PopupLayout measurePolicy = (androidx.compose.ui.window.PopupLayout) this.secondary;
                    changed = composer.h(measurePolicy);
                    Object next2 = composer.I();
                    if (changed || next2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        next2 = new androidx.compose.ui.window.AndroidPopup_androidKt$Popup$popupLayout$1$1$1$2$1(measurePolicy);
                        composer.c0(next2);
                    }
                    androidx.compose.ui.Modifier measureModifier = androidx.compose.ui.layout.OnRemeasuredModifierKt.onSizeChanged(modifier, (kotlin.jvm.functions.Function1) next2);
                    // Same node emission as case 25, but for
                    // androidx.compose.ui.window.PopupLayout. Here the value is 1.0 only when
                    // getCanCalculatePosition() returns true.
                    float eyeAlpha = measurePolicy.getCanCalculatePosition() ? 1.0f : 0.0f;
                    float alpha = eyeAlpha;
                    androidx.compose.ui.Modifier alphaModifier = com.bumptech.glide.c_2.D(measureModifier, alpha);
                    androidx.compose.runtime.internal.ComposableLambda dropShadow = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(606497925, new androidx.compose.ui.window.AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3((androidx.compose.runtime.MutableState) this.primary), composer);
                    androidx.compose.ui.window.AndroidPopup_androidKt$SimpleStack$1 measureBlocks = androidx.compose.ui.window.AndroidPopup_androidKt$SimpleStack$1.INSTANCE;
                    // emits the layout node directly: create or reuse it, then set policy, locals, key and modifier
                    int compoundKey = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap locals = composer.m();
                    androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, alphaModifier);
                    kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.f0();
                    }
                    app.compose.ComposeInterop.set(composer, measureBlocks, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compoundKey)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compoundKey, setKey);
                    }
                    app.compose.ComposeInterop.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    dropShadow.m(composer, 6);
                    composer.q(true);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    // Typography is read from field f of the value provided for androidx.compose.material3.TypographyKt.getLocalTypography(), not from
                    // the captured fields.
                    androidx.compose.ui.text.TextStyle typography = ((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleLarge();
                    // The width modifier fills the full available width, at fraction 1.0.
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    // The text call receives the string from secondary, the TextAlign from
                    // primary, the values 2 and 2, the titleLarge style and 48 as the flags.
                    app.compose.ComposeInterop.text((String) this.secondary, modifier, (androidx.compose.ui.text.style.TextAlign) this.primary, 2, 2, typography, composer, 48);
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Reached for any caseIndex outside 0 to 28.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg;
                intValue = ((Number) extra).intValue();
                if ((intValue & 11) != 2 || !composer.z()) {
                    String str2 = (String) this.secondary;
                    // When the title string in secondary is null, nothing is emitted for this
                    // pass.
                    if (str2 != null) {
                        // AppTopBar receives the title, true, and the COMMON_BACK string looked up
                        // in the dictionary held in primary.
                        app.ui.AppTopBarKt.AppTopBar(str2, null, true, ((LocalizedStringDictionary) this.primary).get(StringKey.COMMON_BACK), null, 0.0f, null, composer, 384, 114);
                    }
                } else {
                    composer.M();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
