package org.jw.jwlanguage.data.model.ui

/**
 * ContentState stores these by name, so a renamed constant reads back as IDLE. Only the three -ING
 * states and the two install-phase starts are active.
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
    UPDATES_FAILED(),
    UPDATES_READY(),
    UPDATES_READY_FOR_USER_TO_INSTALL(),
    INSTALL_PHASE_1_STARTED(active = true),
    INSTALL_PHASE_1_FINISHED(),
    INSTALL_PHASE_1_FAILED(),
    INSTALL_PHASE_2_STARTED(active = true),
    INSTALL_PHASE_2_FINISHED()
}
