/*
 * Token kinds; AnimationToken parcels store the constant's name, not its ordinal.
 */
package app.downloads2;

public enum TokenType {
    SENTENCE_PERMUTATION
}
