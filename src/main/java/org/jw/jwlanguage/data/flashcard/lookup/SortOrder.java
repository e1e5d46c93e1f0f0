package org.jw.jwlanguage.data.flashcard.lookup;

import org.apache.commons.lang3.StringUtils;

/**
 * This enum is used in data manipulation; to look up drawable resource IDs, labels, etc. use lookup objects from the
 * database instead.
 * 
 */
public enum SortOrder {
	/**
	 * Each natural key matches its constant name. SortOrderLookup.isList and isShuffle compare
	 * stored keys against these values.
	 */
	LIST("LIST"), SHUFFLE("SHUFFLE");

	private String naturalKey;

	/**
	 * @param naturalKey
	 *            Symbolic value that unambiguously identifies a sort order.
	 */
	private SortOrder(String naturalKey) {
		this.naturalKey = naturalKey;
	}

	/**
	 * @return Symbolic value that unambiguously identifies a sort order.
	 */
	public String getNaturalKey() {
		return naturalKey;
	}

	/**
	 * @return SortOrder matching given natural key, or null if none matched
	 */
	public static SortOrder valueOfNaturalKey(String naturalKey) {
		// The match is exact and case-sensitive. Null or unknown keys return null.
		for (SortOrder order : SortOrder.values()) {
			if (StringUtils.equals(naturalKey, order.getNaturalKey())) {
				return order;
			}
		}
		return null;
	}
}
