/*
 * Holds one category payload: a list of class entries, a list of class groups that each nest a
 * further list, and a list of goods. All three levels are passive holders with getters and
 * setters, and nothing here fetches, sorts or links them. Any relation between a ClassOneListBean
 * and a ClassTwoListBean must therefore be worked out by callers from their id and parent-id
 * fields. Every list starts null, and each getter hands back the stored reference itself.
 */
package com.dravozo.ygapp.yugongfang.bean.category;

import com.dravozo.ygapp.api.responseVo.goods.GoodsBean;
import com.dravozo.ygapp.yugongfang.bean.ClassTwoList;

import java.util.List;

public class CategoryBean {

    /**
     * All three lists stay null until their setters run, so callers must null-check them before
     * iterating or calling size().
     */
    private List<ClassOneListBean> classOneList;
    private List<ClassTwoListBean> classTwoList;
    private List<GoodsBean> spuList;


    /**
     * Returns the field itself rather than a copy, so adding to or clearing the returned list
     * changes this object's contents too.
     */
    public List<ClassOneListBean> getClassOneList() {
        return classOneList;
    }

    public void setClassOneList(List<ClassOneListBean> classOneList) {
        this.classOneList = classOneList;
    }

    public List<ClassTwoListBean> getClassTwoList() {
        return classTwoList;
    }

    public void setClassTwoList(List<ClassTwoListBean> classTwoList) {
        this.classTwoList = classTwoList;
    }

    public List<GoodsBean> getSpuList() {
        return spuList;
    }

    /**
     * Stores the caller's list reference as given, including null, so later changes the caller
     * makes to that list show up here.
     */
    public void setSpuList(List<GoodsBean> spuList) {
        this.spuList = spuList;
    }

    /**
     * Each field is an unvalidated copy of one class entry. Because the ints default to 0, a
     * missing id reads as 0 and cannot be told apart from a real id of 0.
     */
    public static class ClassOneListBean {

        /**
         * Nothing in this class checks that classParentId names an existing entry or that
         * classLevel agrees with it.
         */
        private int classParentId;
        private int isUse;
        private int classLevel;
        private int ygfGoodsClassId;
        private int priorityLevel;
        private String keyWord;
        private String pcPicUrl;
        private String appPicUrl;
        private int ygfGoodsTypeId;
        private String description;
        private String subhead;
        private String classCode;
        /**
         * showType and isUse are plain ints that accept any value through their setters.
         */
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
    }

    /**
     * Its scalar fields repeat those of ClassOneListBean under names ending in 1, and it adds
     * list, a nested list of ClassTwoList entries. Renaming a field here changes its getter and
     * setter names, which callers use directly.
     */
    public static class ClassTwoListBean {

        private String appPicUrl1;
        private String keyWord1;
        private int ygfGoodsClassId1;
        private int classParentId1;
        private String description1;
        private String className1;
        private String subhead1;
        private int ygfGoodsTypeId1;
        private int classLevel1;
        /**
         * Remains null until setList runs, so code walking the nested entries must guard against
         * null as well as empty.
         */
        private List<ClassTwoList> list;

        public String getAppPicUrl1() {
            return appPicUrl1;
        }

        public void setAppPicUrl1(String appPicUrl1) {
            this.appPicUrl1 = appPicUrl1;
        }

        public String getKeyWord1() {
            return keyWord1;
        }

        public void setKeyWord1(String keyWord1) {
            this.keyWord1 = keyWord1;
        }

        public int getYgfGoodsClassId1() {
            return ygfGoodsClassId1;
        }

        public void setYgfGoodsClassId1(int ygfGoodsClassId1) {
            this.ygfGoodsClassId1 = ygfGoodsClassId1;
        }

        public int getClassParentId1() {
            return classParentId1;
        }

        public void setClassParentId1(int classParentId1) {
            this.classParentId1 = classParentId1;
        }

        public String getDescription1() {
            return description1;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public String getClassName1() {
            return className1;
        }

        public void setClassName1(String className1) {
            this.className1 = className1;
        }

        public String getSubhead1() {
            return subhead1;
        }

        public void setSubhead1(String subhead1) {
            this.subhead1 = subhead1;
        }

        public int getYgfGoodsTypeId1() {
            return ygfGoodsTypeId1;
        }

        public void setYgfGoodsTypeId1(int ygfGoodsTypeId1) {
            this.ygfGoodsTypeId1 = ygfGoodsTypeId1;
        }

        public int getClassLevel1() {
            return classLevel1;
        }

        public void setClassLevel1(int classLevel1) {
            this.classLevel1 = classLevel1;
        }

        public List<ClassTwoList> getList() {
            return list;
        }

        /**
         * Keeps the given reference rather than a copy, so this group and the caller share one
         * list object.
         */
        public void setList(List<ClassTwoList> list) {
            this.list = list;
        }


    }
}
