/*
 * Holds one question record: an int id that reads 0 until set, and two Strings for the question
 * and answer text that read null until set.
 */
package com.dravozo.ygapp.yugongfang.bean;

public class Question {
    private int ygfQuestionId;
    private String ygfQuestion;
    private String ygfAnswer;
    public int getYgfQuestionId() {
        return ygfQuestionId;
    }
    public void setYgfQuestionId(int ygfQuestionId) {
        this.ygfQuestionId = ygfQuestionId;
    }
    public String getYgfQuestion() {
        return ygfQuestion;
    }
    public void setYgfQuestion(String ygfQuestion) {
        this.ygfQuestion = ygfQuestion;
    }
    public String getYgfAnswer() {
        return ygfAnswer;
    }
    public void setYgfAnswer(String ygfAnswer) {
        this.ygfAnswer = ygfAnswer;
    }

}
