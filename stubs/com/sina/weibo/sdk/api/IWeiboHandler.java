// Stand-in for the Sina Weibo sharing SDK: the handler of a share's response.
package com.sina.weibo.sdk.api;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
