/* Plain stand-in for the ShareSDK (a share and third-party sign-in service that cannot be had here): only the platform name this app uses with ShareSDK.getPlatform. */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
