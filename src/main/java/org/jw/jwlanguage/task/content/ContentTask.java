package org.jw.jwlanguage.task.content;

import java.util.concurrent.Callable;

/**
 * One step of installing or removing content. TaskExecutor runs it and waits at most
 * getTimeoutInSeconds for its result; a task that requiresInternet is skipped while offline.
 */
public interface ContentTask<T> extends Callable<T> {

    int getTimeoutInSeconds();

    boolean requiresInternet();
}
