package app.ui;

import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;

public final class TabSectionsFactory {
    public static final TabSectionsFactory INSTANCE = new TabSectionsFactory();

    /**
     * Slot order fixes the order of the sections. A section that is switched off is a null entry
     * in its slot, and the array is then passed through s7.m_2.F and s7.n_2.o0.
     */
    public static kotlinx.collections.immutable.ImmutableList buildSections(LocalizedStringDictionary primaryLanguageLocalizedStrings, boolean includePictures, boolean includeGrammar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        SortableItem[] items = new SortableItem[6];
        items[0] = new CollectionsNavItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_COLLECTIONS));
        items[1] = includePictures ? new PicturesNavItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_PICTURES)) : null;
        items[2] = new WordsAndPhrasesNavItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_WORDS_AND_PHRASES));
        items[3] = includeGrammar ? new GrammarNavItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_GRAMMAR)) : null;
        items[4] = new SettingsNavItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_SETTINGS));
        items[5] = new HelpNavItem(primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.COMMON_HELP));
        return G9.d_2.d0((Iterable) s7.n_2.o0(s7.m_2.F(items)));
    }
}
