/*
 * Turns the video section of parsed publication JSON into video JSON models, then resolves those
 * models against stored rows into Video and VideoLanguage entities, each with a CRUD type. The two
 * transform methods read a map keyed by video id, where a null value marks a delete and any other
 * value an upsert with optional fields. The two create methods look up existing rows through the
 * base class DAOs, choose DELETE, UPDATE or INSERT, and fill absent fields from the stored row. In
 * content-update mode they also add a PendingFileReplacement to the shared cache when a logo or
 * video file id changes.
 */
package org.jw.jwlanguage.data.json.publication.transformer.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.json.publication.JsonElement;
import org.jw.jwlanguage.data.json.publication.model.common.CommonVideoJson;
import org.jw.jwlanguage.data.json.publication.model.language.LanguageVideoJson;
import org.jw.jwlanguage.data.model.PendingFileReplacement;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.Video;
import org.jw.jwlanguage.data.model.publication.VideoLanguage;

public class VideoTransformer extends AbstractEntityTransformer {

    /**
     * Builds a transformer whose contentUpdates flag is false, so the create methods never queue
     * file replacements.
     */
    public static VideoTransformer createForInstall(SQLiteDatabase database) {
        return new VideoTransformer(database, false);
    }

    /**
     * Builds a transformer whose contentUpdates flag is true, which turns on the file-change
     * checks in createVideo and createVideoLanguages.
     */
    public static VideoTransformer createForContentUpdates(SQLiteDatabase database) {
        return new VideoTransformer(database, true);
    }

    /**
     * Private, so the two factory methods are the only way to set the contentUpdates flag that the
     * base class receives.
     */
    private VideoTransformer(SQLiteDatabase database, boolean contentUpdates) {
        super(database, contentUpdates);
    }

    /**
     * Returns an empty list when the videos section is missing or empty; a null jsonMap, or a
     * section value that is not a Map, throws instead.
     */
    public List<CommonVideoJson> transformVideos(Map jsonMap) {
        List<CommonVideoJson> videos = new ArrayList<>();

        Map rawMap = (Map) jsonMap.get(JsonElement.VIDEOS.getAttributeName());

        if (rawMap != null && !rawMap.isEmpty()) {
            for (Object key : rawMap.keySet()) {
                // Reset for each key so a value from the previous video cannot carry over into an
                // entry that lacks the attribute.
                Integer order = null;
                String loginFileGuid = null;

                Map videoMap = (Map) rawMap.get(key);

                // A null value is the delete marker, so only the id and DELETE are recorded.
                if (videoMap == null) {
                    videos.add(CommonVideoJson.Companion.create(key.toString(), CrudType.DELETE));
                }
                else {
                    Object tempValue = videoMap.get(CommonVideoJson.Attribute.ORDER.getAttributeName());
                    if (tempValue != null) {
                        // Parsed through float and truncated, so "3.0" gives 3 and "2.9" gives 2;
                        // a non-numeric value throws NumberFormatException.
                        order = (int) Float.parseFloat(tempValue.toString());
                    }

                    tempValue = videoMap.get(CommonVideoJson.Attribute.LOGO_ID.getAttributeName());
                    if (tempValue != null) {
                        loginFileGuid = tempValue.toString();
                    }

                    // Absent attributes stay null here; createVideo later fills them from the
                    // stored row and picks INSERT or UPDATE.
                    videos.add(CommonVideoJson.Companion.create(key.toString(), CrudType.UPSERT, order, loginFileGuid));
                }
            }
        }

        return videos;
    }

    /**
     * Same shape as transformVideos, but it reads the per-language caption and video file id and
     * tags each entry with languageCode.
     */
    public List<LanguageVideoJson> transformVideoLanguages(String languageCode, Map jsonMap) {
        List<LanguageVideoJson> videoLanguages = new ArrayList<>();

        Map rawMap = (Map) jsonMap.get(JsonElement.VIDEOS.getAttributeName());

        if (rawMap != null && !rawMap.isEmpty()) {
            for (Object key : rawMap.keySet()) {
                String caption = null;
                String videoFileGuid = null;

                Map videoMap = (Map) rawMap.get(key);

                if (videoMap == null) {
                    videoLanguages.add(LanguageVideoJson.Companion.create(languageCode, key.toString(), CrudType.DELETE));
                }
                else {
                    Object tempValue = videoMap.get(LanguageVideoJson.Attribute.CAPTION.getAttributeName());
                    if (tempValue != null) {
                        caption = tempValue.toString();
                    }

                    tempValue = videoMap.get(LanguageVideoJson.Attribute.VIDEO_ID.getAttributeName());
                    if (tempValue != null) {
                        videoFileGuid = tempValue.toString();
                    }

                    // Caption or video file id left null here is later filled from the existing
                    // row in createVideoLanguages.
                    videoLanguages.add(LanguageVideoJson.Companion.create(languageCode, key.toString(), CrudType.UPSERT, caption, videoFileGuid));
                }
            }
        }

        return videoLanguages;
    }

