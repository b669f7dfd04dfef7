/*
 * Builds Firebase Analytics events for user actions such as login, signup, category clicks, sent
 * or declined requests, proposal opens and contact views. Each static method fills a fresh Bundle
 * with parameter keys from Constant and logs it under an event name from Constant. The events go
 * through the FirebaseAnalytics instance held by the MyApplication singleton, so that instance
 * must be set up before any method here is called. The methods share no state and can be called in
 * any order.
 */
package com.live.poundituser.Utils;

import android.content.Context;
import android.os.Bundle;

public class FirebaseEventsClass {

    //Method 1: For User Log in event
    public static void login_event(Context context, String email, String name) {
        Bundle login_bundle = new Bundle();
        login_bundle.putString(Constant.EMAIL, email);
        login_bundle.putString(Constant.NAME, name);
        // The login event sends the email and display name as parameters.
        MyApplication.getInstance().mFirebaseAnalytics.logEvent(Constant.LOGIN_EVENT, login_bundle);
    }

    //Method 2: For User Sign up event
    public static void signup_event(Context context, String email, String gender) {
        Bundle signup_bundle = new Bundle();
        signup_bundle.putString(Constant.EMAIL, email);
        // Signup records gender rather than name, so its parameter set differs from the login
        // event.
        signup_bundle.putString(Constant.GENDER, gender);
        MyApplication.getInstance().mFirebaseAnalytics.logEvent(Constant.SIGNUP_EVENT, signup_bundle);
    }

    //Method 3: For Category click event
    public static void category_click_event(Context context, String category_name) {
        Bundle category_click_bundle = new Bundle();
        category_click_bundle.putString(Constant.CATEGORY_NAME, category_name);
        MyApplication.getInstance().mFirebaseAnalytics.logEvent(Constant.CATEGORY_CLICK_EVENT, category_click_bundle);
    }

    //Method 4: For Sending Request event
    public static void sending_request_event(Context context, String category_name) {
        Bundle sending_request_event_bundle = new Bundle();
        sending_request_event_bundle.putString(Constant.CATEGORY_NAME, category_name);
        // Sending and declined requests use the same category_name parameter key and differ only
        // in event name, so reports can compare them per category.
        MyApplication.getInstance().mFirebaseAnalytics.logEvent(Constant.SENDING_REQUEST_EVENT, sending_request_event_bundle);
    }

    //Method 5: For Declined Sending Request event
    public static void declined_sending_request_event(Context context, String category_name) {
        Bundle sending_request_event_bundle = new Bundle();
        sending_request_event_bundle.putString(Constant.CATEGORY_NAME, category_name);
        // The local variable reuses the sending-request name, but this call logs under
        // DECLINED_SENDING_REQUEST.
        MyApplication.getInstance().mFirebaseAnalytics.logEvent(Constant.DECLINED_SENDING_REQUEST, sending_request_event_bundle);
    }

    //Method 6: For Open Proposal event
    //params: Category Name, Request Name, Vendor Name
    public static void open_proposal_event(Context context, String category_name, String request_name, String vendor_name) {
        Bundle open_proposal_bundle = new Bundle();
        open_proposal_bundle.putString(Constant.CATEGORY_NAME, category_name);
        open_proposal_bundle.putString(Constant.REQUEST_NAME, request_name);
        open_proposal_bundle.putString(Constant.VENDOR_NAME, vendor_name);
        // Proposal-open and contact-info events carry the same three parameters (category,
        // request, vendor), so a proposal can be followed from opening to viewing contact details.
        MyApplication.getInstance().mFirebaseAnalytics.logEvent(Constant.PROPOSAL_OPEN_EVENT, open_proposal_bundle);
    }

    //Method 7: For Contact Information event
    //params: Category Name, Request Name, Vendor Name
    public static void contact_info_event(Context context, String category_name, String request_name, String vendor_name) {
        Bundle contact_info_bundle = new Bundle();
        contact_info_bundle.putString(Constant.CATEGORY_NAME, category_name);
        contact_info_bundle.putString(Constant.REQUEST_NAME, request_name);
        contact_info_bundle.putString(Constant.VENDOR_NAME, vendor_name);
        // The contact-info event is logged under CONTACT_INFO_EVENT.
        MyApplication.getInstance().mFirebaseAnalytics.logEvent(Constant.CONTACT_INFO_EVENT, contact_info_bundle);
    }
}
