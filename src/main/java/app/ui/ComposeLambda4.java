/*
 * Bundles many unrelated two-argument callbacks into one Function2. The kind field, fixed at
 * construction, picks the branch of invoke and decides what type target is cast to. Many kinds
 * render an activity's Compose screen from its view model. The others compute bottom-sheet
 * anchors, compare rectangles, pass changed-state sets on to invalidation or a sink, record video
 * download progress, or apply CMS JSON transformations to a SQLite database. The single-function
 * constructor sets kind 29, which no case lists, so that callback runs the default branch.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;

import app.actions.ConstraintTask;
import app.anim.LocalKeys;
import app.anim.SheetAnchors;
import app.anim.SheetState;
import app.anim.SheetValue;
import app.anim.StateEmitter;
import app.anim.TextComposables;
import app.anim.TextHolder;
import app.anim.ThemeConfig;
import app.cache.InstallOptions;
import app.canvas.CanvasScope;
import app.canvas.ItemValidator;
import app.canvas.QueryBuilder;
import app.cms.install.DatabaseWriteTask;
import app.cms.language.CmsLanguageFactory;
import cms.language.transform.CmsLanguageJsonTransformation;
import cms.language.transform.JsonTransformationDefaults;
import app.cms.sync.CmsDatabaseSync;
import app.collections.ScopedSet;
import app.content.PhraseDocumentViewModel;
import app.content.SearchViewModel;
import app.content.WordsPhrasesViewModel;
import app.content2.CategoryTranslation;
import app.content3.ContentKeyRetryJob;
import app.content3.ContentManager;
import app.content3.VideoContentDao;
import app.core.CompanionHolder;
import app.core.LazyHolder;
import app.core.ProgressFactory;
import app.coroutines.CoroutineDispatchers;
import app.coroutines.Resumable;
import app.di.DefinitionScope;
import app.di.params.DefinitionParams;
import app.download.InstallVideoHelper;
import app.errors.UnknownStateException;
import app.filter.DirectionFilter;
import app.foundation.Keys;
import app.foundation.Rememberer;
import app.foundation.RootKey;
import app.geometry.Rect2;
import app.graphics.DrawCanvas;
import app.graphics.FontFamilies;
import app.graphics.RectUtils;
import app.graphics.layer.DrawLayer;
import app.input.ScrollHandler;
import app.welbetor.CmsCommonJsonTransformation;
import app.welbetor.ContentDatabaseCompanion;
import app.welbetor.ContentDatabaseFactory;
import app.layout.ListLayout;
import app.layout.lazy.SessionState;
import app.layout.node.LayerCallbacks;
import app.layout.node.LayoutNodeWrapper;
import app.layout.node.NodeCallback;
import app.layout.node.NodeFactories;
import app.layout.node.NodeSnapshotObserver;
import app.layout.node.NodeUpdater;
import app.layout.node.OwnerLookup;
import app.modifier.Alignments;
import app.modifier.LayoutHelpers;
import app.onboarding.ChoosePrimaryLanguageState;
import app.onboarding.ChooseTargetLanguageState;
import app.onboarding.ChooseTargetLanguageViewModel;
import app.onboarding.InstallOrUpgradeAppViewModel;
import app.parcelable.SearchViewModel2;
import app.pictures.ElementsViewModel;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PicturesViewModel;
import app.platform.ComposeHostView;
import app.platform.SettingsEventSender;
import app.player.coroutines.UserCollectionsViewModel;
import app.rotation.Rotations;
import app.runtime.LocalMap;
import app.runtime.RunState;
import app.runtime.StateHolder;
import app.scatter.ElementSet;
import app.scope.ScopeHolder;
import app.settings.LanguageViewModel;
import app.sink.SetSink;
import app.state.FlagHolder;
import app.state.StateChange;
import app.support.work.AppSupportKt;
import app.text.TextStyleFactory;
import app.theme.JwlTheme;
import app.ui.screens.UiHelpers;
import app.ui.util.ComposeUiUtilKt;
import app.ui2.ItemRequest;
import app.ui2.ItemResult;
import app.ui3.PhraseScreens;
import app.ui4.SearchScreens;
import app.unit.DensityConverter;
import app.util.Logger3;
import app.wrapper.ResourceWrapper;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.feature.home.HomeActivity;
import org.jw.jwlanguage.feature.onboarding.AppInstallActivity;
import org.jw.jwlanguage.feature.onboarding.OnboardingActivity;
import org.jw.jwlanguage.feature.phrases.PhraseCollectionActivity;
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity;
import org.jw.jwlanguage.feature.phrases.PhrasesActivity;
import org.jw.jwlanguage.feature.pictures.PictureCollectionActivity;
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity;
import org.jw.jwlanguage.feature.pictures.PicturesActivity;
import org.jw.jwlanguage.feature.search.searchresults.SearchResultsActivity;
import org.jw.jwlanguage.feature.settings.SettingsActivity;
import org.jw.jwlanguage.feature.usercollections.UserCollectionsActivity;
import org.jw.jwlanguage.global.task.InstallVideoWorker;

/**
 * Each instance is a single callback: kind says which one, and target holds the object that branch
 * reads or calls.
 */
