/*
 * A single zero-argument function type that carries one of many small behaviors, chosen by the
 * integer kind fixed at construction. c() switches on kind, casts captured and argument to the
 * types that kind expects, and runs that behavior. Most kinds forward argument to a callback held
 * in, or reached through, captured. A few kinds build and return a value: lazy grid and pager item
 * providers, a bounds rectangle, or a key-event result. Kind 14 enqueues a new kind 12 instance,
 * so one kind can schedule another. Types that do not match their kind make c() throw
 * ClassCastException.
 */
package app.ui;

import android.graphics.Rect;
import android.view.KeyEvent;
import app.content.PhraseCollectionScreenCallbacks;
import app.content.PhraseLearningCallbacks;
import app.content.PhrasesScreenCallbacks;
import app.content.PhrasesTab;
import app.content2.CategoryTranslation;
import app.content2.ContentFeature;
import app.content2.ScenesFeature;
import app.content2.SuggestedLearningActivity;
import app.content2.WebLinkViewItem;
import app.downloads2.ActivityMode;
import app.messages.AlertModalMessage;
import app.messages.ModalMessageCallbacks;
import app.pictures.PictureCollectionScreenCallbacks;
import app.pictures.PictureDocumentScreenCallbacks;
import app.pictures.PicturesScreenCallbacks;
import app.pictures.PicturesTab;
import java.io.IOException;

