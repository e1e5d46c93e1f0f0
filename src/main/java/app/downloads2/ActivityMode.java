package app.downloads2;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * The learning activities a category or scene offers, in the order the code maps by ordinal
 * (0 flashcards, 1 audio lesson, 2 listen, 3 look, 4 match): the string keys of its title and
 * description, its icon, whether its audio must be installed (graded) and whether it shows a
 * picture book.
 */
public enum ActivityMode {
    FLASHCARDS(AppStringKey.COLLECTION_LESSON_FLASHCARDS, AppStringKey.COLLECTION_LESSON_FLASHCARDS_DESCRIPTION,
            R.drawable.ic_featured_play_list_white_green_accent, false, true),
    AUDIO_LESSON(AppStringKey.COLLECTION_LESSON_AUDIO, AppStringKey.COLLECTION_LESSON_AUDIO_DESCRIPTION,
            R.drawable.ic_subscriptions_white_green_accent, true, false),
    LISTEN(AppStringKey.LEARNING_ACTIVITY_LISTEN, AppStringKey.LEARNING_ACTIVITY_LISTEN_DESCRIPTION,
            R.drawable.ic_hearing_white_green_accent, true, true),
    LOOK(AppStringKey.LEARNING_ACTIVITY_LOOK, AppStringKey.LEARNING_ACTIVITY_LOOK_DESCRIPTION,
            R.drawable.ic_remove_red_eye_green_accent, false, true),
    MATCH(AppStringKey.LEARNING_ACTIVITY_MATCH, AppStringKey.LEARNING_ACTIVITY_MATCH_DESCRIPTION,
            R.drawable.ic_art_track_white_green_accent, false, true);

    public final AppStringKey titleKey;
    public final AppStringKey descriptionKey;
    public final int iconRes;
    /** Whether the activity needs its audio files installed. */
    public final boolean isGraded;
    /** Whether the activity can show a picture-book deck. */
    public final boolean usesPictureBook;

    ActivityMode(AppStringKey titleKey, AppStringKey descriptionKey, int iconRes, boolean isGraded, boolean usesPictureBook) {
        this.titleKey = titleKey;
        this.descriptionKey = descriptionKey;
        this.iconRes = iconRes;
        this.isGraded = isGraded;
        this.usesPictureBook = usesPictureBook;
    }

}
