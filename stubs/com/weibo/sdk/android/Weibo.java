// Stand-in for the Sina Weibo sign-in SDK (not available here): it signs nobody in, so every
// authorisation ends as cancelled.
package com.weibo.sdk.android;

import android.content.Context;

public class Weibo {
    public static Weibo getInstance(String appKey, String redirectUrl, String scope) {
        return new Weibo();
    }

    public void anthorize(Context context, WeiboAuthListener listener) {
        listener.onCancel();
    }
}
