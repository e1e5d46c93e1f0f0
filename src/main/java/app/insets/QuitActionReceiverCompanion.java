package app.insets;

/**
 * Companion of QuitActionReceiver; it holds no members.
 */
public final class QuitActionReceiverCompanion {
}
