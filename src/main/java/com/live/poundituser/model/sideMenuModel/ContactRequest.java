/*
 * Gathers a contact message's email, name, title and description into public fields, stored as
 * passed with no checks.
 */
package com.live.poundituser.model.sideMenuModel;

public class ContactRequest {

    public String email;
    public String name;
    public String title;
    public String description;


    public ContactRequest(String email, String name, String title, String description) {
        this.email = email;
        this.name = name;
        this.title = title;
        this.description = description;

    }
}
