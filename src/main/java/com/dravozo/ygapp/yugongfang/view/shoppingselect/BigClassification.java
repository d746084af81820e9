/*
 * Plain data holder for one specification group as ShoppingSelectView consumes it. The title
 * becomes a heading, and each SmallClassification name becomes a tappable label. normalSpec picks
 * the label that starts selected, by exact string match against those names. A null list yields a
 * heading with no labels, and a normalSpec that matches no name leaves the group with nothing
 * selected.
 */
package com.dravozo.ygapp.yugongfang.view.shoppingselect;

import java.util.List;

/**
 * 一组规格: 名称(如 "颜色")、可选的规格值, 以及默认选中的规格值
 */
public class BigClassification {

    private String title;
    private String normalSpec;
    private List<SmallClassification> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNormalSpec() {
        return normalSpec;
    }

    public void setNormalSpec(String normalSpec) {
        this.normalSpec = normalSpec;
    }

    public List<SmallClassification> getList() {
        return list;
    }

    public void setList(List<SmallClassification> list) {
        this.list = list;
    }

    /**
     * 一个规格值
     */
    public static class SmallClassification {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