    public Video createVideo(CommonVideoJson commonVideoJson) {
        String videoId = commonVideoJson.getVideoId();

        Video existingVideo = getVideoDAO().getVideo(videoId);

        CrudType crudType;
        // DELETE wins even if no row is stored; otherwise an existing row gives UPDATE and a
        // missing one INSERT.
        if (commonVideoJson.getCrudType() == CrudType.DELETE) {
            crudType = CrudType.DELETE;
        } else if (existingVideo != null) {
            crudType = CrudType.UPDATE;
        } else {
            crudType = CrudType.INSERT;
        }

        // A missing order keeps the stored one, so JSON with no order and a stored order of 5
        // yields 5; a new video with no order stays null and becomes 0 below.
        Integer order = null;
        if (commonVideoJson.getOrder() != null) {
            order = commonVideoJson.getOrder();
        } else if (existingVideo != null) {
            order = existingVideo.getVideoOrder();
        }

        String logoId = null;
        if (commonVideoJson.getLogoId() != null) {
            logoId = commonVideoJson.getLogoId();
        } else if (existingVideo != null) {
            logoId = existingVideo.getLogoFileId();
        }

        // Only content-update transformers queue replacements for a changed logo.
        if (contentUpdates) {

            String oldLogoId = (existingVideo != null && StringUtils.isNotEmpty(existingVideo.getLogoFileId())) ? existingVideo.getLogoFileId() : null;
            String newLogoId = StringUtils.isNotEmpty(commonVideoJson.getLogoId()) ? commonVideoJson.getLogoId() : null;

            // Both ids must be non-empty and differ: old "a" with new "b" queues a replacement,
            // but removing a logo or adding a first one does not.
            boolean logoIdChanged = StringUtils.isNotEmpty(oldLogoId) && StringUtils.isNotEmpty(newLogoId) && !StringUtils.equals(oldLogoId, newLogoId);
            if (logoIdChanged) {
                // Make sure the file exists
                CmsFile oldCmsFile = getCmsFileDAO().getImageFile(oldLogoId);
                // Queued only when a stored image file matches the old logo id; the entry carries
                // that file's id and the new logo id, with no language.
                if(oldCmsFile != null) {
                    DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().add(
                            new PendingFileReplacement(EntityType.VIDEO, videoId, FilePurpose.VIDEO_LOGO, oldCmsFile.getCmsFileId(), newLogoId, null));
                }
            }
        }

        // A null order is stored as 0.
        return Video.Companion.create(videoId, crudType, (order == null ? 0 : order), logoId);
    }

    /**
     * Returns an empty list without querying when the input is null or empty; otherwise it loads
     * the language's stored rows once into a map keyed by video id.
     */
    public List<VideoLanguage> createVideoLanguages(String languageCode, List<LanguageVideoJson> commonVideoJsons) {
        List<VideoLanguage> videoLanguages = new ArrayList<>();

        if (commonVideoJsons != null && !commonVideoJsons.isEmpty()) {
            Map<String, VideoLanguage> existingVideoLanguages = getVideoLanguageDAO().getVideoLanguages(languageCode);
            for (LanguageVideoJson languageVideoJson : commonVideoJsons) {
                String videoId = languageVideoJson.getVideoId();

                VideoLanguage existingVideoLanguage = existingVideoLanguages.get(videoId);

                CrudType crudType;
                if (languageVideoJson.getCrudType() == CrudType.DELETE) {
                    crudType = CrudType.DELETE;
                } else if (existingVideoLanguage != null) {
                    crudType = CrudType.UPDATE;
                } else {
                    crudType = CrudType.INSERT;
                }

                String caption = null;
                if (languageVideoJson.getCaption() != null) {
                    caption = languageVideoJson.getCaption();
                } else if (existingVideoLanguage != null) {
                    caption = existingVideoLanguage.getCaption();
                }

                String videoFileId = null;
                if (languageVideoJson.getVideoFileId() != null) {
                    videoFileId = languageVideoJson.getVideoFileId();
                } else if (existingVideoLanguage != null) {
                    videoFileId = existingVideoLanguage.getVideoFileId();
                }

                // Carried over from the stored row, or 0 for a new row, so the new entity keeps
                // the selected file reference.
                int selectedCmsFileId = existingVideoLanguage != null ? existingVideoLanguage.getSelectedCmsFileId() : 0;

                if (contentUpdates) {

                    // A replacement is only considered when the stored row already has a selected
                    // file id above 0, so new rows never queue one.
                    if (selectedCmsFileId > 0) {

                        String oldVideoId = (existingVideoLanguage != null && StringUtils.isNotEmpty(existingVideoLanguage.getVideoFileId())) ? existingVideoLanguage.getVideoFileId() : null;
                        String newVideoId = StringUtils.isNotEmpty(languageVideoJson.getVideoFileId()) ? languageVideoJson.getVideoFileId() : null;

                        boolean videoIdChanged = StringUtils.isNotEmpty(oldVideoId) && StringUtils.isNotEmpty(newVideoId) && !StringUtils.equals(oldVideoId, newVideoId);
                        if (videoIdChanged) {
                            // Make sure the file exists
                            CmsFile oldCmsFile = getCmsFileDAO().getCmsFile(selectedCmsFileId);
                            if (oldCmsFile != null) {
                                DataManagerFactory.INSTANCE.getCacheManager().getPendingFileUpdateCache().add(
                                        new PendingFileReplacement(EntityType.VIDEO, videoId, FilePurpose.VIDEO, oldCmsFile.getCmsFileId(), newVideoId, languageCode));
                            }
                        }
                    }
                }

                videoLanguages.add(VideoLanguage.Companion.create(videoId, languageCode, crudType, caption, videoFileId, selectedCmsFileId));
            }
        }

        return videoLanguages;
    }
}
