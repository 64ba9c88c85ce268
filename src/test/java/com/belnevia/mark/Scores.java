package com.belnevia.mark;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belnevia.mark.util.MarkManager;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The stand-in's score data for one test, and the bounded wait on the main looper. */
final class Scores {
  private static final AtomicInteger SEQ = new AtomicInteger();

  static Store store() {
    return StandInServer.shared().store;
  }

  /**
   * A fresh account (password "pw" + its codeUser) with a failed and a passed course in term "2014 2" and one
   * in "2014 1" (passed credit 7.5), whose shop token the app holds; bound to the school system when asked.
   */
  static String student(Context context, boolean bound) {
    // A counter plus the current time keeps ids distinct within a run and across runs that share
    // the server's store.
    String id = "s" + SEQ.incrementAndGet() + "x" + System.nanoTime();
    Store store = store();
    store.addAccount(id, "Stu" + id, "pw" + id);
    store.addCourse(id, "2014 1", "Calculus", "85", "4", "required");
    store.addCourse(id, "2014 2", "English", "D", "2", "required");
    store.addCourse(id, "2014 2", "Data Structures", "92", "3.5", "elective");
    // The app sends this token, and the server maps it back to the account.
    store.shopTokens.put(token(id), id);
    if (bound) {
      // The binding time is now, so the session counts as live.
      store.scoreBindings.put(id, new Store.ScoreBinding(id, System.currentTimeMillis()));
    }
    MarkManager.getInstance().updateToken(context, token(id));
    return id;
  }

  static String token(String id) {
    return "st-" + id;
  }

  /**
   * Up to 1000 rounds of 10 ms, about ten seconds plus the work run. Idling runs posted
   * main-looper tasks, so results of background work reach the views.
   */
  static void waitFor(BooleanSupplier done) {
    for (int i = 0; i < 1000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.getAsBoolean()) {
        return;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    fail("timed out");
  }

  static Intent nextStarted(Activity from) {
    Intent[] next = new Intent[1];
    // Polled because the activity may be started from a callback after background work.
    waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
    return next[0];
  }
}
