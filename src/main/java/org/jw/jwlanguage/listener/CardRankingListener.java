/*
 * Callback set for reporting one of three card ranks: easy, medium or hard.
 */
package org.jw.jwlanguage.listener;

public interface CardRankingListener {
    void onRankEasy();
    void onRankMedium();
    void onRankHard();
}
