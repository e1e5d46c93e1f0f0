/*
 * Minimal contract for file tasks, exposing only whether they need internet access.
 */
package org.jw.jwlanguage.service.file.task;

public interface ContentTask {

    boolean requiresInternet();

}
