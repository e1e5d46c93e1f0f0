/*
 * Builds the navigation sections from localized labels. The pictures and grammar sections are
 * included only when their flags are set, and the other four are always present.
 */
package app.ui;

import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;

public final class TabSectionsFactory {
    public static final TabSectionsFactory INSTANCE = new TabSectionsFactory();

    /**
     * Slot order fixes the order of the sections. A section that is switched off is a null entry
     * in its slot, and the array is then filtered of nulls and sorted.
     */
    public static kotlinx.collections.immutable.ImmutableList buildSections(LocalizedStringDictionary primaryLanguageLocalizedStrings, boolean includePictures, boolean includeGrammar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        // There are six slots. With both flags false two slots stay null, which leaves four
        // sections.
        SortableItem[] items = new SortableItem[6];
        items[0] = new UserCollectionsItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_COLLECTIONS));
        items[1] = includePictures ? new PicturesItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_PICTURES)) : null;
        items[2] = new WordsAndPhrasesItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_WORDS_AND_PHRASES));
        items[3] = includeGrammar ? new Grammar(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_GRAMMAR)) : null;
        items[4] = new SettingsItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_SETTINGS));
        items[5] = new HelpItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_HELP));
        // The final order comes from sorted, which uses SortableItem's own ordering. Slot order
        // survives only where that ordering treats items as equal, and the result is wrapped as an
        // immutable list.
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) kotlin.collections.CollectionsKt.sorted(kotlin.collections.ArraysKt.filterNotNull(items)));
    }
}
