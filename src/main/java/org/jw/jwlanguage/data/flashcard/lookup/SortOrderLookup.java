package org.jw.jwlanguage.data.flashcard.lookup;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.util.AppUtils;

/**
 * Data object for database-dependent sort order lookup objects.
 * 
 */
public class SortOrderLookup extends AbstractLookup {
	public static SortOrderLookup create(int id, String naturalKey, int sortOrder, String label, LocalizationTableKey stringKey) {
		return new SortOrderLookup(id, naturalKey, sortOrder, label, stringKey);
	}

	private LocalizationTableKey stringKey;

	private SortOrderLookup(int id, String naturalKey, int sortOrder, String label, LocalizationTableKey stringKey) {
		super(id, naturalKey, sortOrder, label);
		this.stringKey = stringKey;
	}

	/**
	 * Shows the localized name instead of the label, so the label stays usable for logs and
	 * analytics.
	 */
	@Override
	public String toString() {
		return AppUtils.getTranslatedString(getStringKey());
	}

	/**
	 * @return Localization key of the translatable display name string appropriate for this sort order.
	 */
	public LocalizationTableKey getStringKey() {
		return stringKey;
	}

	/**
	 * @return true when this sort order is SortOrder.LIST
	 */
	public boolean isList() {
		// A stored key matching neither LIST nor SHUFFLE makes both isList and isShuffle return
		// false.
		return StringUtils.equals(getNaturalKey(), SortOrder.LIST.getNaturalKey());
	}

	/**
	 * @return true when this sort order is SortOrder.SHUFFLE
	 */
	public boolean isShuffle() {
		return StringUtils.equals(getNaturalKey(), SortOrder.SHUFFLE.getNaturalKey());
	}
}
