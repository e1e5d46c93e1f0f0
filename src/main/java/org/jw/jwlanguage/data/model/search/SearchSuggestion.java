/*
 * Contract for one search suggestion: its display text, an icon resource ID and whether it is a
 * heading rather than a selectable entry.
 */
package org.jw.jwlanguage.data.model.search;

public interface SearchSuggestion
{
	String getText();

	int getIconResourceId();

	boolean isHeading();
}
