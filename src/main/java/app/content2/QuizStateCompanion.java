/*
 * Declares an empty class; QuizState keeps one shared instance as Companion.
 */
package app.content2;

public final class QuizStateCompanion {
}
