// Stand-in for the Sina Weibo sharing SDK: the calls the game makes (see WeiboSDK).
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboAPI {
    boolean registerApp();

    boolean sendRequest(Activity act, SendMessageToWeiboRequest req);

    boolean responseListener(Intent intent, IWeiboHandler.Response handler);
}
