/*
 * Interface for types that report the name of the table they stand for.
 */
package org.jw.jwlanguage.data.database;

public interface DatabaseTable {
	/*
	////	Get/Set
	*/
	public String getTableName();
}
