/*
 * Renders one lazy-list item per call from four arguments: the item scope, the item index, the
 * Composer and the caller's changed flags. The case fixed at construction decides how items[index]
 * is read. Case 0 treats it as a DocumentCard, looks up its ContentStatus by content id in the
 * shared AllTabState, and draws a document card inside a Box whose width is padding, wired to the
 * download and delete callbacks. Every other case treats it as a PhraseDocumentsByCategory and
 * draws its title, then a LazyRow built by a remembered LazyContentBlock, then a spacer. Both
 * branches skip work when scope and index are unchanged and the composer allows skipping.
 */
package app.content;

import androidx.compose.material3.TextKt;
import cards.DocumentCardViews;
import java.util.List;
import app.ui.LazyContentBlock;
import app.downloads2.DocumentCard;
import status.ContentStatus;
import theme.AppTheme;
import theme.AppTypography;

// Lazy-list item content: case 0 draws a document card, the other case a titled row of documents.
public final class PhraseCardContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    /**
     * Fixed per instance: 0 selects the document-card branch and any other value the category-row
     * branch, which FloatAnimationLambda's case 0 selects with 1.
     */
    public final int caseIndex;
    /**
     * Indexed directly by the index argument, so an index past its size makes get throw; every
     * element must match the type its branch casts to.
     */
    public final kotlinx.collections.immutable.ImmutableList items;
    public final AllTabState contentState;
    public final float padding;
    /**
     * Supplies onDownloadContent and onDeleteContent to case 0, and in the other case is one of
     * the keys of the remembered LazyContentBlock.
     */
    public final PhrasesScreenCallbacks callbacks;

    public PhraseCardContent(kotlinx.collections.immutable.ImmutableList items, AllTabState contentState, float padding, PhrasesScreenCallbacks callbacks, int caseIndex) {
        super(4);
        this.caseIndex = caseIndex;
        this.items = items;
        this.contentState = contentState;
        this.padding = padding;
        this.callbacks = callbacks;
    }

    @Override
    public final Object r(Object obj, Object obj2, Object obj3, Object obj4) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PhrasesScreenCallbacks callbacks = this.callbacks;
        float padding = this.padding;
        AllTabState contentState = this.contentState;
        List items = this.items;
        // In the dirty flags built below, 16 marks an unchanged index and 4 a changed scope.
        int changedBit = 16;
        int unstableBit = 4;
        switch (this.caseIndex) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                // Scope is compared only when the caller left bits 0x6 empty; dirty then gains 4
                // if composer.changed reports a new scope and 2 if not.
                if ((changed & 6) == 0) {
                    dirty = (!composer.changed(scope) ? 2 : unstableBit) | changed;
                } else {
                    dirty = changed;
                }
                // Masking with 0x93 and comparing to 146 (0x92) needs bits 0x80, 0x10 and 0x02 set
                // and bit 0x01 clear. For example, changed 0x80 with scope and index unchanged
                // gives 0x80|0x02|0x10 = 0x92, so the item is skipped if getSkipping is true. A
                // new index sets 0x20 instead, giving 0x82 and a full render. Bit 0x80 can only
                // come from the caller.
                if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : changedBit) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    DocumentCard card = (DocumentCard) items.get(index);
                    // Two groups are opened here and both are closed after the if, so the
                    // missing-status path keeps the same group nesting as the card path.
                    composer.startReplaceableGroup(-1861869990);
                    String contentId = card.content().contentId;
                    // Keyed by the card's content id; an id with no entry yields null and leads to
                    // the warning below.
                    ContentStatus contentStatus = (ContentStatus) contentState.contentStatuses.get(contentId);
                    composer.startReplaceableGroup(-752793046);
                    if (contentStatus != null) {
                        // The field named padding sets the Box width here.
                        androidx.compose.ui.Modifier modifier = app.compose.ComposeInterop.width(androidx.compose.foundation.lazy.LazyItemScope.a(scope), padding);
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        int compositeKeyHash = composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier modifier2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
                        androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        // createNode runs only while inserting and useNode runs otherwise; endNode
                        // below closes the node within this same branch.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        app.compose.ComposeInterop.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                        app.compose.ComposeInterop.set(composer, currentCompositionLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written on first insertion, or when the stored value
                        // differs from the current hash; otherwise the write is skipped.
                        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                            app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setCompositeKeyHash);
                        }
                        app.compose.ComposeInterop.set(composer, modifier2, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                        // Drawn as the Box content after the measure policy, locals, key hash and
                        // modifier are set.
                        DocumentCardViews.documentCard(null, card, contentStatus, (kotlin.jvm.functions.Function1) callbacks.onDownloadContent, (kotlin.jvm.functions.Function1) callbacks.onDeleteContent, composer, 0, 1);
                        composer.endNode();
                    } else {
                        // Nothing is drawn for this item; the warning carries the document id
                        // rather than the content id that had no status.
                        timber.log.Timber.Forest.w("No ContentStatus exists for phrase document card: " + card.document.id);
                    }
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                }
                return unit;
            }
            default: {
                androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (!composer.changed(scope) ? 2 : unstableBit) | changed;
                } else {
                    dirty = changed;
                }
                if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : changedBit) : dirty) & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // In this branch the list must hold PhraseDocumentsByCategory;
                    // FloatAnimationLambda supplies AllTabState.categories.
                    PhraseDocumentsByCategory documentsByCategory = (PhraseDocumentsByCategory) items.get(index);
                    composer.startReplaceableGroup(330265642);
                    AppTheme theme = AppTheme.INSTANCE;
                    // Read once and used for both the title modifier and the row's content
                    // padding; the final spacer reads screenPadding again.
                    float spacing = AppTheme.dimensions(composer).screenPadding;
                    androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier modifier = app.compose.ComposeInterop.padding(companion, spacing, 0.0F, spacing, AppTheme.dimensions(composer).itemSpacing, 2);
                    // The category title is drawn above the row in the section title style.
                    app.compose.ComposeInterop.text(documentsByCategory.category.title, modifier, null, 1, 0, AppTypography.sectionTitle(composer), composer, 0);
                    androidx.compose.foundation.layout.PaddingValues paddingValues = app.compose.ComposeInterop.paddingValues(spacing, 0.0F, 2);
                    androidx.compose.foundation.layout.Arrangement.Horizontal top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                    androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical alignment = androidx.compose.foundation.layout.Arrangement.INSTANCE.spacedBy(AppTheme.dimensions(composer).itemSpacing);
                    composer.startReplaceableGroup(-1374794122);
                    // The block is rebuilt when any of its four captured inputs reports a change,
                    // or when nothing has been stored yet (androidx.compose.runtime.Composer.Companion.getEmpty()).
                    boolean changedState = composer.changed(documentsByCategory) | composer.changed(contentState) | composer.changed(padding) | composer.changed(callbacks);
                    Object remembered = composer.rememberedValue();
                    if (changedState || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new LazyContentBlock(documentsByCategory, contentState, padding, callbacks);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function1 onUpdate = (kotlin.jvm.functions.Function1) remembered;
                    composer.endReplaceableGroup();
                    // The remembered LazyContentBlock is the row content; items are spaced by
                    // itemSpacing and padded by paddingValues.
                    androidx.compose.foundation.lazy.LazyDslKt.LazyRow(null, null, paddingValues, false, alignment, null, null, false, onUpdate, composer, 0, 235);
                    // A gap of screenPadding separates this category from the next list item.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(companion, AppTheme.dimensions(composer).screenPadding), composer, 0);
                    composer.endReplaceableGroup();
                }
                return unit;
            }
        }
    }
}
