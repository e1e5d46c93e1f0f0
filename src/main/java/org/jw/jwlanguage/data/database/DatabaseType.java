/*
 * Distinguishes the publication database from the user database.
 */
package org.jw.jwlanguage.data.database;

public enum DatabaseType {
    PUBLICATION,
    USER
}
