package app.deck;

import java.util.Arrays;
import java.util.List;

import org.jw.jwlanguage.data.model.user.ZentaBexItemType;

/**
 * Kind of a ZentaBex sequence item (the app/audio3 editor's copy of ZentaBexItemType, same order: allTypes lists
 * primary, target, pause, then the hidden SPACER). Labels come from ZentaBexItemType's display labels.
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
        return ZentaBexItemType.valueOf(name()).getDisplayLabel();
    }
}
