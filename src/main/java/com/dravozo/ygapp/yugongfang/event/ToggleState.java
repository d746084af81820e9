/*
 * Holds an enabled flag that is set at construction and can be changed later through setEnabled.
 */
package com.dravozo.ygapp.yugongfang.event;

public class ToggleState {

    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
