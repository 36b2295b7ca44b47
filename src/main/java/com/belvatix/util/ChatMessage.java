package com.belvatix.util;

/**
 * One chat bubble. Time is shown as is when isLocal (sent from here), otherwise it is the
 * server's UTC time.
 */
public class ChatMessage {

    public String body, sender, receiver;
    public String msgid;
    public String Date, Time;
    public String message_status;
    public boolean isMine;
    public boolean isLocal;
    public boolean is_from_recvr;

    public ChatMessage(String sender, String receiver, String body, String randomId, String time,
                       boolean isMine, String messageStatus, boolean isFromRecvr) {
        this.body = body;
        this.sender = sender;
        this.receiver = receiver;
        this.msgid = randomId;
        this.Date = time;
        this.Time = time;
        this.isMine = isMine;
        this.message_status = messageStatus;
        this.is_from_recvr = isFromRecvr;
    }

    /**
     * Makes the id "sender-receiver-randomId".
     */
    public void setMsgID() {
        msgid = sender + "-" + receiver + "-" + msgid;
    }
}
