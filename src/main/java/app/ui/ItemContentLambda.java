/*
 * Renders one entry of a lazy list for a given index. Kinds 0, 1 and 2 read a DocumentCard and
 * look up its ContentState in model.contentStatusesByContentId by content id. Only when a state
 * exists do they emit a top-start Box, sized through ComposeInterop.width with padding, holding a
 * documentCard wired to the click and action callbacks. Every other kind reads a VideoCardItem,
 * always emits the Box, and renders a videoCard with the model's primary-language strings and a
 * remembered ResolutionHandler. Every kind first folds the item scope and the index into the
 * changed flags, and skips the whole body when both are unchanged and the composer allows
 * skipping.
 */
package app.ui;

import app.content2.VideoCardItem;
import app.documents.DocumentCardViews;
import app.downloads.ContentState;
import app.downloads.LocalizedStringDictionary;
import app.downloads2.DocumentCard;
import app.video.ComposeHelpers;

public final class ItemContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    /**
     * 0, 1 and 2 choose the document-card branches, which differ only in their group keys. Any
     * other value, including the 3 set by the four-argument constructor, chooses the video-card
     * branch.
     */
    public final int kind;
    /**
     * Indexed by the int the lazy layout passes in. Elements must be DocumentCard for kinds 0 to 2
     * and VideoCardItem otherwise, or the cast in invoke throws ClassCastException.
     */
    public final kotlinx.collections.immutable.ImmutableList items;
    /**
     * Passed to ComposeInterop.width for every item Box, and also to videoCard in the default
     * branch.
     */
    public final float padding;
    /**
     * Supplies contentStatusesByContentId for document cards and primaryLanguageLocalizedStrings
     * for video cards.
     */
    public final AllTabState model;
    /**
     * Its onContentClick and onContentAction go to documentCard, while the object itself goes into
     * ResolutionHandler for video cards.
     */
    public final HomeScreenCallbacks callbacks;

    /**
     * Fixes kind to 3, so instances built here always render video cards. The float comes second
     * here but third in the other constructor, and that argument order is what tells the two
     * overloads apart.
     */
    public ItemContentLambda(kotlinx.collections.immutable.ImmutableList items, float padding, AllTabState model, HomeScreenCallbacks callbacks) {
        super(4);
        this.kind = 3;
        this.items = items;
        this.padding = padding;
        this.model = model;
        this.callbacks = callbacks;
    }

    /**
     * Takes kind explicitly: 0, 1 or 2 renders document cards, and any other value renders video
     * cards.
     */
    public ItemContentLambda(kotlinx.collections.immutable.ImmutableList items, AllTabState model, float padding, HomeScreenCallbacks callbacks, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.model = model;
        this.padding = padding;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object arg3, Object p4) {
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope $this$item = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) arg3;
                int $changed = ((Number) p4).intValue();

                // Bits under mask 6 describe the item scope. When the caller left them 0, the
                // composer decides: 4 if the scope changed since the last pass, 2 if it did not.
                int i = $changed & 6;
                if (i == 0) {
                    $changed |= $composer.changed($this$item) ? 4 : 2;
                }

                // Bits under mask 48 describe the index in the same way: 32 if it changed, 16 if
                // it did not.
                if (($changed & 48) == 0) {
                    $changed |= $composer.changed(index) ? 32 : 16;
                }

                // Mask 147 keeps bits 1, 2, 16 and 128, and the body is skipped only when 2, 16
                // and 128 are set and 1 is clear. For example, an unchanged scope (2) and an
                // unchanged index (16) plus 128 from the caller give 146 and skip. A changed index
                // gives 2 | 32 | 128 = 162, and 162 & 147 = 130, so the item recomposes.
                if (($changed & 147) == 146 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {

                    // An index outside the list throws IndexOutOfBoundsException from get.
                    DocumentCard ci = (DocumentCard) items.get(index);

                    // Both groups opened here are closed after the null check, so the group
                    // structure stays balanced whether or not a node is emitted.
                    $composer.startReplaceableGroup(-594350867);
                    // A card whose content id has no entry gets null here and produces no node,
                    // leaving that list slot empty.
                    ContentState state = (ContentState) model.contentStatusesByContentId.get(ci.getContentKey().getContentId());
                    $composer.startReplaceableGroup(-1404642117);

                    if (state != null) {
                        androidx.compose.ui.Modifier m = app.compose.ComposeInterop.width(androidx.compose.foundation.lazy.LazyItemScope.a($this$item), padding);


                        // Top-start alignment with false for propagating minimum constraints, so
                        // the Box's minimum size is not forced on the card inside it.
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        // The key hash, composition locals and materialized modifier are read
                        // before startReusableNode, so they describe the surrounding composition.
                        int keyHash = $composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier m2 = androidx.compose.ui.ComposedModifierKt.materializeModifier($composer, m);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        $composer.startReusableNode();
                        // On first composition a new layout node is created from the factory. On
                        // later passes the existing node is reused and only its properties are
                        // updated below.
                        if (($composer.getInserting())) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }
                        app.compose.ComposeInterop.set($composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                        app.compose.ComposeInterop.set($composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());



                        kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written on insertion, or when the remembered value
                        // differs from the current hash. Otherwise the setter is skipped.
                        if ($composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                            app.compose.ComposeInterop.setKeyHash($composer, keyHash, setKeyHash);
                        }
                        // The modifier is applied after the measure policy and composition locals
                        // have been set on the node.
                        app.compose.ComposeInterop.set($composer, m2, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                        HomeScreenCallbacks cb = callbacks;
                        // Null is passed first and the two trailing ints are the constants 0 and
                        // 1. The callback fields are cast to Function1, so fields of another type
                        // throw ClassCastException.
                        DocumentCardViews.documentCard(null, ci, state, (kotlin.jvm.functions.Function1) cb.onContentClick, (kotlin.jvm.functions.Function1) cb.onContentAction, $composer, 0, 1);

                        // Closes the node opened by startReusableNode, and must run before the two
                        // groups end.
                        $composer.endNode();
                    }

                    $composer.endReplaceableGroup();
                    $composer.endReplaceableGroup();
                }

                return kotlin.Unit.INSTANCE;
            }

            // Same steps as kind 0; only the two group keys differ.
            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope $this$item = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) arg3;
                int $changed = ((Number) p4).intValue();

                int i = $changed & 6;
                if (i == 0) {
                    $changed |= $composer.changed($this$item) ? 4 : 2;
                }

                if (($changed & 48) == 0) {
                    $changed |= $composer.changed(index) ? 32 : 16;
                }

                if (($changed & 147) == 146 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {

                    DocumentCard ci = (DocumentCard) items.get(index);

                    $composer.startReplaceableGroup(-1976739922);
                    ContentState state = (ContentState) model.contentStatusesByContentId.get(ci.getContentKey().getContentId());
                    $composer.startReplaceableGroup(1044616666);

                    if (state != null) {
                        androidx.compose.ui.Modifier m = app.compose.ComposeInterop.width(androidx.compose.foundation.lazy.LazyItemScope.a($this$item), padding);


                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        int keyHash = $composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier m2 = androidx.compose.ui.ComposedModifierKt.materializeModifier($composer, m);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        $composer.startReusableNode();
                        if (($composer.getInserting())) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }
                        app.compose.ComposeInterop.set($composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                        app.compose.ComposeInterop.set($composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());



                        kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if ($composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                            app.compose.ComposeInterop.setKeyHash($composer, keyHash, setKeyHash);
                        }
                        app.compose.ComposeInterop.set($composer, m2, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                        HomeScreenCallbacks cb = callbacks;
                        DocumentCardViews.documentCard(null, ci, state, (kotlin.jvm.functions.Function1) cb.onContentClick, (kotlin.jvm.functions.Function1) cb.onContentAction, $composer, 0, 1);

                        $composer.endNode();
                    }

                    $composer.endReplaceableGroup();
                    $composer.endReplaceableGroup();
                }

                return kotlin.Unit.INSTANCE;
            }

            // Same steps as kind 0; only the two group keys differ.
            case 2: {
                androidx.compose.foundation.lazy.LazyItemScope $this$item = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) arg3;
                int $changed = ((Number) p4).intValue();

                int i = $changed & 6;
                if (i == 0) {
                    $changed |= $composer.changed($this$item) ? 4 : 2;
                }

                if (($changed & 48) == 0) {
                    $changed |= $composer.changed(index) ? 32 : 16;
                }

                if (($changed & 147) == 146 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {

                    DocumentCard ci = (DocumentCard) items.get(index);

                    $composer.startReplaceableGroup(-100870195);
                    ContentState state = (ContentState) model.contentStatusesByContentId.get(ci.getContentKey().getContentId());
                    $composer.startReplaceableGroup(-695986725);

                    if (state != null) {
                        androidx.compose.ui.Modifier m = app.compose.ComposeInterop.width(androidx.compose.foundation.lazy.LazyItemScope.a($this$item), padding);


                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        int keyHash = $composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier m2 = androidx.compose.ui.ComposedModifierKt.materializeModifier($composer, m);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        $composer.startReusableNode();
                        if (($composer.getInserting())) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }
                        app.compose.ComposeInterop.set($composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                        app.compose.ComposeInterop.set($composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());



                        kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if ($composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                            app.compose.ComposeInterop.setKeyHash($composer, keyHash, setKeyHash);
                        }
                        app.compose.ComposeInterop.set($composer, m2, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                        HomeScreenCallbacks cb = callbacks;
                        DocumentCardViews.documentCard(null, ci, state, (kotlin.jvm.functions.Function1) cb.onContentClick, (kotlin.jvm.functions.Function1) cb.onContentAction, $composer, 0, 1);

                        $composer.endNode();
                    }

                    $composer.endReplaceableGroup();
                    $composer.endReplaceableGroup();
                }

                return kotlin.Unit.INSTANCE;
            }

            // Unlike kinds 0 to 2 there is no status lookup, so every video item emits its Box and
            // card.
            default: {
                androidx.compose.foundation.lazy.LazyItemScope $this$item = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) arg3;
                int $changed = ((Number) p4).intValue();

                int i = $changed & 6;
                if (i == 0) {
                    $changed |= $composer.changed($this$item) ? 4 : 2;
                }

                if (($changed & 48) == 0) {
                    $changed |= $composer.changed(index) ? 32 : 16;
                }

                if (($changed & 147) == 146 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {

                    VideoCardItem m = (VideoCardItem) items.get(index);

                    $composer.startReplaceableGroup(-266705143);

                    androidx.compose.ui.Modifier modifier = app.compose.ComposeInterop.width(androidx.compose.foundation.lazy.LazyItemScope.a($this$item), padding);

                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);

                    int keyHash = $composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier m3 = androidx.compose.ui.ComposedModifierKt.materializeModifier($composer, modifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    $composer.startReusableNode();
                    if (($composer.getInserting())) {
                        $composer.createNode(factory);
                    } else {
                        $composer.useNode();
                    }
                    app.compose.ComposeInterop.set($composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set($composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());



                    kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if ($composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual($composer.rememberedValue(), keyHash)) {
                        app.compose.ComposeInterop.setKeyHash($composer, keyHash, setKeyHash);
                    }
                    app.compose.ComposeInterop.set($composer, m3, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // The strings are read from the model on each composition rather than captured
                    // at construction.
                    LocalizedStringDictionary dict = model.primaryLanguageLocalizedStrings;

                    // The handler is rebuilt when f reports a change in the item or in the
                    // callbacks, or when I() returns the sentinel androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored
                    // instance is reused. Only a rebuilt one is passed to c0.
                    $composer.startReplaceableGroup(1380419513);
                    boolean itemChanged = ($composer.changed(m));
                    HomeScreenCallbacks cb = callbacks;
                    // The non-short-circuit | makes both changed calls run on every pass, so the
                    // composer reads the same sequence of slots each time.
                    boolean invalid = itemChanged | $composer.changed(cb);
                    Object remembered = $composer.rememberedValue();
                    if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new ResolutionHandler(m, cb);
                        $composer.c0(remembered);
                    }
                    kotlin.jvm.functions.Function1 fn = (kotlin.jvm.functions.Function1) remembered;
                    $composer.endReplaceableGroup();

                    // Receives the handler from the remembered group, so the same instance is
                    // passed as long as the item and callbacks stay unchanged.
                    ComposeHelpers.videoCard(null, padding, dict, m, fn, $composer, 0);

                    // The node ends before the outer group, mirroring the order in which they were
                    // started.
                    $composer.endNode();
                    $composer.endReplaceableGroup();
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
