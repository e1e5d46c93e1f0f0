package app.compose;

/**
 * Which empty-state view a tab shows: NONE while it has content (DownloadedTab.emptyState gives NONE when it has
 * groups, and null otherwise). Only NONE is used.
 */
public enum ViewStateSource {
    NONE
}
