/*
 * Holds a student's results as a serializable bean: the student, the total credit and a comment,
 * plus a list of YearMark terms, each holding its Mark rows. Every value is a string, stored and
 * returned exactly as set.
 */
package com.belnevia.mark.entity;

import java.io.Serializable;
import java.util.List;

/** A student's results grouped by term, with the total credit and the comment. */
public class AllMark implements Serializable {
	private static final long serialVersionUID = 1L;

	private String user;
	private String comment;
	private String credit;
	/**
	 * Stays null until setYearMarks is called; nothing here creates the list.
	 */
	private List<YearMark> yearMarks;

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

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public List<YearMark> getYearMarks() {
		return yearMarks;
	}

	public void setYearMarks(List<YearMark> yearMarks) {
		this.yearMarks = yearMarks;
	}
}
