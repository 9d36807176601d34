/*
 * Holds one notification as read from Firestore. The empty constructor lets Firestore and
 * FirebaseUI build instances from documents, and the adapter reads the fields through the getters.
 */
package com.college.icp_routine;

public class Notifications {

    private String message;
    private String title;
    private String time;
    private String date;
    private String uId;

    public String getDate() {
        return date;
    }

    public Notifications(String title, String message, String time,String uId, String date) {
        this.title = title;
        this.message = message;
        this.time = time;
        this.uId = uId;
        this.date = date;
    }

    public Notifications() {

    }

    public String getuId() {
        return uId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
