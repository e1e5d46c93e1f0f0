package org.jw.jwlanguage.data.model.ui

/**
 * ContentState stores these by name, so a renamed constant reads back as IDLE. Only the three -ING
 * states are active.
 */
enum class ContentUpdateState(val active: Boolean = false) {

    IDLE(),
    CHECKING_FOR_NEW_CONTENT_VERSIONS(active = true),
    NEW_CONTENT_VERSION_AVAILABLE(),
    PREPARING_UPDATES(active = true),
    UPDATES_AVAILABLE(),
    UPDATES_QUEUED(),
    UPDATES_INSTALLING(active = true),
    UPDATES_INSTALLED(),
    UPDATES_FAILED()
}
