package app.deck;

import java.util.Arrays;
import java.util.List;

import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.core.StringResolver;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.koin.java.KoinJavaComponent;

/**
 * Kind of a ZentaBex sequence item (the app/audio3 editor's copy of ZentaBexItemType, same order: allTypes lists
 * primary, target, pause, then the hidden SPACER). Labels are the language pair's names and "Pause", as the editor's
 * add menu shows them.
 */
public enum SequenceItemType {
    PRIMARY_LANGUAGE,
    TARGET_LANGUAGE,
    PAUSE,
    SPACER;

    public static final SequenceItemTypeCompanion Companion = new SequenceItemTypeCompanion();
    public static final List<SequenceItemType> allTypes = Arrays.asList(values());

    /** The current display label (read on each call, so it follows a language change). */
    public final String getLabel() {
        LanguageRepository languages = (LanguageRepository) KoinJavaComponent.get(ValueSource.class);
        switch (this) {
            case PRIMARY_LANGUAGE: return languages.getFallbackLanguageName();
            case TARGET_LANGUAGE: return languages.getUserLanguageName();
            case PAUSE: return KoinJavaComponent.<StringResolver>get(StringResolver.class).translate(AppStringKey.COMMON_PAUSE);
            default: return "";
        }
    }
}
