/*
 * Callbacks for ranking a card as easy, medium or hard.
 */
package org.jw.jwlanguage.listener;

public interface CardRankingWidgetListener
{
    void onRankEasy();

    void onRankMedium();

    void onRankHard();
}
