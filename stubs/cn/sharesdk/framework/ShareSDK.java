/* Plain stand-in for the ShareSDK (a share and third-party sign-in service that cannot be had here): only the members this app calls; every share and sign-in is refused. */
package cn.sharesdk.framework;

public class ShareSDK {
    private ShareSDK() {
    }

    /** A platform by its NAME (Wechat.NAME, QQ.NAME ...); all of them refuse every action. */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
