/*
 * Holds the security questions returned for a user. Each QuestionListBean is Parcelable, so the
 * whole ArrayList can be written to a Parcel.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 密保问题及答案
 */
public class QuestionBean {
    private int errorCode;
    private ArrayList<QuestionListBean> questionList;

    public int getErrorCode() {
        return errorCode;
    }

    public ArrayList<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * 一条密保问题，isSelf 为 1 表示自定义问题
     */
    public static class QuestionListBean implements Parcelable {
        /**
         * The Parcel code below writes and reads questionId, isSelf, question and answer in
         * exactly this order.
         */
        private int questionId;
        private int isSelf;
        private String question;
        private String answer;

        public int getQuestionId() {
            return questionId;
        }

        public int getIsSelf() {
            return isSelf;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the two ints before the two strings. The Parcel constructor must read them back
         * in the same order, or values land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.questionId);
            dest.writeInt(this.isSelf);
            dest.writeString(this.question);
            dest.writeString(this.answer);
        }

        /**
         * Declared because the Parcel constructor would otherwise be the only constructor, leaving
         * no no-argument one.
         */
        public QuestionListBean() {
        }

        protected QuestionListBean(Parcel in) {
            this.questionId = in.readInt();
            this.isSelf = in.readInt();
            this.question = in.readString();
            this.answer = in.readString();
        }

        public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
            @Override
            public QuestionListBean createFromParcel(Parcel source) {
                return new QuestionListBean(source);
            }

            @Override
            public QuestionListBean[] newArray(int size) {
                return new QuestionListBean[size];
            }
        };
    }
}
