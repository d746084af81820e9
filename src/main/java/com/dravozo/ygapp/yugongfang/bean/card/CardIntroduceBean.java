/*
 * Extends CardBean with an isTask flag, set through its constructors or setter. The inherited
 * parcel methods write only CardBean's fields, so isTask is not carried in a parcel.
 */
package com.dravozo.ygapp.yugongfang.bean.card;

public class CardIntroduceBean extends CardBean {

    public CardIntroduceBean() {

    }

    /**
     * Assigns the inherited fields directly instead of calling super; applyBean stays null and
     * isTask stays false.
     */
    public CardIntroduceBean(String name, CardEnum icon, String description) {
        this.name = name;
        this.icon = icon;
        this.description = description;
    }

    boolean isTask;

    /**
     * Only sets the flag; name, icon and description stay null.
     */
    public CardIntroduceBean(boolean isTask) {
        this.isTask = isTask;
    }

    public CardIntroduceBean(String name, CardEnum icon, String description, boolean isTask) {
        super(name, icon, description);
        this.isTask = isTask;
    }

    public boolean isTask() {
        return isTask;
    }

    public void setTask(boolean task) {
        isTask = task;
    }
}
