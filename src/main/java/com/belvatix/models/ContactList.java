package com.belvatix.models;

/**
 * Holds one contact's id, name and number, plus a flag for whether it is selected in a list.
 */
public class ContactList {

    public boolean isSelected;
    public String Id;
    public String ContactName;
    public String ContactNumber;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    /**
     * isSelected() and getSelected() both return the same public field, so either one, or the
     * field itself, can be read.
     */
    public boolean isSelected(){
        return isSelected;
    }

    public boolean getSelected(){
        return isSelected;
    }

    public void setSelected(boolean isSelected){
        this.isSelected= isSelected;
    }
}
