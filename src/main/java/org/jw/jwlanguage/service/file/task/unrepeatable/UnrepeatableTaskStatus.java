/*
 * Lifecycle states of an unrepeatable task: new, running, completed.
 */
package org.jw.jwlanguage.service.file.task.unrepeatable;

enum UnrepeatableTaskStatus {

    NEW,
    RUNNING,
    COMPLETED

}
