/*
 * Holds one response as plain mutable state: a String success value, an int error code, and four
 * lists whose element types are the static nested classes declared below. Nothing here fetches,
 * parses or checks data. A caller fills each field through its setter and reads it back through
 * the matching getter, in any order. Until set, every String field and all four lists are null and
 * every int field is 0, and this holds in the nested classes too.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

/**
 * Declares no constructor, so the implicit public no-argument one is the only way to create it,
 * and it leaves every field at its default. There is no equals or hashCode either, so two beans
 * with the same contents still compare unequal.
 */
public class BrandBean {

    /**
     * Kept as a String rather than a boolean, so any test on it is a string comparison, and an
     * unset value is null, not false.
     */
    private String success;
    /**
     * Defaults to 0, so reading 0 cannot tell an unset code from one set to 0.
     */
    private int errorCode;
    /**
     * Each list field may be null when never set; no getter substitutes an empty list, so callers
     * must check for null before iterating.
     */
    private List<GoodsClass1Bean> goodsClass1;
    private List<GoodsClassBean> goodsClass;
    private List<BrandsBean> brands;
    private List<ListBean> list;

    /**
     * Returns null if setSuccess was never called.
     */
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<GoodsClass1Bean> getGoodsClass1() {
        return goodsClass1;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up through getGoodsClass1.
     */
    public void setGoodsClass1(List<GoodsClass1Bean> goodsClass1) {
        this.goodsClass1 = goodsClass1;
    }

    public List<GoodsClassBean> getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(List<GoodsClassBean> goodsClass) {
        this.goodsClass = goodsClass;
    }

    public List<BrandsBean> getBrands() {
        return brands;
    }

    /**
     * Like the other list setters, passing null here simply clears the field; nothing rejects it.
     */
    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    /**
     * Returns the very list object given to setList, not a copy, so adding or removing through it
     * changes what every other reader of this bean sees.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * Declares the same fourteen fields, with the same names and types, as GoodsClassBean, yet the
     * two are separate classes, so a list of one cannot be stored in the other's field without
     * converting each element. Being static, it can be created without any BrandBean instance.
     */
    public static class GoodsClass1Bean {

        /**
         * Like the other int ids here, it is 0 until set, and no setter rejects negative or
         * duplicate values.
         */
        private int classParentId;
        private int isUse;
        private int classLevel;
        private int ygGoodsClassId;
        private int priorityLevel;
        private String keyWord;
        private String pcPicUrl;
        private String appPicUrl;
        private String description;
        private String subhead;
        private String classCode;
        private int showType;
        private int ygGoodsTypeId;
        private String className;

        public int getClassParentId() {
            return classParentId;
        }

        public void setClassParentId(int classParentId) {
            this.classParentId = classParentId;
        }

        /**
         * Takes any int; nothing limits it to particular values.
         */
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

        public int getYgGoodsClassId() {
            return ygGoodsClassId;
        }

        public void setYgGoodsClassId(int ygGoodsClassId) {
            this.ygGoodsClassId = ygGoodsClassId;
        }

        /**
         * Only stored; nothing in this class orders elements by it, so any ordering must happen
         * wherever the list is built or read.
         */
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

        public int getYgGoodsTypeId() {
            return ygGoodsTypeId;
        }

        public void setYgGoodsTypeId(int ygGoodsTypeId) {
            this.ygGoodsTypeId = ygGoodsTypeId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }

    /**
     * Holds exactly the same shape as GoodsClass1Bean; keeping the two as distinct types means a
     * change to one class's fields does not carry over to the other.
     */
    public static class GoodsClassBean {

        private int classParentId;
        private int isUse;
        private int classLevel;
        private int ygGoodsClassId;
        private int priorityLevel;
        private String keyWord;
        private String pcPicUrl;
        private String appPicUrl;
        private String description;
        private String subhead;
        private String classCode;
        private int showType;
        private int ygGoodsTypeId;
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

        public int getYgGoodsClassId() {
            return ygGoodsClassId;
        }

        public void setYgGoodsClassId(int ygGoodsClassId) {
            this.ygGoodsClassId = ygGoodsClassId;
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

        public int getYgGoodsTypeId() {
            return ygGoodsTypeId;
        }

        public void setYgGoodsTypeId(int ygGoodsTypeId) {
            this.ygGoodsTypeId = ygGoodsTypeId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }

    /**
     * Carries ygGoodsClassId, the same-named int the class beans carry, as a bare number. Nothing
     * here holds a reference to a class bean, so pairing a brand with a class means comparing
     * those ints.
     */
    public static class BrandsBean {

        private int ygGoodsClassId;
        private int ygGoodsBrandId;
        private int priorityLevel;
        private String brandName;
        private String brandDesc;
        private String brandBigPicUrl;
        private int isRecommend;
        private String brandLogoPic;
        private int isUse;
        private String firstWord;

        /**
         * The getters and setters appear in a different order from the fields; this has no effect
         * on behaviour.
         */
        public String getFirstWord() {
            return firstWord;
        }

        public void setFirstWord(String firstWord) {
            this.firstWord = firstWord;
        }

        /**
         * Returns 0 when never set, which is also a legitimate stored value.
         */
        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        /**
         * Both picture fields are plain strings; no format or emptiness check is made here.
         */
        public String getBrandBigPicUrl() {
            return brandBigPicUrl;
        }

        public void setBrandBigPicUrl(String brandBigPicUrl) {
            this.brandBigPicUrl = brandBigPicUrl;
        }

        public String getBrandLogoPic() {
            return brandLogoPic;
        }

        public void setBrandLogoPic(String brandLogoPic) {
            this.brandLogoPic = brandLogoPic;
        }

        public int getYgGoodsClassId() {
            return ygGoodsClassId;
        }

        public void setYgGoodsClassId(int ygGoodsClassId) {
            this.ygGoodsClassId = ygGoodsClassId;
        }

        public int getYgGoodsBrandId() {
            return ygGoodsBrandId;
        }

        public void setYgGoodsBrandId(int ygGoodsBrandId) {
            this.ygGoodsBrandId = ygGoodsBrandId;
        }

        public int getPriorityLevel() {
            return priorityLevel;
        }

        public void setPriorityLevel(int priorityLevel) {
            this.priorityLevel = priorityLevel;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandDesc() {
            return brandDesc;
        }

        public void setBrandDesc(String brandDesc) {
            this.brandDesc = brandDesc;
        }

        /**
         * Any int is accepted and returned unchanged.
         */
        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }
    }

    /**
     * Has four fields. Its sortCode is only stored; the order of the list it sits in is whatever
     * order the caller passed to setList.
     */
    public static class ListBean {

        private int ygSearchWordId;
        private int sortCode;
        private String showWord;
        private String wordName;

        public int getYgSearchWordId() {
            return ygSearchWordId;
        }

        public void setYgSearchWordId(int ygSearchWordId) {
            this.ygSearchWordId = ygSearchWordId;
        }

        public int getSortCode() {
            return sortCode;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        /**
         * showWord and wordName are independent strings; setting one does not fill or change the
         * other, so either may be null while the other has a value.
         */
        public String getShowWord() {
            return showWord;
        }

        public void setShowWord(String showWord) {
            this.showWord = showWord;
        }

        public String getWordName() {
            return wordName;
        }

        /**
         * Stores the value exactly as given, including null, with no trimming.
         */
        public void setWordName(String wordName) {
            this.wordName = wordName;
        }
    }
}
