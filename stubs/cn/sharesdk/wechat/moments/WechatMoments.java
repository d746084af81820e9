/* Plain stand-in for the ShareSDK (a share and third-party sign-in service that cannot be had here): only the platform name this app uses with ShareSDK.getPlatform. */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
