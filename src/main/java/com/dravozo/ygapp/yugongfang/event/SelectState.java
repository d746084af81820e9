/*
 * Holds one selected flag, fixed at construction because there is no setter.
 */
package com.dravozo.ygapp.yugongfang.event;

public class SelectState {

    private boolean selected;

    public SelectState(boolean selected){
        this.selected=selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