public final class DispatchFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch of c(). The typed constructors fix it at 0, 1, 2, 5 or 19, and any value
     * that no case matches falls into default.
     */
    public final int kind;
    /**
     * The value handed to the behavior. Its type depends on kind: for example a ContentFeature for
     * kind 0, or a Ref.ObjectRef for kinds 9 and 12.
     */
    public final Object argument;
    /**
     * The receiver of the behavior. It may be a callback lambda, a callbacks holder, a State, a
     * layout or network object, or for kind 15 a Rect that may be null.
     */
    public final Object captured;
    /**
     * Builds kind 0. The callback is cast to Lambda here, so a Function1 that is not a Kotlin
     * Lambda fails at construction rather than later in c().
     */
    public DispatchFunction(kotlin.jvm.functions.Function1 callback, ContentFeature contentFeature) {
        super(0);
        this.kind = 0;
        this.captured = (kotlin.jvm.internal.Lambda) callback;
        this.argument = contentFeature;
    }

    public DispatchFunction(kotlin.jvm.functions.Function1 callback, SuggestedLearningActivity suggestedLearningActivity) {
        super(0);
        this.kind = 1;
        this.captured = (kotlin.jvm.internal.Lambda) callback;
        this.argument = suggestedLearningActivity;
    }

    public DispatchFunction(kotlin.jvm.functions.Function1 callback, ScenesFeature scenesFeature) {
        super(0);
        this.kind = 2;
        this.captured = (kotlin.jvm.internal.Lambda) callback;
        this.argument = scenesFeature;
    }

    /**
     * General form used for every kind that has no typed constructor, including the kind 12 task
     * that kind 14 enqueues. The caller must pair kind with a captured and an argument of the
     * types that c() casts them to.
     */
    public DispatchFunction(Object captured, int i, Object argument) {
        super(0);
        this.kind = i;
        this.captured = captured;
        this.argument = argument;
    }

    public DispatchFunction(kotlin.jvm.functions.Function1 callback, CategoryTranslation categoryTranslation) {
        super(0);
        this.kind = 19;
        this.captured = (kotlin.jvm.internal.Lambda) callback;
        this.argument = categoryTranslation;
    }

    public DispatchFunction(kotlin.jvm.functions.Function1 callback, WebLinkViewItem webLinkViewItem) {
        super(0);
        this.kind = 5;
        this.captured = (kotlin.jvm.internal.Lambda) callback;
        this.argument = webLinkViewItem;
    }

    /**
     * Returns Unit for every kind except 6, 8, 15 and 16, which return the value they build or
     * look up.
     */
    @Override
    public final Object c() {
        // Cases that return kotlin.Unit.INSTANCE pass the argument to a callback and then return unit.
        switch (this.kind) {
            // Kinds 0, 1, 2, 5 and 19 cast captured back to the Function1 stored by their typed
            // constructors and pass argument to it.
            case 0:
                ((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.Lambda) this.captured)).invoke((ContentFeature) this.argument);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.Lambda) this.captured)).invoke((SuggestedLearningActivity) this.argument);
                return kotlin.Unit.INSTANCE;
            case 2:

                ((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.Lambda) this.captured)).invoke((ScenesFeature) this.argument);
                return kotlin.Unit.INSTANCE;
            // Kinds 3 and 4 read the callback from a field of HomeScreenCallbacks instead of
            // holding it directly.
            case 3:
                ((kotlin.jvm.functions.Function1) ((HomeScreenCallbacks) this.captured).onNavDrawerItemClicked).invoke((SortableItem) this.argument);
                return kotlin.Unit.INSTANCE;
            case 4:

                ((kotlin.jvm.functions.Function1) ((HomeScreenCallbacks) this.captured).onSelectedTabChanged).invoke((DownloadStatus) this.argument);
                return kotlin.Unit.INSTANCE;
            case 5:
                ((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.Lambda) this.captured)).invoke((WebLinkViewItem) this.argument);
                return kotlin.Unit.INSTANCE;
            case 6:

                // Kinds 6 and 8 differ only in their types. The content is read from the State on
                // every call, so each provider is built from the content current at that moment
                // and nothing is cached here.
                androidx.compose.foundation.lazy.grid.LazyGridScope textValue = (androidx.compose.foundation.lazy.grid.LazyGridScope) ((androidx.compose.runtime.State) this.captured).getValue();
                androidx.compose.foundation.lazy.grid.LazyGridState textOwner = (androidx.compose.foundation.lazy.grid.LazyGridState) this.argument;
                // The key index map is built from the owner's current index range and that
                // content, and then both go into a new item provider together with the owner.
                androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap textPair = new androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap((kotlin.ranges.IntRange) textOwner.b.f.getValue(), textValue);
                return new androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl(textOwner, textValue, textPair);
            case 7:
                ((ModalMessageCallbacks) this.captured).onDismissAlert.a((AlertModalMessage) this.argument);
                return kotlin.Unit.INSTANCE;
            case 8:
                androidx.compose.foundation.pager.PagerLayoutIntervalContent layoutValue = (androidx.compose.foundation.pager.PagerLayoutIntervalContent) ((androidx.compose.runtime.State) this.captured).getValue();
                androidx.compose.foundation.pager.PagerState layoutOwner = (androidx.compose.foundation.pager.PagerState) this.argument;
                androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap layoutPair = new androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap((kotlin.ranges.IntRange) ((androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState) layoutOwner.c.f).getValue(), layoutValue);
                return new androidx.compose.foundation.pager.PagerLazyLayoutItemProvider(layoutOwner, layoutValue, layoutPair);
            case 9:
                // Walks the node chain and merges each matching node's configuration into the shared reference
                androidx.compose.ui.node.NodeChain nodeChain = ((androidx.compose.ui.node.LayoutNode) this.captured).R;
                // Bit 8 of the z mask on nodeChain.f gates the whole walk. When that bit is clear
                // no node is visited and the ref keeps its earlier element.
                if ((((androidx.compose.ui.Modifier.Node) nodeChain.f).z & 8) != 0) {
                    // Follows A from nodeChain.e and checks each node's own y mask for bit 8
                    // before descending into it.
                    for (androidx.compose.ui.Modifier.Node node = (androidx.compose.ui.node.TailModifierNode) nodeChain.e; node != null; node = node.A) {
                        if ((node.y & 8) != 0) {
                            // Holds the delegates still to visit when a DelegatingNode has more
                            // than one matching child. It is created lazily with room for 16
                            // entries and serves the whole inner loop for this node.
                            androidx.compose.runtime.collection.MutableVector pending = null;
                            androidx.compose.ui.Modifier.Node current = node;
                            while (current != null) {
                                if (current instanceof androidx.compose.ui.node.SemanticsModifierNode) {
                                    androidx.compose.ui.node.SemanticsModifierNode matchingNode = (androidx.compose.ui.node.SemanticsModifierNode) current;
                                    // When f0() is true, a fresh receiver replaces the ref's
                                    // element and has y set. When it is false, j0() and m0 act on
                                    // the receiver already in the ref, which may come from an
                                    // earlier node.
                                    if (matchingNode.f0()) {
                                        androidx.compose.ui.semantics.SemanticsPropertyReceiver configuration = new androidx.compose.ui.semantics.SemanticsPropertyReceiver();
                                        ((kotlin.jvm.internal.Ref.ObjectRef) this.argument).element = configuration;
                                        configuration.y = true;
                                    }
                                    if (matchingNode.j0()) {
                                        ((androidx.compose.ui.semantics.SemanticsPropertyReceiver) ((kotlin.jvm.internal.Ref.ObjectRef) this.argument).element).x = true;
                                    }
                                    matchingNode.m0((androidx.compose.ui.semantics.SemanticsPropertyReceiver) ((kotlin.jvm.internal.Ref.ObjectRef) this.argument).element);
                                } else if ((current.y & 8) != 0 && (current instanceof androidx.compose.ui.node.DelegatingNode)) {
                                    androidx.compose.ui.Modifier.Node child = ((androidx.compose.ui.node.DelegatingNode) current).K;
                                    // Example: with three matching children A, B and C, A first
                                    // becomes current. At B, A and then B are pushed and current
                                    // is cleared. C is pushed next. matches ends at 3, so the next
                                    // node is taken from pending.
                                    int matches = 0;
                                    while (child != null) {
                                        if ((child.y & 8) != 0) {
                                            matches++;
                                            if (matches == 1) {
                                                current = child;
                                            } else {
                                                if (pending == null) {
                                                    pending = new androidx.compose.runtime.collection.MutableVector(new androidx.compose.ui.Modifier.Node[16]);
                                                }
                                                // Only at the second match is the first match, still
                                                // held in current, moved onto pending, so it is not
                                                // lost when current is cleared.
                                                if (current != null) {
                                                    pending.b(current);
                                                    current = null;
                                                }
                                                pending.b(child);
                                            }
                                        }
                                        child = child.B;
                                    }
                                    // With exactly one matching child the loop continues on it
                                    // directly and leaves pending alone. With zero matches current
                                    // is still the DelegatingNode, and the next node comes from
                                    // pending.
                                    if (matches == 1) {
                                        continue;
                                    }
                                }
                                // The next node comes from androidx.compose.ui.node.DelegatableNodeKt.f(pending). The inner loop ends
                                // when it yields null.
                                current = androidx.compose.ui.node.DelegatableNodeKt.f(pending);
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                // Kind 10 places the delegate's coordinator at the position Z and z-index a0
                // stored on the measure pass delegate.
                androidx.compose.ui.node.LayoutNodeLayoutDelegate coordinatorHolder = (androidx.compose.ui.node.LayoutNodeLayoutDelegate) this.captured;
                androidx.compose.ui.node.OwnedLayer ownLayer = coordinatorHolder.a().J;
                // Uses the own layer's placement scope when there is one, otherwise the scope from
                // the owner found through androidx.compose.ui.node.LayoutNodeKt.requireOwner.
                androidx.compose.ui.layout.Placeable.PlacementScope placementScope = ownLayer != null ? ownLayer.E : null;
                if (placementScope == null) {
                    placementScope = ((androidx.compose.ui.platform.AndroidComposeView) androidx.compose.ui.node.LayoutNodeKt.requireOwner(coordinatorHolder.a)).getPlacementScope();
                }
                androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate placement = (androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate) this.argument;
                kotlin.jvm.functions.Function1 layerBlock = placement.X;
                androidx.compose.ui.graphics.layer.GraphicsLayer graphicsLayer = placement.Y;
                // A graphics layer takes precedence and goes through j0. Otherwise h0 runs with
                // the layer block, or with null when there is none. The position is first passed
                // through androidx.compose.ui.unit.IntOffset.d with A.
                if (graphicsLayer != null) {

                    androidx.compose.ui.node.NodeCoordinator coordinator = coordinatorHolder.a();
                    long position = placement.Z;
                    float zIndex = placement.a0;
                    // getClass() serves as a null check on the scope before PlacementScope.a
                    // receives it. PlacementScope.a runs with the coordinator before placement in
                    // each of the three branches.
                    placementScope.getClass();
                    androidx.compose.ui.layout.Placeable.PlacementScope.a(placementScope, coordinator);
                    coordinator.j0(androidx.compose.ui.unit.IntOffset.d(position, coordinator.A), zIndex, graphicsLayer);
                } else if (layerBlock == null) {
                    androidx.compose.ui.layout.Placeable placeable = coordinatorHolder.a();
                    long position = placement.Z;
                    float zIndex = placement.a0;
                    placementScope.getClass();
                    androidx.compose.ui.layout.Placeable.PlacementScope.a(placementScope, placeable);
                    placeable.h0(androidx.compose.ui.unit.IntOffset.d(position, placeable.A), zIndex, null);
                } else {
                    androidx.compose.ui.layout.Placeable placeable = coordinatorHolder.a();
                    long position = placement.Z;
                    float zIndex = placement.a0;
                    placementScope.getClass();
                    androidx.compose.ui.layout.Placeable.PlacementScope.a(placementScope, placeable);
                    placeable.h0(androidx.compose.ui.unit.IntOffset.d(position, placeable.A), zIndex, layerBlock);
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                // Kind 11 runs the result's rulers callback, when there is one, with a ruler scope
                // built around the layer from argument. With no callback it does nothing.
                kotlin.jvm.functions.Function1 layerCallback = ((androidx.compose.ui.node.PlaceableResult) this.captured).getResult().getRulers();
                if (layerCallback != null) {
                    androidx.compose.ui.node.OwnedLayer layer = (androidx.compose.ui.node.OwnedLayer) this.argument;
                    layer.getClass();
                    layerCallback.invoke(new androidx.compose.ui.node.LookaheadCapablePlaceable$rulerScope$1(layer));
                }
                return kotlin.Unit.INSTANCE;
            case 12:
                // Kind 12 is the task that kind 14 enqueues. It hands the connection and the
                // merged settings from the shared ref to listener w.a, after kind 14 has already
                // stored those settings on the connection.
                okhttp3.internal.http2.Http2Connection connection = (okhttp3.internal.http2.Http2Connection) this.captured;
                connection.w.a(connection, (okhttp3.internal.http2.Settings) ((kotlin.jvm.internal.Ref.ObjectRef) this.argument).element);
                return kotlin.Unit.INSTANCE;
            case 13:
                // Kind 13 passes the stream to listener w.b. If that throws IOException, the
                // failure is logged through Platform.i at level 4 with the connection's y in the
                // message, and the stream is closed with PROTOCOL_ERROR.
                try {
                    ((okhttp3.internal.http2.Http2Connection) this.captured).w.b((okhttp3.internal.http2.Http2Stream) this.argument);
                } catch (IOException e) {
                    okhttp3.internal.platform.Platform.a.getClass();
                    okhttp3.internal.platform.Platform.i(4, "Http2Connection.Listener failure for " + ((okhttp3.internal.http2.Http2Connection) this.captured).y, e);
                    // A second IOException raised while closing the stream is dropped, so no
                    // IOException escapes kind 13.
                    try {
                        ((okhttp3.internal.http2.Http2Stream) this.argument).c(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 14:
                // Merges the new peer settings and grows every open stream's window by the size change
                okhttp3.internal.http2.Http2Connection.ReaderRunnable reader = (okhttp3.internal.http2.Http2Connection.ReaderRunnable) this.captured;
                okhttp3.internal.http2.Settings settings = (okhttp3.internal.http2.Settings) this.argument;
                reader.getClass();
                // The ref carries the merged settings out of the locked block and into the kind 12
                // task, which reads element when that task runs.
                kotlin.jvm.internal.Ref.ObjectRef mergedRef = new kotlin.jvm.internal.Ref.ObjectRef();
                okhttp3.internal.http2.Http2Connection owningConnection = (okhttp3.internal.http2.Http2Connection) reader.y;
                okhttp3.internal.http2.Http2Stream[] streamsToUpdate = null;
                long delta;
                // Locks S first and the connection second. The merged settings are stored and the
                // listener task is queued under both locks, and S.b receives the settings while S
                // is still held, so no other holder of S runs between the update and that call.
                synchronized (owningConnection.S) {
                    synchronized (owningConnection) {
                        okhttp3.internal.http2.Settings previous = owningConnection.N;
                        okhttp3.internal.http2.Settings merged = new okhttp3.internal.http2.Settings();
                        // merged is filled first from previous and then from the incoming
                        // settings, in that order.
                        merged.b(previous);
                        merged.b(settings);
                        mergedRef.element = merged;
                        // The cast to long happens before the subtraction, so the difference
                        // cannot overflow int. Example: previous.a() of 100 and merged.a() of 150
                        // give a delta of 50, while 150 and 100 give -50.
                        delta = (long) merged.a() - previous.a();
                        // Streams are copied into an array inside the lock, and only when delta is
                        // nonzero and the map x has entries. The per-stream updates below can then
                        // run without the connection lock.
                        if (delta != 0L && !owningConnection.x.isEmpty()) {
                            streamsToUpdate = (okhttp3.internal.http2.Http2Stream[]) owningConnection.x.values().toArray(new okhttp3.internal.http2.Http2Stream[0]);
                        }
                        owningConnection.N = (okhttp3.internal.http2.Settings) mergedRef.element;
                        // The listener runs later on queue F, under a name made from y plus "
                        // onSettings", as a new kind 12 instance that shares mergedRef.
                        okhttp3.internal.concurrent.TaskQueue.c(owningConnection.F, owningConnection.y + " onSettings", new DispatchFunction(owningConnection, 12, mergedRef));
                    }
                    try {
                        owningConnection.S.b((okhttp3.internal.http2.Settings) mergedRef.element);
                    } catch (IOException e) {
                        // An IOException from S.b is handed to connection.d instead of being
                        // thrown from this task.
                        owningConnection.d(e);
                    }
                }
                if (streamsToUpdate != null) {
                    for (okhttp3.internal.http2.Http2Stream stream : streamsToUpdate) {
                        // Each stream is locked on its own. With a delta of 50, a stream whose e
                        // was 10 ends at 60 and its waiting threads are woken. A negative delta
                        // lowers e without notifying anyone.
                        synchronized (stream) {
                            stream.e += delta;
                            if (delta > 0L) {
                                stream.notifyAll();
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                androidx.compose.ui.geometry.Rect bounds = (androidx.compose.ui.geometry.Rect) this.captured;
                // Kind 15 returns the captured Rect when there is one. Otherwise it returns a Rect
                // at offset 0, sized from coordinator.y, when the coordinator's R0().I is true,
                // and null when it is false.
                if (bounds == null) {
                    androidx.compose.ui.node.NodeCoordinator attachedCoordinator = (androidx.compose.ui.node.NodeCoordinator) this.argument;
                    if (!attachedCoordinator.R0().I) {
                        attachedCoordinator = null;
                    }
                    if (attachedCoordinator != null) {
                        return androidx.compose.ui.geometry.RectKt.a(0L, androidx.compose.ui.unit.IntSizeKt.U(attachedCoordinator.y));
                    }
                }
                return bounds;
            case 16:
                // Kind 16 returns whatever AndroidComposeView.a returns for the key event.
                return androidx.compose.ui.platform.AndroidComposeView.a((androidx.compose.ui.platform.AndroidComposeView) this.captured, (KeyEvent) this.argument);
            case 17:
                androidx.compose.ui.platform.ScrollObservationScope scrollState = (androidx.compose.ui.platform.ScrollObservationScope) this.captured;
                androidx.compose.ui.semantics.ScrollAxisRange horizontal = scrollState.A;
                androidx.compose.ui.semantics.ScrollAxisRange vertical = scrollState.B;
                Float previousHorizontal = scrollState.y;
                Float previousVertical = scrollState.z;
                // A delta is computed for an axis only when both its range and its stored previous
                // value exist. Example: a previous value of 10f and a current value of 25f give
                // 15f, so the update below runs. On the first call the previous values are null
                // and both deltas stay 0.
                float verticalDelta = 0.0f;
                float horizontalDelta = (horizontal == null || previousHorizontal == null) ? 0.0f : ((Number) ((kotlin.jvm.functions.Function0) horizontal.a).c()).floatValue() - previousHorizontal.floatValue();
                if (vertical != null && previousVertical != null) {
                    verticalDelta = ((Number) ((kotlin.jvm.functions.Function0) vertical.a).c()).floatValue() - previousVertical.floatValue();
                }
                if (horizontalDelta != 0.0f || verticalDelta != 0.0f) {
                    int virtualId = scrollState.w;
                    androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat accessibilityDelegate = (androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat) this.argument;
                    int semanticsId = accessibilityDelegate.E(virtualId);
                    // The entry is looked up by the delegate's n, which is separate from the
                    // scrolled semanticsId. Its screen bounds are written into the node info o
                    // when o is not null.
                    androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds focusedEntry = (androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds) accessibilityDelegate.t().f(accessibilityDelegate.n);
                    if (focusedEntry != null) {
                        // An IllegalStateException in this block is swallowed, so the invalidate
                        // and range updates below still run.
                        try {
                            androidx.core.view.accessibility.AccessibilityNodeInfoCompat nodeInfo = accessibilityDelegate.o;
                            if (nodeInfo != null) {
                                Rect rect = accessibilityDelegate.k(focusedEntry);
                                nodeInfo.a.setBoundsInScreen(rect);
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    // Invalidates the view d whenever either axis moved, even when the focused
                    // entry was missing.
                    accessibilityDelegate.d.invalidate();
                    androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds scrolledEntry = (androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds) accessibilityDelegate.t().f(semanticsId);
                    if (scrolledEntry != null) {
                        androidx.compose.ui.semantics.SemanticsNode entryNode = scrolledEntry.a;
                        if (entryNode != null) {
                            androidx.compose.ui.node.LayoutNode layoutNode = entryNode.c;
                            if (layoutNode != null) {
                                // Each non-null range is stored against semanticsId, in q_3 or in
                                // r, before A is called with the layout node. All three steps are
                                // skipped when the entry, its node or its layout node is missing.
                                if (horizontal != null) {
                                    accessibilityDelegate.q_3.i(semanticsId, horizontal);
                                }
                                if (vertical != null) {
                                    accessibilityDelegate.r.i(semanticsId, vertical);
                                }
                                accessibilityDelegate.A(layoutNode);
                            }
                        }
                    }
                }
                // The current values are saved on every call, whether or not anything moved, so
                // the next call measures its delta from them.
                if (horizontal != null) {
                    scrollState.y = (Float) ((kotlin.jvm.functions.Function0) horizontal.a).c();
                }
                if (vertical != null) {
                    scrollState.z = (Float) ((kotlin.jvm.functions.Function0) vertical.a).c();
                }
                return kotlin.Unit.INSTANCE;
            // Kind 18 removes the consumer in argument from the tracker's window backend.
            case 18:
                ((androidx.window.layout.adapter.WindowBackend) ((androidx.window.layout.WindowInfoTrackerImpl) this.captured).windowBackend).unregisterLayoutChangeCallback((androidx.core.util.Consumer) this.argument);
                return kotlin.Unit.INSTANCE;
            case 19:
                ((kotlin.jvm.functions.Function1) ((kotlin.jvm.internal.Lambda) this.captured)).invoke((CategoryTranslation) this.argument);
                return kotlin.Unit.INSTANCE;
            // Kinds 20, 21, 23, 24 and 26 to 28, like default, each invoke one named callback
            // field of a screen-callbacks holder with argument.
            case 20:
                ((kotlin.jvm.functions.Function1) ((PhraseCollectionScreenCallbacks) this.captured).onStartLearningActivity).invoke((ActivityMode) this.argument);
                return kotlin.Unit.INSTANCE;
            case 21:
                ((kotlin.jvm.functions.Function1) ((PhraseCollectionScreenCallbacks) this.captured).onRenameUserCollection).invoke((String) this.argument);
                return kotlin.Unit.INSTANCE;
            case 22:
                // Kinds 22 and 25 hide the keyboard when a controller was captured. They then
                // always pass false to turn selection mode off, so a null controller only skips
                // the hide.
                androidx.compose.ui.platform.SoftwareKeyboardController controller = (androidx.compose.ui.platform.SoftwareKeyboardController) this.captured;
                if (controller != null) {
                    ((androidx.compose.ui.platform.SoftwareKeyboardController) controller).hide();
                }
                ((kotlin.jvm.functions.Function1) ((PhraseCollectionScreenCallbacks) this.argument).onToggleSelectionMode).invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 23:
                ((kotlin.jvm.functions.Function1) ((PhraseLearningCallbacks) this.captured).onStartLearningActivity).invoke((ActivityMode) this.argument);
                return kotlin.Unit.INSTANCE;
            case 24:
                ((kotlin.jvm.functions.Function1) ((PhrasesScreenCallbacks) this.captured).onSelectedTabChanged).invoke((PhrasesTab) this.argument);
                return kotlin.Unit.INSTANCE;
            case 25:
                androidx.compose.ui.platform.SoftwareKeyboardController pictureController = (androidx.compose.ui.platform.SoftwareKeyboardController) this.captured;
                if (pictureController != null) {
                    ((androidx.compose.ui.platform.SoftwareKeyboardController) pictureController).hide();
                }
                ((kotlin.jvm.functions.Function1) ((PictureCollectionScreenCallbacks) this.argument).onToggleSelectionMode).invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 26:
                ((kotlin.jvm.functions.Function1) ((PictureCollectionScreenCallbacks) this.captured).onStartLearningActivity).invoke((ActivityMode) this.argument);
                return kotlin.Unit.INSTANCE;
            case 27:
                ((kotlin.jvm.functions.Function1) ((PictureCollectionScreenCallbacks) this.captured).onRenameUserCollection).invoke((String) this.argument);
                return kotlin.Unit.INSTANCE;
            case 28:
                ((kotlin.jvm.functions.Function1) ((PictureDocumentScreenCallbacks) this.captured).onStartLearningActivity).invoke((ActivityMode) this.argument);
                return kotlin.Unit.INSTANCE;
            // Every kind without its own case lands here, including any value above 28 or below 0,
            // and is handled as a tab change on PicturesScreenCallbacks.
            default:
                ((kotlin.jvm.functions.Function1) ((PicturesScreenCallbacks) this.captured).onSelectedTabChanged).invoke((PicturesTab) this.argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
