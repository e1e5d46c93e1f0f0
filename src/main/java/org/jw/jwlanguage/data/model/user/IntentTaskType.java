/*
 * Kinds of background task, each with a camel-case natural key for storage and a flag saying
 * whether a download-all request includes it. getTypesForDownloadAll collects the flagged types,
 * and valueOfNaturalKey maps stored text back to a type.
 */
package org.jw.jwlanguage.data.model.user;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public enum IntentTaskType
{
	INSTALL_PRIMARY_AND_TARGET_LANGUAGE("installPrimaryAndTargetLanguage", false),
	INSTALL_PRIMARY_LANGUAGE("installPrimaryLanguage", false),
	INSTALL_TARGET_LANGUAGE("installTargetLanguage", false),
	UNINSTALL_TARGET_LANGUAGE("uninstallTargetLanguage", false),
	INSTALL_DOCUMENT_LOGOS("installDocumentLogos", false),
	INSTALL_PICTURE_FILES("installPictureFiles", false),

	INSTALL_CMS_FILES("installCmsFiles", false),
	DELETE_CMS_FILE("deleteCmsFile", false),
	DELETE_FILE("deleteFile", false),
	INSTALL_PHRASES("installPhrases", false),

	/**
	 * Only INSTALL_DOCUMENT, INSTALL_SCENE and INSTALL_VIDEO have the download-all flag set to
	 * true.
	 */
	INSTALL_DOCUMENT("installDocument", true),
	UNINSTALL_DOCUMENTS("uninstallDocuments", false),

	INSTALL_SCENE("installScene", true),
	INSTALL_SCENE_IMAGE("installSceneImage", false),
	/**
	 * The natural key is the singular "uninstallScene" while the constant name is plural, so
	 * stored text must use the singular form to match.
	 */
	UNINSTALL_SCENES("uninstallScene", false),

	INSTALL_VIDEO("installVideo", true),
	UNINSTALL_VIDEO("uninstallVideo", false),

	INSTALL_CONTENT_UPDATES("installContentUpdates", false),
	REBUILD_SEARCH_CONTENT("rebuildSearchContent", false),
	UPDATE_SEARCH_CONTENT_VISIBILITY("updateSearchContentVisibility", false);

	private String naturalKey;
	private boolean includedWithDownloadAll;

	IntentTaskType(String naturalKey, boolean includedWithDownloadAll)
	{
		this.naturalKey = naturalKey;
		this.includedWithDownloadAll = includedWithDownloadAll;
	}

	public String getNaturalKey()
	{
		return naturalKey;
	}

	public boolean isIncludedWithDownloadAll()
	{
		return includedWithDownloadAll;
	}

	/**
	 * Returns a new HashSet holding the three flagged types. Iteration order over it is not
	 * defined, so callers should not depend on it.
	 */
	public static Set<IntentTaskType> getTypesForDownloadAll()
	{
		Set<IntentTaskType> intentTaskTypes = new HashSet<>();
		for (IntentTaskType intentTaskType: IntentTaskType.values())
		{
			if (intentTaskType.includedWithDownloadAll)
			{
				intentTaskTypes.add(intentTaskType);
			}
		}

		return intentTaskTypes;
	}

	/**
	 * Case-sensitive match through StringUtils.equals. A null or unknown key returns null.
	 */
	public static IntentTaskType valueOfNaturalKey(String naturalKey)
	{
		for (IntentTaskType intentTaskType : values())
		{
			if (StringUtils.equals(naturalKey, intentTaskType.getNaturalKey()))
			{
				return intentTaskType;
			}
		}

		return null;
	}
}
