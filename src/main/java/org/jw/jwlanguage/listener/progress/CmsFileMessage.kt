/*
 * Names the stages of a CMS file's lifecycle, from download start through installation to
 * uninstall.
 */
package org.jw.jwlanguage.listener.progress

enum class CmsFileMessage {
    FILE_DOWNLOAD_STARTED,
    FILE_DOWNLOAD_CANCELED,
    FILE_DOWNLOAD_COMPLETE,
    FILE_INSTALLATION_STARTING,
    FILE_INSTALLATION_PROGRESS,
    FILE_INSTALLATION_COMPLETED,
    FILE_UNINSTALLED;
}
