package app.deck;

/** The companion of SequenceItemType, as ZentaBexAdapter and AdapterSelectionListener reach it. */
public final class SequenceItemTypeCompanion {
    SequenceItemTypeCompanion() {
    }
}
