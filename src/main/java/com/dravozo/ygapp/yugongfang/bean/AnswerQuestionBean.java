/*
 * Holds the reply that lists the user's security questions, with its errorCode, message and list.
 * Only the nested ListBean is Parcelable, so single questions can be passed between screens while
 * the outer reply cannot. Each ListBean writes and reads its three fields in the same order.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 用户已设置的密保问题
 */
public class AnswerQuestionBean {
    private int errorCode;
    private String message;
    /**
     * null when the reply has no list.
     */
    private ArrayList<ListBean> list;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * 一条密保问题，isSelf 为 1 表示自定义问题
     */
    public static class ListBean implements Parcelable {
        private int questionId;
        /**
         * Kept as an int, not a boolean; only the value 1 has the meaning given above.
         */
        private int isSelf;
        private String question;

        public int getQuestionId() {
            return questionId;
        }

        public int getIsSelf() {
            return isSelf;
        }

        public String getQuestion() {
            return question;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is int, int, String; the Parcel constructor reads in the same order.
            dest.writeInt(this.questionId);
            dest.writeInt(this.isSelf);
            dest.writeString(this.question);
        }

        /**
         * Leaves every field at its default: ids 0, question null.
         */
        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.questionId = in.readInt();
            this.isSelf = in.readInt();
            this.question = in.readString();
        }

        /**
         * Android finds this CREATOR by name when it rebuilds a ListBean from a Parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
