/* Plain stand-in for the ShareSDK (a share and third-party sign-in service that cannot be had here): a platform that refuses every share and sign-in through its listener's onError. */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        refuse(ACTION_SHARE, "sharing");
    }

    /** Sign-in: refused. */
    public void authorize() {
        refuse(ACTION_AUTHORIZING, "sign-in");
    }

    /** Sign-in with the user's profile: refused. */
    public void showUser(String account) {
        refuse(ACTION_USER_INFOR, "sign-in");
    }

    private void refuse(int action, String what) {
        // Without a listener, a refused share or sign-in leaves no trace; ShareSDK would carry the
        // action out and report success through onComplete.
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException(name + " " + what + " (ShareSDK) is not available here"));
        }
    }

    /** What a share would send; kept, never sent. */
    public static class ShareParams {
        private int shareType;
        private String title, text, imageUrl, url, titleUrl, site, siteUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
