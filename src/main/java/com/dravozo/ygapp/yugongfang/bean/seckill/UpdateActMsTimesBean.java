/*
 * Wraps a single ActivityMsTimesBean under activityMsTimeData; nothing in the class assigns it.
 */
package com.dravozo.ygapp.yugongfang.bean.seckill;

/**
 * 刷新后的秒杀场次时间
 */
public class UpdateActMsTimesBean {

    private ActivityMsTimesBean activityMsTimeData;

    public ActivityMsTimesBean getActivityMsTimeData() {
        return activityMsTimeData;
    }
}
