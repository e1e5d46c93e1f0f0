/*
 * Reads videos, one by id or all of them, and inserts, updates and deletes them in lists.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import org.jw.jwlanguage.data.model.publication.Video;

public interface VideoDAO {
    Video getVideo(String videoId);
    List<Video> getAllVideos();
    void insertVideos(List<Video> videos);
    void updateVideos(List<Video> videos);
    void deleteVideos(List<Video> videos);
}
