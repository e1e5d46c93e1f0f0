/*
 * Uncaught-exception handler that writes the throwable, tagged with the thread name given at
 * construction, to the owner document's exception log, one report at a time.
 */
package app.events;

public final class ExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final MeasurementClient owner;
    public final String threadName;

    public ExceptionLogger(MeasurementClient owner, String threadName) {
        this.owner = owner;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        this.owner.getDocument().exceptionLog.logValue(throwable, threadName);
    }
}
