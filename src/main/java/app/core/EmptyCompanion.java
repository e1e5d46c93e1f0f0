/*
 * Declares a final class with no members, used as CompanionHolder's companion.
 */
package app.core;

public final class EmptyCompanion {
}
