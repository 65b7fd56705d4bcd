// Stand-in for the Sina Weibo sign-in SDK: a token valid for expiresIn seconds from its making.
package com.weibo.sdk.android;

public class Oauth2AccessToken {
    private final String token;
    private final long expiresAt;

    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresAt;
    }
}
