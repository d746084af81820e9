/*
 * Holds the return code and a list of Question items; the list is null when absent.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

/**
 * 常见问题列表
 */
public class NormalQuestionBean {
    private int errorCode;
    private List<Question> questionList;

    public int getErrorCode() {
        return errorCode;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }
}
