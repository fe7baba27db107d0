// Stand-in for okhttputils (com.zhy.http.okhttp): a POST of the params as a url-encoded form.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        return new RequestCall(new RequestCall.Factory() {
            @Override
            public okhttp3.Request create() {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null values are skipped; okhttputils passes them to FormBody, which throws.
                    if (e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
                return requestBuilder(url).post(form.build()).build();
            }
        });
    }
}
