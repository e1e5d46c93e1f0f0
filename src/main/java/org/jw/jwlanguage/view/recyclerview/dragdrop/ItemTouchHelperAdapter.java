/*
 * Contract a drag-and-drop adapter offers so the touch callback can protect header and footer rows
 * and map positions.
 */
package org.jw.jwlanguage.view.recyclerview.dragdrop;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    boolean hasHeader();

    boolean hasFooter();

    int getNumberOfExtraItems();

    int getItemCount();

}
