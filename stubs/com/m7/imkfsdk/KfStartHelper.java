/* Plain stand-in for the moor/m7 customer-service chat SDK (a chat service that cannot be had here): only the members this app calls; the chat never starts. */
package com.m7.imkfsdk;

import android.util.Log;

public class KfStartHelper {
    public static final KfStartHelper INSTANCE = new KfStartHelper();

    private KfStartHelper() {
    }

    /** Never initialised: there is no chat service here. */
    public boolean isInitSDK() {
        return false;
    }

    /** Reports that the chat is not available and answers false. */
    public boolean startChat() {
        Log.w("KfStartHelper", "The customer-service chat (moor/m7) is not available here");
        return false;
    }
}
