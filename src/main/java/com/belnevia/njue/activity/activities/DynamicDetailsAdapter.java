/*
 * Binds a DynamicDetailsEntity into two row types: position 0 inflates the post layout and binds
 * the circle, text, pictures, audio, votes and buttons, and each later position n shows comment
 * n-1 of the entity's comment list. The adapter performs no actions itself: long clicks, menu
 * taps, paging, sharing and voting become Messages on the given Handler, with their arguments in
 * the message's data Bundle. It changes the entity's comment and vote lists in place, so callers
 * must call notifyDataSetChanged after replaceData, addMoreComment and removeComment; only
 * updateCommentState does that itself.
 */
package com.belnevia.njue.activity.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.entity.CommentEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.service.utils.MediaPolicy;

import java.util.List;

/**
 * The rows of a post's detail page: row 0 is the post (circle, text, pictures, vote, share, previous and
 * next), then one row a comment. What the user asks for goes to the screen's handler with the screen's
 * message codes.
 */
public class DynamicDetailsAdapter extends BaseAdapter {

	// the screen's handler codes (DynamicDetailsForListActivity)
	private static final int POP_COMMENT_MENU_DIALOG = 101;
	private static final int SHOW_COPY_TEXT = 107;
	private static final int GO_HOME_PAGE = 113;
	private static final int SHARE_MESSAGE = 123;
	private static final int VOTE = 125;
	private static final int NOTIFY_ADAPTER = 132;
	private static final int CHECKED_VOTE = 136;

	private final Context mContext;
	/**
	 * Replaced by replaceData; its lists are read on every getView, so changes show on the next
	 * redraw.
	 */
	private DynamicDetailsEntity dde;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;
	private final Handler mHandler;
	private final View.OnClickListener joinCircleListener;
	/**
	 * "0" shows the comments-closed notice in the post row.
	 */
	private String isComment;

	public DynamicDetailsAdapter(Context context, DynamicDetailsEntity dde, ImageLoader imageLoader,
			DisplayImageOptions circularOptions, DisplayImageOptions options, DisplayImageOptions roundOptions,
			Handler handler, View.OnClickListener joinCircleListener, SharedPreferences prefs, String isComment) {
		this.mContext = context;
		this.dde = dde;
		this.imageLoader = imageLoader;
		this.options = options;
		this.mHandler = handler;
		this.joinCircleListener = joinCircleListener;
		this.isComment = isComment;
	}

	/**
	 * Does not notify; the caller triggers the redraw.
	 */
	public void replaceData(DynamicDetailsEntity dde) {
		this.dde = dde;
	}

	/** Whether the user may comment ("1") now. */
	public void updateCommentState(String isComment) {
		this.isComment = isComment;
		notifyDataSetChanged();
	}

	public void addMoreComment(List<CommentEntity> comments) {
		// Appends in place with no duplicate check; DynamicUtil.resolveMoreCommentList filters out
		// ids already held.
		dde.getLce().addAll(comments);
	}

	/** Removes the comment shown in that row (row 0 is the post). */
	public void removeComment(int row) {
		// Example: with 3 comments, rows 1 to 3 are valid and row 2 removes index 1; row 0 or row
		// 4 is ignored.
		if (row >= 1 && row <= dde.getLce().size()) {
			dde.getLce().remove(row - 1);
		}
	}

