/*
 * Drives the scores screens against the shared test server to check how each error reply shows: a
 * failed login toasts its message and reloads the captcha, an ended session sends the user back to
 * the login, and an unknown shop token broadcasts a session failure. Each test makes a fresh
 * account through Scores.student, so the tests share the server's Store without seeing each
 * other's data.
 */
package com.belnevia.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belnevia.mark.ui.LastMarkActivity;
import com.belnevia.mark.ui.MarkDetailActivity;
import com.belnevia.mark.ui.MarkLoginActivity;
import com.belnevia.mark.util.MarkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodesTest {

  @Test
  public void failedLoginsShowTheirMessageAndReloadTheCaptcha() {
    String id = Scores.student(RuntimeEnvironment.getApplication(), false);
    String token = Scores.token(id);
    MarkLoginActivity login = MarkLoginActivityTest.loginScreen(MarkDetailActivity.class);
    ImageView image = login.findViewById(R.id.markValidateImg);
    // The second row types the right password but the captcha "x", and the third uses an account
    // name the Store does not hold, so each row trips a different check.
    String[][] attempts = { // user, password, right captcha?, message
        { id, "wrong", "y", login.getString(R.string.mark_exception_password_error) },
        { id, "pw" + id, "n", login.getString(R.string.mark_exception_captcha_failed) },
        { "nobody" + id, "pw" + id, "y", login.getString(R.string.mark_exception_login_failed) } };
    for (String[] attempt : attempts) {
      // Read before the attempt, so that the wait below can tell the server has issued a new
      // captcha for this token.
      String captcha = Scores.store().captchaOf(token);
      MarkLoginActivityTest.enter(login, attempt[0], attempt[1], "y".equals(attempt[2]) ? captcha : "x");
      Scores.waitFor(() -> attempt[3].equals(ShadowToast.getTextOfLatestToast()));
      // Both must hold: the image is shown again, and the Store's captcha differs from the one
      // just used, which means the captcha was reloaded.
      Scores.waitFor(() -> image.getVisibility() == View.VISIBLE && !captcha.equals(Scores.store().captchaOf(token)));
      // Clears the latest toast so the next row's wait cannot pass on this row's message.
      ShadowToast.reset();
    }
    // None of the failed attempts may leave the login screen.
    assertEquals(null, shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void anEndedSchoolSessionAsksForTheLoginAgain() {
    String id = Scores.student(RuntimeEnvironment.getApplication(), true);
    // A login time of zero puts the binding far in the past, and the test expects the app to treat
    // that as an ended session.
    Scores.store().scoreBindings.get(id).loginAt = 0;
    LastMarkActivity last = Robolectric.buildActivity(LastMarkActivity.class).setup().get();
    Intent login = Scores.nextStarted(last);
    assertEquals(MarkLoginActivity.class.getName(), login.getComponent().getClassName());
    assertEquals(LastMarkActivity.class, login.getSerializableExtra("ACTION"));
    assertEquals(last.getString(R.string.mark_exception_session_relogin), ShadowToast.getTextOfLatestToast());
    assertTrue(last.isFinishing());
  }

  @Test
  public void anUnknownShopTokenBroadcastsSessionFailed() {
    Application app = RuntimeEnvironment.getApplication();
    Scores.student(app, true);
    // "st-unknown" is not in shopTokens, unlike the "st-" + id token that Scores.student
    // registered, so the server does not know it.
    MarkManager.getInstance().updateToken(app, "st-unknown");
    MarkDetailActivity detail = Robolectric.buildActivity(MarkDetailActivity.class).setup().get();
    String message = detail.getString(R.string.mark_exception_session_failed);
    Scores.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    // The session failure must be the first broadcast the application sent.
    assertEquals("android.intent.action.SESSION_FAILED", shadowOf(app).getBroadcastIntents().get(0).getAction());
  }
}
