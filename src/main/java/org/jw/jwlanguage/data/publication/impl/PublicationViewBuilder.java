/*
 * Builds a PublicationView by fluent chaining: the static factory makes a builder holding one new,
 * empty view, each with-method passes its value to the matching setter on that view and returns
 * the builder, and create hands back the view.
 */
package org.jw.jwlanguage.data.publication.impl;

/**
 * The builder for PublicationView
 */
public class PublicationViewBuilder {
	/**
	 * The single view this builder fills in; create returns this same instance, so a with-call
	 * made after create still changes the object already handed out.
	 */
	private PublicationView publicationView = null;

	/**
	 * Private, so createNewPublicationView is the only way to obtain a builder.
	 */
	private PublicationViewBuilder() {
		super();
		publicationView = new PublicationView();
	}

	public static PublicationViewBuilder createNewPublicationView() {
		return new PublicationViewBuilder();
	}

	public PublicationView create() {
		return publicationView;
	}
	
	public PublicationViewBuilder withPublicationID(String pub) {
		publicationView.setPublicationID(pub);
		return this;
	}
	
	public PublicationViewBuilder withPublicationCategoryName(String cat) {
		publicationView.setPublicationCategoryName(cat);
		return this;
	}

	public PublicationViewBuilder withPublicationName(String name) {
		publicationView.setPublicationName(name);
		return this;
	}

	public PublicationViewBuilder withImageID(String image) {
		publicationView.setImageID(image);
		return this;
	}

	public PublicationViewBuilder withPublicationCategoryID(String pubCat) {
		publicationView.setPublicationCategoryID(pubCat);
		return this;
	}

	public PublicationViewBuilder withLanguageCode(String languageCode) {
		publicationView.setLanguageCode(languageCode);
		return this;
	}

	public PublicationViewBuilder withTargetLanguageCode(
			String targetLanguageCode) {
		publicationView.setTargetLanguageCode(targetLanguageCode);
		return this;
	}

	public PublicationViewBuilder withElementType(int elementType) {
		publicationView.setElementType(elementType);
		return this;
	}
	
}
