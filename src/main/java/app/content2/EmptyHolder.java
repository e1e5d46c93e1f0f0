/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package app.content2;

public final class EmptyHolder {
}
