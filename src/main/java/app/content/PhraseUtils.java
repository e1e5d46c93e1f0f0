/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package app.content;

public final class PhraseUtils {
}
