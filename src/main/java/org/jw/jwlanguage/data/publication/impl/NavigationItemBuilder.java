/*
 * Fluent builder for a NavigationItem. The constructor makes the single instance, each with call
 * sets one property and returns the builder, and create returns that instance. Sub items are not
 * set here: the item starts with an empty list, to be filled through setNavigationSubItems.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NavigationItemBuilder {
    //region Fields
    private NavigationItem navigationItem = null;
    //endregion

    // region Construction
    private NavigationItemBuilder() {
        navigationItem = new NavigationItem();
    }

    public static NavigationItemBuilder createNewItem() {
        return new NavigationItemBuilder();
    }

    @NonNull
    public NavigationItem create() {
        // Returns the same object on every call, so with calls made after create still modify it.
        return navigationItem;
    }

    @NonNull
    public NavigationItemBuilder withMenuID(@Nullable String menuID) {
        navigationItem.setMenuID(menuID);
        return this;
    }

    @NonNull
    public NavigationItemBuilder withOrder(int order) {
        navigationItem.setOrder(order);
        return this;
    }

    @NonNull
    public NavigationItemBuilder withImageFileID(@Nullable String imageFileID) {
        navigationItem.setImageFileID(imageFileID);
        return this;
    }

    @NonNull
    public NavigationItemBuilder withName(@Nullable String name) {
        navigationItem.setName(name);
        return this;
    }

    @NonNull
    public NavigationItemBuilder withLanguageCode(@Nullable String languageCode) {
        navigationItem.setLanguageCode(languageCode);
        return this;
    }
    // endregion Construction
}
