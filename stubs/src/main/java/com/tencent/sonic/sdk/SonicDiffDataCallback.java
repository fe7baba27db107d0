// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk): receives a page's diff data.
package com.tencent.sonic.sdk;

public interface SonicDiffDataCallback {
    void callback(String resultData);
}
