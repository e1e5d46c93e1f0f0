/*
 * Two levels of detail, Summary and All, tested by SummaryStateFunction.
 */
package app.parcelable;

public enum DetailLevel {
    Summary,
    All
}
