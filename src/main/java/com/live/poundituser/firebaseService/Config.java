package com.live.poundituser.firebaseService;

import java.util.Date;

public class Config {
    //Notification_Ids
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";

    public static final String SHARED_PREF = "ah_firebase";



    /**
     * Two calls within the same second return the same id, so a notification posted with it
     * replaces the one posted earlier that second.
     */
    public static int getNotificationId()
    {
        // current time in seconds, kept within int range
        return (int) (new Date().getTime() / 1000L % 2147483647L);
    }
}
