/*
 * Walks the full score screen: total credit, pull to refresh and logout. The passed credit starts
 * at 7.5 (Calculus 4 plus Data Structures 3.5, while English "D" adds nothing). A course added on
 * the server plus a downward drag raise it to 10.5, and logout unbinds the account and clears the
 * saved password.
 */
package com.belnevia.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevia.mark.ui.MarkDetailActivity;
import com.belnevia.mark.ui.MarkLoginActivity;
import com.belnevia.mark.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarkDetailActivityTest {

  /**
   * Sends one touch at x 50 and the given y to the view, then recycles the event because
   * MotionEvent.obtain takes it from a shared pool.
   */
  private static void touch(View view, int action, float y) {
    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  @Test
  public void allScoresCountUpTheCreditRefreshWhenPulledAndLogOutToTheLogin() {
    String id = Scores.student(RuntimeEnvironment.getApplication(), true);
    // Saved first so that the logout step has a password to clear.
    SharedPreferencesUtils.savePassword(RuntimeEnvironment.getApplication(), "pw" + id);
    MarkDetailActivity detail = Robolectric.buildActivity(MarkDetailActivity.class).setup().get();
    TextView title = detail.findViewById(R.id.title_name);
    TextView credit = detail.findViewById(R.id.headName);
    Scores.waitFor(() -> "7.5".equals(credit.getText().toString()));
    assertEquals(detail.getString(R.string.mark_student_mark, "Stu" + id), title.getText().toString());
    ViewGroup years = detail.findViewById(R.id.markDetailContainer);
    // One block per term, "2014 1" and "2014 2".
    assertEquals(2, years.getChildCount());

    Scores.store().addCourse(id, "2014 2", "Operating Systems", "80", "3", "required");
    View scroll = detail.findViewById(R.id.scrollView);
    // A press at y 10 released at y 900 is a drag of 890 px down the screen, which the scroll view
    // must read as a pull to refresh.
    touch(scroll, MotionEvent.ACTION_DOWN, 10);
    touch(scroll, MotionEvent.ACTION_MOVE, 400);
    touch(scroll, MotionEvent.ACTION_MOVE, 900);
    touch(scroll, MotionEvent.ACTION_UP, 900);
    // 7.5 plus the 3 credits of the newly passed course.
    Scores.waitFor(() -> "10.5".equals(credit.getText().toString()));
    // Child 0 is the newest term, "2014 2": three courses with a divider between each pair.
    assertEquals(5, ((ViewGroup) years.getChildAt(0).findViewById(R.id.courseContainer)).getChildCount());

    detail.findViewById(R.id.markLogout).performClick();
    Intent login = Scores.nextStarted(detail);
    assertEquals(MarkLoginActivity.class.getName(), login.getComponent().getClassName());
    assertEquals(MarkDetailActivity.class, login.getSerializableExtra("ACTION"));
    // Logout removes the account's binding on the server, not just on the device.
    assertFalse(Scores.store().scoreBindings.containsKey(id));
    assertEquals("", SharedPreferencesUtils.getPassword(detail));
  }
}
