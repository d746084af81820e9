/*
 * Holds an int shop count, a single ActivityMsTimesBean and a list of ActivityMsTimesBean, with
 * plain getters and setters that do no checks.
 */
package com.dravozo.ygapp.yugongfang.bean.seckill;

import java.util.List;

public class ActivityMsBean {

    private int shopCount;
    private ActivityMsTimesBean activityMsTimeData;
    /**
     * The setter stores the given list reference and the getter returns it, so changes made
     * through it are shared; it stays null until set.
     */
    private List<ActivityMsTimesBean> activityMsTimes;

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public ActivityMsTimesBean getActivityMsTimeData() {
        return activityMsTimeData;
    }

    public void setActivityMsTimeData(ActivityMsTimesBean activityMsTimeData) {
        this.activityMsTimeData = activityMsTimeData;
    }

    public List<ActivityMsTimesBean> getActivityMsTimes() {
        return activityMsTimes;
    }

    public void setActivityMsTimes(List<ActivityMsTimesBean> activityMsTimes) {
        this.activityMsTimes = activityMsTimes;
    }
}
