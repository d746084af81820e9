/* Plain stand-in for the ShareSDK (a share and third-party sign-in service that cannot be had here): only the platform name this app uses with ShareSDK.getPlatform. */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
