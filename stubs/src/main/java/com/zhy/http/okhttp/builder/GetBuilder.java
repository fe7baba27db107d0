// Stand-in for okhttputils (com.zhy.http.okhttp): a GET whose params go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(new RequestCall.Factory() {
            @Override
            public okhttp3.Request create() {
                HttpUrl parsed = HttpUrl.get(url);
                HttpUrl.Builder u = parsed.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        u.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
                return requestBuilder(u.build().toString()).get().build();
            }
        });
    }
}
