/*
 * Lets a caller read and set the width an adapter gives each card.
 */
package org.jw.jwlanguage.adapter;

public interface DynamicCardAdapter {
    public int getCardWidth();

    public void setCardWidth(int cardWidth);
}
