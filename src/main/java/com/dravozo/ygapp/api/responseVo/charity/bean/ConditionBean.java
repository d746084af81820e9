/*
 * Pairs a condition string with a card bean; toString returns only the condition text, so anything
 * that prints the bean shows that text, or "null" when condition is null.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

public class ConditionBean {
    private String condition;
    private CardBean mCardBean;

    public ConditionBean(String condition, CardBean cardBean) {
        this.condition = condition;
        mCardBean = cardBean;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public CardBean getCardBean() {
        return mCardBean;
    }

    public void setCardBean(CardBean cardBean) {
        mCardBean = cardBean;
    }

    @Override
    public String toString() {
        return condition;
    }
}
