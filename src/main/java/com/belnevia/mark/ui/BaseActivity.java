package com.belnevia.mark.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.belnevia.mark.R;
import com.belnevia.mark.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The score screens' base: each screen's layout goes under the mark title bar (mark_screen_simple), and the
 * open score screens are kept so that a logout or a relogin can close them all.
 */
public class BaseActivity extends Activity {

    /**
     * Static, so it spans every score screen. An activity stays listed from onCreate until
     * onDestroy.
     */
    private static final List<BaseActivity> mActivities = new ArrayList<BaseActivity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, which means before super.onCreate and before the
        // subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        mActivities.remove(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every screen gets the shell layout first. The given layout is then inflated into
        // mark_content, and the title bar is set up once both exist.
        super.setContentView(R.layout.mark_screen_simple);
        ViewGroup content = (ViewGroup) findViewById(R.id.mark_content);
        LayoutInflater.from(this).inflate(layoutResID, content);
        initTitleBar((TitleBar) findViewById(R.id.mark_titlebar));
    }

    /** Sets up the title bar; called by setContentView, before the screen looks up its views. */
    protected void initTitleBar(TitleBar bar) {
    }

    public void finishAllActivity() {
        // Iterates a copy, since finishing may lead to onDestroy removing entries from the list.
        for (BaseActivity activity : new ArrayList<BaseActivity>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    /** The all-scores screen, where the latest scores lead on to. */
    public Class<?> getGoal() {
        return MarkDetailActivity.class;
    }

    /**
     * The runtime class of the screen, not BaseActivity.
     */
    public Class<?> getMe() {
        return getClass();
    }
}
