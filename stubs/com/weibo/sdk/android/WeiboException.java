// Stand-in for the Sina Weibo sign-in SDK: a failure of the service.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
    public WeiboException(String message) {
        super(message);
    }
}
