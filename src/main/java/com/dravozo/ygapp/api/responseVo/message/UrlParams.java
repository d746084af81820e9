/*
 * Base for the parameter classes here; holds the shared target action.
 */
package com.dravozo.ygapp.api.responseVo.message;

public class UrlParams {

    ActionEnum action;

    public ActionEnum getAction() {
        return action;
    }

    public void setAction(ActionEnum action) {
        this.action = action;
    }
}
