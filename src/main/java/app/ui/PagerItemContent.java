/*
 * Renders one page of a horizontal pager from the pager scope, the page index, the Composer and an
 * int, looking up the page's GridItem in items. An index outside the list emits nothing. A found
 * item gets a full-width Box of fixed height whose single child is chosen by the item's concrete
 * type. That child is drawn through one of the b_2 functions with onItemClick and, for some types,
 * localizedStrings. The card height comes from layoutState and is shared by the box and by the
 * children that take a height.
 */
package app.ui;

import app.downloads.LocalizedStringDictionary;
import app.content2.GrammarFeature;
import app.content2.GridItem;
import app.content2.IconFeatureItem;
import app.content2.LearningItem;
import app.content2.NewDocumentFeature;
import app.content2.NewElementFeature;
import app.content2.NewLanguagesFeature;
import app.content2.PictureItem;
import app.content2.PicturesItem;
import app.content2.SceneItem;
import app.content2.ScenesItem;
import app.content2.UpdatedDocumentFeature;
import app.theme.GrammarIcons;
import app.coroutines.BottomSheetKt;
import app.layout.LayoutMode;
import app.layout.LayoutModeSwitchMap;
import app.coroutines.ThemeMappings;

public final class PagerItemContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    /**
     * Pages index this list directly, so page n shows element n.
     */
    public final kotlinx.collections.immutable.ImmutableList items;
    /**
     * May be null; then no layout mode is read and the shorter height is used.
     */
    public final ThemeMappings layoutState;
    /**
     * Passed as the click handler to every child call.
     */
    public final kotlin.jvm.internal.Lambda onItemClick;
    /**
     * Resolves titleKey and subtitleKey values for the item types that carry keys instead of text.
     */
    public final LocalizedStringDictionary localizedStrings;

    public PagerItemContent(kotlinx.collections.immutable.ImmutableList items, ThemeMappings themeMappings, kotlin.jvm.functions.Function1 function1, LocalizedStringDictionary localizedStringDictionary) {
        super(4);
        this.items = items;
        this.layoutState = themeMappings;
        // function1 must be an kotlin.jvm.internal.Lambda. Any other function object throws ClassCastException here.
        this.onItemClick = (kotlin.jvm.internal.Lambda) function1;
        this.localizedStrings = localizedStringDictionary;
    }

    /**
     * Returns Unit whether or not a page was emitted.
     */
    @Override
    public final Object r(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.pager.PagerScope horizontalPagerScope = (androidx.compose.foundation.pager.PagerScope) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        ((Number) obj4).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(horizontalPagerScope, "$this$HorizontalPager");
        // getOrNull yields null for a negative or too-large index, so a page count larger than the
        // list gives empty pages instead of an exception.
        GridItem gridItem = (GridItem) kotlin.collections.CollectionsKt.getOrNull(this.items, intValue);
        if (gridItem != null) {
            float iconSize = BottomSheetKt.iconSize;
            ThemeMappings themeMappings = this.layoutState;
            LayoutMode layoutMode = themeMappings != null ? themeMappings.layoutMode : null;
            // A null layout mode gives -1, which matches neither 1 nor 2, so a missing
            // layoutState, for example, yields a height of 150.
            int i = layoutMode == null ? -1 : LayoutModeSwitchMap.$SwitchMap$app$layout$LayoutMode[layoutMode.ordinal()];
            // the first two layout modes get the taller card height
            float height = (i == 1 || i == 2) ? 200 : 150;
            // The box fills the full width at the computed height, and its measure policy centers
            // the content.
            androidx.compose.ui.Modifier sizeModifier = app.compose.ComposeInterop.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), height);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            // Emits the Box layout node by hand. The key hash, locals and materialized modifier
            // are read before the node starts. A new node is created only while the composer is
            // inserting, and the existing one is reused otherwise. Each node property is then
            // written through the composer.
            int compositeKeyHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, sizeModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            app.compose.ComposeInterop.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            app.compose.ComposeInterop.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 keyHashSetter = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written on first insertion, or when it differs from the remembered
            // value, so an unchanged hash is not set again on recomposition.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, keyHashSetter);
            }
            app.compose.ComposeInterop.set(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            // Types are tested in order and the first match wins, so a type that extends another
            // listed type must stay above it to keep its own branch.
            boolean isScene = gridItem instanceof SceneItem;
            kotlin.jvm.internal.Lambda lambda = this.onItemClick;
            if (isScene) {
                // Each branch wraps its child in a replaceable group with its own key, so the
                // composer can tell branches apart when the item type at a page changes; every
                // start needs its matching end before endNode.
                composer.startReplaceableGroup(-1420035301);
                SceneItem sceneItem = (SceneItem) gridItem;
                // Scene items pass their own title and subtitle, while UpdatedDocumentFeature and
                // NewElementFeature use the same b_2.m call but look up their title in
                // localizedStrings.
                android.support.v4.media.session.b_2.m(height, gridItem, sceneItem.image, sceneItem.title, sceneItem.subtitle, (kotlin.jvm.functions.Function1) lambda, composer, 512);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof PictureItem) {
                composer.startReplaceableGroup(-1419354479);
                PictureItem pictureItem = (PictureItem) gridItem;
                // PictureItem and NewDocumentFeature both go to b_2.k with layoutState, the height
                // and the content type from their content key; only NewDocumentFeature resolves
                // its title through localizedStrings.
                android.support.v4.media.session.b_2.k(this.layoutState, height, gridItem, pictureItem.contentKey.contentType, pictureItem.imageUri, pictureItem.title, pictureItem.subtitle, (kotlin.jvm.functions.Function1) lambda, composer, 32768);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof LearningItem) {
                composer.startReplaceableGroup(-1418544542);
                // LearningItem receives the dictionary itself rather than resolved strings.
                android.support.v4.media.session.b_2.l((LearningItem) gridItem, (kotlin.jvm.functions.Function1) lambda, this.localizedStrings, composer, 0);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof PicturesItem) {
                composer.startReplaceableGroup(-1418076783);
                // This cast requires PicturesItem to also be an IconFeatureItem, or it throws
                // ClassCastException; the same holds for GrammarFeature and NewLanguagesFeature
                // below.
                IconFeatureItem iconFeatureItem = (IconFeatureItem) gridItem;
                PicturesItem picturesItem = (PicturesItem) gridItem;
                LocalizedStringDictionary localizedStringDictionary = this.localizedStrings;
                // The icon is read inside its own nested group, and the title and subtitle come
                // from localizedStrings by key.
                composer.startReplaceableGroup(-1273483254);
                androidx.compose.ui.graphics.vector.ImageVector picturesIcon = GrammarIcons.picturesIcon;
                composer.endReplaceableGroup();
                android.support.v4.media.session.b_2.j(iconFeatureItem, picturesIcon, localizedStringDictionary.get(picturesItem.titleKey), localizedStringDictionary.get(picturesItem.subtitleKey), (kotlin.jvm.functions.Function1) lambda, composer, 0);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof ScenesItem) {
                composer.startReplaceableGroup(-1417264149);
                // ScenesItem receives layoutState, the height and the dictionary.
                android.support.v4.media.session.b_2.n(this.layoutState, height, (ScenesItem) gridItem, (kotlin.jvm.functions.Function1) lambda, this.localizedStrings, composer, 0);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof GrammarFeature) {
                composer.startReplaceableGroup(-1416683023);
                IconFeatureItem iconFeatureItem2 = (IconFeatureItem) gridItem;
                GrammarFeature grammarFeature = (GrammarFeature) gridItem;
                LocalizedStringDictionary localizedStringDictionary2 = this.localizedStrings;
                composer.startReplaceableGroup(-629077400);
                androidx.compose.ui.graphics.vector.ImageVector grammarIcon = GrammarIcons.grammarIcon;
                composer.endReplaceableGroup();
                android.support.v4.media.session.b_2.j(iconFeatureItem2, grammarIcon, localizedStringDictionary2.get(grammarFeature.titleKey), localizedStringDictionary2.get(grammarFeature.subtitleKey), (kotlin.jvm.functions.Function1) lambda, composer, 0);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof NewLanguagesFeature) {
                composer.startReplaceableGroup(-1415864282);
                IconFeatureItem iconFeatureItem3 = (IconFeatureItem) gridItem;
                NewLanguagesFeature newLanguagesFeature = (NewLanguagesFeature) gridItem;
                composer.startReplaceableGroup(-318778076);
                androidx.compose.ui.graphics.vector.ImageVector newLanguagesIcon = GrammarIcons.newLanguagesIcon;
                composer.endReplaceableGroup();
                // Unlike the other icon features, NewLanguagesFeature passes its title and
                // subtitle as stored, without a dictionary lookup.
                android.support.v4.media.session.b_2.j(iconFeatureItem3, newLanguagesIcon, newLanguagesFeature.title, newLanguagesFeature.subtitle, (kotlin.jvm.functions.Function1) lambda, composer, 0);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof NewDocumentFeature) {
                composer.startReplaceableGroup(-1415270880);
                NewDocumentFeature newDocumentFeature = (NewDocumentFeature) gridItem;
                android.support.v4.media.session.b_2.k(this.layoutState, height, gridItem, newDocumentFeature.contentKey.contentType, newDocumentFeature.imageUri, this.localizedStrings.get(newDocumentFeature.titleKey), newDocumentFeature.subtitle, (kotlin.jvm.functions.Function1) lambda, composer, 32768);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof UpdatedDocumentFeature) {
                composer.startReplaceableGroup(-1414333719);
                UpdatedDocumentFeature updatedDocumentFeature = (UpdatedDocumentFeature) gridItem;
                android.support.v4.media.session.b_2.m(height, gridItem, updatedDocumentFeature.image, this.localizedStrings.get(updatedDocumentFeature.titleKey), updatedDocumentFeature.subtitle, (kotlin.jvm.functions.Function1) lambda, composer, 512);
                composer.endReplaceableGroup();
            } else if (gridItem instanceof NewElementFeature) {
                composer.startReplaceableGroup(-1413533175);
                NewElementFeature newElementFeature = (NewElementFeature) gridItem;
                android.support.v4.media.session.b_2.m(height, gridItem, newElementFeature.image, this.localizedStrings.get(newElementFeature.titleKey), newElementFeature.subtitle, (kotlin.jvm.functions.Function1) lambda, composer, 512);
                composer.endReplaceableGroup();
            } else {
                // Any other GridItem type emits an empty group, which leaves the box without a
                // child but keeps the group structure balanced.
                composer.startReplaceableGroup(-1412812704);
                composer.endReplaceableGroup();
            }
            // Closes the node opened by startReusableNode; it runs only when an item exists,
            // matching the start inside the same if.
            composer.endNode();
        }
        return kotlin.Unit.INSTANCE;
    }
}
