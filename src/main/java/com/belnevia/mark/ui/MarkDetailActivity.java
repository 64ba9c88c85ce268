/*
 * Shows the marks for all years, titled with the student's name, and offers pull-to-refresh and
 * logout. Data comes from the "DATA" extra or from a TYPE_ALL_MARK request; the scroll view's
 * refresh sends TYPE_REFRESH and the logout button sends TYPE_UNLOGIN, and onFinish dispatches on
 * the type. A successful logout opens MarkLoginActivity with this class as its ACTION, clears the
 * saved password and calls finishAllActivity.
 */
package com.belnevia.mark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belnevia.mark.R;
import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.logic.Adapter;
import com.belnevia.mark.util.ExceptionUtils;
import com.belnevia.mark.util.ProgressUtils;
import com.belnevia.mark.util.SharedPreferencesUtils;
import com.belnevia.mark.util.Utils;
import com.belnevia.mark.view.ElasticScrollView;
import com.belnevia.mark.view.HeadView;
import com.belnevia.mark.view.MarkDetailContainer;
import com.belnevia.mark.view.TitleBar;

public class MarkDetailActivity extends BaseActivity implements View.OnClickListener, Adapter.ICallback,
        ElasticScrollView.OnRefreshListener, TitleBar.OnActionChangedListener {

    private HeadView mHeadView;
    private MarkDetailContainer mMarkDetailContainer;
    private Button mMarkLogout;
    private TitleBar mTitleBar;
    private AllMark mAllMark;
    private ElasticScrollView mElasticScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mark_detail_activity);
        findView();
        load();
    }

    private void findView() {
        mHeadView = (HeadView) findViewById(R.id.headView);
        mMarkDetailContainer = (MarkDetailContainer) findViewById(R.id.markDetailContainer);
        mElasticScrollView = (ElasticScrollView) findViewById(R.id.scrollView);
        mMarkLogout = (Button) findViewById(R.id.markLogout);

        // mTitleBar is set by initTitleBar, which therefore has to run before findView.
        mTitleBar.setOnActionChangedListener(this);
        mElasticScrollView.setonRefreshListener(this);
        mMarkLogout.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar(TitleBar bar) {
        mTitleBar = bar;
        mTitleBar.setMode(3);
    }

    private void load() {
        if (getIntent().getSerializableExtra("DATA") != null) {
            AllMark allMark = (AllMark) getIntent().getSerializableExtra("DATA");
            mAllMark = allMark;

            // The name comes from AllMark.getUser, which Adapter.obtainAllMark sets from the uname
            // of the last score.
            mTitleBar.setTitleName(getString(R.string.mark_student_mark, allMark.getUser()));

            mHeadView.setAllMark(allMark);
            mMarkDetailContainer.setAllMark(allMark);
        } else {
            // Progress is hidden in the TYPE_ALL_MARK branch of onFinish on both success and
            // failure.
            ProgressUtils.showProgress(this);
            Adapter.obtainAllMark(this, this);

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

    protected void enableShareAction() {
        mTitleBar.setMode(7);
        mTitleBar.setTitleName(R.string.mark_student_mark);
    }

    /**
     * while share button clicked
     */
    protected void onShareActionChanged(String message) {

    }

    @Override
    public void onRightActionChanged() {
        String message = getString(R.string.mark_share_message, Utils.getApplicationName(getApplicationContext()));
        onShareActionChanged(message);

    }

    @Override
    public void onClick(View v) {
        // The logout button is the only view given this listener in findView, so every click here
        // means logout, with no id check.
        ProgressUtils.showProgress(this, R.string.mark_unbind_service);
        Adapter.unlogin(this, this);
    }

    @Override
    public void onFinish(int type, String code, String ret) {
        if (type == Adapter.TYPE_ALL_MARK) {
            if ("0".equals(code)) {

                // Unlike the refresh branch, this path also stores the result in mAllMark and
                // renames the title.
                AllMark allMark = Adapter.obtainAllMark(ret);
                mAllMark = allMark;
                mTitleBar.setTitleName(getString(R.string.mark_student_mark, allMark.getUser()));
                mHeadView.setAllMark(allMark);
                mMarkDetailContainer.setAllMark(allMark);
            } else {
                ExceptionUtils.processException(this, code, ret);
            }
            ProgressUtils.hideProgress();
        } else if (type == Adapter.TYPE_REFRESH) {
            if ("0".equals(code)) {
                AllMark allMark = Adapter.obtainAllMark(ret);
                // The refresh result redraws the head and detail views, while mAllMark and the
                // title keep their earlier values.
                mHeadView.setAllMark(allMark, true);
                mMarkDetailContainer.setAllMark(allMark);
            } else {
                ExceptionUtils.processException(this, code, ret);
            }
            // Called after both success and failure, so the scroll view always leaves its
            // refreshing state; no progress dialog is used for refresh.
            mElasticScrollView.onRefreshComplete();
        } else if (type == Adapter.TYPE_UNLOGIN) {
            if ("0".equals(code)) {
                Intent intent = new Intent(this, MarkLoginActivity.class);
                // Because this class is not LastMarkActivity or a subclass of it, a later
                // successful login starts it directly without "DATA", and load then issues
                // TYPE_ALL_MARK.
                intent.putExtra("ACTION", getClass());
                this.startActivity(intent);
                // Only the password is cleared; the saved username still prefills the login form.
                SharedPreferencesUtils.savePassword(this, "");
                finishAllActivity();
            } else {
                ExceptionUtils.processException(this, code, ret);
            }
            ProgressUtils.hideProgress();
        }
    }

    @Override
    public void onRefresh() {
        // No progress dialog here; the pull-to-refresh state of the scroll view is the only
        // feedback until onFinish.
        Adapter.refresh(this, this);
    }
}
