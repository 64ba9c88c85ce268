/*
 * Checks MarkManager.action from a bare host activity. With the account bound, it fetches the
 * scores and starts the asked screen with them in "DATA". Once the binding is gone, it starts the
 * login with the asked screen in "ACTION".
 */
package com.belnevia.mark;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.ui.LastMarkActivity;
import com.belnevia.mark.ui.MarkDetailActivity;
import com.belnevia.mark.ui.MarkLoginActivity;
import com.belnevia.mark.util.MarkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkManagerTest {
  @Test
  public void actionOpensTheAskedScreenWithFetchedScoresOrTheLoginWhenNotBound() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    String id = Scores.student(host, true);

    MarkManager.getInstance().action(host, "njue", LastMarkActivity.class);
    Intent last = Scores.nextStarted(host);
    assertEquals(LastMarkActivity.class.getName(), last.getComponent().getClassName());
    AllMark latest = (AllMark) last.getSerializableExtra("DATA");
    assertEquals("Stu" + id, latest.getUser());
    // The latest-term screen gets only the newest term, "2014 2".
    assertEquals(1, latest.getYearMarks().size());
    assertEquals("2014 2", latest.getYearMarks().get(0).getYear());

    MarkManager.getInstance().action(host, "njue", MarkDetailActivity.class);
    Intent detail = Scores.nextStarted(host);
    assertEquals(MarkDetailActivity.class.getName(), detail.getComponent().getClassName());
    AllMark all = (AllMark) detail.getSerializableExtra("DATA");
    assertEquals(2, all.getYearMarks().size());
    // The passed credit is Calculus 4 plus Data Structures 3.5; the failed English course adds
    // nothing.
    assertEquals(7.5f, Float.parseFloat(all.getCredit()), 0f);

    // Removing the binding on the server alone is enough to send the next call to the login.
    Scores.store().scoreBindings.remove(id);
    MarkManager.getInstance().action(host, "njue", LastMarkActivity.class);
    Intent login = Scores.nextStarted(host);
    assertEquals(MarkLoginActivity.class.getName(), login.getComponent().getClassName());
    assertEquals(LastMarkActivity.class, login.getSerializableExtra("ACTION"));
  }
}
