/*
 * Declares an empty final class with no fields or methods.
 */
package app.content;

public final class EmptyHolder {
}
