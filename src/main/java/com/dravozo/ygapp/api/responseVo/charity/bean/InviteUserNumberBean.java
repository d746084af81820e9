/*
 * Holds a single invite count that Gson reads from the JSON key applyInvteNum.
 */
package com.dravozo.ygapp.api.responseVo.charity.bean;

import com.google.gson.annotations.SerializedName;

public class InviteUserNumberBean {
    /**
     * The field can be renamed freely, but this key spelling must match the incoming JSON or the
     * count stays 0.
     */
    @SerializedName(value = "applyInvteNum")
    private int inviteNumber;

    public int getInviteNumber() {
        return inviteNumber;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }
}
