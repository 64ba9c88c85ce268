/*
 * Checks the latest-term screen and the single score row view. The first test binds a fresh
 * account, waits for the scores to load into the head, reads the term block built from the
 * account's "2014 2" courses, then follows the button to the full score list. The second test
 * builds a MarkView on its own for a course that has no score.
 */
package com.belnevia.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevia.mark.entity.Mark;
import com.belnevia.mark.ui.LastMarkActivity;
import com.belnevia.mark.ui.MarkDetailActivity;
import com.belnevia.mark.view.MarkView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LastMarkActivityTest {
  @Test
  public void latestScoresShowUserCommentAndCoursesThenLeadToAllScores() {
    String id = Scores.student(RuntimeEnvironment.getApplication(), true);
    LastMarkActivity last = Robolectric.buildActivity(LastMarkActivity.class).setup().get();
    TextView name = last.findViewById(R.id.headName);
    // The head name is filled only after the scores arrive, so the asserts wait for it.
    Scores.waitFor(() -> name.getText().length() > 0);

    assertEquals("Stu" + id, name.getText().toString());
    // Of the two "2014 2" courses, English scored "D" and counts as not passed; the "2014 1"
    // course is not part of this screen.
    assertEquals("2 courses, 1 not passed", ((TextView) last.findViewById(R.id.headComment)).getText().toString());
    assertEquals(last.getString(R.string.mark_last_mark), ((TextView) last.findViewById(R.id.title_name)).getText().toString());
    ViewGroup years = last.findViewById(R.id.markViewContainer);
    // Only the latest term, "2014 2", gets a block.
    assertEquals(1, years.getChildCount());
    assertEquals("2014 2", ((TextView) years.getChildAt(0).findViewById(R.id.title)).getText().toString());
    ViewGroup courses = years.getChildAt(0).findViewById(R.id.courseContainer);
    assertEquals(3, courses.getChildCount()); // two courses and the line between them
    assertEquals("English", ((TextView) courses.getChildAt(0).findViewById(R.id.course)).getText().toString());
    assertEquals("D", ((TextView) courses.getChildAt(0).findViewById(R.id.mark)).getText().toString());
    // Child 2 is Data Structures, the second course, because child 1 is the divider line.
    assertEquals("3.5", ((TextView) courses.getChildAt(2).findViewById(R.id.credit)).getText().toString());
    assertEquals("elective", ((TextView) courses.getChildAt(2).findViewById(R.id.type)).getText().toString());

    last.findViewById(R.id.markDetail).performClick();
    assertEquals(MarkDetailActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
    // Opening the full list replaces this screen instead of stacking on top of it.
    assertTrue(last.isFinishing());
  }

  @Test
  public void aCourseWithoutAScoreShowsBlankAndNotFailedWhereFailuresAreMarked() {
    Mark mark = new Mark();
    mark.setCourse("Thesis");
    mark.setCredit("2");
    // The true argument makes the view mark failures, so the check below shows that a missing
    // score is not counted as failed.
    MarkView view = new MarkView(RuntimeEnvironment.getApplication(), true);
    view.bindMark(mark);
    assertEquals("", ((TextView) view.findViewById(R.id.mark)).getText().toString());
    assertNotEquals(view.getResources().getColor(R.color.mark_failed),
        ((TextView) view.findViewById(R.id.course)).getCurrentTextColor());
  }
}
