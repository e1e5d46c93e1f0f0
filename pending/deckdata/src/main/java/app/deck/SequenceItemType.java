package app.deck;

import java.util.List;

import org.jw.jwlanguage.data.model.user.ZentaBexItemType;

/**
 * The kinds of rows an audio sequence (ZentaBex) is made of, in the order the editor's type spinner
 * lists them: ZentaBexAdapter and ZentaBexAdapter.addItem rely on PRIMARY_LANGUAGE, TARGET_LANGUAGE
 * and PAUSE being first and in this order. SPACER is never shown. The labels are those of
 * ZentaBexItemType, the same four kinds as the older screens name them.
 */
public enum SequenceItemType {
    PRIMARY_LANGUAGE,
    TARGET_LANGUAGE,
    PAUSE,
    SPACER;

    public static final SequenceItemTypeCompanion Companion = new SequenceItemTypeCompanion();

    /** Every type in declaration order, SPACER included. */
    public static final List<SequenceItemType> allTypes = List.of(values());

    /** The label the spinner shows, read from the current languages on each call; "" for SPACER. */
    public String getLabel() {
        return ZentaBexItemType.valueOf(name()).getDisplayLabel();
    }
}
