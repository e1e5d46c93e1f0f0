/*
 * Builds a single list item whose concrete class is fixed by the ListItemType passed to
 * createNewItem: LINK gives a LinkListItem and VIDEO gives a VideoListItem. Each with call writes
 * straight into that one instance and returns the builder for chaining. create hands back the same
 * instance, so with calls made afterwards still change the returned item. withUrl is accepted only
 * for LINK builders, and withVideoID only for VIDEO builders.
 */
package org.jw.jwlanguage.data.publication.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemBuilder {
    //region Fields
    private static final String EXCEPTION_MSG = "ListItemBuilder needs implementation code!";

    /**
     * Exactly one of these two fields is non-null, the one matching listItemType; the other stays
     * null for the builder's whole life.
     */
    private LinkListItem linkItem = null;
    private VideoListItem videoItem = null;

    @NonNull
    private ListItemType listItemType;
    // endregion

    // region Construction
    private ListItemBuilder(@NonNull ListItemType type) {
        listItemType = type;

        // There is no default branch. A type without a case here leaves both items null, and every
        // later call then reaches its own default branch and throws.
        switch (listItemType) {
            case LINK:
                linkItem = new LinkListItem();
                break;
            case VIDEO:
                videoItem = new VideoListItem();
                break;
        }
    }

    @NonNull
    public static ListItemBuilder createNewItem(@NonNull ListItemType type) {
        return new ListItemBuilder(type);
    }

    @NonNull
    public ListItem create() {
        ListItem item = null;

        switch (listItemType) {
            case LINK:
                item = linkItem;
                break;
            case VIDEO:
                item = videoItem;
                break;
            default:
                // This branch is reached only for a type that the constructor did not handle.
                throw new RuntimeException(EXCEPTION_MSG);
        }

        return item;
    }

    @NonNull
    public ListItemBuilder withName(@Nullable String name) {
        switch (listItemType) {
            case LINK:
                linkItem.setName(name);
                break;
            case VIDEO:
                videoItem.setName(name);
                break;
            default:
                throw new RuntimeException(EXCEPTION_MSG);
        }

        return this;
    }

    @NonNull
    public ListItemBuilder withDescription(@Nullable String description) {
        switch (listItemType) {
            case LINK:
                linkItem.setDescription(description);
                break;
            case VIDEO:
                videoItem.setDescription(description);
                break;
            default:
                throw new RuntimeException(EXCEPTION_MSG);
        }

        return this;
    }

    @NonNull
    public ListItemBuilder withLanguageCode(@Nullable String languageCode) {
        switch (listItemType) {
            case LINK:
                linkItem.setLanguageCode(languageCode);
                break;
            case VIDEO:
                videoItem.setLanguageCode(languageCode);
                break;
            default:
                throw new RuntimeException(EXCEPTION_MSG);
        }

        return this;
    }

    @NonNull
    public ListItemBuilder withPath(@Nullable String path) {
        switch (listItemType) {
            case LINK:
                linkItem.setPath(path);
                break;
            case VIDEO:
                videoItem.setPath(path);
                break;
            default:
                throw new RuntimeException(EXCEPTION_MSG);
        }

        return this;
    }

    @NonNull
    public ListItemBuilder withTopLevel(boolean topLevel) {
        switch (listItemType) {
            case LINK:
                linkItem.setTopLevel(topLevel);
                break;
            case VIDEO:
                videoItem.setTopLevel(topLevel);
                break;
            default:
                throw new RuntimeException(EXCEPTION_MSG);
        }

        return this;
    }

    /**
     * Only LINK builders accept a URL; a VIDEO builder throws with a message such as "A url cannot
     * be assigned to items of type VIDEO".
     */
    @NonNull
    public ListItemBuilder withUrl(@Nullable String url) {
        switch (listItemType) {
            case LINK:
                linkItem.setUrl(url);
                break;
            default:
                throw new IllegalArgumentException("A url cannot be assigned to items of type " + listItemType.name());
        }

        return this;
    }

    /**
     * The counterpart of withUrl: only VIDEO builders accept a video ID, and a LINK builder throws
     * IllegalArgumentException.
     */
    @NonNull
    public ListItemBuilder withVideoID(@Nullable String videoID) {
        switch (listItemType) {
            case VIDEO:
                videoItem.setVideoID(videoID);
                break;
            default:
                throw new IllegalArgumentException("A video ID cannot be assigned to items of type " + listItemType.name());
        }

        return this;
    }
    // endregion
}
