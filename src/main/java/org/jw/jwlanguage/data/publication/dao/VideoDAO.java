package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.Video;

/**
 * Lists the videos for one language code.
 */
public interface VideoDAO {
    List<Video> getVideos(String languageCode);
}
