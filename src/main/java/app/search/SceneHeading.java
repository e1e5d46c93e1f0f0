/*
 * Holds one heading row of search results for a scene: a result count, display text and the scene
 * pair, with its type fixed to SearchResultType.SCENE_ELEMENTS_HEADING. The key is built once from
 * the type's enum name and the scene's sceneId and is returned as is by key(). equals and hashCode
 * use the four value fields, not the key.
 */
package app.search;

import app.content2.ScenePairView;

public final class SceneHeading implements Heading {

    public final SearchResultType searchResultType;
    public final int nbrResults;
    public final String headingText;
    public final ScenePairView scenePairView;

    public final String key;

    @Override
    public final String key() {
        return this.key;
    }

    /**
     * headingText is checked for null but scenePairView is not, so a null scene throws
     * NullPointerException when sceneId is read for the key.
     */
    public SceneHeading(final int nbrResults, final String headingText, final ScenePairView scenePairView) {
        super();
        final SearchResultType searchResultType = SearchResultType.SCENE_ELEMENTS_HEADING;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headingText,"headingText");
        this.searchResultType = searchResultType;
        this.nbrResults = nbrResults;
        this.headingText = headingText;
        this.scenePairView = scenePairView;
        String s = this.searchResultType.name();
        // For a sceneId of s3 the key is SCENE_ELEMENTS_HEADINGs3. The key ignores nbrResults and
        // headingText, so a changed count keeps the key while equals returns false.
        this.key = new StringBuilder(s)
                .append(scenePairView.sceneId).toString();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SceneHeading))
            return false;
        SceneHeading o = (SceneHeading)other;
        if (this.searchResultType!= o.searchResultType) return false;
        if (this.nbrResults != o.nbrResults) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.headingText, o.headingText)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scenePairView, o.scenePairView)) return false;
        return true;
    }

    public final int hashCode() {
        // With field hashes 1, 2, 3 and 4 this gives ((1*31+2)*31+3)*31+4 = 31810.
        final int i = (this.searchResultType.hashCode()*31+this.nbrResults)*31;
        return (i+this.headingText.hashCode())*31+this
                .scenePairView.hashCode();
    }

    public String toString() {
        return "SceneHeading(searchResultType="+this.searchResultType+", nbrResults="+this.nbrResults+", headingText="+this.headingText+", scenePairView="+this.scenePairView+")";
    }

    @Override
    public final String getHeadingText() {
        return this.headingText;
    }
}
