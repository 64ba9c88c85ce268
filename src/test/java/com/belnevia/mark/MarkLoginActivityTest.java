/*
 * Covers the scores login screen and holds the helpers the other scores tests use to reach it.
 * loginScreen opens the screen with the screen to go to in "ACTION" and waits for the captcha
 * image. enter fills the three fields and presses login. The accounts here are unbound, so a
 * successful login binds them and opens the asked screen with its data.
 */
package com.belnevia.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.ui.LastMarkActivity;
import com.belnevia.mark.ui.MarkDetailActivity;
import com.belnevia.mark.ui.MarkLoginActivity;
import com.belnevia.mark.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarkLoginActivityTest {

  /** The login screen asked to open the given screen, once its captcha image has come. */
  static MarkLoginActivity loginScreen(Class<?> action) {
    Context app = RuntimeEnvironment.getApplication();
    // The screen reads "ACTION" to know which screen to open after a successful login.
    MarkLoginActivity login = Robolectric.buildActivity(MarkLoginActivity.class,
        new Intent(app, MarkLoginActivity.class).putExtra("ACTION", action)).setup().get();
    ImageView image = login.findViewById(R.id.markValidateImg);
    // The image becomes visible only once the captcha has come, so callers can read the captcha
    // from the Store right after this returns.
    Scores.waitFor(() -> image.getVisibility() == View.VISIBLE);
    return login;
  }

  static void enter(MarkLoginActivity login, String user, String password, String captcha) {
    ((EditText) login.findViewById(R.id.markUserName)).setText(user);
    ((EditText) login.findViewById(R.id.markPassword)).setText(password);
    EditText validate = login.findViewById(R.id.markValidate);
    validate.setText(captcha);
    shadowOf(login).setCurrentFocus(validate); // where a user who typed has the focus
    login.findViewById(R.id.markLogin).performClick();
  }

  @Test
  public void loginShowsTheCaptchaRefusesBlankFieldsAndOpensTheAskedScreen() {
    String id = Scores.student(RuntimeEnvironment.getApplication(), false);
    MarkLoginActivity login = loginScreen(LastMarkActivity.class);
    ImageView image = login.findViewById(R.id.markValidateImg);
    assertEquals(68, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

    // Blank fields are checked in the order name, password, captcha; each step fills one more
    // field, so each toast names the first field still blank.
    enter(login, "", "", "");
    assertEquals(login.getString(R.string.mark_username_is_blank), ShadowToast.getTextOfLatestToast());
    enter(login, id, "", "");
    assertEquals(login.getString(R.string.mark_password_is_blank), ShadowToast.getTextOfLatestToast());
    enter(login, id, "pw" + id, "");
    assertEquals(login.getString(R.string.mark_validate_is_blank), ShadowToast.getTextOfLatestToast());

    // The captcha the Store holds for this account's token is the right answer.
    enter(login, id, "pw" + id, Scores.store().captchaOf(Scores.token(id)));
    Intent next = Scores.nextStarted(login);
    assertEquals(LastMarkActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Stu" + id, ((AllMark) next.getSerializableExtra("DATA")).getUser());
    // The login screen closes once it has handed over to the asked screen.
    assertTrue(login.isFinishing());
    assertEquals(id, SharedPreferencesUtils.getUsername(login));
  }

  @Test
  public void loginSendsItsFieldsAsAFormSoAPasswordWithSignsBindsTheAccount() {
    String id = Scores.student(RuntimeEnvironment.getApplication(), false);
    // Re-adds the account with a password holding "&", a space and "="; the binding below succeeds
    // only if the whole password reaches the server as one form field.
    Scores.store().addAccount(id, "Stu" + id, "a&b c=" + id);
    MarkLoginActivity login = loginScreen(MarkDetailActivity.class);

    enter(login, id, "a&b c=" + id, Scores.store().captchaOf(Scores.token(id)));
    assertEquals(MarkDetailActivity.class.getName(), Scores.nextStarted(login).getComponent().getClassName());
    assertTrue(Scores.store().scoreBindings.containsKey(id));
  }
}
