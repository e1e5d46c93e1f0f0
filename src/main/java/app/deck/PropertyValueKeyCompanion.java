package app.deck;

/**
 * PropertyValueKey's companion object; it holds no members.
 */
public final class PropertyValueKeyCompanion {
}
