/*
 * Holds one ClassTwoList entry as plain fields with getters and setters, and makes it Parcelable
 * so Android components can pass it to one another. writeToParcel writes the fourteen fields in a
 * fixed order. The Parcel constructor reads them back in that same order, and CREATOR is the entry
 * point the framework calls to rebuild an instance through that constructor. Parcel data carries
 * no field names, so the write and read sequences must change together whenever a field is added,
 * removed or retyped.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unset int fields default to 0 and String fields to null. Both survive a parcel round trip,
 * because writeString accepts null and readString gives null back.
 */
public class ClassTwoList implements Parcelable{
    private int classParentId;
    private int isUse;
    private int classLevel;
    private int ygfGoodsClassId;
    private int priorityLevel;	//优先级顺序
    private String keyWord;				//关键词
    private String pcPicUrl;			//PC分类各个级别图片
    private String appPicUrl;
    private int ygfGoodsTypeId;			//商品类型编号
    private String description;			//描述
    private String subhead;				//副标题
    private String classCode;
    private int showType;
    private String className;

    public int getClassParentId() {
        return classParentId;
    }

    public void setClassParentId(int classParentId) {
        this.classParentId = classParentId;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(int classLevel) {
        this.classLevel = classLevel;
    }

    public int getYgfGoodsClassId() {
        return ygfGoodsClassId;
    }

    public void setYgfGoodsClassId(int ygfGoodsClassId) {
        this.ygfGoodsClassId = ygfGoodsClassId;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPcPicUrl() {
        return pcPicUrl;
    }

    public void setPcPicUrl(String pcPicUrl) {
        this.pcPicUrl = pcPicUrl;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }

    public void setAppPicUrl(String appPicUrl) {
        this.appPicUrl = appPicUrl;
    }

    public int getYgfGoodsTypeId() {
        return ygfGoodsTypeId;
    }

    public void setYgfGoodsTypeId(int ygfGoodsTypeId) {
        this.ygfGoodsTypeId = ygfGoodsTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns 0 because no written field is a file descriptor or other special object that the
     * framework must be told about.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written by position with no keys. The flags argument is not read, so the bytes
     * are the same whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.classParentId);
        dest.writeInt(this.isUse);
        dest.writeInt(this.classLevel);
        dest.writeInt(this.ygfGoodsClassId);
        dest.writeInt(this.priorityLevel);
        // The String fields go through writeString, which keeps null distinct from a real value,
        // so a null keyWord reads back as null.
        dest.writeString(this.keyWord);
        dest.writeString(this.pcPicUrl);
        dest.writeString(this.appPicUrl);
        dest.writeInt(this.ygfGoodsTypeId);
        dest.writeString(this.description);
        dest.writeString(this.subhead);
        dest.writeString(this.classCode);
        dest.writeInt(this.showType);
        dest.writeString(this.className);
    }

    /**
     * Leaves every field at its default, for code that fills the object through the setters.
     */
    public ClassTwoList() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. For example, if classParentId 5 and then
     * isUse 1 were written, swapping the first two reads would load 1 into classParentId and 5
     * into isUse. Swapping an int read with a String read would also put every later field out of
     * step.
     */
    protected ClassTwoList(Parcel in) {
        this.classParentId = in.readInt();
        this.isUse = in.readInt();
        this.classLevel = in.readInt();
        this.ygfGoodsClassId = in.readInt();
        this.priorityLevel = in.readInt();
        this.keyWord = in.readString();
        this.pcPicUrl = in.readString();
        this.appPicUrl = in.readString();
        this.ygfGoodsTypeId = in.readInt();
        this.description = in.readString();
        this.subhead = in.readString();
        this.classCode = in.readString();
        this.showType = in.readInt();
        this.className = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the type; createFromParcel
     * hands the Parcel to the protected constructor above.
     */
    public static final Creator<ClassTwoList> CREATOR = new Creator<ClassTwoList>() {
        @Override
        public ClassTwoList createFromParcel(Parcel source) {
            return new ClassTwoList(source);
        }

        // Only allocates the array; every slot starts as null until the caller fills it.
        @Override
        public ClassTwoList[] newArray(int size) {
            return new ClassTwoList[size];
        }
    };
}
