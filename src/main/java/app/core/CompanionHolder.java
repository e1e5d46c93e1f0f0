/*
 * Holds one shared EmptyCompanion instance, created at class initialisation.
 */
package app.core;

public final class CompanionHolder {
   public static final EmptyCompanion Companion = new EmptyCompanion();
}
