/*
 * Holds one mutable int, 0 until set; the field is package-private, so code in the same package
 * can bypass the accessors.
 */
package com.dravozo.ygapp.yugongfang.event;

public class ValueHolder {

    int value;

    public ValueHolder() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
