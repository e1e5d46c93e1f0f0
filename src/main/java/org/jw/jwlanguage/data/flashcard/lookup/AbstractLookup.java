package org.jw.jwlanguage.data.flashcard.lookup;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * Module-specific base class for database lookup objects.
 * 
 */
public abstract class AbstractLookup implements Lookup, Comparable {
	private int id;
	private String naturalKey;
	private int sortOrder;
	private String label;

	/**
	 * @param id
	 *            ID in the app item's database table.
	 * @param naturalKey
	 *            Symbolic value that unambiguously identifies an item.
	 * @param sortOrder
	 *            Default sort order.
	 * @param label
	 *            Non-translatable text content (name, description).
	 */
	protected AbstractLookup(int id, String naturalKey, int sortOrder, String label) {
		this.id = id;
		this.naturalKey = naturalKey;
		this.sortOrder = sortOrder;
		this.label = label;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result;

		if (this == obj) {
			result = true;
		} else if (!(obj instanceof AbstractLookup)) {
			result = false;
		} else {
			AbstractLookup that = (AbstractLookup) obj;
			// Equality depends only on the natural key. Two null keys count as equal, and ID, sort
			// order and label are ignored.
			result = StringUtils.equals(this.getNaturalKey(), that.getNaturalKey());
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the same natural key that equals compares, which keeps hash-based collections
		// consistent with equals.
		return DataUtils.hash(getNaturalKey());
	}

	@Override
	public String toString() {
		return getLabel();
	}

	/**
	 * Compares by sort order.
	 */
	@Override
	public int compareTo(Object obj) {
		int result;

		if (this == obj) {
			result = 0;
		} else if (!(obj instanceof AbstractLookup)) {
			// Null and non-lookup arguments return 1 instead of throwing, so this lookup orders
			// after them.
			result = 1;
		} else {
			AbstractLookup that = (AbstractLookup) obj;
			// Integer.compareTo is used instead of subtraction, so extreme sort orders cannot
			// overflow.
			result = ((Integer) getSortOrder()).compareTo(that.getSortOrder());
		}

		return result;
	}

	@Override
	public int getID() {
		return id;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getNaturalKey() {
		return naturalKey;
	}

	@Override
	public int getSortOrder() {
		return sortOrder;
	}
}
