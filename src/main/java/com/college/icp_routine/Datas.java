/*
 * Carries seven Object fields named for the weekdays plus a string d. They are filled by the full
 * constructor and read through getters.
 */
package com.college.icp_routine;

public class Datas {
    /**
     * Typed as Object, so callers must cast whatever a weekday getter returns before using it as
     * anything more specific.
     */
    private Object Sunday;
    private Object Monday;
    private Object Tuesday;
    private Object Wednesday;
    private Object Thursday;
    private Object Friday;
    private Object Saturday;
    private String d;

    public Datas(Object sunday, Object monday, Object tuesday, Object wednesday, Object thursday, Object friday, Object saturday, String d) {
        Sunday = sunday;
        Monday = monday;
        Tuesday = tuesday;
        Wednesday = wednesday;
        Thursday = thursday;
        Friday = friday;
        Saturday = saturday;
        this.d = d;
    }

    public Object getSunday() {
        return Sunday;
    }

    public Object getMonday() {
        return Monday;
    }

    public Object getTuesday() {
        return Tuesday;
    }

    public Object getWednesday() {
        return Wednesday;
    }

    public Object getThursday() {
        return Thursday;
    }

    public Object getFriday() {
        return Friday;
    }

    /**
     * Leaves all eight fields null, and nothing in this class sets them afterwards.
     */
    public Datas() {
    }

    public Object getSaturday() {
        return Saturday;
    }

    public String getD() {
        return d;
    }
}
