// Stand-in for the Sina Weibo sharing SDK (not available here): no Weibo app or service is
// reached, so nothing is shared and no response ever comes back.
package com.sina.weibo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.sina.weibo.sdk.api.SendMessageToWeiboRequest;

public class WeiboSDK {
    public static IWeiboAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboAPI() {
            public boolean registerApp() {
                return false;
            }

            public boolean sendRequest(Activity act, SendMessageToWeiboRequest req) {
                return false;
            }

            public boolean responseListener(Intent intent, IWeiboHandler.Response handler) {
                return false;
            }
        };
    }
}
