/*
 * A top-level navigation menu item that owns a mutable list of sub items, starting as an empty
 * ArrayList. All other menu properties come from DynamicNavigationItem.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NavigationItem extends DynamicNavigationItem {
    // region Fields
    private List<NavigationSubItem> navigationSubItems = new ArrayList<>();
    // endregion

    // region Construction
    NavigationItem() { }
    // endregion

    // region Implementation of MenuItem
    @NonNull
    @Override
    public List<NavigationSubItem> getNavigationSubItems() {
        // Returns the stored list itself, so a caller that adds to it changes this item.
        return navigationSubItems;
    }

    @Override
    public void setNavigationSubItems(@NonNull List<NavigationSubItem> navigationSubItems) {
        // Keeps the passed list reference without copying it.
        this.navigationSubItems = navigationSubItems;
    }
    // endregion
}
