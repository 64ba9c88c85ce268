package com.belnevia.njue.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.main.SplashActivity;
import com.belnevia.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start command (README): starts the stand-in server, launches the app at its splash as a
 * device would and walks a user through splash, login (a wrong input, then the account) and the
 * main screen with its menu, then a second start that logs in by itself; prints each screen's activity and
 * visible text, and with -Dshots=DIR writes a PNG of each screen. Not part of the test run
 * (mvn -q test -Pstart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk {
	/**
	 * The walk logs in with this fixed account.
	 */
	private static final String NAME = "student";
	private static final String PASSWORD = "123456";
	private int count = 0;

	@Test
	public void walk() throws Exception {
		StandInServer server = StandInServer.shared();
		// The account is added only when it is absent, so the walk can run after other tests in
		// the same JVM without adding it twice.
		if (server.store.account(NAME) == null) {
			server.store.addAccount("u1001", NAME, PASSWORD);
		}
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
		// ACTION_MAIN makes the launch look as it would from the launcher.
		launch.setAction(Intent.ACTION_MAIN);

		Activity splash = Screens.launch(launch);
		show(splash);
		Activity login = Screens.launch(Screens.nextStarted(splash));
		show(login);

		((EditText) login.findViewById(R.id.email_login_edit)).setText(NAME);
		// The first click has a name but no password, so the login is refused and only a toast
		// appears.
		login.findViewById(R.id.login_button).performClick();
		System.out.println("(login without a password) toast: " + ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.email_password_edit)).setText(PASSWORD);
		login.findViewById(R.id.login_button).performClick();
		Activity main = Screens.launch(Screens.nextStarted(login));
		show(main);
		System.out.println("(the menu)");
		main.findViewById(R.id.main_menu_btn).performClick();
		show(main);

		System.out.println("(second start: automatic login)");
		// The same intent is launched again. The credentials kept from the first login take the
		// splash straight to the main screen.
		splash = Screens.launch(launch);
		show(splash);
		show(Screens.launch(Screens.nextStarted(splash)));
	}

	private void show(Activity activity) throws Exception {
		// Pending posts are run first so the screen's text and drawing are current.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		count++;
		System.out.println("== " + count + " " + activity.getClass().getName());
		System.out.print(Screens.text(activity));
		// If the property is unset or empty, no files are written.
		String shots = System.getProperty("shots");
		if (shots != null && !shots.isEmpty()) {
			// Files are numbered in walk order, for example "3-MainActivity.png" for the first
			// main screen.
			Screens.shot(activity, new File(shots), count + "-" + activity.getClass().getSimpleName());
		}
	}
}
