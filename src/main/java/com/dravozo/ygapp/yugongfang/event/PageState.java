/*
 * Holds a mutable total and current count, both 0 until set; the setters accept any int, and
 * nothing ties current to total.
 */
package com.dravozo.ygapp.yugongfang.event;

public class PageState {

    private int total;
    private int current;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
