package app.insets;

/**
 * Companion of RestartActionReceiver; it holds no members.
 */
public final class RestartActionReceiverCompanion {
}
