/*
 * Empty final class with no fields, methods or behaviour of its own.
 */
package app.content3;

public final class Placeholder {
}
