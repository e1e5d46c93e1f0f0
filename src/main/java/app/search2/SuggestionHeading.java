/*
 * Suggestion used as a list heading, whose text is its title.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionHeading implements Suggestion {
    public final String displayTitle;
    public final String headingTitle;

    public SuggestionHeading(String headingTitle) {
        Intrinsics.checkNotNullParameter(headingTitle, "headingTitle");
        this.headingTitle = headingTitle;
        // displayTitle is set to the same string as headingTitle, so getText returns the title
        // unchanged.
        this.displayTitle = headingTitle;
    }

    @Override // app.search2.Suggestion
    public String getText() {
        return this.displayTitle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestionHeading)) {
            return false;
        }
        // Two headings are equal when their titles are equal; hashCode uses the same title, so it
        // stays consistent with equals.
        return Intrinsics.areEqual(this.headingTitle, ((SuggestionHeading) other).headingTitle);
    }

    public int hashCode() {
        return this.headingTitle.hashCode();
    }

    public String toString() {
        return new StringBuilder("SuggestionHeading(headingTitle=").append(this.headingTitle).append(")").toString();
    }
}
