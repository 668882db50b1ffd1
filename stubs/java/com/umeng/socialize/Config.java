// Plain stand-in for the Umeng social SDK (com.umeng.socialize, not served; share and third-party
// sign-in are not rebuilt): the setting the app writes, kept and not used.
package com.umeng.socialize;

public class Config {

    public static String REDIRECT_URL;
}
