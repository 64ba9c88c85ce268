/*
 * One course row of a term's results, kept as a serializable bean whose course, type, credit and
 * score are all strings; a YearMark holds a list of these.
 */
package com.belnevia.mark.entity;

import java.io.Serializable;

/** One course result of a term. */
public class Mark implements Serializable {
	private static final long serialVersionUID = 1L;

	private String course;
	private String courseType;
	private String credit;
	/**
	 * No parsing happens here; whatever text is set is returned as is.
	 */
	private String score;

	public String getCourse() {
		return course;
	}

	public void setCourse(String course) {
		this.course = course;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
