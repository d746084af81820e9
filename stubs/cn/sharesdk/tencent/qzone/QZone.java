/* Plain stand-in for the ShareSDK (a share and third-party sign-in service that cannot be had here): only the platform name this app uses with ShareSDK.getPlatform. */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
