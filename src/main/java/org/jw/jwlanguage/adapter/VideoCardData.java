/*
 * Holds what one video card shows: the video ID and caption, plus a code and display name for each
 * of the primary and target languages. create copies these from a Video and two Language objects.
 * A language's pair is filled only if that language is non-null, has a non-empty code, and
 * FileService reports a video for that code; otherwise both values stay null.
 */
package org.jw.jwlanguage.adapter;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.Video;
import org.jw.jwlanguage.service.file.FileService;

public class VideoCardData {
    private String videoID;
    private String caption;
    private String targetLanguageCode;
    private String targetLanguageDisplayName;
    private String primaryLanguageCode;
    private String primaryLanguageDisplayName;

    /**
     * Each language is checked on its own, so one pair can be filled while the other stays null;
     * passing the same language twice fills both pairs alike.
     */
    public static VideoCardData create(Video video, Language primaryLanguage, Language targetLanguage) {
        VideoCardData videoCardData = new VideoCardData();
        videoCardData.videoID = video.getVideoId();
        videoCardData.caption = video.getCaption();

        if (primaryLanguage != null && StringUtils.isNotEmpty(primaryLanguage.getLanguageCode()) && FileService.hasVideoForLanguage(primaryLanguage.getLanguageCode())) {
            videoCardData.primaryLanguageCode = primaryLanguage.getLanguageCode();
            videoCardData.primaryLanguageDisplayName = primaryLanguage.getPrimaryDisplayName();
        }

        if (targetLanguage != null && StringUtils.isNotEmpty(targetLanguage.getLanguageCode()) && FileService.hasVideoForLanguage(targetLanguage.getLanguageCode())) {
            videoCardData.targetLanguageCode = targetLanguage.getLanguageCode();
            videoCardData.targetLanguageDisplayName = targetLanguage.getPrimaryDisplayName();
        }

        return videoCardData;
    }

    public String getCaption() {
        return caption;
    }

    public String getPrimaryLanguageCode() {
        return primaryLanguageCode;
    }

    public String getPrimaryLanguageDisplayName() {
        return primaryLanguageDisplayName;
    }

    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }

    public String getTargetLanguageDisplayName() {
        return targetLanguageDisplayName;
    }

    public String getVideoID() {
        return videoID;
    }
}
