/*
 * Two-argument function object whose behavior is chosen by caseIndex at construction, with payload
 * as the captured value each case casts to the type it needs. The cases cover: folding snapshot
 * change sets into a notifier's pending changes, emitting Compose content, folding modifier
 * elements, checking coroutine contexts during flow collection, a dependency factory, launching a
 * value-change task, playing challenge audio with completion polling, and aligning inside
 * constraints. A mismatched payload or argument type fails with ClassCastException once its cast
 * is reached. Any index outside 0 to 8 reaches the alignment default.
 */
package app.state;

import app.actions.ActionHandler;
import app.audio.AudioServicePlayer;
import app.audio.BooleanPredicate;
import app.galdara.AudioTaskRunnable;
import app.category2.CategoryViewModel;
import challenge.ChallengeItem;
import app.challenge.ChallengeSessionViewModel;
import app.collections.CollectionMarker;
import app.collections.util.ArrayUtils;
import app.collections.util.CollectionUtils;
import app.compose.UserCollectionsBottomSheetUiModel;
import app.compose.material.TextKt;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKt;
import app.compose.runtime.MutableState;
import app.compose.runtime.PlaybackState;
import app.compose.runtime.Snapshots;
import app.compose.ui.ComposeSupport;
import app.content2.LessonElement;
import app.coroutines.CoroutineDispatchers;
import app.coroutines.Job;
import app.coroutines.JobHandle;
import app.coroutines.context.ContextElement;
import app.coroutines.context.ContextKey;
import app.deck.DeckPreview;
import app.definitions.DefinitionParams;
import app.definitions.DefinitionScope;
import app.descriptors.Descriptors;
import app.download.ContentDocument;
import app.downloads.StringKey;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.Function3;
import app.input.ConsumerLambda;
import app.lang.LazyValue;
import app.lang.Unit;
import app.layout.ViewHost;
import app.numeric.StringUtils;
import app.player.PlayerHandle;
import app.reflect.CrudType;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.rx.CleanupHandle;
import app.rx.base.ObservableSource;
import app.rx.internal.LambdaObserver;
import app.rx.operators.ObservableDelay;
import app.rx.operators.ObservableInterval;
import app.rx.operators.ObservableMap;
import app.rx.operators.ObservableObserveOn;
import app.rx.operators.ObservableTake;
import app.rx.scheduler.TaskScheduler;
import app.rx.schedulers.SchedulerFactory;
import app.scheduling.AppSchedulers;
import app.semantics.Semantics;
import app.settings.events.LocalDensity;
import app.text.TextLambda;
import app.theme.AppTheme;
import app.ui.ActionConsumer;
import app.ui.CallbackWrapperLambda;
import app.ui.SlotMeasurePolicy;
import app.ui.ToggleLambda;
import app.ui.compose.ComposeHelpers;
import app.ui2.ComposeLambda;
import app.ui.constraint.ConstraintDebug;
import app.ui.measure.LayoutOptions;
import app.ui.measure.MeasureHelper;
import app.ui.measure.MeasureState;
import app.ui.modifier.CombinedModifier;
import app.ui.modifier.ComposedModifier;
import app.ui.modifier.Modifier;
import app.ui.modifier.ModifierLocal;
import app.ui.unit.Alignment;
import app.ui.unit.Constraints;
import app.ui.unit.Density;
import app.ui.unit.IntOffset;
import app.ui.unit.LayoutDirection;
import app.util.CmsFileUtils;
import app.widgets.ValueChangeTask;
import app.widgets.ViewHolder;

import android.app.Application;
import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.jw.jwlanguage.feature.category.CategoryActivity;

public final class SwitchingLambda extends Lambda implements Function2 {
    /**
     * Selects the switch branch in invoke and stays fixed for the object's lifetime.
     */
    public final int caseIndex;
    public final Object payload;

