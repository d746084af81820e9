/*
 * Groups what a search data load returns: a default search word, history entries, a list of plain
 * keyword strings and a list of word entries with counts, plus an error code and message. Three
 * static nested classes model the entry shapes. They share ygfSearchWordId, wordName and num but
 * are distinct types, so an instance of one cannot go into a list typed for another. Nothing here
 * sorts, filters or links the lists; the class only stores what is set.
 */
package com.dravozo.ygapp.yugongfang.bean;

import java.util.List;

public class SearchBean {
    private DefaultWordBean defaultWord;
    private int errorCode;
    private String message;
    /**
     * List fields stay null until set, and the getters return the stored reference, so changes
     * made through a returned list affect this bean.
     */
    private List<HistoryListBean> historyList;
    /**
     * The field starts with a capital K while its accessors read getKeyWordList and
     * setKeyWordList, so code that binds by field name sees a different spelling from code that
     * binds by accessor name.
     */
    private List<String> KeyWordList;
    private List<WordNumMaxListBean> wordNumMaxList;
    public DefaultWordBean getDefaultWord() {
        return defaultWord;
    }

    public void setDefaultWord(DefaultWordBean defaultWord) {
        this.defaultWord = defaultWord;
    }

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

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<HistoryListBean> historyList) {
        this.historyList = historyList;
    }

    public List<String> getKeyWordList() {
        return KeyWordList;
    }

    public void setKeyWordList(List<String> KeyWordList) {
        this.KeyWordList = KeyWordList;
    }

    public List<WordNumMaxListBean> getWordNumMaxList() {
        return wordNumMaxList;
    }

    public void setWordNumMaxList(List<WordNumMaxListBean> wordNumMaxList) {
        this.wordNumMaxList = wordNumMaxList;
    }

    /**
     * DefaultWordBean and WordNumMaxListBean declare the same four fields; HistoryListBean drops
     * sortCode and adds ygfSearchRefId and ygfUserId.
     */
    public static class DefaultWordBean {
        private int ygfSearchWordId;
        private String wordName;
        private int num;
        private int sortCode;

        public int getYgfSearchWordId() {
            return ygfSearchWordId;
        }

        public void setYgfSearchWordId(int ygfSearchWordId) {
            this.ygfSearchWordId = ygfSearchWordId;
        }

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getSortCode() {
            return sortCode;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }
    }

    /**
     * Each history row also carries ygfUserId as a primitive int, so an unset value reads 0 rather
     * than null.
     */
    public static class HistoryListBean {
        private int ygfSearchWordId;
        private int num;
        private int ygfSearchRefId;
        private String wordName;
        private int ygfUserId;

        public int getYgfSearchWordId() {
            return ygfSearchWordId;
        }

        public void setYgfSearchWordId(int ygfSearchWordId) {
            this.ygfSearchWordId = ygfSearchWordId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getYgfSearchRefId() {
            return ygfSearchRefId;
        }

        public void setYgfSearchRefId(int ygfSearchRefId) {
            this.ygfSearchRefId = ygfSearchRefId;
        }

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }

        public int getYgfUserId() {
            return ygfUserId;
        }

        public void setYgfUserId(int ygfUserId) {
            this.ygfUserId = ygfUserId;
        }
    }

    /**
     * sortCode, like every int here, defaults to 0, so entries that never had it set all tie at 0
     * if a caller orders by it.
     */
    public static class WordNumMaxListBean {
        private int ygfSearchWordId;
        private String wordName;
        private int num;
        private int sortCode;

        public int getYgfSearchWordId() {
            return ygfSearchWordId;
        }

        public void setYgfSearchWordId(int ygfSearchWordId) {
            this.ygfSearchWordId = ygfSearchWordId;
        }

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
            this.wordName = wordName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getSortCode() {
            return sortCode;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }
    }
}
