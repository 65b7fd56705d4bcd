// Stand-in for the Sina Weibo sign-in SDK: the outcome of a sign-in.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onError(WeiboDialogError error);

    void onWeiboException(WeiboException exception);

    void onCancel();
}
