/*
 * Packs thirty unrelated one-argument callbacks into one function object: the constructor stores
 * an integer kind and a target, and invoke switches on kind, casts target and argument to the
 * types that branch expects, and runs it. Kinds 0, 4, 7 and 23 take a float scroll delta and
 * return how much was consumed. Kinds 2 and 3 map a ReadyState to a new one, and kinds 17 and 18
 * return a fragment, a class descriptor or null. The rest return Unit, a Boolean, a shared
 * constant or a newly built object. A target whose type does not suit its kind fails with
 * ClassCastException when that branch casts it.
 */
package app.actions;

import app.analytics.AnalyticsEventQueue;
import app.analytics.PageViewTimer;
import app.catalog.CatalogItem;
import app.category.RunLoadContinuation;
import app.category.SceneViewModel;
import app.elbenix.ContentUpdateManager;
import app.elbenix.InsufficientDiskSpaceAbort;
import app.content3.LanguageRepository;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.downloads2.ContentUpdateState;
import app.messages.AlertModalMessage;
import app.messages.ConfirmationModalMessage;
import app.ui.HomeScreenCallbacks;
import app.ui.LayerDrawBlock;
import app.ui.ReadyState;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem;

import androidx.compose.foundation.pager.PagerWrapperFlingBehavior;

import androidx.compose.ui.node.NodeCoordinator;

import androidx.compose.ui.platform.GlobalSnapshotManager;
import androidx.compose.ui.platform.GraphicsLayerOwnerLayer;
import androidx.compose.ui.platform.InputMethodSession;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry;

import androidx.compose.runtime.MutableFloatState;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import android.os.CancellationSignal;

import androidx.lifecycle.ViewModelKt;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable;

import org.jw.jwlanguage.data.model.ContentKey;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollScope;

/**
 * Single-argument function whose behaviour is selected by {@code kind}.
 */
