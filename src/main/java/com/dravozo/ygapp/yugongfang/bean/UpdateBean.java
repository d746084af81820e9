/*
 * A plain data holder that wraps one nested record of application version details: a version code
 * and name, a download URL, an update description, an int enforcement flag, an app type and ids.
 * Access is through getters and setters that store and return values with no checks. Neither class
 * implements Parcelable.
 */
package com.dravozo.ygapp.yugongfang.bean;

public class UpdateBean {


    /**
     * Null until setYgfAppEntity is called; the getter returns the stored reference unchanged.
     */
    private YgfAppEntityBean ygfAppEntity;

    public YgfAppEntityBean getYgfAppEntity() {
        return ygfAppEntity;
    }

    public void setYgfAppEntity(YgfAppEntityBean ygfAppEntity) {
        this.ygfAppEntity = ygfAppEntity;
    }

    /**
     * A flat set of fields with getters and setters. Strings default to null and ints to 0 until a
     * setter runs.
     */
    public static class YgfAppEntityBean {
        private String updateDesc;
        private int ygfAppId;
        private int ygfManagerId;
        private String name;
        /**
         * A primitive int, so a record whose versionCode was never set reads as 0.
         */
        private int versionCode;
        private String downloadUrl;
        private String versionName;
        /**
         * An int rather than a boolean. It defaults to 0, and the values it may take are not set
         * here.
         */
        private int isEnforce;
        private int appType;

        public String getUpdateDesc() {
            return updateDesc;
        }

        public void setUpdateDesc(String updateDesc) {
            this.updateDesc = updateDesc;
        }

        public int getYgfAppId() {
            return ygfAppId;
        }

        public void setYgfAppId(int ygfAppId) {
            this.ygfAppId = ygfAppId;
        }

        public int getYgfManagerId() {
            return ygfManagerId;
        }

        public void setYgfManagerId(int ygfManagerId) {
            this.ygfManagerId = ygfManagerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getIsEnforce() {
            return isEnforce;
        }

        public void setIsEnforce(int isEnforce) {
            this.isEnforce = isEnforce;
        }

        public int getAppType() {
            return appType;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }
    }
}