public final class ComposeLambda4 extends Lambda implements Function2 {
    /**
     * Cast in each branch to the type that branch expects, so a kind paired with the wrong target
     * fails with ClassCastException only when invoke runs.
     */
    public final Object target;

    /**
     * Chooses the branch of invoke; any value without its own case, including 29, goes to the
     * default branch.
     */
    public final int kind;

    /**
     * Wraps a two-argument function for the default branch; the cast to Lambda throws
     * ClassCastException here if the function is not a Kotlin Lambda subclass.
     */
    public ComposeLambda4(Function2 function) {
        super(2);
        this.kind = 29;
        this.target = (Lambda) function;
    }

    /**
     * General constructor: the caller must pair kind with a target of the type that case casts to,
     * since nothing checks the pair here.
     */
    public ComposeLambda4(int i, Object obj) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            default: {
                // Runs the wrapped function on the builder and the second argument, and expects a
                // List back; any other result fails the cast.
                QueryBuilder queryBuilder = (QueryBuilder) arg1;
                List list = (List) ((Function2) this.target).invoke(queryBuilder, arg2);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object obj = list.get(i);
                    // Null entries are skipped. Every other entry must pass the builder's
                    // validator when one is set, so one rejected item aborts the whole call with
                    // IllegalArgumentException and nothing is returned.
                    if (obj != null) {
                        ItemValidator itemValidator = queryBuilder.validator;
                        if (itemValidator != null && !itemValidator.canSave(obj)) {
                            throw new IllegalArgumentException("item can't be saved");
                        }
                    }
                }
                // An empty result becomes null rather than an empty list; a non-empty one is
                // copied into a new ArrayList, e.g. a two-item result gives a fresh two-element
                // list.
                return !list.isEmpty() ? new ArrayList(list) : null;
            }
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // composer.M() runs in place of the screen only when the changed flags masked with
                // 11 equal 2 and composer.z() is true. For example, flags 2 or 6 pass the mask
                // test (6 & 11 = 2), while 3 does not.
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The activity's view model is cast to HomeViewModel and passed with flag
                    // value 8; a view model of another type fails the cast here.
                    com.bumptech.glide.c_2.d((HomeViewModel) ((HomeActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ItemRequest request = (ItemRequest) arg1;
                ((Number) arg2).intValue();
                // The integer argument is unboxed but not used; the wrapped function's ItemResult
                // is rewrapped in a new ItemResult holding the same value.
                return new ItemResult(((ItemResult) ((Function1) this.target).invoke(request)).value);
            }
            case 2: {
                SessionState state = (SessionState) arg1;
                int intValue = ((Number) arg2).intValue();
                ListLayout listLayout = (ListLayout) this.target;
                // The list layout turns the raw integer into an index before the lazy state moves
                // there; the session state argument is never read.
                int index = listLayout.resolveIndex(intValue);
                listLayout.lazyState.moveTo(index);
                return Unit.INSTANCE;
            }
            case 3: {
                DrawCanvas canvas = (DrawCanvas) arg1;
                DrawLayer layer = (DrawLayer) arg2;
                LayoutNodeWrapper wrapper = (LayoutNodeWrapper) this.target;
                // Drawing happens only for an attached node, since requireOwner is reached only in
                // this branch. The ConstraintTask runs through the owner's snapshot observer, with
                // its reads registered under the wrapper and LayerCallbacks.onCommit.
                if (wrapper.layoutNode.isAttached()) {
                    NodeSnapshotObserver snapshotObserver = ((ComposeHostView) OwnerLookup.requireOwner(wrapper.layoutNode)).getSnapshotObserver();
                    snapshotObserver.observeReads(wrapper, LayerCallbacks.onCommit, new ConstraintTask(wrapper, canvas, layer, 5));
                    // Cleared after a draw that ran, so a true value left over from an earlier
                    // detached pass does not persist.
                    wrapper.drawSkipped = false;
                } else {
                    // A detached node draws nothing and only records that the draw was skipped.
                    wrapper.drawSkipped = true;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same skip rule as case 0; here the install activity's view model must be an
                    // InstallOrUpgradeAppViewModel.
                    com.bumptech.glide.c_2.a((InstallOrUpgradeAppViewModel) ((AppInstallActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same skip rule; the onboarding activity's view model must be a
                    // ChooseTargetLanguageViewModel.
                    com.bumptech.glide.d_2.c((ChooseTargetLanguageViewModel) ((OnboardingActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The title is read from chooseTitle each time this branch runs, so the bar
                    // shows the holder's current value; the other arguments are null, false or
                    // zero, with flag values 384 and 122.
                    app.ui.AppTopBarKt.AppTopBar((String) ((ChoosePrimaryLanguageState) this.target).chooseTitle.getValue(), null, false, null, null, 0.0f, null, composer, 384, 122);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same top bar as case 6, but titled from the target-language state.
                    app.ui.AppTopBarKt.AppTopBar((String) ((ChooseTargetLanguageState) this.target).chooseTitle.getValue(), null, false, null, null, 0.0f, null, composer, 384, 122);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // The mask here is 3, not 11. Flags 10 give 10 & 3 = 2 and may skip, whereas 10 &
                // 11 = 10 would not.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ((SettingsEventSender) this.target).send(0, composer);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Row holding the upper-cased category name
                    final androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    // The row's measure policy is built from Keys.start and the row alignment; it
                    // is set on the emitted node below.
                    RootKey rowKey = Rememberer.rowPolicy(Keys.start, Alignments.rowAlignment, composer, 0);
                    // The group key is captured before the node is emitted, so it can be compared
                    // with the value returned by composer.I() further down.
                    int groupBoundary = composer.P_2;
                    LocalMap localMap = composer.m();
                    final androidx.compose.ui.Modifier materialized = LayoutHelpers.materialize(composer, modifier);
                    final NodeUpdater nodeFactory = NodeFactories.constructor;
                    // When composer.O is true, nodeFactory is passed to composer.l; otherwise
                    // composer.f0() is called. After that the measure policy, locals and modifier
                    // are set in that order.
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.f0();
                    }
                    app.compose.ComposeInterop.set(composer, rowKey, NodeFactories.setMeasurePolicy);
                    app.compose.ComposeInterop.set(composer, localMap, NodeFactories.setLocalMap);
                    final NodeCallback keyHashSetter = NodeFactories.setKeyHash;
                    // The key hash is written only when composer.O is set or composer.I() differs
                    // from the captured group key, so an unchanged key is not written again.
                    if (composer.O || !Intrinsics.areEqual(composer.I(), Integer.valueOf(groupBoundary))) {
                        Rotations.setCompositeKeyHash(groupBoundary, composer, groupBoundary, keyHashSetter);
                    }
                    app.compose.ComposeInterop.set(composer, materialized, NodeFactories.setModifier);
                    String category = ((CategoryTranslation) this.target).primaryCategoryName;
                    // Locale.ROOT keeps the upper-casing independent of the device locale; under a
                    // Turkish default locale, for instance, "i" would upper-case differently.
                    String upperCase = category.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    JwlTheme theme = JwlTheme.instance;
                    // The text is padded by the theme's current horizontal and vertical padding
                    // and drawn in the typography's content colour with the Normal font family.
                    TextComposables.renderText(upperCase, app.ui.UiInterop.paddingSymmetric(modifier, JwlTheme.currentPadding(composer).horizontal, JwlTheme.currentPadding(composer).vertical, 0), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleFactory.create(((ThemeConfig) composer.k(LocalKeys.typography)).contentColor, FontFamilies.Normal, 0L, null, null, null, 0L, null, 0, 0, 0L, null, null, null, 16777214), composer, 0, 0, 65532);
                    composer.q(true);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same skip rule; the phrase collection activity's view model must be a
                    // SearchViewModel.
                    AppSupportKt.PhraseCollectionScreen((SearchViewModel) ((PhraseCollectionActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same skip rule; the phrase document activity's view model must be a
                    // PhraseDocumentViewModel.
                    UiHelpers.PhraseDocumentRoute((PhraseDocumentViewModel) ((PhraseDocumentActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same skip rule; the phrases activity's view model must be a
                    // WordsPhrasesViewModel.
                    PhraseScreens.WordsPhrasesRoute((WordsPhrasesViewModel) ((PhrasesActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same skip rule; the picture collection activity's view model must be an
                    // ElementsViewModel.
                    AppSupportKt.PictureCollectionScreen((ElementsViewModel) ((PictureCollectionActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same skip rule; the picture document activity's view model must be a
                    // PictureDocumentViewModel.
                    UiHelpers.PictureDocumentRoute((PictureDocumentViewModel) ((PictureDocumentActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Same skip rule; the pictures activity's view model must be a
                    // PicturesViewModel.
                    com.bumptech.glide.c_2.l((PicturesViewModel) ((PicturesActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                DefinitionScope definitionScope = (DefinitionScope) arg1;
                DefinitionParams definitionParams = (DefinitionParams) arg2;
                // Both arguments are only null-checked. The companion holder is touched only by
                // getClass, which throws NullPointerException on a null target, and every call
                // returns a new LazyHolder.
                Intrinsics.checkNotNullParameter(definitionScope, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParams, "it");
                ((CompanionHolder) this.target).getClass();
                return new LazyHolder();
            }
            case 17: {
                ScopeHolder scopeHolder = (ScopeHolder) arg1;
                // The Offset's packed long goes to the scroll handler unchanged; the scope holder
                // is not read.
                long offset = ((androidx.compose.ui.geometry.Offset) arg2).a;
                ScrollHandler scrollHandler = (ScrollHandler) this.target;
                scrollHandler.handleOffset(offset);
                return Unit.INSTANCE;
            }
            case 18: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    SearchScreens.drawSearchScreen((SearchViewModel2) ((SearchResultsActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                // The IntSize's packed long; its low 32 bits are read below as the sheet height.
                long packedSize = ((androidx.compose.ui.unit.IntSize) arg1).a;
                // The converted pixel value is the full available height and becomes the Hidden
                // anchor.
                float pixels = DensityConverter.toPixels(((DensityConverter) arg2).value);
                StateEmitter stateEmitter = (StateEmitter) this.target;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                SheetValue sheetValue3 = SheetValue.Hidden;
                linkedHashMap.put(sheetValue3, Float.valueOf(pixels));
                // HalfExpanded sits at half the available height. It is added only when partial
                // expansion is not skipped and the sheet is taller than that half; e.g. 1000
                // pixels and a 600-high sheet give HalfExpanded 500.
                float halfHeight = pixels / 2.0f;
                if (!stateEmitter.skipPartial && ((int) (packedSize & 4294967295L)) > halfHeight) {
                    linkedHashMap.put(SheetValue.HalfExpanded, Float.valueOf(halfHeight));
                }
                // A zero-height sheet gets no Expanded anchor. Otherwise Expanded sits at the
                // available height minus the sheet height, floored at 0, e.g. 1000 - 600 = 400, or
                // 0 for a 1200-high sheet.
                int height = (int) (packedSize & 4294967295L);
                if (height != 0) {
                    linkedHashMap.put(SheetValue.Expanded, Float.valueOf(Math.max(0.0f, pixels - height)));
                }
                SheetAnchors sheetAnchors = new SheetAnchors(linkedHashMap);
                SheetState sheetState = stateEmitter.sheetState;
                // True when the sheet state already holds any anchors.
                boolean hasAnchors = ((Map) sheetState.anchorHolder().value).size() > 0;
                SheetValue sheetValue = (SheetValue) sheetState.currentState.getValue();
                // With no anchors yet, the current value is kept if the new map has it. Otherwise
                // the target ordinal decides: 0 keeps Hidden; 1 or 2 prefer HalfExpanded, then
                // Expanded, falling back to Hidden; any other ordinal throws
                // UnknownStateException.
                if (!hasAnchors && linkedHashMap.containsKey(sheetValue)) {
                    sheetValue3 = sheetValue;
                } else {
                    int ordinal = ((SheetValue) sheetState.targetState.getValue()).ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1 && ordinal != 2) {
                            throw new UnknownStateException(10);
                        }
                        if (linkedHashMap.containsKey(SheetValue.HalfExpanded)) {
                            sheetValue3 = SheetValue.HalfExpanded;
                        } else if (linkedHashMap.containsKey(SheetValue.Expanded)) {
                            sheetValue3 = SheetValue.Expanded;
                        }
                    }
                }
                // The new anchors paired with the value the sheet should settle on.
                return new Pair(sheetAnchors, sheetValue3);
            }
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                // Mask 3 as in case 8. The holder's text is rendered with every other argument
                // null, zero or false.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    TextComposables.renderText(((TextHolder) this.target).text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                RectF rectF = (RectF) arg1;
                RectF rectF2 = (RectF) arg2;
                Rect2 rect2 = RectUtils.toRect(rectF);
                Rect2 rect2b = RectUtils.toRect(rectF2);
                // Direction 13 tests whether the rectangles overlap. Every other direction tests
                // whether the second rectangle contains the first one's centre; a 10x10 first box
                // at the origin, for example, has its centre at (5,5).
                switch (((DirectionFilter) this.target).direction) {
                    case 13:
                        return Boolean.valueOf(rect2.overlaps(rect2b));
                    default:
                        return Boolean.valueOf(rect2b.contains(rect2.center()));
                }
            }
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    UiHelpers.SettingsRoute((LanguageViewModel) ((SettingsActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ComposeUiUtilKt.renderUserCollectionsScreen((UserCollectionsViewModel) ((UserCollectionsActivity) this.target).getViewModel(), composer, 8);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Set set = (Set) arg1;
                StateChange stateChange = (StateChange) arg2;
                // Changed elements are recorded and pending work is taken while stateLock is held;
                // that work is resumed only after the lock is released.
                StateHolder holder = (StateHolder) this.target;
                Object work = null;
                synchronized (holder.stateLock) {
                    // Nothing is recorded unless the run state compares at or above Idle.
                    if (((RunState) holder.runState.getValue()).compareTo(RunState.Idle) >= 0) {
                        ElementSet invalidations = holder.invalidations;
                        // A ScopedSet is scanned through its backing element set's arrays directly
                        // rather than through an iterator.
                        if (set instanceof ScopedSet) {
                            ElementSet elementSet = ((ScopedSet) set).map;
                            Object[] elements = elementSet.elements;
                            long[] metadata = elementSet.metadata;
                            // The scan runs from word 0 to lastIndex; with fewer than two metadata
                            // words it is skipped entirely.
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int group = 0;
                                // Scan the metadata words; a byte below 0x80 marks an occupied slot
                                while (true) {
                                    long word = metadata[group];
                                    // A word that equals the constant after this mask has no
                                    // occupied slot and is skipped whole.
                                    if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                                        // count is 8 for each word before lastIndex and 7 on the
                                        // word at lastIndex, since ~0 >>> 31 = 1; the loop then
                                        // stops at the check below.
                                        int count = 8 - (~(group - lastIndex) >>> 31);
                                        for (int slot = 0; slot < count; slot++) {
                                            if ((word & 255L) < 128L) {
                                                // The element index is group * 8 + slot, e.g. group
                                                // 2, slot 3 gives index 19.
                                                Object element = elements[(group << 3) + slot];
                                                // A FlagHolder is added only when flag 1 is set; any
                                                // other element is always added.
                                                if (!(element instanceof FlagHolder) || ((FlagHolder) element).hasFlag(1)) {
                                                    invalidations.add(element);
                                                }
                                            }
                                            // Shifts the next slot's byte into the low 8 bits for
                                            // the check above.
                                            word >>= 8;
                                        }
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object element : set) {
                                // Same flag-1 rule as the scan above, applied through the set's
                                // iterator.
                                if (element instanceof FlagHolder && !((FlagHolder) element).hasFlag(1)) {
                                    continue;
                                }
                                invalidations.add(element);
                            }
                        }
                        // Pending work is taken only in the recording branch; in any other run
                        // state it stays null and nothing is resumed.
                        work = holder.takePendingWork();
                    }
                }
                if (work != null) {
                    ((Resumable) work).resume(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Set set = (Set) arg1;
                StateChange stateChange = (StateChange) arg2;
                // The whole set goes to the sink as soon as one element qualifies (a
                // non-FlagHolder, or a FlagHolder with flag 4), at most once per call. Sets with
                // no qualifying element are dropped.
                if (set instanceof ScopedSet) {
                    ElementSet elementSet = ((ScopedSet) set).map;
                    Object[] elements = elementSet.elements;
                    long[] metadata = elementSet.metadata;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int group = 0;
                        // Scan the metadata words; a byte below 0x80 marks an occupied slot
                        while (true) {
                            long word = metadata[group];
                            if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                                // Same word and slot bounds as in case 24.
                                int count = 8 - (~(group - lastIndex) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((word & 255L) < 128L) {
                                        Object element = elements[(group << 3) + slot];
                                        if (!(element instanceof FlagHolder) || ((FlagHolder) element).hasFlag(4)) {
                                            ((SetSink) this.target).accept(set);
                                            // Returning here stops the scan, so the sink gets the
                                            // set at most once.
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    word >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                // An empty plain set returns at once, without creating an iterator.
                if (set.isEmpty()) {
                    return Unit.INSTANCE;
                }
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    Object element = it.next();
                    if (!(element instanceof FlagHolder) || ((FlagHolder) element).hasFlag(4)) {
                        ((SetSink) this.target).accept(set);
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            }
            case 26: {
                ((Number) arg1).intValue();
                // The first argument is unboxed but not used; the second is the progress, recorded
                // against a total of 100.
                int progress = ((Number) arg2).intValue();
                InstallVideoHelper installVideoHelper = InstallVideoWorker.Companion;
                InstallVideoWorker installVideoWorker = (InstallVideoWorker) this.target;
                VideoContentDao videoContentDao = installVideoWorker.getVideoDao();
                ContentKey contentKey = installVideoWorker.getContentKey();
                ContentManager contentManager = (ContentManager) videoContentDao;
                // getClass here only forces a null check on the content manager.
                contentManager.getClass();
                Intrinsics.checkNotNullParameter(contentKey, "contentKey");
                // Only valid content keys are tracked: the download state is stored, then a
                // ContentKeyRetryJob is launched on the view model of the lazily resolved scope.
                // An invalid key changes neither.
                if (contentKey.isValid()) {
                    contentManager.downloadStates.put(contentKey, ProgressFactory.create(progress, 100));
                    CoroutineDispatchers.launch(((LazyHolder) ((Lazy) contentManager.scope).getValue()).getViewModel(), null, null, new ContentKeyRetryJob(contentManager, contentKey, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                String jsonPayload = (String) arg1;
                String cmsContentVersion = (String) arg2;
                Intrinsics.checkNotNullParameter(jsonPayload, "jsonPayload");
                Intrinsics.checkNotNullParameter(cmsContentVersion, "cmsContentVersion");
                CmsDatabaseSync sync = (CmsDatabaseSync) this.target;
                sync.getClass();
                ContentDatabaseFactory contentDatabaseFactory = ContentDatabaseCompanion.Companion;
                SQLiteDatabase database = sync.getDatabase();
                contentDatabaseFactory.getClass();
                Intrinsics.checkNotNullParameter(database, "database");
                InstallOptions installOptions = (InstallOptions) sync.extraHelper;
                // Parser bound to the current database, the install options and the given content
                // version.
                CanvasScope canvasScope = new CanvasScope(database, installOptions, cmsContentVersion);
                // Starts true and turns false on the first exception; the apply steps run in the
                // fixed order below, and a failure partway skips the steps after it.
                boolean success = true;
                try {
                    CmsCommonJsonTransformation c = canvasScope.parseTransformation(jsonPayload);
                    sync.applyLanguageChanges(c.languageTransformation);
                    // The database is fetched again after the language changes rather than reusing
                    // the one given to the parser.
                    SQLiteDatabase currentDatabase = sync.getDatabase();
                    UiHelpers.applyFileTransformation(c.cmsFileTransformation, currentDatabase, installOptions);
                    sync.applyContentChanges(c.categoryTransformation);
                    sync.applyDocumentChanges(c.documentTransformation);
                    sync.applySceneChanges(c.sceneTransformation);
                    sync.applySentenceTagChanges(c.sentenceTagTransformation);
                    sync.applyTranslationChanges(c.sentenceTransformation);
                    sync.applyElementChanges(c.elementTransformation);
                    sync.applyFileChanges(c.videoTransformation);
                    sync.applyPageChanges(c.appStringTransformation);
                } catch (Exception e) {
                    Logger3 logger3 = Logger3.instance;
                    logger3.error(e);
                    success = false;
                }
                return Boolean.valueOf(success);
            }
            case 28: {
                String jsonPayload = (String) arg1;
                String cmsContentVersion = (String) arg2;
                Intrinsics.checkNotNullParameter(jsonPayload, "jsonPayload");
                Intrinsics.checkNotNullParameter(cmsContentVersion, "cmsContentVersion");
                DatabaseWriteTask task = (DatabaseWriteTask) this.target;
                task.getClass();
                CmsLanguageFactory factory = JsonTransformationDefaults.Companion;
                SQLiteDatabase db = task.getDatabase();
                factory.getClass();
                Intrinsics.checkNotNullParameter(db, "database");
                InstallOptions options = (InstallOptions) task.settings;
                // The wrapper gets the database, the options, a false flag and the content
                // version.
                ResourceWrapper wrapper = new ResourceWrapper(db, options, false, cmsContentVersion);
                // Starts true and turns false on the first exception; a failure partway skips the
                // remaining apply steps.
                boolean success = true;
                try {
                    CmsLanguageJsonTransformation json = wrapper.loadContent(jsonPayload);
                    // The file transformation is applied first, against a database fetched again
                    // from the task, before the other transformations in the order below.
                    UiHelpers.applyFileTransformation(json.cmsFileTransformation, task.getDatabase(), options);
                    task.applyFileRecordChanges(json.categoryTransformation);
                    task.applyLanguageElementChanges(json.documentTransformation);
                    task.applyVideoFileChanges(json.videoTransformation);
                    task.applySentenceTagLanguageChanges(json.sentenceTagTransformation);
                    task.applySentenceChanges(json.sceneTransformation);
                    task.applyElementLanguageChanges(json.elementTransformation);
                    task.applyVideoLanguageChanges(json.sentenceTransformation);
                } catch (Exception e2) {
                    Logger3 logger32 = Logger3.instance;
                    logger32.error(e2);
                    success = false;
                }
                return Boolean.valueOf(success);
            }
        }
    }
}
