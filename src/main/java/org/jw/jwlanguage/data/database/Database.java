/*
 * Empty interface that declares no members for implementors to provide.
 */
package org.jw.jwlanguage.data.database;

public interface Database {
}