public final class ActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Selects the branch of invoke: 0 to 28 pick their own case, and any other value, negative
     * ones included, falls to the default, which calls cancel(false) on the target.
     */
    public final int kind;
    /**
     * Its required type depends on kind, and nothing checks the pairing until invoke casts it;
     * every effect of invoke lands on this object or on the argument.
     */
    public final Object target;

    /**
     * super(1) declares an arity of one to the Kotlin Lambda base, matching Function1.
     */
    public ActionHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads target once into a local and hands the shared Unit value back from branches that
     * produce nothing; kinds 5, 6, 11, 12, 19, 20 and the default ignore the argument entirely.
     */
    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    // The incoming delta is negated here and the consumed amount negated again on
                    // return, so the caller sees its own sign: an argument of 10 becomes -10
                    // inside, and if all of it is consumed the branch returns 10.
                    float delta = -((Number) arg).floatValue();
                    androidx.compose.foundation.lazy.LazyListState listState = (androidx.compose.foundation.lazy.LazyListState) target;
                    float consumed;
                    // A negative delta needs listState.d() to be true and a positive one needs
                    // listState.a(); when the needed check is false nothing is touched and zero is
                    // reported as consumed. A delta of exactly zero passes this test and
                    // continues.
                    if (delta < 0.0F && !listState.d() || delta > 0.0F && !listState.a()) {
                        consumed = 0.0F;
                    } else {
                        // listState.g carries scroll left over from earlier calls; entering with
                        // more than 0.5 of it breaks the rule this branch keeps, so it throws
                        // IllegalStateException instead of stacking a new delta on top.
                        if (!(Math.abs(listState.g) <= 0.5F)) {
                            String message = "entered drag with non-zero pending scroll: " + listState.g;
                            throw new IllegalStateException(message);
                        }
                        // The delta is added to the pending amount first, and layout work is tried
                        // only when the total exceeds 0.5. For example, pending 0.2 plus a delta
                        // of 0.2 gives 0.4, which is simply kept for the next call, while pending
                        // 0.2 plus 0.4 gives 0.6, which rounds to a scrollDelta of 1.
                        if (Math.abs(listState.g += delta) > 0.5F) {
                            androidx.compose.foundation.lazy.LazyListLayoutInfo layoutInfo = (androidx.compose.foundation.lazy.LazyListLayoutInfo) listState.e.getValue();
                            float pendingScroll = listState.g;
                            int scrollDelta = Math.round(pendingScroll);
                            androidx.compose.foundation.lazy.LazyListLayoutInfo secondaryInfo = listState.c;
                            // The in-place path needs layoutInfo.b(scrollDelta, !listState.b) to
                            // be true and, only when listState.c is non-null, c.b(scrollDelta,
                            // true) as well; a null c means the first result alone decides, and
                            // either false sends control to the else branch.
                            boolean canApply = layoutInfo.b(scrollDelta, !listState.b);
                            if (canApply && secondaryInfo != null ? secondaryInfo.b(scrollDelta, true) : canApply) {
                                listState.f(layoutInfo, listState.b, true);
                                androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator.l(listState.u);
                                // The amount reported to h is how far g dropped during the step,
                                // pendingScroll minus what g holds now, paired with the layout
                                // info just used.
                                listState.h(pendingScroll - listState.g, layoutInfo);
                            } else {
                                // Fallback when the in-place path is refused: the node in
                                // listState.j, if set, gets k() called, and h is reported against
                                // listState.g() instead of the cached layout info.
                                androidx.compose.ui.node.LayoutNode remeasurement = listState.j;
                                if (remeasurement != null) {
                                    remeasurement.k();
                                }
                                listState.h(pendingScroll - listState.g, listState.g());
                            }
                        }
                        // Whatever is still above 0.5 was not applied, so it is taken out of the
                        // consumed amount and cleared; a remainder of 0.5 or less stays in g and
                        // counts as consumed. Example: delta -3 with -1.2 left pending reports
                        // -1.8.
                        if (!(Math.abs(listState.g) <= 0.5F)) {
                            delta -= listState.g;
                            listState.g = 0.0F;
                        }
                        consumed = delta;
                    }
                    return -consumed;
                }
            case 1:
                {
                    // Forwards the item's content key to the home screen's onContentKeySelected
                    // callback; checkNotNull throws NullPointerException when the item has no key,
                    // so the callback never receives null.
                    CatalogItem item = (CatalogItem) arg;
                    kotlin.jvm.internal.Lambda callback = ((HomeScreenCallbacks) target).onContentKeySelected;
                    ContentKey key = item.getContentKey();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(key);
                    ((kotlin.jvm.functions.Function1) callback).invoke(key);
                    return unit;
                }
            case 2:
                {
                    ReadyState state = (ReadyState) arg;
                    ContentUpdateState updateState = (ContentUpdateState) target;
                    // Every path below starts from this copy, so the new update state is stored
                    // whether or not the modal changes.
                    ReadyState updated = ReadyState.copy$default(state, null, null, null, false, null, null, null,
                            false, false, false, updateState, false, false, false, false, null, 129023);
                    // The install prompt is built only when updates are ready and
                    // updatePromptDismissed is still false; once it is true, later calls with the
                    // same state leave the modal alone.
                    if (updateState == ContentUpdateState.UPDATES_READY_FOR_USER_TO_INSTALL
                            && !state.updatePromptDismissed) {
                        // Message, title and both button labels all come from the state's own
                        // dictionary, so they follow whatever strings that state holds.
                        LocalizedStringDictionary strings = state.strings;
                        String message = strings.get(StringKey.UPDATES_READY);
                        String title = strings.get(StringKey.UPDATE_AVAILABLE);
                        String confirmLabel = strings.get(StringKey.COMMON_UPDATE);
                        String dismissLabel = strings.get(StringKey.COMMON_LATER);
                        updated = updated.showModal(new ConfirmationModalMessage(title, "ConfirmInstallContentUpdates",
                                null, message, confirmLabel, dismissLabel));
                    } else {
                        // Any other update state clears the current modal when its ordinal is 0, 8
                        // or 10 and keeps it otherwise; because ordinals are compared, reordering
                        // ContentUpdateState's constants changes which states clear it.
                        int ordinal = updateState.ordinal();
                        if (ordinal == 0 || ordinal == 8 || ordinal == 10) {
                            updated = updated.clearModal();
                        }
                    }
                    return updated;
                }
            case 3:
                {
                    ReadyState state = (ReadyState) arg;
                    long requiredSpace = ((InsufficientDiskSpaceAbort) target).requiredSpace;
                    LocalizedStringDictionary strings = state.strings;
                    // The localized NO_SPACE text uses a {0} placeholder, which is turned into %d
                    // so String.format can insert the required space; a text such as "need {0}"
                    // with 2048 becomes "need 2048". The replace is case-sensitive, and a text
                    // without {0} passes through with the number ignored.
                    String format = kotlin.text.StringsKt.replace(strings.get(StringKey.NO_SPACE), "{0}", "%d", false);
                    String message = String.format(format, requiredSpace);
                    String title = strings.get(StringKey.COMMON_ERROR);
                    String okLabel = strings.get(StringKey.COMMON_OK);
                    return state.showModal(new AlertModalMessage(message, message, title, okLabel));
                }
            case 4:
                {
                    // Grid counterpart of kind 0: the same sign flip, direction check, 0.5 pending
                    // threshold and leftover handling, with gridState.e as the pending amount and
                    // the item shift done inline here.
                    float delta = -((Number) arg).floatValue();
                    androidx.compose.foundation.lazy.grid.LazyGridState gridState = (androidx.compose.foundation.lazy.grid.LazyGridState) target;
                    float consumed;
                    if (delta < 0.0F && !gridState.d() || delta > 0.0F && !gridState.a()) {
                        consumed = 0.0F;
                    } else {
                        if (!(Math.abs(gridState.e) <= 0.5F)) {
                            String message = "entered drag with non-zero pending scroll: " + gridState.e;
                            throw new IllegalStateException(message);
                        }
                        // The labelled block lets the in-place path break out once everything is
                        // shifted; every failed condition in the nested ifs falls through to the
                        // fallback below them.
                        applied: {
                            if (Math.abs(gridState.e += delta) > 0.5F) {
                                androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo layoutInfo = (androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo) gridState.c.getValue();
                                float pendingScroll = gridState.e;
                                // scrollDelta is never zero here, since only a pending amount
                                // above 0.5 in size reaches this line and rounds to at least 1.
                                int scrollDelta = kotlin.math.MathKt.roundToInt(pendingScroll);
                                // The in-place path needs layoutInfo.e false, a non-empty item
                                // list, a first visible line, and a new first-line offset within
                                // [0, measuredItems.g). Example: offset 30, scrollDelta 10 and g
                                // 100 give 20, which qualifies; scrollDelta 40 gives -10, which
                                // does not.
                                if (!layoutInfo.e) {
                                    List items = (List) layoutInfo.g;
                                    if (!items.isEmpty()) {
                                        androidx.compose.foundation.lazy.grid.LazyGridMeasuredLine measuredItems = layoutInfo.getFirstVisibleLine();
                                        if (measuredItems != null) {
                                            int newFirstOffset = layoutInfo.b - scrollDelta;
                                            if (newFirstOffset >= 0 && newFirstOffset < measuredItems.g) {
                                                androidx.compose.foundation.lazy.grid.LazyGridItemInfo firstItem = (androidx.compose.foundation.lazy.grid.LazyGridItemInfo) kotlin.collections.CollectionsKt.first(items);
                                                androidx.compose.foundation.lazy.grid.LazyGridItemInfo lastItem = (androidx.compose.foundation.lazy.grid.LazyGridItemInfo) kotlin.collections.CollectionsKt.last(items);
                                                // If either end item has its x flag set, no shift is
                                                // attempted; inside the loop, items with x set are
                                                // skipped.
                                                if (!firstItem.x && !lastItem.x) {
                                                    Orientation orientation = layoutInfo.k;
                                                    int viewportEnd = layoutInfo.i;
                                                    int viewportStart = layoutInfo.h;
                                                    // For a negative scrollDelta, the smaller of (offset
                                                    // + p - viewportStart) for the first item and
                                                    // (offset + p - viewportEnd) for the last must
                                                    // exceed -scrollDelta; otherwise the smaller of
                                                    // viewportStart minus the first offset and
                                                    // viewportEnd minus the last must exceed
                                                    // scrollDelta. Example: scrollDelta 10 with gaps 25
                                                    // and 12 passes, with 25 and 8 fails.
                                                    if (scrollDelta < 0
                                                            ? Math.min(androidx.compose.foundation.gestures.snapping.LazyGridSnapLayoutInfoProviderKt.offsetOnMainAxis(firstItem, orientation) + firstItem.p - viewportStart,
                                                            androidx.compose.foundation.gestures.snapping.LazyGridSnapLayoutInfoProviderKt.offsetOnMainAxis(lastItem, orientation) + lastItem.p - viewportEnd) > -scrollDelta
                                                            : Math.min(viewportStart - androidx.compose.foundation.gestures.snapping.LazyGridSnapLayoutInfoProviderKt.offsetOnMainAxis(firstItem, orientation),
                                                            viewportEnd - androidx.compose.foundation.gestures.snapping.LazyGridSnapLayoutInfoProviderKt.offsetOnMainAxis(lastItem, orientation)) > scrollDelta) {
                                                        // The first-line offset moves opposite to the
                                                        // content, matching the newFirstOffset check above.
                                                        layoutInfo.b -= scrollDelta;
                                                        int size = items.size();
                                                        for (int index = 0; index < size; index++) {
                                                            androidx.compose.foundation.lazy.grid.LazyGridItemInfo item = (androidx.compose.foundation.lazy.grid.LazyGridItemInfo) items.get(index);
                                                            if (!item.x) {
                                                                long offset = item.u;
                                                                // Offsets are packed longs: the high 32 bits are
                                                                // kept and scrollDelta is added to the low 32 bits,
                                                                // so a packed (0, 120) with scrollDelta -5 becomes
                                                                // (0, 115).
                                                                item.u = androidx.compose.ui.unit.IntOffsetKt.IntOffset((int) (offset >> 32),
                                                                        (int) (offset & 0xffffffffL) + scrollDelta);
                                                                int placeableCount = item.h.size();
                                                                for (int placeableIndex = 0; placeableIndex < placeableCount; placeableIndex++) {
                                                                    // Each placeable's animation, when item.k_2 has one
                                                                    // for that index, gets the same low-half shift, so
                                                                    // animated and placed offsets move by the same
                                                                    // amount.
                                                                    androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation animation = item.k_2.a(placeableIndex, item.b);
                                                                    if (animation != null) {
                                                                        long animationOffset = animation.l;
                                                                        animation.l = androidx.compose.ui.unit.IntOffsetKt.IntOffset((int) (animationOffset >> 32),
                                                                                (int) (animationOffset & 0xffffffffL) + scrollDelta);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Records the applied delta, and sets layoutInfo.c
                                                        // once any positive delta is applied; nothing in
                                                        // this branch ever clears it.
                                                        layoutInfo.d = scrollDelta;
                                                        if (!layoutInfo.c && scrollDelta > 0) {
                                                            layoutInfo.c = true;
                                                        }
                                                        gridState.f(layoutInfo, true);
                                                        androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator.l(gridState.p);
                                                        // h receives pendingScroll minus what is left in e,
                                                        // the part of the pending amount this step used up.
                                                        gridState.h(pendingScroll - gridState.e, layoutInfo);
                                                        break applied;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Fallback for every refused in-place case: the node in
                                // gridState.h, when set, gets k() called, and h is reported
                                // against gridState.g() instead of the cached layout info.
                                androidx.compose.ui.node.LayoutNode remeasurement = gridState.h;
                                if (remeasurement != null) {
                                    remeasurement.k();
                                }
                                gridState.h(pendingScroll - gridState.e, gridState.g());
                            }
                        }
                        // As in kind 0, only a remainder above 0.5 is removed from the consumed
                        // amount and cleared; a smaller one stays pending.
                        if (!(Math.abs(gridState.e) <= 0.5F)) {
                            delta -= gridState.e;
                            gridState.e = 0.0F;
                        }
                        consumed = delta;
                    }
                    return -consumed;
                }
            case 5:
                return new androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory$CachedItemContent$createContentLambda$1$1$1$invoke$$inlined$onDispose$1((androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent) target);
            case 6:
                return new androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt$LazyLayoutPinnableItem$1$1$invoke$$inlined$onDispose$1((LazyLayoutPinnableItem) target);
            case 7:
                {
                    // Pager scroll: unlike kinds 0 and 4, the delta keeps its own sign and there
                    // is no direction check, because the clamp below sets the limits.
                    float delta = ((Number) arg).floatValue();
                    androidx.compose.foundation.pager.DefaultPagerState pagerState = (androidx.compose.foundation.pager.DefaultPagerState) target;
                    // The absolute position is j() times n() plus round(fraction × n()) from
                    // scrollPosition; with j() 3, n() 1000 and a fraction of 0.25 it is 3250. The
                    // long cast keeps the product from overflowing int.
                    long currentPosition = (long) pagerState.j() * pagerState.n();
                    androidx.compose.foundation.pager.PagerScrollPosition scrollPosition = pagerState.c;
                    long position = kotlin.math.MathKt.roundToLong(((MutableFloatState) scrollPosition.e).e() * pagerState.n()) + currentPosition;
                    // pagerState.h keeps the sub-unit remainder between calls so small deltas add
                    // up: h 0.4 plus delta 1.3 gives 1.7, which moves 2 and leaves h at -0.3.
                    float accumulated = pagerState.h + delta;
                    long rounded = kotlin.math.MathKt.roundToLong(accumulated);
                    pagerState.h = accumulated - rounded;
                    // Deltas smaller than 0.0001 in size skip all movement and are returned as
                    // given, although h has already absorbed them.
                    if (!(Math.abs(delta) < 0.0001F)) {
                        long desired = rounded + position;
                        // The target is clamped to [g, f], and coerceIn throws
                        // IllegalArgumentException if g exceeds f. Example: position 500, delta
                        // 400 and f 800 give desired 900, clamped 800, consumed 300, with
                        // wasClamped true.
                        long clamped = kotlin.ranges.RangesKt.coerceIn(desired, pagerState.g, pagerState.f);
                        boolean wasClamped = desired != clamped;
                        long consumedLong = clamped - position;
                        float consumed = consumedLong;
                        pagerState.i = consumed;
                        // E and F are updated only for a non-zero move, so a move clamped to
                        // nothing leaves their previous values.
                        if (Math.abs(consumedLong) != 0L) {
                            Boolean scrolledForward = consumed > 0.0F;
                            pagerState.E.setValue(scrolledForward);
                            Boolean scrolledBackward = consumed < 0.0F;
                            pagerState.F.setValue(scrolledBackward);
                        }
                        androidx.compose.foundation.pager.PagerLayoutInfo layoutInfo = (androidx.compose.foundation.pager.PagerLayoutInfo) pagerState.o.getValue();
                        int scrolled = (int) consumedLong;
                        // From here the layout works in scrollDelta, the negation of the consumed
                        // amount, as kinds 0 and 4 do.
                        int scrollDelta = -scrolled;
                        int pageSizeWithSpacing = layoutInfo.b + layoutInfo.c;
                        applied: {
                            // The in-place path needs layoutInfo.p false, pages present,
                            // layoutInfo.j set, a new offset within [0, page size plus spacing),
                            // layoutInfo.k set and a new fraction strictly between -0.5 and 0.5.
                            if (!layoutInfo.p) {
                                List pages = (List) layoutInfo.a;
                                if (!pages.isEmpty() && layoutInfo.j != null) {
                                    int newOffset = layoutInfo.m - scrollDelta;
                                    if (newOffset >= 0 && newOffset < pageSizeWithSpacing) {
                                        float fraction;
                                        // With a page size plus spacing of 1000 and scrollDelta
                                        // -100 the fraction is -0.1, so an l of 0.3 becomes 0.4
                                        // and still qualifies; 0.45 would become 0.55 and fall to
                                        // the fallback.
                                        if (pageSizeWithSpacing != 0) {
                                            fraction = (float) scrollDelta / pageSizeWithSpacing;
                                        } else {
                                            fraction = 0.0F;
                                        }
                                        float newFraction = layoutInfo.l - fraction;
                                        if (layoutInfo.k != null && !(newFraction >= 0.5F) && !(newFraction <= -0.5F)) {
                                            androidx.compose.foundation.pager.MeasuredPage firstPage = (androidx.compose.foundation.pager.MeasuredPage) kotlin.collections.CollectionsKt.first(pages);
                                            androidx.compose.foundation.pager.MeasuredPage lastPage = (androidx.compose.foundation.pager.MeasuredPage) kotlin.collections.CollectionsKt.last(pages);
                                            int viewportEnd = layoutInfo.g;
                                            int viewportStart = layoutInfo.f;
                                            // Same end-of-viewport test as the grid branch, using
                                            // each page's m as its offset and the page size plus
                                            // spacing as its extent.
                                            if (scrollDelta < 0
                                                    ? Math.min(firstPage.m + pageSizeWithSpacing - viewportStart,
                                                    lastPage.m + pageSizeWithSpacing - viewportEnd) > -scrollDelta
                                                    : Math.min(viewportStart - firstPage.m, viewportEnd - lastPage.m) > scrollDelta) {
                                                // Fraction and offset change together, then the
                                                // visible pages and both extra page lists get the
                                                // same shift so all measured pages move as one.
                                                layoutInfo.l -= fraction;
                                                layoutInfo.m -= scrollDelta;
                                                int size = pages.size();
                                                for (int index = 0; index < size; index++) {
                                                    ((androidx.compose.foundation.pager.MeasuredPage) pages.get(index)).applyScrollDelta(scrollDelta);
                                                }
                                                List extraPagesBefore = layoutInfo.q;
                                                int beforeCount = extraPagesBefore.size();
                                                for (int index = 0; index < beforeCount; index++) {
                                                    ((androidx.compose.foundation.pager.MeasuredPage) extraPagesBefore.get(index)).applyScrollDelta(scrollDelta);
                                                }
                                                List extraPagesAfter = layoutInfo.r;
                                                int afterCount = extraPagesAfter.size();
                                                for (int index = 0; index < afterCount; index++) {
                                                    ((androidx.compose.foundation.pager.MeasuredPage) extraPagesAfter.get(index)).applyScrollDelta(scrollDelta);
                                                }
                                                // As in the grid branch, a positive shift sets
                                                // layoutInfo.n, and nothing here clears it.
                                                if (!layoutInfo.n && scrollDelta > 0) {
                                                    layoutInfo.n = true;
                                                }
                                                pagerState.h(layoutInfo, true);
                                                androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator.l(pagerState.A);
                                                break applied;
                                            }
                                        }
                                    }
                                }
                            }
                            // Fallback: the move is added to the fraction state as scrolled
                            // divided by the owner's n(), or 0 when n() is 0, and the node in w_3
                            // gets k() when present. Example: 300 with n() 1000 adds 0.3.
                            androidx.compose.foundation.pager.DefaultPagerState owner = (androidx.compose.foundation.pager.DefaultPagerState) scrollPosition.c;
                            float pageFraction = owner.n() == 0 ? 0.0F : (float) scrolled / owner.n();
                            MutableFloatState fractionState = (MutableFloatState) scrollPosition.e;
                            fractionState.f(fractionState.e() + pageFraction);
                            androidx.compose.ui.node.LayoutNode remeasurement = (androidx.compose.ui.node.LayoutNode) pagerState.w_3.getValue();
                            if (remeasurement != null) {
                                remeasurement.k();
                            }
                        }
                        // When the clamp cut the move, the consumed amount is returned so the
                        // caller sees the shortfall; otherwise the full delta is reported even
                        // though the whole-unit move may differ slightly from it.
                        delta = wasClamped ? (float) consumedLong : delta;
                    }
                    return delta;
                }
            case 8:
                {
                    float delta = ((Number) arg).floatValue();
                    PagerWrapperFlingBehavior scrollable = (PagerWrapperFlingBehavior) target;
                    int pageSize = scrollable.b.n();
                    androidx.compose.foundation.pager.DefaultPagerState pagerState = scrollable.b;
                    // Picks a page by rounding delta over n(): delta 2600 with n() 1000 gives 2.6,
                    // rounded to 3, so j() + 3 goes through i() and its result to pagerState.r.f.
                    // A zero n() adds no pages.
                    int pageDelta = kotlin.math.MathKt.roundToInt(pageSize != 0 ? delta / pagerState.n() : 0.0F);
                    int page = pagerState.i(pagerState.j() + pageDelta);
                    pagerState.r.f(page);
                    return unit;
                }
            case 9:
                {
                    androidx.compose.ui.node.AlignmentLinesOwner child = (androidx.compose.ui.node.AlignmentLinesOwner) arg;
                    // Nothing happens unless child.w() is true; when child.m().b is set, child.u()
                    // runs before the map in child.m().i is read.
                    if (child.w()) {
                        if (child.m().b) {
                            child.u();
                        }
                        // Each alignment line recorded by the child is added to the target with
                        // the child's o() as its coordinator.
                        Iterator iterator = child.m().i.entrySet().iterator();
                        androidx.compose.ui.node.AlignmentLines alignmentLines = (androidx.compose.ui.node.AlignmentLines) target;
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            androidx.compose.ui.node.AlignmentLines.a(alignmentLines, (androidx.compose.ui.layout.AlignmentLine) entry.getKey(),
                                    ((Number) entry.getValue()).intValue(), child.o());
                        }
                        // Then walks the J links starting from child.o().J, adding each
                        // coordinator's own lines, until it reaches the o() of the owner in
                        // alignmentLines.a, which itself is not visited. That coordinator must lie
                        // on the chain: a null J link first makes checkNotNull throw
                        // NullPointerException.
                        androidx.compose.ui.node.NodeCoordinator coordinator = child.o().J;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(coordinator);
                        while (!coordinator.equals(((androidx.compose.ui.node.AlignmentLinesOwner) alignmentLines.a).o())) {
                            for (androidx.compose.ui.layout.AlignmentLine line : (Set<androidx.compose.ui.layout.AlignmentLine>) alignmentLines.b(coordinator).keySet()) {
                                androidx.compose.ui.node.AlignmentLines.a(alignmentLines, line, alignmentLines.c(coordinator, line), coordinator);
                            }
                            coordinator = coordinator.J;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(coordinator);
                        }
                        return unit;
                    }
                    return unit;
                }
            case 10:
                {
                    // Always returns Boolean.TRUE after passing the element to the vector's b,
                    // whatever the element is.
                    androidx.compose.ui.Modifier.Element element = (androidx.compose.ui.Modifier.Element) arg;
                    ((androidx.compose.runtime.collection.MutableVector) target).b(element);
                    return Boolean.TRUE;
                }
            case 11:
                // Builds a new object around the state registry each call; the argument is
                // ignored, as in kinds 5 and 6.
                return new androidx.compose.ui.platform.AndroidCompositionLocals_androidKt$ProvideAndroidCompositionLocals$2$1$invoke$$inlined$onDispose$1((DisposableSaveableStateRegistry) target);
            case 12:
                // The flag is static on GlobalSnapshotManager, so across all instances p runs only for the call
                // that flips it from false to true.
                if (GlobalSnapshotManager.sent.compareAndSet(false, true)) {
                    ((kotlinx.coroutines.channels.Channel) target).p(unit);
                }
                return unit;
            case 13:
                {
                    androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) arg;
                    // A null drawBlock draws nothing; otherwise the block gets the scope's canvas
                    // and the graphics layer from drawScope.C().y.
                    androidx.compose.ui.graphics.Canvas canvas = drawScope.C().F();
                    LayerDrawBlock drawBlock = ((GraphicsLayerOwnerLayer) target).drawBlock;
                    if (drawBlock != null) {
                        drawBlock.m(canvas, (androidx.compose.ui.graphics.layer.GraphicsLayer) drawScope.C().y);
                    }
                    return unit;
                }
            case 14:
                {
                    androidx.compose.ui.text.input.NullableInputConnectionWrapperApi21 holder = (androidx.compose.ui.text.input.NullableInputConnectionWrapperApi21) arg;
                    // If the holder still has a delegate, it is passed to holder.a and holder.b is
                    // set to null before the holder is looked up.
                    android.view.inputmethod.InputConnection pending = holder.delegate;
                    if (pending != null) {
                        holder.a(pending);
                        holder.b = null;
                    }
                    InputMethodSession registry = (InputMethodSession) target;
                    androidx.compose.runtime.collection.MutableVector references = registry.d;
                    int count = references.y;
                    // Linear search for the first weak reference whose referent equals the holder;
                    // index ends at -1 when none does, including an empty vector or a collected
                    // referent. Only that first match is removed, so a duplicate entry stays.
                    int index = 0;
                    found: {
                        if (count > 0) {
                            Object[] content = references.w;
                            do {
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((WeakReference) content[index]).get(), holder)) {
                                    break found;
                                }
                            } while (++index < count);
                        }
                        index = -1;
                    }
                    androidx.compose.runtime.collection.MutableVector currentReferences = registry.d;
                    if (index >= 0) {
                        currentReferences.o(index);
                    }
                    // registry.b.c() runs whenever currentReferences.l() returns true, even when
                    // nothing was removed.
                    if (currentReferences.l()) {
                        registry.b.c();
                    }
                    return unit;
                }
            case 15:
                {
                    androidx.compose.ui.graphics.Canvas canvas = (androidx.compose.ui.graphics.Canvas) arg;
                    ((LayerDrawBlock) target).m(canvas, null);
                    return unit;
                }
            case 16:
                {
                    androidx.compose.ui.graphics.GraphicsLayerScope layerScope = (androidx.compose.ui.graphics.GraphicsLayerScope) arg;
                    Float value = (Float) target;
                    // A null Float target skips the call and leaves the layer scope as it was.
                    if (value != null) {
                        layerScope.b(value);
                    }
                    return unit;
                }
            case 17:
                {
                    kotlin.reflect.jvm.internal.impl.name.FqName fqName = (kotlin.reflect.jvm.internal.impl.name.FqName) arg;
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider provider = (kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider) target;
                    // A found fragment receives the provider's components through a1 before it is
                    // returned; a null lookup is returned as is. If components was never set,
                    // throwUninitializedPropertyAccessException throws and the throw null after it
                    // is not reached.
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment fragment = provider.e(fqName);
                    if (fragment != null) {
                        kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents components = provider.c;
                        if (components == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("components");
                            throw null;
                        }
                        fragment.a1(components);
                    }
                    return fragment;
                }
            case 18:
                {
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer.ClassKey key = (kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer.ClassKey) arg;
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer deserializer = (kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer) target;
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents components = deserializer.a;
                    kotlin.reflect.jvm.internal.impl.name.ClassId classId = key.a;
                    // Each factory in components.k_2 is tried in order and the first non-null
                    // result wins, before the black list or any class data is consulted.
                    Iterator factories = components.k_2.iterator();
                    while (factories.hasNext()) {
                        kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor created = ((kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory) factories.next()).b(classId);
                        if (created != null) {
                            return created;
                        }
                    }
                    // Ids in ClassDeserializer.Companion.getBLACK_LIST() yield null once no factory has produced them.
                    if (kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer.Companion.getBLACK_LIST().contains(classId)) {
                        return null;
                    }
                    // Class data carried by the key is used directly; otherwise it is requested
                    // from components.d, and a null there ends the lookup with null.
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData classData = key.b;
                    if (classData == null) {
                        classData = components.d.q(classId);
                        if (classData == null) {
                            return null;
                        }
                    }
                    // When classId.f() is null the context is built from a package fragment for
                    // classId.g(); otherwise it comes from the descriptor deserializer.a returns
                    // for that outer id.
                    kotlin.reflect.jvm.internal.impl.name.ClassId outerClassId = classId.f();
                    kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion metadataVersion = classData.c;
                    kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver nameResolver = classData.a;
                    kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class classProto = classData.b;
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext outerContext;
                    if (outerClassId == null) {
                        kotlin.reflect.jvm.internal.impl.name.FqName packageFqName = classId.g();
                        // The first fragment that matches stops the loop, so fragment order
                        // decides which one supplies the context.
                        Iterator fragments = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt.packageFragments(components.f, packageFqName).iterator();
                        Object match = null;
                        while (fragments.hasNext()) {
                            Object candidate = fragments.next();
                            // A fragment that is not an kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment matches at once. An kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment matches
                            // only if its name set holds the short name.
                            if (!(candidate instanceof kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment)) {
                                match = candidate;
                                break;
                            }
                            kotlin.reflect.jvm.internal.impl.name.Name shortName = classId.i();
                            if (((kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope) ((kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment) candidate).E0()).m().contains(shortName)) {
                                match = candidate;
                                break;
                            }
                        }
                        kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor packageFragment = (kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor) match;
                        // No matching fragment means the class cannot be placed, so null is
                        // returned.
                        if (packageFragment == null) {
                            return null;
                        }
                        TypeTable typeTable = classProto.a0;
                        // The class's type table and version requirements are wrapped for the new
                        // context, together with its name resolver, metadata version and a null
                        // last argument.
                        kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable types = new kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable(typeTable);
                        kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable requirementTable = classProto.c0;
                        kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable versionRequirements;
                        // An empty requirement table reuses the shared VersionRequirementTable.Companion.getEMPTY() rather than a new
                        // instance.
                        if (requirementTable.x.size() == 0) {
                            versionRequirements = kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable.Companion.getEMPTY();
                        } else {
                            versionRequirements = kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable.Companion.create(requirementTable);
                        }
                        outerContext = components.a(packageFragment, nameResolver, types, versionRequirements,
                                metadataVersion, null);
                    } else {
                        // The outer class is looked up with null class data; anything other than a
                        // DeserializedClassDescriptor, null included, ends with null.
                        kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor outerClass = deserializer.a(outerClassId, null);
                        kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor outerDescriptor;
                        if (outerClass instanceof kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor) {
                            outerDescriptor = (kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor) outerClass;
                        } else {
                            outerDescriptor = null;
                        }
                        if (outerDescriptor == null) {
                            return null;
                        }
                        kotlin.reflect.jvm.internal.impl.name.Name shortName = classId.i();
                        // The outer class's C().m() set must contain the short name, otherwise
                        // null; when it does, the new class reuses the outer descriptor's H
                        // context.
                        if (!outerDescriptor.C().m().contains(shortName)) {
                            return null;
                        }
                        outerContext = outerDescriptor.H;
                    }
                    // Every successful path reaches here and builds a new descriptor from the
                    // chosen context, the class proto, name resolver, metadata version and this
                    // source element.
                    SourceElement sourceElement = classData.d;
                    return new kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor(outerContext, classProto, nameResolver, metadataVersion, sourceElement);
                }
            case 19:
                // Ignores its argument and returns the shared SourceElement.f.
                return SourceElement.f;
            case 20:
                {
                    SceneViewModel viewModel = (SceneViewModel) target;
                    // Merges the language repository's and content update manager's state flows,
                    // so an emission from either runs RunLoadContinuation; flowOn moves that work
                    // to Dispatchers.Default and launchIn ties collection to the view model's
                    // scope, which cancels it when the scope is cleared.
                    kotlinx.coroutines.flow.Flow combined = kotlinx.coroutines.flow.FlowKt.merge(((LanguageRepository) viewModel.getLanguageRepository()).stateFlow(),
                            ((ContentUpdateManager) viewModel.getContentUpdateManager()).stateFlow());
                    RunLoadContinuation action = new RunLoadContinuation(viewModel, null);
                    kotlinx.coroutines.flow.Flow onEach = kotlinx.coroutines.flow.FlowKt.onEach(combined, action);
                    viewModel.getDispatchers();
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(onEach, kotlinx.coroutines.Dispatchers.getDefault()), ViewModelKt.getViewModelScope(viewModel));
                    // The page-view timer restarts from the current time with zero elapsed, so
                    // each call resets it whether or not it was running.
                    PageViewTimer timer = (PageViewTimer) ((AnalyticsEventQueue) viewModel.analyticsQueue.getValue())
                            .pageViewTimer.getValue();
                    timer.startedAt = System.currentTimeMillis();
                    timer.elapsed = 0L;
                    return unit;
                }
            case 21:
                {
                    androidx.compose.ui.semantics.SemanticsPropertyReceiver semantics = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) arg;
                    androidx.compose.ui.semantics.SemanticsPropertyKey property = androidx.compose.foundation.text.selection.SelectionHandlesKt.getSelectionHandleInfoKey();
                    androidx.compose.foundation.text.Handle handle = androidx.compose.foundation.text.Handle.Cursor;
                    // The position is read from the offset provider when the semantics are built,
                    // and a cursor handle's info is published under the selection handle key.
                    long position = ((androidx.compose.foundation.text.selection.OffsetProvider) target).a();
                    semantics.h(property, new androidx.compose.foundation.text.selection.SelectionHandleInfo(handle, position, 2, true));
                    return unit;
                }
            case 22:
                {
                    float[] matrix = ((androidx.compose.ui.graphics.Matrix) arg).a;
                    androidx.compose.ui.layout.LayoutCoordinates coordinates = (androidx.compose.ui.layout.LayoutCoordinates) target;
                    // Writes into the matrix's backing float array in place, and only while
                    // coordinates.B() is true; otherwise the matrix is untouched.
                    if (coordinates.B()) {
                        androidx.compose.ui.layout.LayoutCoordinatesKt.h(coordinates).g(coordinates, matrix);
                    }
                    return unit;
                }
            case 23:
                {
                    float delta = ((Number) arg).floatValue();
                    androidx.compose.foundation.text.TextFieldScrollerPosition scrollState = (androidx.compose.foundation.text.TextFieldScrollerPosition) target;
                    // Clamps the move so the offset stays within [0, max] and returns the amount
                    // actually applied. Example: offset 90, max 100, delta 20 gives 110, cut to
                    // 10, offset 100; offset 5, delta -8 gives -3, cut to -5, offset 0.
                    float newOffset = scrollState.a.e() + delta;
                    MutableFloatState maxState = scrollState.b;
                    float max = maxState.e();
                    MutableFloatState offsetState = scrollState.a;
                    if (newOffset > max) {
                        delta = maxState.e() - offsetState.e();
                    } else if (newOffset < 0.0F) {
                        delta = -offsetState.e();
                    }
                    offsetState.f(offsetState.e() + delta);
                    return delta;
                }
            case 24:
                {
                    androidx.compose.ui.text.input.EditCommand event = (androidx.compose.ui.text.input.EditCommand) arg;
                    ((androidx.compose.foundation.text.input.internal.RecordingInputConnection) target).addEditCommandWithBatch(event);
                    return unit;
                }
            case 25:
                // Any non-null argument cancels the signal; a null argument does nothing.
                if (arg != null) {
                    ((CancellationSignal) target).cancel();
                }
                return unit;
            case 26:
                // Passes the receiver and the role's a value to SemanticsPropertiesKt.f.
                androidx.compose.ui.semantics.SemanticsPropertiesKt.f((androidx.compose.ui.semantics.SemanticsPropertyReceiver) arg, ((androidx.compose.ui.semantics.Role) target).a);
                return unit;
            case 27:
                {
                    ((List) arg).add((Float) ((androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode$applySemantics$2) target).invoke());
                    return true;
                }
            case 28:
                {
                    Throwable error = (Throwable) arg;
                    androidx.work.JobListenableFuture job = (androidx.work.JobListenableFuture) target;
                    // A null error requires job.w to be done already, else
                    // IllegalArgumentException; a CancellationException cancels w with
                    // interruption allowed; any other error goes to w.k as its cause when it has
                    // one, or as itself otherwise.
                    if (error == null) {
                        if (!job.w.isDone()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                    } else if (error instanceof CancellationException) {
                        job.w.cancel(true);
                    } else {
                        V2.k future = job.w;
                        Throwable cause = error.getCause();
                        future.k(cause != null ? cause : error);
                    }
                    return unit;
                }
            default:
                {
                    ((V2.k) target).cancel(false);
                    return unit;
                }
        }
    }

    // The second argument is not retained.
    public ActionHandler(PagerWrapperFlingBehavior scrollable, androidx.compose.foundation.gestures.ScrollScope options) {
        super(1);
        // Fixes kind to 8, so invoke always takes the page-selection branch for a handler built
        // this way.
        this.kind = 8;
        this.target = scrollable;
    }
}
