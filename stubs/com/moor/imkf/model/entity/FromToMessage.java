/* Plain stand-in for the moor/m7 customer-service chat SDK (a chat service that cannot be had here): a chat message, only the fields this app reads. */
package com.moor.imkf.model.entity;

public class FromToMessage {
    /** Sent time in milliseconds. */
    public Long when;
    /** "text" for a text message. */
    public String msgType;
    public String message;
}
