/*
 * Names the sort order lookup table and its columns; these strings feed both the create script and
 * the seed inserts, so changing one changes both.
 */
package org.jw.jwlanguage.data.flashcard.database.table;

public enum SortOrderLookupTableAttribute {
			TABLE("SortOrderLookup"),
			COLUMN_SORT_ORDER_LOOKUP_ID("sortOrderLookupID"),
			COLUMN_NATURAL_KEY("naturalKey"),
			COLUMN_SORT_ORDER("sortOrder"),
			COLUMN_LABEL("label"),
			COLUMN_STRING_KEY("stringKey");
				
			private String attributeValue = null;
			
			private SortOrderLookupTableAttribute(String attributeValue) {
				this.attributeValue = attributeValue;
			}
			
			public String getAttributeValue() {
				return this.attributeValue;
			}
}
