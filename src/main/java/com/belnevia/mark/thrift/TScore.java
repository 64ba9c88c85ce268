/*
 * One course result row as parsed from JSON, every value kept as a string. There are no setters,
 * so Gson fills the fields and Adapter copies them into a Mark.
 */
package com.belnevia.mark.thrift;

import java.io.Serializable;

public class TScore implements Serializable, Cloneable {

    private String uname;
    private String course;
    private String result;
    private String credit;
    private String courseType;

    public String getUname() {
        return uname;
    }

    public String getCourse() {
        return course;
    }

    public String getResult() {
        return result;
    }

    public String getCredit() {
        return credit;
    }

    public String getCourseType() {
        return courseType;
    }
}
