package db.schema;

/**
 * SentencePermutationTable's companion object; it holds no members.
 */
public final class SentencePermutationTableCompanion {
}
