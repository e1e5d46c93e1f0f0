/*
 * Contract for content-update pipeline steps: a Callable that returns success, plus the starting
 * state and the preconditions checked before it runs.
 */
package org.jw.jwlanguage.service.file.task;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.service.file.ContentUpdateState;

@SuppressWarnings("SameReturnValue")
public interface ContentUpdatePipelineTask extends Callable<Boolean> {
    boolean requiresInternet();
    ContentUpdateState getStartingState();
    int getTimeoutSeconds();
    boolean requiresManifest();
    boolean requiresUserDatabase();
}
