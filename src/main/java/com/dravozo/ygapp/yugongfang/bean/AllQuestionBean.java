/*
 * Carries an error code, a message and a list of questions, each with an int id and its text, and
 * can pass through an Android Parcel. The outer bean writes its two fields and then the typed
 * list, and each ListBean writes its own id and text. Reading goes through the matching Parcel
 * constructors and CREATOR fields in the same order.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AllQuestionBean implements Parcelable {

    private int errorCode;
    private String message;
    /**
     * Declared as ArrayList so the Parcel constructor can store createTypedArrayList's result
     * directly; it may be null.
     */
    private ArrayList<ListBean> list;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is int, String, then the list, and the Parcel constructor reads them in the same
     * order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        dest.writeTypedList(this.list);
    }

    /**
     * Leaves errorCode at 0 and message and list null until they are set.
     */
    public AllQuestionBean() {
    }

    protected AllQuestionBean(Parcel in) {
        this.errorCode = in.readInt();
        this.message = in.readString();
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Parcelable.Creator<AllQuestionBean> CREATOR = new Parcelable.Creator<AllQuestionBean>() {
        @Override public AllQuestionBean createFromParcel(Parcel source) {
            return new AllQuestionBean(source);
        }

        @Override public AllQuestionBean[] newArray(int size) {
            return new AllQuestionBean[size];
        }
    };

    /**
     * A two-field entry parceled as int then String; the writer and the constructor must keep that
     * order.
     */
    public static class ListBean implements Parcelable {

        private int ygfUserQuesttionId;
        private String question;

        public int getYgfUserQuesttionId() {
            return ygfUserQuesttionId;
        }

        public void setYgfUserQuesttionId(int ygfUserQuesttionId) {
            this.ygfUserQuesttionId = ygfUserQuesttionId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ygfUserQuesttionId);
            dest.writeString(this.question);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.ygfUserQuesttionId = in.readInt();
            this.question = in.readString();
        }

        /**
         * Used by the outer bean's createTypedArrayList to rebuild each question.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