    public SwitchingLambda(int caseIndex, Object payload) {
        // Arity 2 matches the Function2 interface that this object is invoked through.
        super(2);
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // Only case 4 uses this, to hold the job its parent walk stops at; it stays null if that
        // walk finds none.
        JobHandle one = null;
        Unit unit = Unit.INSTANCE;
        Object ctx = this.payload;
        switch (this.caseIndex) {
            // Case 0: firstArg is the set of changed objects; secondArg is cast but otherwise
            // unused.
            case 0:
                Set set = (Set) firstArg;
                SnapshotHandle id = (SnapshotHandle) secondArg;
                // Optimistic update: each outer pass rereads pending and rebuilds the merged value
                // from it, so changes stored by a concurrent caller are combined with this set
                // rather than overwritten.
                while (true) {
                    NotificationSource notificationSource = (NotificationSource) ctx;
                    AtomicReference pending = notificationSource.pendingChanges;
                    Object obj = pending.get();
                    Collection merged;
                    // With nothing pending, the incoming set itself becomes the pending value.
                    if (obj == null) {
                        merged = (Collection) set;
                    } else if (obj instanceof Set) {
                        merged = (Collection) ArrayUtils.union(new Set[]{(Set) obj, set});
                    } else {
                        // A pending List is combined with the set through CmsFileUtils.asList; any
                        // other type warns and then fails, since throw null follows.
                        if (!(obj instanceof List)) {
                            Snapshots.warn("Unexpected notification");
                            throw null;
                        }
                        merged = CollectionUtils.merge((Collection) obj, (Iterable) CmsFileUtils.asList(set));
                    }
                    // Retry the swap only while no other thread has replaced the pending changes
                    do {
                        if (pending.compareAndSet(obj, merged)) {
                            // Only the caller whose swap succeeded calls drainChanges, and only a
                            // true result posts a ContentDocument to onChangedExecutor, so each
                            // call posts at most once.
                            if (NotificationSource.drainChanges(notificationSource)) {
                                ContentDocument contentDocument = new ContentDocument(11, notificationSource);
                                ((Function1) notificationSource.onChangedExecutor).invoke(contentDocument);
                            }
                            return unit;
                        }
                    } while (pending.get() == obj);
                }
            case 1:
                Composer composer = (Composer) firstArg;
                // Case 1: masking with 11 keeps bits 0, 1 and 3, and skipping is allowed only when
                // the result equals 2 and the composer reports skipping. For example, changed 6
                // gives 6 & 11 = 2, so it may skip, while changed 3 gives 3, so it recomposes.
                int intValue = ((Number) secondArg).intValue() & 11;
                if ((intValue ^ 2) == 0 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Full-width modifier padded by the theme's current padding; it is the base
                    // for the semantics modifier passed to layout.
                    androidx.compose.ui.Modifier element = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    Modifier padded = app.compose.ComposeInterop.padding(element, AppTheme.currentPadding(composer).padding);
                    // Each startReplaceableGroup below is closed by the matching
                    // endReplaceableGroup, and this outer group closes after the layout call;
                    // adding or dropping one side unbalances the composer's groups.
                    composer.startReplaceableGroup(-2033384074);
                    ComposeSupport.traceGroup(0, 0, null, 7);
                    composer.startReplaceableGroup(-270254335);
                    composer.endReplaceableGroup(false);
                    Density density = (Density) composer.consume(LocalDensity.DENSITY);
                    composer.startReplaceableGroup(-492369756);
                    // Remembered slots are read by position, so the five reads must keep their
                    // order; Empty means the slot has no value yet and triggers creation.
                    Object nextSlot = composer.rememberedValue();
                    PlaybackState Empty = ComposerKt.Empty;
                    if (nextSlot == Empty) {
                        nextSlot = ConstraintDebug.createMeasureHelper(density, composer);
                    }
                    composer.endReplaceableGroup(false);
                    MeasureHelper measureHelper = (MeasureHelper) nextSlot;
                    composer.startReplaceableGroup(-492369756);
                    Object nextSlot2 = composer.rememberedValue();
                    if (nextSlot2 == Empty) {
                        nextSlot2 = ConstraintDebug.createMeasureState(composer);
                    }
                    composer.endReplaceableGroup(false);
                    MeasureState measureState = (MeasureState) nextSlot2;
                    composer.startReplaceableGroup(-492369756);
                    Object nextSlot3 = composer.rememberedValue();
                    if (nextSlot3 == Empty) {
                        // Starts false; structural equality means writing an equal Boolean does
                        // not count as a change.
                        nextSlot3 = Snapshots.mutableStateOf(Boolean.FALSE, PlaybackState.STRUCTURAL_EQUALITY);
                        composer.updateRememberedValue(nextSlot3);
                    }
                    composer.endReplaceableGroup(false);
                    MutableState mutableState = (MutableState) nextSlot3;
                    composer.startReplaceableGroup(-492369756);
                    Object nextSlot4 = composer.rememberedValue();
                    if (nextSlot4 == Empty) {
                        nextSlot4 = ConstraintDebug.createLayoutOptions(measureState, composer);
                    }
                    composer.endReplaceableGroup(false);
                    LayoutOptions layoutOptions = (LayoutOptions) nextSlot4;
                    composer.startReplaceableGroup(-492369756);
                    Object nextSlot5 = composer.rememberedValue();
                    if (nextSlot5 == Empty) {
                        // Holds Unit under NEVER_EQUAL, so every write counts as a change even
                        // though the value never differs.
                        nextSlot5 = Snapshots.mutableStateOf(unit, PlaybackState.NEVER_EQUAL);
                        composer.updateRememberedValue(nextSlot5);
                    }
                    composer.endReplaceableGroup(false);
                    MutableState mutableState2 = (MutableState) nextSlot5;
                    // The measure policy, the toggle and the content lambda receive the same
                    // remembered instances, so they share state across recompositions.
                    SlotMeasurePolicy slotMeasurePolicy = new SlotMeasurePolicy(mutableState2, measureHelper, layoutOptions, mutableState, 25);
                    ToggleLambda toggleLambda = new ToggleLambda(mutableState, layoutOptions, 25);
                    Modifier semanticsModifier = Semantics.semantics(padded, false, new ActionConsumer(measureHelper, 25));
                    // The payload is cast to DeckPreview only here, when the content lambda is
                    // built.
                    ViewHost.layout(semanticsModifier, ComposeHelpers.composableLambda(composer, new ComposeLambda(mutableState2, measureState, toggleLambda, (DeckPreview) ctx)), slotMeasurePolicy, composer, 48);
                    composer.endReplaceableGroup(false);
                }
                return unit;
            case 2:
                Composer composer2 = (Composer) firstArg;
                // Case 2: same skip rule as case 1; otherwise shows a single text holding the
                // payload's COLLECTION_NAME_YOURS string.
                int intValue2 = ((Number) secondArg).intValue() & 11;
                if ((intValue2 ^ 2) == 0 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TextKt.text(((UserCollectionsBottomSheetUiModel) ctx).strings.get(StringKey.COLLECTION_NAME_YOURS), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return unit;
            case 3:
                // Case 3: one step of folding modifier elements, with firstArg as the accumulated
                // modifier and the payload as the composer.
                Modifier acc = (Modifier) firstArg;
                Modifier element2 = (Modifier.Element) secondArg;
                if (element2 instanceof CombinedModifier) {
                    Lambda lambda = ((CombinedModifier) element2).factory;
                    // Checked to take three arguments before the Function3 cast below.
                    CrudType.checkArity(3, lambda);
                    ModifierLocal emptyDelegate = ModifierLocal.EMPTY;
                    Integer num = 0;
                    // The factory runs with ModifierLocal.EMPTY, the payload composer and 0, and
                    // ComposedModifier resolves its result before it is chained.
                    element2 = ComposedModifier.resolve((Composer) ctx, (Modifier) ((Function3) lambda).invoke(emptyDelegate, (Composer) ctx, num));
                }
                // Plain elements are chained unchanged, placed after the accumulated modifier.
                return acc.then(element2);
            case 4:
                // Case 4: one step of folding an emitting coroutine's context against the
                // collector's stored context, with firstArg as the running count.
                int intValue3 = ((Number) firstArg).intValue();
                ContextElement element4 = (ContextElement) secondArg;
                ContextKey key = element4.getKey();
                ContextElement contextElement = ((AudioServicePlayer) ctx).collectContext.get(key);
                if (key == Job.KEY) {
                    JobHandle expectedJob = (JobHandle) contextElement;
                    // Walk up past scope coroutines to the job that actually emits
                    for (JobHandle coroutine = (JobHandle) element4; coroutine != null; coroutine = coroutine.getParent()) {
                        // Stops at the expected job or at the first job that is not a
                        // CollectionMarker. For example, if the emitting job J1 is a marker whose
                        // parent is the expected job E, the walk ends at E and passes. If J1's
                        // parent were a plain job J2, one becomes J2 and the check below throws.
                        if (coroutine == expectedJob || !(coroutine instanceof CollectionMarker)) {
                            one = coroutine;
                            break;
                        }
                    }
                    // If the walk runs out of parents, one stays null, which passes only when the
                    // collector's context has no job either.
                    if (one != expectedJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + one + ", expected child of " + expectedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job element adds to the count only when the collector's context holds a
                    // job.
                    return expectedJob != null ? intValue3 + 1 : intValue3;
                }
                // Other elements count only when identical to the collector's; Integer.MIN_VALUE
                // marks a mismatch, and later steps that each add 1 keep the total negative for
                // any context of ordinary size.
                return element4 != contextElement ? Integer.MIN_VALUE : intValue3 + 1;
            case 5:
                // Case 5: factory for a single definition; checkNotNullParameter throws if either
                // argument is null, and neither is used further.
                DefinitionScope $this$single = (DefinitionScope) firstArg;
                DefinitionParams it = (DefinitionParams) secondArg;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns the captured Context as an Application; a context of any other type
                // throws ClassCastException.
                return (Application) ((Context) ctx);
            case 6:
                // Case 6: change listener receiving the previous and current values as floats.
                float previous = ((Number) firstArg).floatValue();
                float current = ((Number) secondArg).floatValue();
                ViewHolder viewHolder = (ViewHolder) ctx;
                // Starts a ValueChangeTask in the view holder's coroutine scope without waiting
                // for it, so true is returned before the task has run.
                CoroutineDispatchers.launch(viewHolder.getCoroutineScope(), null, null, new ValueChangeTask(viewHolder, previous, current, null), 3);
                return Boolean.TRUE;
            case 7:
                // Case 7: same skip rule as case 1; otherwise renders the category screen from the
                // activity's view model.
                Composer composer3 = (Composer) firstArg;
                int intValue4 = ((Number) secondArg).intValue() & 11;
                if ((intValue4 ^ 2) == 0 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Descriptors.renderCategory((CategoryViewModel) ((CategoryActivity) ctx).getViewModel(), composer3, 8);
                }
                return unit;
            case 8:
                // Case 8: starts a challenge item's audio and arranges for onAudioFinished to be
                // called later.
                ChallengeItem challengeElementItem = (ChallengeItem) firstArg;
                Function1 onAudioFinished = (Function1) secondArg;
                Intrinsics.checkNotNullParameter(challengeElementItem, "challengeElementItem");
                Intrinsics.checkNotNullParameter(onAudioFinished, "onAudioFinished");
                LessonElement element3 = challengeElementItem.getElementPair();
                // With no element pair, nothing is scheduled and the callback is not called.
                if (element3 != null) {
                    String str = element3.audioPath;
                    // A null path is treated as empty, which the blank check below rejects, so no
                    // playback or callback happens for it.
                    if (str == null) {
                        str = "";
                    }
                    if (!StringUtils.isBlank(str)) {
                        TaskScheduler scheduler = AppSchedulers.background;
                        ChallengeSessionViewModel viewModel = (ChallengeSessionViewModel) ctx;
                        // The playback task goes to the background scheduler, which also drives
                        // the polling below.
                        scheduler.schedule(new AudioTaskRunnable(element3, 8, viewModel));
                        // The player is read through the view model's lazy holder, and the mapper
                        // below polls this same instance.
                        PlayerHandle value = (PlayerHandle) ((LazyValue) viewModel.playerLazy).getValue();
                        CallbackWrapperLambda callback = new CallbackWrapperLambda(6, onAudioFinished);
                        Intrinsics.checkNotNullParameter(value, "<this>");
                        // The subscription is tracked by the view model's disposables, so
                        // disposing them ends the polling.
                        CleanupHandle disposeWith = viewModel.disposables;
                        Intrinsics.checkNotNullParameter(disposeWith, "disposeWith");
                        // The 1-second period is both the initial delay and the interval: ticks
                        // come at 1 s, 2 s, 3 s and so on, and Math.max only turns negative values
                        // into 0.
                        long period = 1;
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        Objects.requireNonNull(timeUnit, "unit is null");
                        // Poll the player once a second until the audio is done, then notify the callback
                        ObservableObserveOn ticks = new ObservableInterval(Math.max(0L, period), Math.max(0L, period), timeUnit, scheduler).subscribeOn(scheduler).observeOn(SchedulerFactory.mainThread());
                        // Each tick is mapped using the player and the audio path, and the next
                        // step keeps or drops it through BooleanPredicate.
                        TextLambda mapper = new TextLambda(value, 10, str);
                        ObservableMap mapped = new ObservableMap(ticks, mapper, 1);
                        ObservableMap filtered = new ObservableMap(mapped, BooleanPredicate.INSTANCE, 0);
                        // At most 1 item gets past this point.
                        ObservableTake taken = new ObservableTake(filtered, 1);
                        // The single passing item is held back 15 seconds on the background
                        // scheduler; for example, a tick passing at 4 s reaches the callback at
                        // about 19 s.
                        ObservableSource delayed = new ObservableDelay(taken, 15, timeUnit, scheduler, 1);
                        ConsumerLambda onNext = new ConsumerLambda(1, callback);
                        ActionHandler onError = new ActionHandler(28, callback);
                        // onNext and onError both wrap the same callback, so it is notified
                        // whether the poll ends in an item or an error.
                        LambdaObserver observer = new LambdaObserver(onNext, onError);
                        delayed.subscribe(observer);
                        disposeWith.track(observer);
                    }
                }
                return unit;
            default:
                // Default: aligns a zero size inside the packed constraints value using the
                // payload Alignment, and wraps the packed result in an IntOffset.
                long constraints = ((Constraints) firstArg).value;
                LayoutDirection layoutDirection = (LayoutDirection) secondArg;
                return new IntOffset(((Alignment) ctx).align(0L, constraints, layoutDirection));
        }
    }
}
