/*
 * Base activity that, once content is set, listens to the title bar's back and go actions and by
 * default only logs them. On destroy it stops the shared ImageLoader instance. Subclasses override
 * the action and view-created hooks.
 */
package com.solrifen.service.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.service.R;
import com.solrifen.service.utils.L;
import com.solrifen.service.view.TitleBar;

public class BaseActivity extends Activity implements TitleBar.OnActionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes the clicks of the title bar (id title_bar) in the content, if it has one.
     */
    @Override
    public void onContentChanged() {
        // Runs after setContentView, so the title bar view is in the hierarchy by now; the
        // instanceof test also skips layouts where the id is missing (null) or not a TitleBar.
        super.onContentChanged();
        View bar = findViewById(R.id.title_bar);
        if (bar instanceof TitleBar) {
            ((TitleBar) bar).setOnActionListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is a process-wide singleton, so this stops its work for every screen, not
        // only this one.
        ImageLoader.getInstance().stop();
    }

    @Override
    public void onBackAction() {
        L.i("BaseActivity","onBackAction!");
    }

    @Override
    public void onGoAction() {
        L.i("BaseActivity","onGoAction!");
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onBackViewCreated(View view) {

    }

    public void onGoViewCreated(View view) {

    }
}
