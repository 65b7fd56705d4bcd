// Stand-in for the Sina Weibo sharing SDK: a share's response, 0 meaning success.
package com.sina.weibo.sdk.api;

public class BaseResponse {
    public int errCode;
}
