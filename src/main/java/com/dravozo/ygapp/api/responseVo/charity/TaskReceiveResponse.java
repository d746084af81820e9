package com.dravozo.ygapp.api.responseVo.charity;

import com.dravozo.ygapp.api.okhttp.BaseResponseVo;

/**
 * 领任务
 */
public class TaskReceiveResponse extends BaseResponseVo {
}
