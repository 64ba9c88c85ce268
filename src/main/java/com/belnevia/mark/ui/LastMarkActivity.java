/*
 * Shows the latest marks, taking an AllMark either from the "DATA" intent extra or, when there is
 * none, from a TYPE_LAST_MARK request answered in onFinish. Both paths apply the same rule: an
 * AllMark with no year marks sends the user on to getGoal() and closes this screen; otherwise the
 * head view and detail container are filled and the result is kept in mAllMark. The progress
 * dialog shown before the request is hidden on every path out of the TYPE_LAST_MARK branch of
 * onFinish.
 */
package com.belnevia.mark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.belnevia.mark.R;
import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.logic.Adapter;
import com.belnevia.mark.util.ExceptionUtils;
import com.belnevia.mark.util.ProgressUtils;
import com.belnevia.mark.util.Utils;
import com.belnevia.mark.view.HeadView;
import com.belnevia.mark.view.MarkDetailContainer;
import com.belnevia.mark.view.TitleBar;

public class LastMarkActivity extends BaseActivity implements View.OnClickListener, Adapter.ICallback,
        TitleBar.OnActionChangedListener {

    private HeadView mHeadView;
    private MarkDetailContainer mMarkDetailContainer;
    private Button mMarkDetail;
    private TitleBar mTitleBar;
    private AllMark mAllMark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_mark_activity);
        findView();
        load();
    }

    private void findView() {
        mHeadView = (HeadView) findViewById(R.id.headView);
        mMarkDetailContainer = (MarkDetailContainer) findViewById(R.id.markViewContainer);
        mMarkDetail = (Button) findViewById(R.id.markDetail);

        // mTitleBar is the bar stored by initTitleBar, so initTitleBar must already have run when
        // findView is reached.
        mTitleBar.setOnActionChangedListener(this);
        mMarkDetail.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar(TitleBar bar) {
        mTitleBar = bar;
        mTitleBar.setMode(3);
        mTitleBar.setTitleName(R.string.mark_last_mark);
    }

    private void load() {

        // MarkLoginActivity fills this extra after fetching the last marks itself, so a screen
        // opened from login needs no second request.
        if (getIntent().getSerializableExtra("DATA") != null) {
            AllMark allMark = (AllMark) getIntent().getSerializableExtra("DATA");
            // A null or empty year list counts as nothing to show; finish() removes this screen so
            // going back does not land on an empty page.
            if (allMark.getYearMarks() == null || allMark.getYearMarks().size() == 0) {
                Intent intent = new Intent(this, getGoal());
                startActivity(intent);
                Log.v("mark", "to detail!");
                finish();
            } else {
                mAllMark = allMark;
                mHeadView.setYearMark(allMark);
                mMarkDetailContainer.setAllMark(allMark);
            }

        } else {
            // The progress stays up until onFinish answers this TYPE_LAST_MARK request.
            ProgressUtils.showProgress(this);
            Adapter.obtainLastMark(this, this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftActionChanged() {
        onBackPressed();
    }

    @Override
    public void onRightActionChanged() {
        // The app name is formatted into the share text; onShareActionChanged does nothing here
        // and is the protected hook that receives it.
        String message = getString(R.string.mark_share_message, Utils.getApplicationName(getApplicationContext()));
        onShareActionChanged(message);
    }

    @Override
    public void onClick(View v) {
        // findView registers this listener only on the detail button; pressing it opens getGoal()
        // and closes this screen.
        if (v.getId() == R.id.markDetail) {
            Intent intent = new Intent(this, getGoal());
            startActivity(intent);
            finish();
        }
    }

    protected void enableShareAction() {
        mTitleBar.setMode(7);
    }

    /**
     * 
     * When share button clicked
     */
    protected void onShareActionChanged(String message) {

    }

    @Override
    public void onFinish(int type, String code, String ret) {
        try {
            // Replies of any other type are ignored, and "0" is the only success code.
            if (type == Adapter.TYPE_LAST_MARK) {
                if ("0".equals(code)) {
                    AllMark allMark = Adapter.obtainAllMark(ret);
                    if (allMark.getYearMarks() == null || allMark.getYearMarks().size() == 0) {
                        Intent intent = new Intent(this, getGoal());
                        startActivity(intent);
                        Log.v("mark", "to detail!!");
                        finish();
                        // Hidden here because the return skips the hideProgress call at the end of
                        // the branch.
                        ProgressUtils.hideProgress();
                        return;
                    }
                    mAllMark = allMark;
                    mHeadView.setYearMark(allMark);
                    mMarkDetailContainer.setAllMark(allMark);
                } else {
                    ExceptionUtils.processException(this, code, ret);
                }
                ProgressUtils.hideProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ProgressUtils.hideProgress();
        }

    }
}
