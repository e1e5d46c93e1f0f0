/*
 * Builds a Video through chained with-calls; createNewVideo makes one empty Video, each call sets
 * a field on it and create returns that same object.
 */
package org.jw.jwlanguage.data.publication.impl;

/**
 * The builder for Video
 *
 */
public class VideoBuilder {
	private Video video = null;

	private VideoBuilder() {
		super();
		video = new Video();
	}

	public static VideoBuilder createNewVideo() {
		return new VideoBuilder();
	}

	public Video create() {
		return video;
	}

	/**
	 * The parameter is the ID string, so the builder's own Video is reached through this.video.
	 */
	public VideoBuilder withVideoID(String video) {
		this.video.setVideoId(video);
		return this;
	}

	public VideoBuilder withLanguageCode(String languageCode) {
		this.video.setLanguageCode(languageCode);
		return this;
	}

	public VideoBuilder withCaption(String caption) {
		this.video.setCaption(caption);
		return this;
	}

	public VideoBuilder withOrder(int order) {
		this.video.setOrder(order);
		return this;
	}

}
