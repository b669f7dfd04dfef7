/*
 * Sends analytics events through the AppsFlyer SDK, one static method per user action, each
 * building a fresh map of named values and passing it to trackEvent with the application context
 * from MyApplication. Several methods read the user's details from an AppSession, so the session
 * should already hold them; otherwise the stored defaults, such as empty strings or 0, are sent.
 * No state is kept between calls.
 */
package com.live.poundituser.Utils;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEventsClass {

    //1. Login Event
    public static void loginEvent(AppSession appSession, String phoneNumber, String emailId) {
        // Gender, user name, UID and advertiser id come from the session, while phone and email
        // come from the caller; date of birth, last name, city and country are sent as empty
        // strings.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_email", emailId);
        eventValue.put("af_gender", appSession.getUserGender());
        eventValue.put("af_dateOfBirth", "");
        eventValue.put("af_phoneNumber", phoneNumber);
        eventValue.put("af_userName", appSession.getUserName());
        eventValue.put("af_lastName", "");
        eventValue.put("af_UID", appSession.getUid());
        eventValue.put("af_city", "");
        eventValue.put("af_country", "");
        eventValue.put("af_mobileAdvertiserID", appSession.getMobileAdvertiserId());
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_login", eventValue);
    }

    //2. SignUp Event
    public static void signUpEvent(AppSession appSession, String phoneNumber, String emailId, String name, String lastName, String defaultDOB, String gender) {
        // Unlike loginEvent, the profile fields come from the parameters, and only the UID and
        // advertiser id are read from the session.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_email", emailId);
        eventValue.put("af_gender", gender);
        eventValue.put("af_dateOfBirth", defaultDOB);
        eventValue.put("af_phoneNumber", phoneNumber);
        eventValue.put("af_userName", name);
        eventValue.put("af_lastName", lastName);
        eventValue.put("af_UID", appSession.getUid());
        eventValue.put("af_city", "");
        eventValue.put("af_country", "");
        eventValue.put("af_mobileAdvertiserID", appSession.getMobileAdvertiserId());
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_signup", eventValue);
    }

    //3. Guest Login Event
    public static void guestLoginEvent(AppSession appSession) {
        Map<String, Object> eventValu = new HashMap<String, Object>();
        eventValu.put("", "");
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_guest_login", eventValu);

    }

    //4. Category Clicked Event
    public static void categoryClickedEvent(String categoryName) {
        Map<String, Object> events = new HashMap<String, Object>();
        events.put("af_nameOfCategory", categoryName);
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_category_clicked", events);
    }

    //5. Request Sent Event
    public static void requestSentEvent(AppSession appSession) {
        Map<String, Object> events = new HashMap<String, Object>();
        // Subject, category name and user name are read from the session, so setSubjectRequest and
        // setCategoryName must run first for these values to be filled.
        events.put("af_subjectOfRequest", appSession.getSubjectRequest());
        events.put("af_nameOfCategory", appSession.getCategoryName());
        events.put("af_userName", appSession.getUserName());
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_request_sent", events);
    }

    //6. Request Declined Event
    public static void requestDeclinedEvent(AppSession appSession) {
        Map<String, Object> eve = new HashMap<String, Object>();
        eve.put("af_subjectOfRequest", appSession.getSubjectRequest());
        eve.put("af_nameOfCategory", appSession.getCategoryName());
        eve.put("af_userName", appSession.getUserName());
        // Sends the same three session fields as requestSentEvent; only the event name differs.
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_request_declined", eve);
    }

    //7. View Contact Info Event
    public static void viewContactInfoEvent(int contactCount) {
        Map<String, Object> events = new HashMap<String, Object>();
        // The click count is sent as 1 on each call.
        events.put("af_numberOfClicks", 1);
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_view_contact_info", events);
    }

    //8. mail contact event
    public static void mailContactEvent(int mail) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("", "");
        // The mail, call and Instagram events carry the same map contents and are told apart only
        // by their event names.
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_mail_contact", event);
    }

    //9. call contact event
    public static void callContactEvent(int call) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("", "");
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_call_contact", event);
    }

    //10. Instagram contact event
    public static void instagramContactEvent(int insta) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("", "");
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_Instagram_contact", event);
    }

    //11. Quotation Reply Event
    public static void quotationReplyEvent(AppSession appSession, String quoteReply) {
        Map<String, Object> evn = new HashMap<String, Object>();
        // The session's user name is sent as the vendor name, alongside the stored category name
        // and the reply text passed in.
        evn.put("af_vendorName", appSession.getUserName());
        evn.put("af_nameOfCategory", appSession.getCategoryName());
        evn.put("af_requestName", quoteReply);
        AppsFlyerLib.getInstance().trackEvent(MyApplication.getAppContext(), "af_quotation_reply", evn);
    }
}
