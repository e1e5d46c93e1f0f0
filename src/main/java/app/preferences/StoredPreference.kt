package app.preferences

/** One string setting as read from the settings DataStore; [value] is null while it is unset. */
data class StoredPreference(val value: String?)
