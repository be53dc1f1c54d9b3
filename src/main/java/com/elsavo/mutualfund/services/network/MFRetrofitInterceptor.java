package com.elsavo.mutualfund.services.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * A custom interceptor that delegates each request to MFRetrofitBuilderKt.
 */
public final class MFRetrofitInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Every request on a client using this interceptor goes through addOriginHeader. An
        // IOException propagates to the caller.
        return MFRetrofitBuilderKt.addOriginHeader(chain);
    }
}
