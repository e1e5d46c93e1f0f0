package org.jw.jwlanguage.data.flashcard.lookup;

/**
 * Defines core functionality of flashcard lookup table objects.
 * 
 */
public interface Lookup {
	/**
	 * @return Symbolic value that unambiguously identifies an item.
	 */
	public String getNaturalKey();

	/**
	 * @return Default sort order.
	 */
	public int getSortOrder();

	/**
	 * @return Non-translatable value that can be used in places like logs or analytics.
	 */
	public String getLabel();

	/**
	 * @return ID in the app item's database table.
	 */
	public int getID();
}
