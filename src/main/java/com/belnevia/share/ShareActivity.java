/*
 * Screen that lets the user edit a text and send it through a ThirdParty chosen by the
 * share_category extra of the launching intent. onCreate binds the views and listeners first; init
 * then reads the extras, fetches the ThirdParty from ShareManager, fills in the title and prefills
 * the editor with the desc extra. On submit, the edited text replaces desc in the same extras
 * bundle, which is passed to ThirdParty.share. The response callback closes the progress dialog
 * and, on state 0, shows a success toast, notifies the share listener and leaves the screen. A
 * TextWatcher caps the text at 100 as measured by Util.count and shows the remaining amount on the
 * count button, which clears the text when tapped.
 */
package com.belnevia.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.belnevia.share.thirdparty.ThirdParty;
import com.belnevia.share.util.Util;

import org.apache.http.Header;

/**
 * {@link com.belnevia.share.ShareActivity} is used to share message to thirdparty
 * 
 */
public class ShareActivity extends Activity implements TextWatcher,
		View.OnClickListener {
	private View mBackAction;
	private View mSubmitAction;
	private TextView mTvTitleName;
	private EditText mEtContent;
	private Button mBtnCount;
	private Bundle mBundle;
	private ThirdParty mThirdParty;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_page);

		// findView must run before init, because init writes into the views that findView looks
		// up.
		findView();
		init();
	}

	private void init() {
		mBundle = getIntent().getExtras();

		int category = mBundle.getInt("share_category");
		mThirdParty = ShareManager.getInstance(ShareActivity.this).getThirdParty(category);
		mTvTitleName.setText(getString(R.string.share_to_thirdparty,
				getString(mThirdParty.getLabel())));
		String content = mBundle.getString("desc");
		mEtContent.setText(content);
		mEtContent.setSelection(content.length());
	}

	private void findView() {
		mBackAction = findViewById(R.id.share_back);
		mSubmitAction = findViewById(R.id.share_submit);
		mTvTitleName = (TextView) findViewById(R.id.share_title_name);
		mEtContent = (EditText) findViewById(R.id.share_content);
		mBtnCount = (Button) findViewById(R.id.share_content_count);

		mBackAction.setOnClickListener(this);
		mSubmitAction.setOnClickListener(this);
		mBtnCount.setOnClickListener(this);
		mEtContent.addTextChangedListener(this);

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.share_back) {
			onBackPressed();
		} else if (view.getId() == R.id.share_content_count) {
			mEtContent.setText("");
		} else if (view.getId() == R.id.share_submit) {
			// The dialog is built once and reused; the success callback nulls the field, so the
			// next submit builds a new one.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(ShareActivity.this);
				mProgressDialog.setCancelable(true);
				mProgressDialog.setTitle(R.string.share_wait);
				mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
				mProgressDialog.setMessage(getString(R.string.share_sharing));
			}

			mProgressDialog.show();
			mBundle.putString("desc", mEtContent.getText().toString());

			mThirdParty.share(mBundle, new AutoHttpResponseHandler() {
				@Override
				protected void onSuccess(Header[] headers, int state, int code,
						String resultString, String description) {
					
					Log.v("ShareActivity", "share onSuccess state:" + state + " status:" + code + " data:" + resultString + " msg:"
							+ description);
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
						mProgressDialog = null;
					}
					if (state == 0) {
						Toast.makeText(getApplicationContext(),
								R.string.share_share_success,
								Toast.LENGTH_LONG).show();
						if (mThirdParty.getOnShareListener() != null) {
							mThirdParty.getOnShareListener().onComplete(
									mThirdParty, null);
						}
						onBackPressed();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.share_share_failed, Toast.LENGTH_LONG)
								.show();
					}
				}
			});
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String editContent = mEtContent.getText().toString();
		int count = Util.count(editContent);
		Log.v("ShareActivity", "onTextChanged count = " + count);
		// When over the limit, one position before the selection is deleted per pass, together
		// with the selection span, until Util.count reports at most 100 or the selection start
		// reaches 0.
		if (count > 100) {
			int selStartPos = mEtContent.getSelectionStart();
			int selEndPos = mEtContent.getSelectionEnd();
			// The listener is detached while trimming and resetting the text, because setText
			// would otherwise re-enter afterTextChanged.
			mEtContent.removeTextChangedListener(this);
			while (Util.count(editable.toString()) > 100 && selStartPos > 0) {
				editable.delete(selStartPos - 1, selEndPos);
				--selStartPos;
				--selEndPos;
			}
			mEtContent.setText(editable);
			mEtContent.setSelection(selStartPos);
			mEtContent.addTextChangedListener(this);
			mBtnCount.setText("0");
		} else {
			// Shows the remaining allowance; for example, a count of 37 displays 63.
			mBtnCount.setText(String.valueOf(100 - count));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i2,
			int i3) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start,
			int lengthBefore, int lengthAfter) {

	}
}
