/*
 * Read-only view of one ranking level: its IDs, a label key and a sortable value.
 */
package org.jw.jwlanguage.data.flashcard.strategy;

public interface Ranking extends Comparable
{
    public int getRankingID();

    public int getRankingStrategyID();

    public String getLabelKey();

    public int getRankingValue();
}
