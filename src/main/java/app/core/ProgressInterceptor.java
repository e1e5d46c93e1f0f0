/*
 * Interceptor that sends the request on unchanged and returns the response with its body wrapped
 * in a ProgressBody tagged with this interceptor's type and listener.
 */
package app.core;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ProgressInterceptor implements Interceptor {
    public final int type;
    public final Function2 listener;

    public ProgressInterceptor(int type, Function2 listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // newBuilder keeps the status and headers; only the body is replaced.
        Response.Builder builder = response.newBuilder();
        Function2 listener = this.listener;
        // The body may be null; ProgressBody then reports length 0 and no media type.
        ResponseBody body = response.body();
        int type = this.type;
        builder.body(new ProgressBody(body, type, listener));
        return builder.build();
    }
}
