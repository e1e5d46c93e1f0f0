/*
 * Reports one load lifecycle event to a ContentDocument: index 0 for started, 1 for completed, and
 * any other value for canceled. Every branch reads the window index and source key from the
 * AnimationCoroutine and passes them with the request and response unchanged.
 */
package tasks;

public final class IndexedTask implements Runnable {
    /**
     * Only 0 and 1 are special; any other value, negatives included, reports a cancel.
     */
    public final int index;
    public final AnimationCoroutine source;
    /**
     * Declared as Object, but the only constructor accepts a ContentDocument, so the cast in run()
     * cannot fail for tasks built here.
     */
    public final Object target;
    public final ContentRefAction request;
    public final ContentEntityMetricComparisonKeys response;

    public IndexedTask(AnimationCoroutine source, ContentDocument target, ContentRefAction request, ContentEntityMetricComparisonKeys response, int index) {
        this.index = index;
        this.source = source;
        this.target = target;
        this.request = request;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                AnimationCoroutine animation = this.source;
                int animationId = animation.windowIndex;
                Object target = this.target;
                ContentRefAction request = this.request;
                ContentEntityMetricComparisonKeys response = this.response;
                ((ContentDocument)target).onLoadStarted(animationId, animation.sourceKey, request, response);
                break;
            }
            case 1: {
                AnimationCoroutine animation = this.source;
                int animationId = animation.windowIndex;
                Object target = this.target;
                ContentRefAction request = this.request;
                ContentEntityMetricComparisonKeys response = this.response;
                ((ContentDocument)target).onLoadCompleted(animationId, animation.sourceKey, request, response);
                break;
            }
            default: {
                AnimationCoroutine animation = this.source;
                int animationId = animation.windowIndex;
                Object target = this.target;
                ContentRefAction request = this.request;
                ContentEntityMetricComparisonKeys response = this.response;
                ((ContentDocument)target).onLoadCanceled(animationId, animation.sourceKey, request, response);
            }
        }
    }
}
