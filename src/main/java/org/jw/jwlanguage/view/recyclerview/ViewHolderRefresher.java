package org.jw.jwlanguage.view.recyclerview;

/**
 * Helper interface for enabling view holder refreshing
 */
public interface ViewHolderRefresher {
    /**
     * Refresh a view holder at specific position
     *
     * @param position position of the view holder in the list
     */
    void refreshViewHolder(int position);
}
