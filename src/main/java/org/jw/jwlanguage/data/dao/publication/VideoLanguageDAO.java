/*
 * Declares the reads for video/language rows, by video id and language code or by language alone.
 * It also declares batch insert, update and delete, and an update of one row's selected CMS file
 * id.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;

public interface VideoLanguageDAO {
    VideoLanguage getVideoLanguage(String videoId, String languageCode);
    Map<String, VideoLanguage> getVideoLanguages(String languageCode);
    void insertVideoLanguages(List<VideoLanguage> videoLanguages);
    void updateVideoLanguages(List<VideoLanguage> videoLanguages);
    void updateSelectedVideo(String videoId, String languageCode, int selectedCmsFileId);
    void deleteVideoLanguages(List<VideoLanguage> videoLanguages);
}
