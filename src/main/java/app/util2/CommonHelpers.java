/*
 * Static helpers used by otherwise unrelated parts of the app. They convert between integer codes
 * and work-scheduling states and policies, write and read sets of content URI triggers as bytes,
 * merge and update maps and lists, and load an image file into a view through Glide. They also
 * emit composable UI through a UiComposer: a drag state, a content card, a pager, icon labels, a
 * scrolling list and a sliding top bar. Further helpers parse a built-ins package from a stream,
 * clamp and range-check numbers, and map key events and text layout data. The class is abstract
 * only through handleMessage, every member except handleMessage and accepts is static, and
 * getInfoIcon lazily fills the one cache field, infoIconCache.
 */
package app.util2;

import app.actions.AnimationCoroutine;

import app.ui.ContentSlotLambda;
import app.ui.NavigationIconAction;
import app.ui.TopAppBarRestart;

import app.ui2.ComposableBlock;
import app.ui2.IslandSection;
import app.ui2.LearningRepository;
import app.ui2.ListItemsProvider;
import app.ui2.ListItemsSource;
import app.ui2.ListRestart;

import app.settings.events.LocalValues;

import app.reflect.Intrinsics;

import app.work.ContentUriTrigger;
import app.work.LanguageSelectionHandlers;

import app.workutil.ConstraintDebug;

import app.imageutil.Preconditions;
import app.imageutil.StringBase;

import app.imageload.ManagerRetriever;
import app.imageoptions.RequestOptionsBase;
import app.imagetarget.ViewImageTarget;
import app.collection.IndexedMap;

import app.material.Cards;
import app.material.OffsetLayerBlock;
import app.material.TopBars;

import app.text.TextLayoutInfo;
import app.text.TextLayoutInput;
import app.text.TextParagraph;
import app.text.TextRanges;
import app.text.TextStyleSpec;

import app.textplatform.ParagraphMeasure;
import app.fonts.FontResolver;
import app.textstyle.TextAlignment;
import app.textstyle.TextDirectionValue;
import app.input.EditValue;
import app.strings.StringScan;

import app.widget.ImageContainerView;
import app.widget.ViewNode;

import app.animation.ContentRefAction;
import app.animation.DragScrollEffect;
import app.animation.DragSyncEffect;

import app.runtime.AnimatedValue;
import app.runtime.CompositionKey;
import app.runtime.Effects;
import app.runtime.ObservableCounter;
import app.runtime.ProviderKey;
import app.runtime.RestartScope;
import app.runtime.ScopeHolder;
import app.runtime.SlotMarker;
import app.runtime.SlotMarkers;
import app.runtime.UiComposer;

import app.descriptor.AudioServiceListener;
import app.descriptor.ModuleNode;

import app.network.BroadcastFlow;
import app.network.CatalogService;
import app.network.CellularMonitor;
import app.network.CmsPingTask;

import app.fragment.ScreenFragment;
import app.fragment.ViewModelFlowCoroutine;

import app.host.HostActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.measurement.P;

import app.coroutine.AppDependencies;
import app.coroutine.CoroutineDispatchers;
import app.coroutines.ContinuationImpl;

import app.compose.ActionsSlot;
import app.compose.ContentCardComposable;
import app.compose.ContentKeyAction;
import app.compose.HeightTracker;
import app.compose.NavStateFactory;
import app.compose.SearchResultsHolder;
import app.compose.SelectLabelRestart;

import app.flow.EventFlow;
import app.flow.OnboardingViewModel;
import app.flow.SharedEventFlow;

import app.time.DurationUnit;
import app.time.WorkConfig;
import app.ui3.UiHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.ContentKey;

import app.vector.Painter;
import app.vector.VectorBuilder;
import app.vector.VectorDefaults;
import app.graphics.Palette;
import app.graphics.SolidColorBrush;
import app.path.IconPathBuilder;

import app.collections.CollectionUtils;
import app.collections.EmptyValues;
import app.collections.IndexedItem;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.iteration.IndexingIterator;

import app.motion.AudioServiceManager;
import app.motion.ClientBridge;
import app.motion.DecaySpec;
import app.motion.FloatAnimations;
import app.motion.InlineHelpers;
import app.motion.SpringSpecs;

import app.gesture.ContentRepository;
import app.gesture.DecayFlingBehavior;

import app.imagescale.ContentEntityMetricComparisonKeys;
import app.imagescale.CoroutineCallable;
import app.imagescale.CropTransformation;
import app.imagescale.ProgressHolder;

import app.layoutparams.ContentPadding;
import app.layoutparams.HorizontalPlacement;
import app.layoutparams.Placements;
import app.layoutparams.VerticalSpacing;

import app.functions.Action0;
import app.functions.Action1;
import app.functions.Action2;
import app.functions.Action3;

import app.audio.AudioServiceState;
import app.content2.LessonElement;
import app.downloads2.DocumentCard;
import app.downloads2.ElementStylePackage;
import app.di.KoinContext;
import app.drag.DragCallbacks;
import app.units.LayoutDir;
import app.units.ScreenDensity;
import app.scope.TaskScope;
import app.filters.FilterGroup;
import app.errors.InvalidStateError;
import app.intarray.ImmutableIntList;

import app.modifier.Alignments;
import app.modifier.ModifierRoot;
import app.modifier.UiModifier;
import app.modifier.VerticalAlign;

import app.downloads.ContentState;
import app.localization.LocalizedStrings;
import app.downloads.StringKey;

import app.lambdas.UiLambda;
import app.lambdas.UiLambdas;
import app.shape.Shapes;

import app.pager.PageSizing;
import app.pager.PagerModel;
import app.pager.PagerRestart;
import app.pager.PagerScrollConnection;
import app.pager.SnapDistance;
import app.pager.SnapPositionProvider;
import app.pagerimpl.PagerLayout;
import app.nested.ScrollConnection;
import app.fling.FlingDefaults;
import app.fling.SnapAnchor;
import app.fling.SnapFling;
import app.fling.SnapLayoutProvider;
import app.decay.DecayFactory;

import app.theme.AppIcons;
import app.theme.AppTheme;
import app.screen.ScreenChecks;
import app.compose.content.ContentUtils;
import app.content.ListLayouts;

import app.userdb.migration.SchemaMigration;
import app.userdb.migration.VersionSelector;
import app.compare.ComparisonKt;

import app.names.QualifiedName;
import app.storage.StorageProvider;
import app.builtins.BuiltInsProtocol;
import app.builtins.BuiltInsVersion;
import app.binaryversion.VersionBase;
import app.builtinsio.BuiltInsIO;
import app.proto.Extensions;
import app.proto.MessageBase;
import app.proto.MessageParser;
import app.proto.ProtoParseException;
import app.io.CodedInput;
import app.metadata.BuiltInsPackage;
import app.deserialization.BuiltInsFragment;

import app.declarations.ClassShape;
import app.keys.KeyCodes;
import app.semantics.FunctionBuilder;
import app.semantics.SemanticsKey;

public abstract class CommonHelpers {
    public static Painter primaryIcon;
    public static Painter secondaryIcon;
    /**
     * Null until the first getInfoIcon call builds the icon. Every later call returns this same
     * painter instead of building it again.
     */
    public static Painter infoIconCache;

