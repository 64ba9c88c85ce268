/*
 * One year label with its TScore rows, each group becoming one YearMark in Adapter.obtainAllMark.
 */
package com.belnevia.mark.thrift;

import java.io.Serializable;
import java.util.List;

public class TYearAndScores implements Serializable, Cloneable {
    private String year;
    private List<TScore> scores;

    public String getYear() {
        return year;
    }

    public List<TScore> getScores() {
        return scores;
    }
}
