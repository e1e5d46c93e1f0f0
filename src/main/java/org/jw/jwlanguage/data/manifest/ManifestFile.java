/*
 * Describes one file listed in a manifest: its IDs, type, key, name, path, version and size, plus
 * the status and download ID that change while it is fetched and installed. Checks such as
 * isAndroid or isLanguageUpdate classify the file without callers inspecting getFileType.
 */
package org.jw.jwlanguage.data.manifest;

public interface ManifestFile
	extends
		Comparable<ManifestFile>
{
	int getManifestFileID();

	int getManifestVersionID();

	void setManifestVersionID(int manifestVersionID);

	ManifestFileType getFileType();

	String getFileKey();

	String getFileName();

	String getFileNameForLogging();

	String getPath();

	int getFileVersion();

	int getFileSize();

	long getFreeSpaceNeededToInstall();

	void setFileStatus(ManifestFileStatus fileStatus);

	ManifestFileStatus getFileStatus();

	long getDownloadID();

	boolean isAndroid();

	boolean isGse();

	boolean isLanguage();

	boolean isIOS();
	
	boolean isWindows();

	boolean isComplete();
	
	boolean isCompleteLanguage();
	
	boolean isLanguageUpdate();

	int getFileSizeInMBs();
	
	String getLanguageCode();
	
	void setDownloadID(long downloadID);
	
	void resetDownloadID();
}