    /**
     * Shifts stored codes 0 to 4 up by one, so 0 gives 1 and 3 gives 4. Code 5 gives 6 only on API
     * level 30 or newer. Any other value, and 5 on older releases, throws
     * IllegalArgumentException. toNetworkTypeCode runs the mapping the other way.
     */
    public static final int toNetworkType(final int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                // The API level is checked only in the default branch. On API 29, input 5
                // therefore reaches the throw just like an unknown code.
                if (Build.VERSION.SDK_INT >= 30 && value == 5) {
                    return 6;
                }
                throw new IllegalArgumentException(ConstraintDebug.format(value, "Could not convert ", " to NetworkType"));
        }
    }

    /**
     * Only two codes are valid: 0 gives 1 and 1 gives 2. Negative and larger values throw
     * IllegalArgumentException.
     */
    public static final int toOutOfQuotaPolicy(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException(ConstraintDebug.format(value, "Could not convert ", " to OutOfQuotaPolicy"));
        }
    }

    /**
     * Decodes stored codes 0 to 5 in the order ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED,
     * CANCELLED. stateToInt encodes a state as its ordinal, so the two agree only while the enum
     * declares its constants in this same order. Any other code throws.
     */
    public static final LanguageSelectionHandlers toWorkState(int value) {
        switch (value) {
            case 0:
                return LanguageSelectionHandlers.ENQUEUED;
            case 1:
                return LanguageSelectionHandlers.RUNNING;
            case 2:
                return LanguageSelectionHandlers.SUCCEEDED;
            case 3:
                return LanguageSelectionHandlers.FAILED;
            case 4:
                return LanguageSelectionHandlers.BLOCKED;
            case 5:
                return LanguageSelectionHandlers.CANCELLED;
            default:
                throw new IllegalArgumentException(ConstraintDebug.format(value, "Could not convert ", " to State"));
        }
    }

    /**
     * The catalogService must be a CellularMonitor, or the cast throws ClassCastException. When
     * the monitor's current state reports no connection, the method returns Boolean.FALSE at once
     * and starts no work. Otherwise it runs a CmsPingTask with a two-second duration on the io
     * dispatcher through withContext and returns whatever that call returns.
     */
    public static Object waitForCondition(final CatalogService catalogService, final boolean force, final ContinuationImpl continuation, int defaults) {
        final int defaultDuration = WorkConfig.defaultValue;
        final long durationOfInt = UiHelpers.durationOfInt(2, DurationUnit.SECONDS);
        boolean forced;
        // Bit 2 of defaults marks force as omitted. In that case forced is false, whatever value
        // the caller passed.
        if ((defaults & 2) != 0) {
            forced = false;
        }
        else {
            forced = force;
        }
        final CellularMonitor cellularMonitor;
        final Object o;
        if (((CellularMonitor)(cellularMonitor = (CellularMonitor)catalogService)).getCurrentState().connected) {
            // Calling getClass on the scope throws NullPointerException right here if the monitor
            // has no scope, before any work is dispatched.
            cellularMonitor.getScope().getClass();
            o = CoroutineDispatchers.withContext(AppDependencies.io, new CmsPingTask(cellularMonitor, durationOfInt, forced, null), continuation);
        }
        else {
            o = Boolean.FALSE;
        }
        return o;
    }

    /**
     * True when the listener reports no error. A listener with any error set gives false.
     */
    public static final boolean isUnset(final AudioServiceListener audioServiceListener) {
        Intrinsics.checkNotNullParameter(audioServiceListener, "<this>");
        return audioServiceListener.getError() == null;
    }

    /**
     * Chooses a Glide RequestManager tied as closely to the view as the thread allows, then loads
     * imageFile with a transform chosen from the view's scale type. Off the main thread, or when
     * the view's context has no activity or one that is not a HostActivity, the application
     * context is used. Inside a HostActivity the lookup prefers the ScreenFragment whose view
     * contains the target and falls back to the activity.
     */
    public static final void loadImageFile(final ImageContainerView target, final File imageFile) {
        Intrinsics.checkNotNullParameter(imageFile, "imageFile");
        final Context context = target.getContext();
        Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        final ManagerRetriever retriever = Glide.get(context).A;
        retriever.getClass();
        char[] hexChars = StringBase.hexChars;
        RequestManager requestManager;
        // Off the main thread the manager is always tied to the application context, never to a
        // fragment or activity.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            requestManager = retriever.forContext(target.getContext().getApplicationContext());
        }
        else {
            Preconditions.checkNotNull(target.getContext(), "Unable to obtain a request manager for a view without a Context");
            final Activity activity = ManagerRetriever.findActivity(target.getContext());
            if (activity == null) {
                requestManager = retriever.forContext(target.getContext().getApplicationContext());
            }
            else if (activity instanceof HostActivity) {
                final HostActivity hostActivity = (HostActivity)activity;
                // viewFragments belongs to the retriever, not to this call. It is cleared before
                // being filled from the host's fragments and cleared again after the lookup, so
                // its entries live only for this search.
                final IndexedMap viewFragments = retriever.viewFragments;
                viewFragments.clear();
                ManagerRetriever.collectFragmentViews((List)hostActivity.fragmentHost().store.fragments(), viewFragments);
                final View contentView = hostActivity.findViewById(android.R.id.content);
                ScreenFragment fragment = null;
                // Walk up from the target until a view owned by a fragment is found.
                for (View current = target; !current.equals(contentView); current = (View)current.getParent()) {
                    fragment = (ScreenFragment)viewFragments.get(current);
                    // The walk stops at the first ancestor that maps to a fragment, or when a
                    // parent is not a View. Reaching the activity's content view also ends it;
                    // fragment then holds the last lookup result, which is null.
                    if (fragment != null || !(current.getParent() instanceof View)) {
                        break;
                    }
                }
                viewFragments.clear();
                if (fragment != null) {
                    Preconditions.checkNotNull(fragment.context(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        requestManager = retriever.forContext(fragment.context().getApplicationContext());
                    }
                    else {
                        if (fragment.activity() != null) {
                            // frameWaiter is registered only when the fragment currently has an
                            // activity. A detached fragment skips this step and still gets a
                            // manager below.
                            retriever.frameWaiter.register(fragment.activity());
                        }
                        final ViewModelFlowCoroutine childManager = fragment.childManager();
                        final Context fragmentContext = fragment.context();
                        final Glide glide = Glide.get(fragmentContext.getApplicationContext());
                        final LifecycleRegistry lifecycle = fragment.lifecycle;
                        final boolean visible = fragment.isVisible();
                        // The manager receives the fragment's context, the application-wide Glide,
                        // the fragment's lifecycle registry, its child manager and whether the
                        // fragment is visible right now.
                        requestManager = retriever.lifecycleRetriever.obtain(fragmentContext, glide, lifecycle, childManager, visible);
                    }
                }
                else {
                    // No fragment owns the view, so the host activity's own manager is used.
                    requestManager = retriever.forActivity(hostActivity);
                }
            }
            else {
                requestManager = retriever.forContext(target.getContext().getApplicationContext());
            }
        }
        requestManager.getClass();
        // Builds a request for the file and applies a fit-center scale transform with true as the
        // last argument. The per-scale-type clones below pass false instead.
        final RequestOptionsBase loaded = new RequestBuilder(requestManager.w, requestManager, requestManager.x).apply(RequestManager.G).load(imageFile);
        Intrinsics.checkNotNullExpressionValue(loaded, "load(...)");
        final ProgressHolder fitCenter = ProgressHolder.fitCenter;
        final RequestBuilder builder = (RequestBuilder)loaded.scaleOnlyTransform(fitCenter, new ContentEntityMetricComparisonKeys(), true);
        StringBase.assertMainThread();
        RequestOptionsBase options;
        // The view's scale type picks the transform only when bit 2048 is clear in builder.flags
        // and the view has a scale type. Otherwise the fit-center builder is used as it is. Each
        // case transforms builder.clone(), so builder itself keeps the fit-center settings.
        if (!RequestOptionsBase.isSet(builder.flags, 2048) && target.getScaleType() != null) {
            switch (target.getScaleType()) {
                case CENTER_CROP: {
                    options = builder.clone().optionalTransform(ProgressHolder.centerOutside, new CropTransformation());
                    break;
                }
                case CENTER_INSIDE: {
                    options = builder.clone().scaleOnlyTransform(ProgressHolder.centerInside, new CoroutineCallable(), false);
                    break;
                }
                // FIT_START and FIT_END are not told apart from FIT_CENTER. All three get the same
                // fit-center transform.
                case FIT_CENTER:
                case FIT_START:
                case FIT_END: {
                    options = builder.clone().scaleOnlyTransform(fitCenter, new ContentEntityMetricComparisonKeys(), false);
                    break;
                }
                // FIT_XY reuses the centerInside transform of CENTER_INSIDE, with a new
                // CoroutineCallable instance.
                case FIT_XY: {
                    options = builder.clone().scaleOnlyTransform(ProgressHolder.centerInside, new CoroutineCallable(), false);
                    break;
                }
                // Any other scale type leaves builder unchanged, so the fit-center transform
                // applied above stays in effect.
                default: {
                    options = builder;
                    break;
                }
            }
        }
        else {
            options = builder;
        }
        builder.O.c.getClass();
        final Class<Bitmap> bitmapClass = Bitmap.class;
        final Class transcodeClass = builder.N;
        ViewImageTarget imageTarget;
        // The target kind follows transcodeClass: 0 for exactly Bitmap, 1 for Drawable or any
        // subclass of it. Any other class throws before anything is loaded.
        if (bitmapClass.equals(transcodeClass)) {
            imageTarget = new ViewImageTarget(target, 0);
        }
        else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            imageTarget = new ViewImageTarget(target, 1);
        }
        builder.w(imageTarget, options);
    }

    /**
     * Returns a read-only map holding every entry of map, plus the entries whose keys appear only
     * in map2. For each key found in both maps, the value is whatever resolveMergeConflict returns
     * when given map's value first and map2's value second. Example: {a=1, b=2} and {b=5, c=3}
     * with a summing resolver give {a=1, b=7, c=3}.
     */
    public static final Map mergeMaps(final Map map, final Map map2, final Action2 resolveMergeConflict) {
        Intrinsics.checkNotNullParameter(resolveMergeConflict, "resolveMergeConflict");
        // When either side is empty, the result is a read-only copy of the other side, and the
        // resolver is never called.
        if (map2.isEmpty()) {
            return MapUtils.readOnlyCopy(map);
        }
        if (map.isEmpty()) {
            return MapUtils.readOnlyCopy(map2);
        }
        final Iterable iterable = (Iterable)map.keySet();
        final Iterable iterable2 = (Iterable)map2.keySet();
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(iterable2, "other");
        // set ends up holding the keys common to both maps. It later drives the calls to the
        // resolver.
        final Set set = CollectionUtils.toMutableSet(iterable);
        set.retainAll(ListUtils.asCollection(iterable2));
        final Iterable iterable3 = (Iterable)map2.keySet();
        final Iterable iterable4 = (Iterable)map.keySet();
        Intrinsics.checkNotNullParameter(iterable3, "<this>");
        Intrinsics.checkNotNullParameter(iterable4, "other");
        // set2 holds the keys present only in map2. Only those entries are copied over without a
        // conflict check.
        final Set set2 = CollectionUtils.toMutableSet(iterable3);
        set2.removeAll(ListUtils.asCollection(iterable4));
        // Because merged starts as a copy of map, entries found only in map stay as they are.
        final LinkedHashMap merged = MapUtils.mutableCopy(map);
        final AbstractMap linkedHashMap = new LinkedHashMap<>();
        for (final Map.Entry entry : (Set<Map.Entry>)map2.entrySet()) {
            if (set2.contains(entry.getKey())) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        merged.putAll(linkedHashMap);
        for (final Object next : set) {
            // merged.get(next) still returns map's value at this point. The putAll above only
            // added keys missing from map, so shared keys have not been touched.
            merged.put(next, resolveMergeConflict.invoke(merged.get(next), map2.get(next)));
        }
        return MapUtils.readOnlyCopy(merged);
    }

    /**
     * Inverse of toNetworkType. The value InlineHelpers.ordinalOf returns for networkType, from 0
     * to 4, comes back unchanged. networkType 6 gives 5 only on API level 30 or newer. Example:
     * toNetworkType(2) is 3, and this method maps a type whose ordinal is 2 back to 2.
     */
    public static final int toNetworkTypeCode(final int networkType) {
        ConstraintDebug.requireValid("networkType", networkType);
        switch (InlineHelpers.ordinalOf(networkType)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                // Here the raw networkType is tested, not its ordinal. Only 6 on API 30 or newer
                // gets past the throw.
                if (Build.VERSION.SDK_INT < 30 || networkType != 6) {
                    throw new IllegalArgumentException("Could not convert " + ConstraintDebug.describe(networkType) + " to int");
                }
                return 5;
        }
    }

    /**
     * catalogService must be a CellularMonitor. The method returns that monitor's observe flow,
     * called with an interval of 250 milliseconds.
     */
    public static EventFlow fetchWithTimeout(final CatalogService catalogService) {
        final int defaultDuration = WorkConfig.defaultValue;
        final long interval = UiHelpers.durationOfInt(250, DurationUnit.MILLISECONDS);
        return ((CellularMonitor)catalogService).observe(interval);
    }

    /**
     * Makes the same observe call as fetchWithTimeout, then wraps the flow in a BroadcastFlow with
     * 0 and passes it through OnboardingViewModel.distinct.
     */
    public static SharedEventFlow fetchAsFlow(final CatalogService catalogService) {
        final int defaultDuration = WorkConfig.defaultValue;
        final long interval = UiHelpers.durationOfInt(250, DurationUnit.MILLISECONDS);
        final EventFlow events = ((CellularMonitor)catalogService).observe(interval);
        return OnboardingViewModel.distinct(new BroadcastFlow(events, 0));
    }

    /**
     * Chooses one of five text appearances from elementStylePackage. When the audio is STOPPED, an
     * element that is not highlighted gets stoppedStyle. A highlighted one gets
     * stoppedAvailableStyle if the CatalogService from KoinContext reports a connection or the
     * file is available, and stoppedUnavailableStyle otherwise. In any other audio state,
     * highlighted gives activeHighlightedStyle and not highlighted gives activeStyle.
     */
    public static final void setAudioTextStyle(final TextView view, final AudioServiceState audioServiceState, final LessonElement audioFile, final boolean highlighted, final ElementStylePackage elementStylePackage) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(audioServiceState, "audioServiceState");
        Intrinsics.checkNotNullParameter(audioFile, "audioFile");
        Intrinsics.checkNotNullParameter(elementStylePackage, "elementStylePackage");
        int style;
        if (audioServiceState == AudioServiceState.STOPPED) {
            if (highlighted) {
                final boolean connected;
                // The || checks the connection first, so audioFile.isAvailable(false) runs only
                // while offline.
                if ((connected = ((CellularMonitor)(CatalogService)KoinContext.resolve(CatalogService.class, null, null, 6)).getCurrentState().connected) || audioFile.isAvailable(false)) {
                    style = elementStylePackage.stoppedAvailableStyle;
                }
                else {
                    style = elementStylePackage.stoppedUnavailableStyle;
                }
            }
            else {
                style = elementStylePackage.stoppedStyle;
            }
        }
        else if (highlighted) {
            style = elementStylePackage.activeHighlightedStyle;
        }
        else {
            style = elementStylePackage.activeStyle;
        }
        view.setTextAppearance(style);
    }

    /**
     * Creates or reuses the drag state for a list and starts two effects keyed on it. A
     * ContentRefAction is built from the list state, a task scope and a threshold of 20 density
     * units in pixels. It is rebuilt only when the list state changes. The scroll effect is
     * rebuilt when the drag state changes, and the sync effect when the drag state or the list
     * state changes. Group begin and end calls must stay paired and in this order, or the
     * remembered slots no longer line up.
     */
    public static final ContentRefAction rememberDragState(final Action2 onMove, final DragCallbacks callbacks, final UiComposer composer) {
        Intrinsics.checkNotNullParameter(onMove, "onMove");
        composer.beginReplaceableGroup(1952010284);
        final LearningRepository listState = IslandSection.rememberState(composer);
        // The threshold is converted on every call, but it is not compared. A density change alone
        // therefore keeps the remembered ContentRefAction and its old threshold.
        final float scrollThreshold = ((ScreenDensity)composer.consume(LocalValues.DENSITY)).toPixels(20);
        composer.beginReplaceableGroup(773894976);
        composer.beginReplaceableGroup(-492369756);
        final Object remembered = composer.rememberedValue();
        final SlotMarker empty = SlotMarkers.EMPTY;
        // The scope holder is created only while its slot is still empty and is reused after that.
        // Its scope outlives individual calls.
        final Object holder = remembered == empty ? InlineHelpers.scopeHolder(Effects.compositionScope(composer), composer) : remembered;
        composer.endGroup(false);
        final TaskScope scope = ((ScopeHolder)holder).scope;
        composer.endGroup(false);
        composer.beginReplaceableGroup(1157296644);
        // Only the list state is compared here. onMove and callbacks passed on later calls are
        // ignored until listState changes.
        final boolean stateChanged = composer.changed(listState);
        Object rememberedState = composer.rememberedValue();
        if (stateChanged || rememberedState == empty) {
            final ContentRefAction created = new ContentRefAction(listState, scope, scrollThreshold, onMove, null, null, callbacks);
            composer.updateRememberedValue(created);
            rememberedState = created;
        }
        composer.endGroup(false);
        final ContentRefAction dragState = (ContentRefAction)rememberedState;
        composer.beginReplaceableGroup(1157296644);
        final boolean dragChanged = composer.changed(dragState);
        Object scrollEffect = composer.rememberedValue();
        // The scroll effect is keyed on the drag state object. A new ContentRefAction brings a new
        // DragScrollEffect.
        if (dragChanged || scrollEffect == empty) {
            scrollEffect = new DragScrollEffect(dragState, null);
            composer.updateRememberedValue(scrollEffect);
        }
        composer.endGroup(false);
        Effects.launchEffect((Action2)scrollEffect, composer, dragState);
        composer.beginReplaceableGroup(511388516);
        // Bitwise | makes both changed calls run, whatever the first one returns.
        final boolean invalid = composer.changed(dragState) | composer.changed(listState);
        Object syncEffect = composer.rememberedValue();
        if (invalid || syncEffect == empty) {
            syncEffect = new DragSyncEffect(dragState, listState, null);
            composer.updateRememberedValue(syncEffect);
        }
        composer.endGroup(false);
        Effects.launchEffect((Action2)syncEffect, composer, dragState);
        composer.endGroup(false);
        return dragState;
    }

    /**
     * Adds the FilterGroups that names points to in map. With no group, null names give null, one
     * name returns map's entry itself (possibly null), several names fill a new FilterGroup, and
     * an empty array returns null. With a group, that group is changed in place and returned; null
     * or empty names leave it as it was.
     */
    public static FilterGroup mergeGroups(final FilterGroup group, final String[] names, final Map map) {
        int index = 0;
        if (group == null) {
            if (names == null) {
                return null;
            }
            // A single name returns the stored group object itself, not a copy, so later adds to
            // it change the entry inside map.
            if (names.length == 1) {
                return (FilterGroup)map.get(names[0]);
            }
            if (names.length > 1) {
                final FilterGroup merged = new FilterGroup();
                for (int length = names.length; index < length; ++index) {
                    // A name missing from map puts null into add. Nothing checks for it here.
                    merged.add((FilterGroup)map.get(names[index]));
                }
                return merged;
            }
        }
        else {
            if (names != null && names.length == 1) {
                group.add((FilterGroup)map.get(names[0]));
                return group;
            }
            if (names != null && names.length > 1) {
                for (int length = names.length; index < length; ++index) {
                    group.add((FilterGroup)map.get(names[index]));
                }
            }
        }
        return group;
    }

    /**
     * Saturates instead of wrapping. 3000000000L gives Integer.MAX_VALUE, -3000000000L gives
     * Integer.MIN_VALUE, and values inside the int range are cast unchanged.
     */
    public static int clampToInt(final long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int)value;
    }

    /**
     * Writes an int count and then, for each trigger, its URI string through writeUTF followed by
     * its includeDescendants flag. deserializeTriggers reads exactly this layout. An empty set
     * gives a zero-length array with no stream header, which deserializeTriggers reads back as an
     * empty set.
     */
    public static final byte[] serializeTriggers(final Set triggers) {
        try {
            Intrinsics.checkNotNullParameter(triggers, "triggers");
            if (triggers.isEmpty()) {
                return new byte[0];
            }
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Throwable failure = null;
            try {
                final ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                Throwable writeFailure = null;
                try {
                    // The count is written before any trigger, so a reader knows how many pairs to
                    // expect. writeUTF throws UTFDataFormatException for a URI whose encoded form
                    // is longer than 65535 bytes.
                    objectOutputStream.writeInt(triggers.size());
                    for (final ContentUriTrigger trigger : (Set<ContentUriTrigger>)triggers) {
                        objectOutputStream.writeUTF(trigger.uri.toString());
                        objectOutputStream.writeBoolean(trigger.includeDescendants);
                    }
                }
                catch (final Throwable e) {
                    writeFailure = e;
                    throw e;
                }
                finally {
                    com.bumptech.glide.d_2.s(objectOutputStream, writeFailure);
                }
            }
            catch (final Throwable e) {
                failure = e;
                throw e;
            }
            finally {
                com.bumptech.glide.d_2.s(byteArrayOutputStream, failure);
            }
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "outputStream.toByteArray()");
            return byteArray;
        }
        catch (final Throwable undeclared) {
            // sneakyThrow lets checked exceptions such as IOException escape without a throws
            // clause or a wrapper, so callers see the original type.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the state's ordinal for ordinals 0 to 5, matching toWorkState's order. Any other
     * ordinal throws InvalidStateError(10).
     */
    public static final int stateToInt(final LanguageSelectionHandlers state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default: {
                throw new InvalidStateError(10);
            }
        }
    }

    public static int[] toIntArray(final Collection collection) {
        // For an ImmutableIntList, copyOfRange copies only the values between start and end, so
        // the result never shares the list's backing array. Example: values [9, 4, 7, 1] with
        // start 1 and end 3 give [4, 7].
        if (collection instanceof ImmutableIntList) {
            final ImmutableIntList list = (ImmutableIntList)collection;
            return Arrays.copyOfRange(list.values, list.start, list.end);
        }
        final Object[] array = collection.toArray();
        final int length = array.length;
        final int[] array2 = new int[length];
        for (int index = 0; index < length; ++index) {
            final Object o = array[index];
            // getClass throws NullPointerException on a null element before the cast. An element
            // that is not a Number throws ClassCastException.
            o.getClass();
            array2[index] = ((Number)o).intValue();
        }
        return array2;
    }

    /**
     * Reports the whole text as supplied: startOffset 0, partialStartOffset -1 and
     * partialEndOffset equal to the text length. Selection start and end are unpacked from the
     * packed long selection.
     */
    public static final ExtractedText toExtractedText(final EditValue value) {
        final ExtractedText extractedText = new ExtractedText();
        final String text = value.text.content;
        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        extractedText.partialStartOffset = -1;
        final long selection = value.selection;
        extractedText.selectionStart = TextRanges.start(selection);
        extractedText.selectionEnd = TextRanges.end(selection);
        int flags;
        // flags is 1, the value of ExtractedText.FLAG_SINGLE_LINE, only when the text contains no
        // newline. Multi-line text gets 0.
        if (StringScan.contains(value.text.content, '\n')) {
            flags = 0;
        }
        else {
            flags = 1;
        }
        extractedText.flags = flags;
        return extractedText;
    }

    /**
     * Emits a clickable card for documentCard. Each parameter owns a three-bit slot in dirty. When
     * the caller's changedFlags leave a slot empty, the composer is asked and stores 4 (changed)
     * or 2 (unchanged), shifted into place. When bit 0 of defaultFlags is set, the modifier slot
     * is set to 6 without asking, and ModifierRoot.EMPTY replaces modifier.
     */
    public static final void renderContentKey(UiModifier modifier, final DocumentCard documentCard, final ContentState contentState, final Action1 onOpen, final Action1 onSecondary, final UiComposer composer, int changedFlags, int defaultFlags) {
        composer.beginRestartGroup(-1805728180);
        final int defaultModifier = defaultFlags & 1;
        int dirty;
        UiModifier currentModifier;
        if (defaultModifier != 0) {
            dirty = changedFlags | 6;
            currentModifier = modifier;
        }
        else if ((changedFlags & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changedFlags;
        }
        else {
            currentModifier = modifier;
            dirty = changedFlags;
        }
        if ((changedFlags & 0x70) == 0) {
            dirty |= composer.changed(documentCard) ? 32 : 16;
        }
        if ((changedFlags & 0x380) == 0) {
            dirty |= composer.changed(contentState) ? 256 : 128;
        }
        if ((changedFlags & 0x1c00) == 0) {
            dirty |= composer.changedInstance(onOpen) ? 2048 : 1024;
        }
        if ((0xe000 & changedFlags) == 0) {
            dirty |= composer.changedInstance(onSecondary) ? 16384 : 8192;
        }
        // 0xb6db keeps bit 0 plus the lowest and highest bit of each of the five slots. 9362 is 2
        // + 16 + 128 + 1024 + 8192, the unchanged code in every slot. The body is skipped only
        // when that matches and the composer is skipping.
        if ((0xb6db & dirty) == 9362 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            final UiModifier empty = ModifierRoot.EMPTY;
            if (defaultModifier != 0) {
                currentModifier = empty;
            }
            final ContentKey key = documentCard.getContentKey();
            final String title = documentCard.details.title;
            Intrinsics.checkNotNull(title);
            composer.beginReplaceGroup(-455752874);
            // The click action is rebuilt when the onOpen slot reads exactly 2048 (changed) or the
            // content key changed. Otherwise the remembered ContentKeyAction is reused.
            final boolean invalid = (dirty & 0x1c00) == 2048 | composer.changed(key);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == SlotMarkers.EMPTY) {
                remembered = new ContentKeyAction(onOpen, key, 0);
                composer.updateRememberedValue(remembered);
            }
            final Action0 onClick = (Action0)remembered;
            composer.endGroup(false);
            final UiModifier clickable = currentModifier.then(app.compose.ComposeInterop.clickable(empty, false, null, onClick, 7));
            final float elevation = 4;
            // The same value 4 sets both the rounded shape and the card elevation, so changing
            // elevation changes the shape too.
            Cards.card(clickable, Shapes.rounded(elevation), 0L, elevation, UiLambdas.create(1533294729, new ContentSlotLambda(key, documentCard, title, contentState, onSecondary, 8), composer), composer, 1769472, 28);
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original changedFlags and defaultFlags, so a rerun
            // applies the same default handling again.
            scope.updateBlock = new ContentCardComposable(currentModifier, documentCard, contentState, onOpen, onSecondary, changedFlags, defaultFlags);
        }
    }

    /**
     * Lays out pages through PagerLayout.render. It builds defaults for vertical alignment, fling
     * behavior, nested scroll connection and snap anchor unless the caller's values are reused.
     * Dirty bits for the leading parameters live in dirtyAll, and those for pageKey and
     * pageContent in dirty1All. Both words are then repacked into the slot order render expects.
     * On the default path reverseLayout is forced to false.
     */
    public static final void renderStyledText(final float pageSpacing, final int beyondBoundsPageCount, final int changedFlags, final int changedFlags1, final PagerModel state, final PageSizing pageSize, final Action1 pageKey, final UiComposer composer, final UiLambda pageContent, final VerticalAlign verticalAlignment, final UiModifier modifier, final ScrollConnection pageNestedScrollConnection, final SnapFling flingBehavior, final SnapAnchor snapAnchor, final ContentPadding contentPadding, final boolean scrollEnabled, boolean reverseLayout) {
        composer.beginRestartGroup(1870896258);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changedFlags;
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composer.changed(contentPadding) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= composer.changed(pageSize) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= composer.changedInt(beyondBoundsPageCount) ? 16384 : 8192;
        }
        if ((changedFlags & 0x30000) == 0) {
            dirty |= composer.changedFloat(pageSpacing) ? 131072 : 65536;
        }
        // When the caller left the 0xc00000 slot empty, 0x400000 is added on top of 0x180000.
        // Neither slot asks the composer.
        int withDefaults = dirty | 0x180000;
        if ((changedFlags & 0xc00000) == 0) {
            withDefaults = dirty | 0x580000;
        }
        // Only scrollEnabled is compared through the composer in this step. 0x30000000 is always
        // set.
        final int dirtyAll = ((0x6000000 & changedFlags) == 0 ? withDefaults | (composer.changedBoolean(scrollEnabled) ? 67108864 : 33554432) : withDefaults) | 0x30000000;
        int dirty1;
        if ((changedFlags1 & 6) == 0) {
            dirty1 = changedFlags1 | (composer.changedInstance(pageKey) ? 4 : 2);
        }
        else {
            dirty1 = changedFlags1;
        }
        // The second word's 0x30 slot gets 0x10 when empty, and 0x180 is always set. No composer
        // call is made for either.
        int dirty1All = ((changedFlags1 & 0x30) == 0 ? dirty1 | 0x10 : dirty1) | 0x180;
        if ((changedFlags1 & 0xc00) == 0) {
            dirty1All |= composer.changedInstance(pageContent) ? 2048 : 1024;
        }
        VerticalAlign currentAlignment;
        ScrollConnection currentConnection;
        SnapFling currentFling;
        SnapAnchor currentAnchor;
        // dirtyAll is checked across ten slots and dirty1All across four, each with bit 0.
        // 306783378 is 0x12492492 and 1170 is 0x492, which means the low bit is set in every slot.
        // The body is skipped only when both match and the composer is skipping.
        if ((dirtyAll & 0x12492493) == 306783378 && (dirty1All & 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            currentAlignment = verticalAlignment;
            currentConnection = pageNestedScrollConnection;
            currentFling = flingBehavior;
            currentAnchor = snapAnchor;
        }
        else {
            composer.beginDefaults();
            int flags;
            int flags1;
            // With bit 0 of changedFlags set and valid defaults, the passed alignment, fling,
            // connection and anchor are reused. Otherwise the defaults below are built.
            if ((changedFlags & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                currentConnection = pageNestedScrollConnection;
                currentAnchor = snapAnchor;
                // 0xfe3fffff clears bits 22 to 24, and ~0x70 clears the second slot of dirty1All.
                // These are the slots of the defaulted parameters.
                flags = dirtyAll & 0xfe3fffff;
                flags1 = dirty1All & ~0x70;
                currentAlignment = verticalAlignment;
                currentFling = flingBehavior;
            }
            else {
                currentAlignment = Alignments.defaultVertical;
                final int stateFlags = dirtyAll & 0xe | 0x30000;
                final SnapDistance snapDistance = new SnapDistance();
                final DecaySpec decaySpec = DecayFactory.remember(composer);
                final Object threshold = ClientBridge.DEFAULT;
                final AudioServiceManager spring = SpringSpecs.spring(400.0F, (float)1, 1);
                final ScreenDensity density = (ScreenDensity)composer.consume(LocalValues.DENSITY);
                final LayoutDir layoutDirection = (LayoutDir)composer.consume(LocalValues.LAYOUT_DIRECTION);
                // The state is compared only when its slot is uncertain, meaning (slot ^ 6) > 4; a
                // slot reading 4 counts as changed without asking. Example: a slot of 2 gives 4,
                // which is not > 4, and 2 is not 4, so it stays unchanged. The decay spec, spring
                // and snap distance are always compared.
                final boolean stateChanged = ((stateFlags & 0xe ^ 6) > 4 && composer.changed(state) || (stateFlags & 6) == 4) | composer.changed(decaySpec) | composer.changed(spring) | composer.changed(snapDistance);
                final boolean invalid = composer.changed(density) | stateChanged | composer.changed(layoutDirection);
                Object remembered = composer.rememberedValue();
                final SlotMarker empty = SlotMarkers.EMPTY;
                // Both branches set reverseLayout to false. Defaults therefore never produce a
                // reversed layout.
                if (!invalid && remembered != empty) {
                    reverseLayout = false;
                }
                else {
                    final SnapPositionProvider positions = new SnapPositionProvider(state, layoutDirection, 0.5F);
                    reverseLayout = false;
                    final SnapLayoutProvider layoutProvider = new SnapLayoutProvider(state, positions, snapDistance, 0);
                    final float minVelocity = FlingDefaults.minVelocity;
                    remembered = new SnapFling(layoutProvider, decaySpec, spring);
                    composer.updateRememberedValue(remembered);
                }
                currentFling = (SnapFling)remembered;
                flags = dirtyAll & 0xfe3fffff;
                final int connectionFlags = dirtyAll & 0xe | 0x1b0;
                // Uses the same uncertain-slot test as the fling check. A new
                // PagerScrollConnection is built only when the state changed or the slot is empty.
                final int connectionChanged = (connectionFlags & 0xe ^ 6) > 4 && composer.changed(state) || (connectionFlags & 6) == 4 ? 1 : 0;
                Object rememberedConnection = composer.rememberedValue();
                if (connectionChanged != 0 || rememberedConnection == empty) {
                    rememberedConnection = new PagerScrollConnection(state);
                    composer.updateRememberedValue(rememberedConnection);
                }
                currentConnection = (PagerScrollConnection)rememberedConnection;
                // On the default path the snap anchor is always START.
                currentAnchor = SnapAnchor.START;
                flags1 = dirty1All & ~0x70;
            }
            composer.endDefaults();
            // The shifts move each slot from this function's parameter order into render's.
            // Constants such as 0x6000 and 0x180 are or-ed in as fixed slot values.
            final int shifted = flags << 9;
            final int shifted1 = flags1 << 6;
            PagerLayout.render(pageSpacing, beyondBoundsPageCount,
                    flags & 0x380 | (flags >> 3 & 0xe | 0x6000 | flags << 3 & 0x70) | flags >> 18 & 0x1c00 | flags >> 6 & 0x380000
                    | shifted & 0x1c00000 | shifted & 0xe000000 | flags << 18 & 0x70000000,
                    flags1 << 3 & 0x70 | 0x180 | flags >> 9 & 0x1c00 | 0xe000 & shifted1 | shifted1 & 0x70000, state, pageSize, pageKey, composer, pageContent, currentAlignment,
                    modifier, currentConnection, currentFling, currentAnchor, contentPadding, reverseLayout, scrollEnabled);
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block gets the resolved alignment, fling, connection and anchor,
            // together with the caller's original flag words.
            scope.updateBlock = new PagerRestart(state, modifier, contentPadding, pageSize, beyondBoundsPageCount, pageSpacing, currentAlignment, currentFling, scrollEnabled, reverseLayout, pageKey, currentConnection, currentAnchor, pageContent, changedFlags, changedFlags1);
        }
    }

    /**
     * Passes modifier, AppIcons.labelIcon, a color, label and onClick to c_2.i. When defaults are
     * computed, the color comes from AppTheme, not from the argument: activeColor when onClick is
     * set, inactiveColor when it is null. The two branches open different group keys.
     */
    public static final void renderErrorMessage(final int changedFlags, long color, final Action0 onClick, final UiComposer composer, final UiModifier modifier, final String label) {
        composer.beginRestartGroup(2046104531);
        int dirty;
        if ((changedFlags & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changedFlags;
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x70) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((changedFlags & 0x380) == 0) {
            // The color slot is set to 0x80 without asking, so a new color alone never prevents
            // skipping.
            dirty |= 0x80;
        }
        if ((changedFlags & 0x1c00) == 0) {
            dirty |= composer.changed(label) ? 2048 : 1024;
        }
        // 1170 is 2 + 16 + 128 + 1024. The body is skipped only when all four slots read
        // unchanged, bit 0 is clear and the composer is skipping.
        if ((dirty & 0x16db) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            composer.beginDefaults();
            int flags;
            if ((changedFlags & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = dirty & ~0x380;
            }
            else {
                if (onClick != null) {
                    composer.beginReplaceGroup(-623476448);
                    final AppTheme theme = AppTheme.INSTANCE;
                    color = AppTheme.colors(composer).activeColor;
                    composer.endGroup(false);
                }
                else {
                    composer.beginReplaceGroup(-623414913);
                    final AppTheme theme = AppTheme.INSTANCE;
                    color = AppTheme.colors(composer).inactiveColor;
                    composer.endGroup(false);
                }
                flags = dirty & ~0x380;
            }
            composer.endDefaults();
            // Repacks flags for the callee. Modifier stays in 0xe, the icon slot is fixed at 0x30,
            // label keeps 0x1c00, onClick moves from 0x70 to 0xe000, and the color slot stays 0.
            com.bumptech.glide.c_2.i(modifier, AppIcons.labelIcon, color, label, onClick, composer, flags & 0xe | 0x30 | flags & 0x1c00 | flags << 9 & 0xe000, 0);
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SearchResultsHolder(modifier, onClick, color, label, changedFlags);
        }
    }

    /**
     * Works like renderErrorMessage, but uses selectIcon and the COMMON_SELECT text from
     * primaryLanguageLocalizedStrings as the label. The default color is again activeColor or
     * inactiveColor, depending on whether onClick is null.
     */
    public static final void renderLocalizedLabel(final UiModifier modifier, final LocalizedStrings primaryLanguageLocalizedStrings, final Action0 onClick, long color, final UiComposer composer, final int changedFlags) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        composer.beginRestartGroup(896028414);
        int dirty;
        if ((changedFlags & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changedFlags;
        }
        else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x70) == 0) {
            dirty |= composer.changed(primaryLanguageLocalizedStrings) ? 32 : 16;
        }
        if ((changedFlags & 0x380) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changedFlags & 0x1c00) == 0) {
            // The color slot is set to 0x400 without asking. Only modifier, strings and onClick
            // are compared.
            dirty |= 0x400;
        }
        if ((dirty & 0x16db) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            composer.beginDefaults();
            int flags;
            if ((changedFlags & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = dirty & ~0x1c00;
            }
            else {
                if (onClick != null) {
                    composer.beginReplaceGroup(-2138804119);
                    final AppTheme theme = AppTheme.INSTANCE;
                    color = AppTheme.colors(composer).activeColor;
                    composer.endGroup(false);
                }
                else {
                    composer.beginReplaceGroup(-2138742584);
                    final AppTheme theme = AppTheme.INSTANCE;
                    color = AppTheme.colors(composer).inactiveColor;
                    composer.endGroup(false);
                }
                flags = dirty & ~0x1c00;
            }
            composer.endDefaults();
            // onClick moves from 0x380 to 0xe000. The strings slot is replaced by the fixed icon
            // code 0x30, since the label text comes from the strings.
            com.bumptech.glide.c_2.i(modifier, AppIcons.selectIcon, color, primaryLanguageLocalizedStrings.get(StringKey.COMMON_SELECT), onClick, composer,
                    flags & 0xe | 0x30 | flags << 6 & 0xe000, 0);
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SelectLabelRestart(modifier, primaryLanguageLocalizedStrings, onClick, color, changedFlags, 4);
        }
    }

    /**
     * Emits a scrolling list of items through ListLayouts.scrollingList. Bits 2, 4 and 0x40 of
     * defaultFlags mark modifier, listState and horizontalAlignment as defaulted. These are then
     * replaced by ModifierRoot.EMPTY, a state from IslandSection.rememberState and
     * Placements.DEFAULT. The ListItemsProvider is rebuilt when items, alignment or contentPadding
     * change.
     */
    public static final void renderFilterBar(final ListItemsSource items, final UiModifier modifier, final LearningRepository listState, final ContentPadding contentPadding, boolean reverseLayout, final VerticalSpacing verticalArrangement, final HorizontalPlacement horizontalAlignment, final ContentRepository flingBehavior, boolean scrollEnabled, final Action1 content, final UiComposer composer, final int changedFlags, final int defaultFlags) {
        composer.beginRestartGroup(1485410512);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(items) ? 4 : 2) | changedFlags;
        }
        else {
            dirty = changedFlags;
        }
        final int defaultModifier = defaultFlags & 2;
        UiModifier currentModifier;
        if (defaultModifier != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        }
        else if ((changedFlags & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        else {
            currentModifier = modifier;
        }
        LearningRepository currentState;
        if ((changedFlags & 0x180) == 0) {
            int stateBits;
            // A defaulted listState is never compared. Its slot is set to 128, the unchanged code,
            // without asking the composer.
            if ((defaultFlags & 4) == 0) {
                currentState = listState;
                if (composer.changed(listState)) {
                    stateBits = 256;
                }
                else {
                    stateBits = 128;
                }
            }
            else {
                currentState = listState;
                stateBits = 128;
            }
            dirty |= stateBits;
        }
        else {
            currentState = listState;
        }
        // The reverseLayout slot is set to 0x6000 without asking, so that value alone never
        // prevents skipping.
        int dirtyMid = ((changedFlags & 0xc00) == 0 ? dirty | (composer.changed(contentPadding) ? 2048 : 1024) : dirty) | 0x6000;
        if ((changedFlags & 0x30000) == 0) {
            dirtyMid |= composer.changed(verticalArrangement) ? 131072 : 65536;
        }
        final int defaultAlignment = defaultFlags & 0x40;
        HorizontalPlacement currentAlignment;
        if (defaultAlignment != 0) {
            dirtyMid |= 0x180000;
            currentAlignment = horizontalAlignment;
        }
        else if ((0x180000 & changedFlags) == 0) {
            currentAlignment = horizontalAlignment;
            dirtyMid |= composer.changed(horizontalAlignment) ? 1048576 : 524288;
        }
        else {
            currentAlignment = horizontalAlignment;
        }
        // The fling slot gets 0x400000 when empty, and the scrollEnabled slot is always set to
        // 0x6000000. Only content is then compared.
        int dirtyAll = ((0xc00000 & changedFlags) == 0 ? dirtyMid | 0x400000 : dirtyMid) | 0x6000000;
        if ((0x30000000 & changedFlags) == 0) {
            dirtyAll |= composer.changedInstance(content) ? 536870912 : 268435456;
        }
        ContentRepository currentFling;
        if ((dirtyAll & 0x12492493) == 306783378 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            currentFling = flingBehavior;
        }
        else {
            composer.beginDefaults();
            final SlotMarker empty = SlotMarkers.EMPTY;
            final int unchanged = 0;
            int flags;
            if ((changedFlags & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                // 0xfe3fffff drops the fling slot from the flags passed on. A defaulted listState
                // also has its 0x380 slot cleared.
                flags = ((defaultFlags & 4) != 0 ? dirtyAll & ~0x380 : dirtyAll) & 0xfe3fffff;
                currentFling = flingBehavior;
            }
            else {
                currentModifier = defaultModifier != 0 ? ModifierRoot.EMPTY : currentModifier;
                if ((defaultFlags & 4) != 0) {
                    currentState = IslandSection.rememberState(composer);
                    dirtyAll &= ~0x380;
                }
                currentAlignment = defaultAlignment != 0 ? Placements.DEFAULT : currentAlignment;
                final DecaySpec decaySpec = DecayFactory.remember(composer);
                final boolean decayChanged = composer.changed(decaySpec);
                Object remembered = composer.rememberedValue();
                // The fallback fling is remembered per decay spec. A new DecayFlingBehavior
                // appears only when the spec changes.
                if (decayChanged || remembered == empty) {
                    remembered = new DecayFlingBehavior(decaySpec);
                    composer.updateRememberedValue(remembered);
                }
                final DecayFlingBehavior fling = (DecayFlingBehavior)remembered;
                flags = dirtyAll & 0xfe3fffff;
                currentFling = fling;
                // On the default path the passed reverseLayout, scrollEnabled and flingBehavior
                // are replaced by false, true and the remembered fling.
                reverseLayout = false;
                scrollEnabled = true;
            }
            composer.endDefaults();
            final int shifted = flags >> 3;
            // keyFlags collects the items, horizontal alignment and contentPadding slots into
            // slots 0 to 2. The provider check below reads them there.
            final int keyFlags = flags & 0xe | flags >> 15 & 0x70 | shifted & 0x380;
            // Each key is compared only when its slot is uncertain, and a slot reading changed
            // counts without asking, as in renderStyledText. Bitwise | evaluates all three checks.
            final int invalid = ((keyFlags & 0xe ^ 6) > 4 && composer.changed(items) || (keyFlags & 6) == 4 ? 1 : 0)
                    | ((keyFlags & 0x70 ^ 0x30) > 32 && composer.changed(currentAlignment) || (keyFlags & 0x30) == 32 ? 1 : 0)
                    | ((keyFlags & 0x380 ^ 0x180) > 256 && composer.changed(contentPadding) || (keyFlags & 0x180) == 256 ? 1 : unchanged);
            Object rememberedProvider = composer.rememberedValue();
            if (invalid != 0 || rememberedProvider == empty) {
                rememberedProvider = new ListItemsProvider(new ComposableBlock(contentPadding, items, currentAlignment, 0));
                composer.updateRememberedValue(rememberedProvider);
            }
            final ListItemsProvider provider = (ListItemsProvider)rememberedProvider;
            final int shiftedLeft = flags << 9;
            // flags is remapped into scrollingList's parameter order. flags >> 27 & 0xe moves the
            // content slot into the second flag word.
            ListLayouts.scrollingList(currentModifier, currentState, provider, contentPadding, reverseLayout, currentFling, scrollEnabled, verticalArrangement, currentAlignment, content, composer,
                    shifted & 0xe | 0x30000 | shifted & 0x70 | flags & 0x1c00 | 0xe000 & flags | 0x1c00000 & shifted | 0xe000000 & shiftedLeft
                    | shiftedLeft & 0x70000000, flags >> 27 & 0xe);
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block gets the resolved modifier, state, alignment and fling, plus the
            // caller's original changedFlags and defaultFlags.
            scope.updateBlock = new ListRestart(items, currentModifier, currentState, contentPadding, reverseLayout, verticalArrangement, currentAlignment, currentFling, scrollEnabled, content, changedFlags, defaultFlags);
        }
    }

    public static TextParagraph createParagraph(final String text, final TextStyleSpec style, final long constraints, final ScreenDensity density, final FontResolver fontResolver, final EmptyValues spanStyles, final int maxLines, final int defaults) {
        final EmptyValues empty = EmptyValues.INSTANCE;
        EmptyValues currentSpanStyles;
        // Bit 0x20 of defaults swaps spanStyles for EmptyValues.INSTANCE. The placeholder argument
        // is always EmptyValues.INSTANCE.
        if ((defaults & 0x20) != 0) {
            currentSpanStyles = empty;
        }
        else {
            currentSpanStyles = spanStyles;
        }
        return new TextParagraph(new ParagraphMeasure(text, style, currentSpanStyles, empty, fontResolver, density), maxLines, false, constraints);
    }

    /**
     * Emits a top bar whose vertical offset animates to 0 or to minus its measured height. A
     * HeightTracker attached through onGloballyPositioned writes the height into an
     * ObservableCounter. The offset is applied through a graphics layer. Defaults give elevation
     * 0, a null subtitle and alignment, and a ProviderKey over NavStateFactory.DEFAULT.
     */
    public static final void renderTopAppBar(final String title, final String subtitle, final TextAlignment textAlignment, final NavigationIconAction navigationAction, final Action3 actions, float elevation, final CompositionKey stateLocal, final LocalizedStrings strings, final UiComposer composer, final int changedFlags) {
        Intrinsics.checkNotNullParameter(title, "title");
        composer.beginRestartGroup(1463480986);
        // 0x1b0 sets the subtitle and textAlignment slots without asking the composer. Only title,
        // navigationAction, actions and strings are compared.
        int dirty = ((changedFlags & 0xe) == 0 ? (composer.changed(title) ? 4 : 2) | changedFlags : changedFlags) | 0x1b0;
        if ((changedFlags & 0x1c00) == 0) {
            dirty |= composer.changedInstance(navigationAction) ? 2048 : 1024;
        }
        if ((0xe000 & changedFlags) == 0) {
            dirty |= composer.changedInstance(actions) ? 16384 : 8192;
        }
        int dirtyAll = 0x30000 | dirty;
        // The elevation slot gets 0x80000 when empty, and the stateLocal slot is always set to
        // 0x30000.
        if ((changedFlags & 0x380000) == 0) {
            dirtyAll = 0xb0000 | dirty;
        }
        if ((0x1c00000 & changedFlags) == 0) {
            dirtyAll |= composer.changed(strings) ? 8388608 : 4194304;
        }
        String currentSubtitle;
        TextAlignment currentAlignment;
        CompositionKey currentLocal;
        // 0x16db6db covers bit 0 and eight slots. 4793490 is 0x492492, the unchanged code in every
        // slot.
        if ((0x16db6db & dirtyAll) == 4793490 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            currentSubtitle = subtitle;
            currentAlignment = textAlignment;
            currentLocal = stateLocal;
        }
        else {
            composer.beginDefaults();
            int flags;
            if ((changedFlags & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                currentAlignment = textAlignment;
                currentLocal = stateLocal;
                flags = dirtyAll & ~0x380000;
                currentSubtitle = subtitle;
            }
            else {
                // The default path always sets elevation to 0, whatever value was passed.
                elevation = 0;
                final NavStateFactory factory = NavStateFactory.DEFAULT;
                final ProviderKey providerKey = new ProviderKey(factory);
                flags = dirtyAll & ~0x380000;
                currentSubtitle = null;
                currentAlignment = null;
                currentLocal = providerKey;
            }
            composer.endDefaults();
            composer.beginReplaceGroup(684231468);
            Object remembered = composer.rememberedValue();
            final SlotMarker empty = SlotMarkers.EMPTY;
            if (remembered == empty) {
                // The counter starts at 0 and is created once, so the hidden offset stays 0 until
                // the first layout reports a height.
                remembered = Effects.intState(0);
                composer.updateRememberedValue(remembered);
            }
            final ObservableCounter heightCounter = (ObservableCounter)remembered;
            composer.endGroup(false);
            // The target is 0 while ScreenChecks.isActive reports the AnimationCoroutine read
            // through currentLocal as active. Otherwise it is the negated height, so a measured
            // height of 56 gives -56.
            final AnimatedValue barOffset = FloatAnimations.animate(ScreenChecks.isActive((AnimationCoroutine)composer.consume(currentLocal), composer) ? 0.0F : -(float)heightCounter.intValue(), null, "topAppBarWithNavDrawer",
                    composer, 3072, 22);
            final UiLambda titleSlot = UiLambdas.create(415902806, new ComposableBlock(currentSubtitle, title, currentAlignment, 15), composer);
            final ModifierRoot root = ModifierRoot.EMPTY;
            composer.beginReplaceGroup(684276840);
            final boolean offsetChanged = composer.changed(barOffset);
            Object rememberedLayer = composer.rememberedValue();
            // The layer block is rebuilt only when barOffset changes. The HeightTracker below is
            // never rebuilt.
            if (offsetChanged || rememberedLayer == empty) {
                rememberedLayer = new OffsetLayerBlock(barOffset, 2);
                composer.updateRememberedValue(rememberedLayer);
            }
            final Action1 layerBlock = (Action1)rememberedLayer;
            composer.endGroup(false);
            final UiModifier layered = androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(root, layerBlock);
            composer.beginReplaceGroup(684280610);
            Object rememberedTracker = composer.rememberedValue();
            if (rememberedTracker == empty) {
                rememberedTracker = new HeightTracker(heightCounter, 1);
                composer.updateRememberedValue(rememberedTracker);
            }
            final Action1 sizeObserver = (Action1)rememberedTracker;
            composer.endGroup(false);
            // flags is repacked for TopBars.topBar, with 0x186 or-ed in as fixed slot codes.
            TopBars.topBar(titleSlot, androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(layered, sizeObserver), UiLambdas.create(146737428, new ActionsSlot(navigationAction, 2, strings), composer), actions,
                    0L, 0L, elevation, composer, flags >> 3 & 0x1c00 | 0x186 | flags << 3 & 0x380000, 48);
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopAppBarRestart(title, currentSubtitle, currentAlignment, navigationAction, actions, elevation, currentLocal, strings, changedFlags);
        }
    }

    /**
     * Reads the layout written by serializeTriggers into an insertion-ordered LinkedHashSet. A
     * zero-length array returns an empty set without opening a stream. Throwables other than
     * IOException reach sneakyThrow and propagate unchanged.
     */
    public static final LinkedHashSet deserializeTriggers(final byte[] bytes) {
        try {
            Intrinsics.checkNotNullParameter(bytes, "bytes");
            final LinkedHashSet set = new LinkedHashSet<>();
            if (bytes.length == 0) {
                return set;
            }
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            Throwable failure = null;
            try {
                try {
                    final ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                    Throwable readFailure = null;
                    try {
                        final int count = objectInputStream.readInt();
                        // A count of zero or below reads no pairs. A count larger than the data
                        // runs until a read fails.
                        for (int i = 0; i < count; ++i) {
                            final Uri uri = Uri.parse(objectInputStream.readUTF());
                            final boolean descendants = objectInputStream.readBoolean();
                            Intrinsics.checkNotNullExpressionValue(uri, "uri");
                            set.add(new ContentUriTrigger(descendants, uri));
                        }
                    }
                    catch (final Throwable e) {
                        readFailure = e;
                        throw e;
                    }
                    finally {
                        com.bumptech.glide.d_2.s(objectInputStream, readFailure);
                    }
                }
                catch (final IOException e) {
                    // Unreadable data keeps the triggers read so far.
                    e.printStackTrace();
                }
            }
            catch (final Throwable e) {
                failure = e;
                throw e;
            }
            finally {
                com.bumptech.glide.d_2.s(byteArrayInputStream, failure);
            }
            return set;
        }
        catch (final Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Throws when narrowing to int changes the value. For example, 2147483648L casts to
     * -2147483648, which is not equal, while -5L passes unchanged.
     */
    public static int toIntExact(final long value) {
        final int result = (int)value;
        if (result != value) {
            throw new IllegalArgumentException(ContentUtils.formatMessage("Out of range: %s", Long.valueOf(value)));
        }
        return result;
    }

    /**
     * Compares two SchemaMigration values through ComparisonKt.compareByKeys, with
     * VersionSelector.primaryKey first and secondaryKey second.
     */
    public static int compareRanges(final SchemaMigration range, final SchemaMigration other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return ComparisonKt.compareByKeys(range, other, VersionSelector.primaryKey, VersionSelector.secondaryKey);
    }

    /**
     * Clamps value into [min, 1073741823]. A min above 1073741823 throws. Example: (5, 10) gives
     * 10, and (2000000000, 0) gives 1073741823.
     */
    public static int clampToMax(final int value, final int min) {
        if (min <= 1073741823) {
            return Math.min(Math.max(value, min), 1073741823);
        }
        throw new IllegalArgumentException(ContentUtils.formatMessage("min (%s) must be less than or equal to max (%s)", Integer.valueOf(min), Integer.valueOf(1073741823)));
    }

    /**
     * Returns a read-only map equal to map with key s set to o. An existing entry for s is
     * replaced.
     */
    public static final Map plusEntry(final Map map, final String s, final Object o) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        final Map map2 = MapUtils.mutableCopy(map);
        map2.put(s, o);
        return MapUtils.readOnlyCopy(map2);
    }

    /**
     * Replaces only the first element that matches predicate. Example: [1, 2, 3, 2] with an even
     * test and times-ten transform gives [1, 20, 3, 2]. When nothing matches, the same list object
     * is returned, not a copy.
     */
    public static final List replaceFirstWhere(final List list, final Action1 predicate, final Action1 transform) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        final Iterator iterator = CollectionUtils.withIndex((Iterable)list).iterator();
        Object next;
        do {
            final IndexingIterator indexing = (IndexingIterator)iterator;
            // Iteration checks the underlying source directly. When the list runs out, the loop
            // ends with next set to null.
            if (!indexing.source.hasNext()) {
                next = null;
                break;
            }
            next = indexing.next();
        } while (!(Boolean)predicate.invoke(((IndexedItem)next).value));
        final IndexedItem match = (IndexedItem)next;
        if (match == null) {
            return list;
        }
        final ArrayList copy = CollectionUtils.toMutableList((Collection)list);
        final Object replacement = transform.invoke(match.value);
        copy.set(match.index, replacement);
        return CollectionUtils.toList(copy);
    }

    /**
     * Reads a version header from stream and checks it against BuiltInsVersion.INSTANCE. It then
     * parses the rest as a BuiltInsPackage message, with the protocol's extensions registered. The
     * stream is passed to d_2.s on both the success path and the failure path. An unsupported
     * version throws UnsupportedOperationException naming both versions.
     */
    public static BuiltInsFragment loadBuiltInsPackage(final QualifiedName fqName, final StorageProvider storageManager, final ModuleNode module, final InputStream stream) {
        try {
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            Intrinsics.checkNotNullParameter(storageManager, "storageManager");
            Intrinsics.checkNotNullParameter(module, "module");
            BuiltInsVersion version;
            VersionBase ourVersion;
            BuiltInsPackage proto;
            try {
                final BuiltInsVersion currentVersion = BuiltInsVersion.INSTANCE;
                version = BuiltInsIO.readVersion(stream);
                ourVersion = BuiltInsVersion.INSTANCE;
                Intrinsics.checkNotNullParameter(ourVersion, "ourVersion");
                final int minor = version.minor;
                final int ourMinor = ourVersion.minor;
                final int ourMajor = ourVersion.major;
                final int major = version.major;
                // When the file's major version is 0, ours must also be major 0 with an equal
                // minor. Otherwise the majors must match and the file's minor may not exceed ours.
                // Example: ours at 1.5 accepts 1.3 and 1.5 but rejects 1.6 and 2.0, and a file at
                // 0.7 is accepted only by 0.7.
                if (((major == 0 ? ourMajor != 0 || minor != ourMinor : major != ourMajor || minor > ourMinor) ? 0 : 1) != 0) {
                    final Extensions registry = new Extensions();
                    BuiltInsProtocol.registerAll(registry);
                    final MessageParser parser = BuiltInsPackage.PARSER;
                    parser.getClass();
                    final CodedInput input = new CodedInput(stream);
                    final MessageBase message = (MessageBase)parser.parsePartialFrom(input, registry);
                    try {
                        if (false) {
                            throw (ProtoParseException)null;
                        }
                        // Parsing must stop on tag 0. Any other last tag throws
                        // ProtoParseException, with the partial message attached.
                        input.checkLastTagWas(0);
                    }
                    catch (final ProtoParseException e) {
                        e.unfinishedMessage = message;
                        throw e;
                    }
                    // A parsed message that is not fully initialized is rejected as well, again
                    // with the partial message attached.
                    if (!message.isInitialized()) {
                        final Throwable cause = new InvalidStateError();
                        final ProtoParseException e = new ProtoParseException(cause.getMessage());
                        e.unfinishedMessage = message;
                        throw e;
                    }
                    proto = (BuiltInsPackage)message;
                }
                else {
                    proto = null;
                }
            }
            catch (final Throwable e) {
                try {
                    throw e;
                }
                finally {
                    com.bumptech.glide.d_2.s(stream, e);
                }
            }
            com.bumptech.glide.d_2.s(stream, null);
            // proto is null only when the version check failed. The exception message names our
            // version and the file's version.
            if (proto == null) {
                throw new UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + ourVersion + ", actual " + version + ". Please update Kotlin");
            }
            return new BuiltInsFragment(fqName, storageManager, module, proto, version);
        }
        catch (final Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * True for the same reference, including both null. Otherwise o.equals decides, so a null o
     * with a non-null o2 gives false.
     */
    public static boolean equalsNullable(final Object o, final Object o2) {
        if (o == o2) {
            return true;
        }
        if (o != null && o.equals(o2)) {
            return true;
        }
        return false;
    }

    public static final int countMembers(final ClassShape shape) {
        Intrinsics.checkNotNullParameter(shape, "<this>");
        return shape.entries().size();
    }

    /**
     * Calls android.text.EmojiConsistency.getEmojiConsistencySet by reflection, so releases
     * without that class still work. Any throwable, a null result, or any element that is not an
     * int[] gives an empty set. Otherwise the platform's set is returned as it is.
     */
    public static Set loadEmojiConsistencySet() {
        try {
            final Object invoke = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
            if (invoke == null) {
                return Collections.emptySet();
            }
            final Set set = (Set)invoke;
            final Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return set;
        }
        catch (Throwable t) {
            return Collections.emptySet();
        }
    }

    public static final Painter getInfoIcon() {
        final Painter cached = infoIconCache;
        if (cached != null) {
            return cached;
        }
        // Viewport and size are both 24 by 24. The path is filled with black.
        final VectorBuilder builder = new VectorBuilder("Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        final int fillType = VectorDefaults.FILL_TYPE;
        final SolidColorBrush fill = new SolidColorBrush(Palette.BLACK);
        final IconPathBuilder path = new IconPathBuilder(5);
        // The first two subpaths are the dot and the stem: a 2 by 2 square at (11, 7) and a 2 by 6
        // bar at (11, 11).
        path.moveTo(11.0f, 7.0f);
        path.horizontalLineRelative(2.0f);
        path.verticalLineRelative(2.0f);
        path.horizontalLineRelative(-2.0f);
        path.close();
        path.moveTo(11.0f, 11.0f);
        path.horizontalLineRelative(2.0f);
        path.verticalLineRelative(6.0f);
        path.horizontalLineRelative(-2.0f);
        path.close();
        // Outer circle of radius 10 around (12, 12), drawn from the top point (12, 2).
        path.moveTo(12.0f, 2.0f);
        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
        path.reflectiveCurveRelative(4.48f, 10.0f, 10.0f, 10.0f);
        path.reflectiveCurveRelative(10.0f, -4.48f, 10.0f, -10.0f);
        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
        path.close();
        // Inner circle of radius 8 around the same centre, drawn from the bottom point (12, 20).
        path.moveTo(12.0f, 20.0f);
        path.curveRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
        path.reflectiveCurveRelative(3.59f, -8.0f, 8.0f, -8.0f);
        path.reflectiveCurveRelative(8.0f, 3.59f, 8.0f, 8.0f);
        path.reflectiveCurveRelative(-3.59f, 8.0f, -8.0f, 8.0f);
        path.close();
        VectorBuilder.addPath(builder, path.nodes, fill);
        return infoIconCache = builder.build();
    }

    public static final long toKeyboardKey(final KeyEvent keyEvent) {
        return KeyCodes.toKey(keyEvent.getKeyCode());
    }

    public static final Object getMapValue(final FunctionBuilder config, final SemanticsKey key) {
        final Object value = config.values.get(key);
        if (value == null) {
            return null;
        }
        return value;
    }

    /**
     * Empty text, or an offset alone on its line with both neighbours on other lines or at the
     * text's ends, uses the paragraph direction. Any other offset uses the bidi run direction.
     */
    public static final TextDirectionValue selectWordAt(final TextLayoutInfo layout, final int offset) {
        final TextLayoutInput input = layout.input;
        if (input.text.content.length() == 0) {
            return layout.paragraphDirection(offset);
        }
        final int line = layout.lineForOffset(offset);
        // The paragraph direction applies only when both neighbours of the offset lie on other
        // lines or beyond the text's ends. Example: a character alone on its line at offset 10,
        // with offsets 9 and 11 on other lines, takes the paragraph direction.
        if ((offset == 0 || line != layout.lineForOffset(offset - 1)) && (offset == input.text.content.length() || line != layout.lineForOffset(offset + 1))) {
            return layout.paragraphDirection(offset);
        }
        return layout.bidiRunDirection(offset);
    }

    /**
     * Maps KeyEvent.ACTION_DOWN (0) to 2 and ACTION_UP (1) to 1. Any other action, such as
     * ACTION_MULTIPLE, gives 0.
     */
    public static final int toKeyActionType(final KeyEvent keyEvent) {
        switch (keyEvent.getAction()) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Maps a single-bit flag to its bit index: 1 gives 0, 2 gives 1, and so on up to 256, which
     * gives 8. Zero, combined bits such as 3, and higher bits throw IllegalArgumentException.
     */
    public static int mapMediaType(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type == 256) {
                                            return 8;
                                        }
                                        throw new IllegalArgumentException(P.i("type needs to be >= FIRST and <= LAST, type=", type));
                                    }
                                    else {
                                        type = 7;
                                    }
                                }
                                else {
                                    type = 6;
                                }
                            }
                            else {
                                type = 5;
                            }
                        }
                        else {
                            type = 4;
                        }
                    }
                    else {
                        type = 3;
                    }
                }
                else {
                    type = 2;
                }
            }
            else {
                type = 1;
            }
        }
        else {
            type = 0;
        }
        return type;
    }

    /**
     * Linear search over the range from index up to, but not including, end. Returns the first
     * position holding target, or -1. An index at or past end returns -1 at once. An end beyond
     * the array length throws ArrayIndexOutOfBoundsException once the search reaches it.
     */
    public static int indexOfInRange(final int[] array, final int target, int index, final int end) {
        while (index < end) {
            if (array[index] == target) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Only two codes are valid: 0 gives 1 and 1 gives 2. Any other value throws
     * IllegalArgumentException.
     */
    public static final int toBackoffPolicy(final int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException(ConstraintDebug.format(value, "Could not convert ", " to BackoffPolicy"));
        }
    }

    /**
     * The only abstract member. Every subclass must supply it.
     */
    public abstract void handleMessage(String message);

    /**
     * Accepts every node. A subclass can override it to filter nodes.
     */
    public boolean accepts(final ViewNode node) {
        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
