/*
 * Names five kinds of content, each carrying a lowerCamel string held in the public value field.
 */
package app.analytics;

public enum AnalyticsContentType {
    PHRASE_DOCUMENT("phraseDocument"),
    PICTURE_DOCUMENT("pictureDocument"),
    PHRASE_COLLECTION("phraseCollection"),
    PICTURE_COLLECTION("pictureCollection"),
    SCENE("scene");

    public final String value;

    AnalyticsContentType(String str) {
        this.value = str;
    }
}
