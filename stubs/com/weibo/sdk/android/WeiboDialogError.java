// Stand-in for the Sina Weibo sign-in SDK: an error of the sign-in dialog.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
    public WeiboDialogError(String message) {
        super(message);
    }
}
