package app.core;

/**
 * Has no fields or methods; only the default constructor exists.
 */
public final class EmptyHolder2 {}
