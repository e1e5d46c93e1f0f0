/*
 * Contract for adapters whose card width can be read and changed.
 */
package org.jw.jwlanguage.view.recyclerview;

public interface DynamicCardAdapter {
    int getCardWidth();
    void setCardWidth(int width);
}
