package app.deck;

/** SequenceItemType.Companion (callers only read it). */
public final class SequenceItemTypeCompanion {
}
