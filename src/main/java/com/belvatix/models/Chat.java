/*
 * Plain holder for one chat message's ids, text, time and status, filled field by field.
 */
package com.belvatix.models;

public class Chat{

    public String message_id;
    public String from_user_id;
    public String to_user_id;
    public String message;
    public String message_time;
    public String message_status;

    public Chat(){

    }
}
