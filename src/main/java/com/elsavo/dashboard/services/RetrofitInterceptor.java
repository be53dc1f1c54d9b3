/*
 * Routes each OkHttp request through one of two static handlers on FIRetrofitBuilder, chosen by
 * the mode fixed at construction; the context and header value given to the constructor are passed
 * along with the chain on every call.
 */
package com.elsavo.dashboard.services;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RetrofitInterceptor implements Interceptor {

    public final int mode;
    public final Context context;
    public final String headerValue;

    public RetrofitInterceptor(Context context, String headerValue, int mode) {
        this.mode = mode;
        this.context = context;
        this.headerValue = headerValue;
    }


    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Mode 0 selects apiInterceptor; 1 and any other value fall through to fipInterceptor.
        switch(mode) {
            case 0:
                return FIRetrofitBuilder.apiInterceptor(context, headerValue, chain);
            case 1:
            default:
                return FIRetrofitBuilder.fipInterceptor(context, headerValue, chain);
        }
    }
}