	@Override
	public int getCount() {
		// The post row always exists, so an empty comment list still gives a count of 1.
		return 1 + dde.getLce().size();
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? dde : dde.getLce().get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the list from handing a comment row's view to the post row, because
		// getView reuses convertView without checking its layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		if (position == 0) {
			// A recycled view is fully rebound each time, so every listener and child list below
			// is reset.
			View view = convertView != null ? convertView : inflater.inflate(R.layout.dynamic_details_post_item, parent, false);
			bindPost(view);
			return view;
		}
		View view = convertView != null ? convertView : inflater.inflate(R.layout.dynamic_details_comment_item, parent, false);
		bindComment(view, position);
		return view;
	}

	private void bindPost(View view) {
		((TextView) view.findViewById(R.id.dd_post_circle)).setText(dde.getNameCircle());
		Button join = (Button) view.findViewById(R.id.dd_join_btn);
		// An empty circle id hides the join button.
		join.setVisibility(dde.getIdCircle().length() > 0 ? View.VISIBLE : View.GONE);
		// "0" (a member) shows exit, "1" (not a member) shows join, and anything else, such as "3"
		// (applied), shows applying.
		join.setText("0".equals(dde.getIsJoin()) ? R.string.exit_circle
				: "1".equals(dde.getIsJoin()) ? R.string.join_circle : R.string.circle_applying);
		join.setOnClickListener(joinCircleListener);
		((TextView) view.findViewById(R.id.dd_post_title)).setText(dde.getTitlePost());
		((TextView) view.findViewById(R.id.dd_post_author)).setText(dde.getNameUser());
		TextView content = (TextView) view.findViewById(R.id.dd_post_content);
		content.setText(dde.getContentPost());
		content.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Only signals the screen; the screen does the copying.
				mHandler.sendEmptyMessage(SHOW_COPY_TEXT);
				return true;
			}
		});
		LinearLayout pictures = (LinearLayout) view.findViewById(R.id.dd_post_pictures);
		// Cleared first because a recycled post view still holds its earlier pictures.
		pictures.removeAllViews();
		for (PosterEntity pe : dde.getLpe()) {
			ImageView image = new ImageView(mContext);
			pictures.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageLoader.displayImage(pe.getPosterMaxURI(), image, R.drawable.dd_picture_default, options);
		}
		View audio = view.findViewById(R.id.dd_audio_btn);
		audio.setVisibility(dde.getAudioPost().length() > 0 ? View.VISIBLE : View.GONE);
		audio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads dde at click time, so after replaceData the new entity's audio plays.
				MediaPolicy.getInstance(mContext).play(dde.getAudioPost());
			}
		});
		bindVotes(view);
		// Shown only for exactly "0"; an empty string leaves it hidden.
		view.findViewById(R.id.dd_comment_closed).setVisibility("0".equals(isComment) ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.dd_share_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(SHARE_MESSAGE);
			}
		});
		// The action string tells the screen's GO_HOME_PAGE handling which neighbouring post to
		// load.
		view.findViewById(R.id.dd_pre_btn).setOnClickListener(new PageClick("pre"));
		view.findViewById(R.id.dd_next_btn).setOnClickListener(new PageClick("next"));
	}

	/** The vote items as boxes; the vote button sends the ticked ones, joined by commas. */
	private void bindVotes(View view) {
		LinearLayout votes = (LinearLayout) view.findViewById(R.id.dd_vote_items);
		// Cleared so that recycled views do not pile up boxes.
		votes.removeAllViews();
		view.findViewById(R.id.dd_vote_layout).setVisibility(dde.getLve().isEmpty() ? View.GONE : View.VISIBLE);
		for (final VoteEntity ve : dde.getLve()) {
			CheckBox box = new CheckBox(mContext);
			box.setText(mContext.getString(R.string.vote_item_count, ve.getContentVoteItem(), ve.getCountVote()));
			// Set before the listener is attached, so restoring the saved tick sends no messages;
			// ticks come from the entity and so survive redraws.
			box.setChecked(ve.isSelected());
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					// Single-choice vote ("1"): ticking clears every item and asks the screen to
					// redraw, then this item is ticked again below.
					if (isChecked && "1".equals(dde.getVoteType())) {
						for (VoteEntity other : dde.getLve()) {
							other.setSelected(false);
						}
						mHandler.sendEmptyMessage(NOTIFY_ADAPTER);
					}
					// Runs after the clearing loop so that this item stays selected.
					ve.setSelected(isChecked);
					Message msg = mHandler.obtainMessage(CHECKED_VOTE);
					// The item itself and its new state travel in the data Bundle.
					msg.getData().putSerializable("vote_entitiy", ve);
					msg.getData().putBoolean("vote_item_isselected", isChecked);
					mHandler.sendMessage(msg);
				}
			});
			votes.addView(box);
		}
		view.findViewById(R.id.dd_vote_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: items with ids 3, 5 and 7, with 3 and 7 ticked, send "3,7"; with none
				// ticked an empty string is sent.
				StringBuilder ids = new StringBuilder();
				for (VoteEntity ve : dde.getLve()) {
					if (ve.isSelected()) {
						ids.append(ids.length() == 0 ? "" : ",").append(ve.getIdVoteItem());
					}
				}
				Message msg = mHandler.obtainMessage(VOTE);
				msg.getData().putString("idVoteItem", ids.toString());
				mHandler.sendMessage(msg);
			}
		});
	}

	private void bindComment(View view, final int row) {
		// Uses row - 1 because row 0 is the post.
		final CommentEntity ce = dde.getLce().get(row - 1);
		((TextView) view.findViewById(R.id.dd_comment_name)).setText(ce.getNameUser());
		((TextView) view.findViewById(R.id.dd_comment_content)).setText(ce.getCommContent());
		view.findViewById(R.id.dd_comment_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = mHandler.obtainMessage(POP_COMMENT_MENU_DIALOG);
				Bundle bundle = msg.getData();
				bundle.putString("commentId", ce.getIdComments());
				bundle.putString("commentToken", ce.getCodeUser());
				// Sends the row, not the list index; removeComment takes the same row.
				bundle.putInt("delCommentIndex", row);
				mHandler.sendMessage(msg);
			}
		});
	}

	/** The previous ("pre") or next ("next") post of the circle. */
	private final class PageClick implements View.OnClickListener {
		private final String action;

		PageClick(String action) {
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			Message msg = mHandler.obtainMessage(GO_HOME_PAGE);
			msg.getData().putString("action", action);
			mHandler.sendMessage(msg);
		}
	}
}
