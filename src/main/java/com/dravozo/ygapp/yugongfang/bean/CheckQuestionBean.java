/*
 * Carries one submitted security answer, identified by id and marked as a custom question when
 * isSelf is 1.
 */
package com.dravozo.ygapp.yugongfang.bean;

/**
 * 提交的一条密保答案；isSelf 为 1 表示自定义问题
 */
public class CheckQuestionBean {
    /**
     * Unlike the response beans here, every field has a setter, so callers fill it field by field.
     */
    private int id;
    private int isSelf;
    private String question;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
