/*
 * Starts one background SyncService per kind of request and turns JSON replies into entity
 * objects. Each request method hands its TYPE_ constant to SyncService, and the activities' single
 * onFinish implementation branches on that type, so one callback object can serve several kinds of
 * request. Callers treat code "0" as success and then pass ret to obtainAllMark or obtainValidate,
 * which both parse through the shared GsonProvider instance.
 */
package com.belnevia.mark.logic;

import android.content.Context;

import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.entity.Mark;
import com.belnevia.mark.entity.YearMark;
import com.belnevia.mark.http.SyncService;
import com.belnevia.mark.thrift.TCaptcha;
import com.belnevia.mark.thrift.TScore;
import com.belnevia.mark.thrift.TScores;
import com.belnevia.mark.thrift.TYearAndScores;
import com.belnevia.mark.util.GsonProvider;

import java.util.ArrayList;
import java.util.List;

public class Adapter {

    /**
     * Request kinds, all distinct; each is given to SyncService and later compared inside the
     * callers' onFinish.
     */
    public static final int TYPE_LAST_MARK = 1;
    public static final int TYPE_ALL_MARK = 2;
    public static final int TYPE_REFRESH = 3;
    public static final int TYPE_LOGIN = 4;
    public static final int TYPE_UNLOGIN = 5;
    public static final int TYPE_CAPTCHA = 6;

    public static void obtainLastMark(Context context, ICallback callback) {
        new SyncService(context, callback, TYPE_LAST_MARK).execute();
    }

    public static void obtainAllMark(Context context, ICallback callback) {
        new SyncService(context, callback, TYPE_ALL_MARK).execute();
    }

    public static void refresh(Context context, ICallback callback) {
        new SyncService(context, callback, TYPE_REFRESH).execute();
    }

    /**
     * Only login passes arguments to execute, in the order username, password, captcha; the
     * captcha may be an empty string when the login form hides that field.
     */
    public static void login(Context context, ICallback callback, String username, String password, String captcha) {
        new SyncService(context, callback, TYPE_LOGIN).execute(username, password, captcha);
    }

    public static void unlogin(Context context, ICallback callback) {
        new SyncService(context, callback, TYPE_UNLOGIN).execute();
    }

    public static void captcha(Context context, ICallback callback) {
        new SyncService(context, callback, TYPE_CAPTCHA).execute();
    }

    public interface ICallback {
        /**
         * type is one of the TYPE_ constants; every caller shown treats code "0" as success and
         * otherwise hands code and ret to ExceptionUtils.
         */
        void onFinish(int type, String code, String ret);
    }

    /**
     * Builds an AllMark from a TScores reply: comment and total credit at the top, then one
     * YearMark per year in reply order, each given the top-level comment and its own Mark list.
     * The user is overwritten by every score's uname, so the last score read wins; with no scores
     * it is never set. Example: year A with 2 scores and year B with 1 give 2 YearMarks holding 2
     * and 1 Marks, with the user taken from B's score.
     */
    public static AllMark obtainAllMark(String ret) {

        AllMark allMark = new AllMark();
        TScores scores = GsonProvider.getInstance().fromJson(ret, TScores.class);
        allMark.setComment(scores.getComment());
        allMark.setCredit(scores.getTotalCredit());

        ArrayList<YearMark> list = new ArrayList<YearMark>();

        List<TYearAndScores> yearAndScoresList = scores.getYearAndScores();

        // A missing year list still yields an empty, non-null year list, which the activities test
        // for.
        if (yearAndScoresList != null) {
            for (final TYearAndScores yearAndScores : yearAndScoresList) {
                YearMark yearMark = new YearMark();

                List<TScore> yearScores = yearAndScores.getScores();
                yearMark.setYear(yearAndScores.getYear());
                yearMark.setComment(scores.getComment());

                ArrayList<Mark> markList = new ArrayList<Mark>();

                for (final TScore score : yearScores) {

                    Mark mark = new Mark();
                    mark.setCourse(score.getCourse());
                    mark.setCourseType(score.getCourseType());
                    mark.setCredit(score.getCredit());
                    mark.setScore(score.getResult());

                    yearMark.setUser(score.getUname());
                    allMark.setUser(score.getUname());

                    markList.add(mark);
                }
                yearMark.setMarks(markList);
                list.add(yearMark);
            }
        }

        allMark.setYearMarks(list);

        return allMark;
    }

    public static TCaptcha obtainValidate(String ret) {
        return GsonProvider.getInstance().fromJson(ret, TCaptcha.class);
    }
}
