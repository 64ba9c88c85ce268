/*
 * Top-level scores reply: a comment, the total credit and per-year groups. Adapter.obtainAllMark
 * reads a null group list as no years.
 */
package com.belnevia.mark.thrift;

import java.io.Serializable;
import java.util.List;

public class TScores implements Serializable, Cloneable {

    private String comment;
    private String totalCredit;
    private List<TYearAndScores> yearAndScores;

    public String getComment() {
        return comment;
    }

    public String getTotalCredit() {
        return totalCredit;
    }

    public List<TYearAndScores> getYearAndScores() {
        return yearAndScores;
    }

}
