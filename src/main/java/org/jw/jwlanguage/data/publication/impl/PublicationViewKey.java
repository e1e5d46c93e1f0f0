/*
 * Identifies a publication view by category ID, primary language code and target language code,
 * with equality and hashing that ignore case. Keys come from the static create methods, which
 * reject a null or empty field. The PublicationView overload reads the category ID, language code
 * and target language code from the view and passes them to the string overload.
 */
package org.jw.jwlanguage.data.publication.impl;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

/**
 * The PublicationViewKey definition.
 */
public class PublicationViewKey implements Comparable<PublicationViewKey> {

	private String publicationCategoryID;
	private String primaryLanguageCode;
	private String targetLanguageCode;
	
	public static PublicationViewKey create(PublicationView publicationView) {
		if (publicationView == null) throw new IllegalArgumentException("publicationView cannot be null");
		return create(publicationView.getPublicationCategoryID(), publicationView.getLanguageCode(), publicationView.getTargetLanguageCode());
	}

	/**
	 * Checks the three fields in order and throws on the first null or empty one, so a key made
	 * here never lacks a field; for example, a null primaryLanguageCode fails on the second check
	 * and the third is never reached.
	 */
	public static PublicationViewKey create(String publicationCategoryID, String primaryLanguageCode, String targetLanguageCode) {
		if (StringUtils.isEmpty(publicationCategoryID)) throw new IllegalArgumentException("publicationCategoryID cannot be empty");
		if (StringUtils.isEmpty(primaryLanguageCode)) throw new IllegalArgumentException("primaryLanguageCode cannot be empty");
		if (StringUtils.isEmpty(targetLanguageCode)) throw new IllegalArgumentException("targetLanguageCode cannot be empty");

		final PublicationViewKey newKey = new PublicationViewKey();
		newKey.setPublicationCategoryID(publicationCategoryID);
		newKey.setPrimaryLanguageCode(primaryLanguageCode);
		newKey.setTargetLanguageCode(targetLanguageCode);
		return newKey;
	}

	/**
	 * Hidden constructor.
	 */
	PublicationViewKey()
	{
	}

	/**
	 * Compares all three fields with equalsIgnoreCase, so the keys ("Cat1", "EN", "fr") and
	 * ("cat1", "en", "FR") are equal; any object that is not a PublicationViewKey gives false.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof PublicationViewKey)) return false;

		final PublicationViewKey that = (PublicationViewKey)obj;

		return StringUtils.equalsIgnoreCase(getPublicationCategoryID(), that.getPublicationCategoryID()) &&
			   StringUtils.equalsIgnoreCase(getPrimaryLanguageCode(), that.getPrimaryLanguageCode()) &&
			   StringUtils.equalsIgnoreCase(getTargetLanguageCode(), that.getTargetLanguageCode());
	}

	/**
	 * Lower-cases each field with Locale.ROOT before passing it to DataUtils.hash, so keys that
	 * equals treats as the same, such as ones differing only as "EN" and "en", feed the same
	 * values to the hash.
	 */
	public int hashCode() {
		return DataUtils.hash(StringUtils.lowerCase(getPublicationCategoryID(), Locale.ROOT),
				StringUtils.lowerCase(getPrimaryLanguageCode(), Locale.ROOT),
				StringUtils.lowerCase(getTargetLanguageCode(), Locale.ROOT));
	}

	/**
	 * Orders by category ID, then the primary and target language codes ignoring case. A null
	 * argument sorts before any key.
	 */
	public int compareTo(final PublicationViewKey obj) {
		if (this == obj) return 0;
		if (obj == null) return 1;

		// The category ID is compared with String.compareTo, so case matters at this step: "B"
		// sorts before "a".
		int comparison = getPublicationCategoryID().compareTo(obj.getPublicationCategoryID());
		if (comparison == 0) comparison = StringUtils.compareIgnoreCase(getPrimaryLanguageCode(), obj.getPrimaryLanguageCode());
		if (comparison == 0) comparison = StringUtils.compareIgnoreCase(getTargetLanguageCode(), obj.getTargetLanguageCode());
		return comparison;
	}

	public String toString() {
		// Joins the fields with ", ", giving for example "cat1, en, fr".
		return StringUtils.join(new Object[]{
				getPublicationCategoryID(),
				getPrimaryLanguageCode(),
				getTargetLanguageCode(),
		}, ", ");
	}

	public String getPublicationCategoryID() {
		return publicationCategoryID;
	}

	public void setPublicationCategoryID(String publicationCategoryID) {
		this.publicationCategoryID = publicationCategoryID;
	}

	public String getPrimaryLanguageCode() {
		return primaryLanguageCode;
	}

	public void setPrimaryLanguageCode(String primaryLanguageCode) {
		this.primaryLanguageCode = primaryLanguageCode;
	}

	public String getTargetLanguageCode() {
		return targetLanguageCode;
	}

	public void setTargetLanguageCode(String targetLanguageCode) {
		this.targetLanguageCode = targetLanguageCode;
	}
}
