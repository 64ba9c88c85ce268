/*
 * One term's block of results as a serializable bean: the term label, the student, a comment and
 * the Mark rows. AllMark holds a list of these, and values are returned as set.
 */
package com.belnevia.mark.entity;

import java.io.Serializable;
import java.util.List;

/** The course results of one term, with the student and the comment. */
public class YearMark implements Serializable {
	private static final long serialVersionUID = 1L;

	private String year;
	private String user;
	private String comment;
	/**
	 * Stays null until setMarks is called.
	 */
	private List<Mark> marks;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<Mark> getMarks() {
		return marks;
	}

	public void setMarks(List<Mark> marks) {
		this.marks = marks;
	}
}
