/*
 * Static helpers that turn the server's JSON objects into UserEntity, DynamicDetailsEntity,
 * CommentEntity, VoteEntity and PosterEntity values. They use opt getters, so a missing key gives
 * a default instead of an exception. One helper opens a user's page. resolveDynamicDetails reuses
 * resolveMoreCommentList for its first comments, and later pages can pass the list already held so
 * that duplicates are dropped.
 */
package com.belnevia.njue.activity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belnevia.njue.activity.entity.CommentEntity;
import com.belnevia.njue.activity.entity.UserEntity;
import com.belnevia.njue.activity.friends.FriendTalkForListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the server's JSON into the app's entities.
 */
public class DynamicUtil {

	/** A user from the server's user object; absent fields stay empty. */
	public static UserEntity resolveUser(JSONObject json) {
		UserEntity user = new UserEntity();
		user.setNameUser(json.optString("nameUser", ""));
		user.setCodeSex(json.optString("codeSex", ""));
		user.setIconUser(json.optString("iconUser", ""));
		user.setUserCertifyUrl(json.optString("userCertifyUrl", ""));
		return user;
	}

	/** Opens the page of the user with that code (the screen with that user). */
	public static void startActivity(Context context, String codeUser) {
		Intent intent = new Intent(context, FriendTalkForListActivity.class);
		intent.putExtra("talkCode", codeUser);
		// A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
		// to start an activity from it.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** A post from the server's post object (postInfo, circlePost); absent fields stay empty. */
	public static DynamicDetailsEntity resolveDynamicDetails(JSONObject json) {
		DynamicDetailsEntity dde = new DynamicDetailsEntity();
		dde.setIdPost(json.optString("idPost", ""));
		dde.setTitlePost(json.optString("titlePost", ""));
		dde.setContentPost(json.optString("contentPost", ""));
		dde.setTimestamp(json.optString("timestamp", ""));
		// These package-private fields are written directly from the same package.
		dde.nameUser = json.optString("nameUser", "");
		dde.codeCreator = json.optString("codeCreator", "");
		dde.idCircle = json.optString("idCircle", "");
		dde.nameCircle = json.optString("nameCircle", "");
		dde.rangeCircle = json.optString("rangeCircle", "");
		dde.isJoin = json.optString("isJoin", "");
		dde.isCircleCreator = json.optString("isCircleCreator", "");
		// Flags default to "0" rather than empty, so a missing isComment reads as comments closed
		// in the adapter.
		dde.isTop = json.optString("isTop", "0");
		dde.isEssence = json.optString("isEssence", "0");
		dde.isMyFavorite = json.optString("isMyFavorite", "0");
		dde.isComment = json.optString("isComment", "0");
		dde.voteType = json.optString("voteType", "");
		dde.audioPost = json.optString("audioPost", "");
		dde.moreComments = json.optString("moreComments", "");
		// The list is still empty here, so nothing is filtered out of this first page.
		dde.lce.addAll(resolveMoreCommentList(json, dde.getIdPost(), dde.lce));
		JSONArray votes = json.optJSONArray("votes");
		// A missing array ends the loop at once, since the null check is part of the condition.
		for (int i = 0; votes != null && i < votes.length(); i++) {
			JSONObject v = votes.optJSONObject(i);
			VoteEntity ve = new VoteEntity();
			ve.setIdVoteItem(v.optString("idVoteItem", ""));
			ve.setContentVoteItem(v.optString("contentVoteItem", ""));
			// The count defaults to "0" so the vote label always shows a number.
			ve.setCountVote(v.optString("countVote", "0"));
			dde.lve.add(ve);
		}
		JSONArray pictures = json.optJSONArray("pictures");
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			PosterEntity pe = new PosterEntity();
			pe.setPosterMaxURI(pictures.optJSONObject(i).optString("posterMaxURI", ""));
			dde.lpe.add(pe);
		}
		return dde;
	}

	/**
	 * The comments of the post idPost in json ("comments") that lce does not hold yet (a page may
	 * repeat one that came in since the last).
	 */
	public static List<CommentEntity> resolveMoreCommentList(JSONObject json, String idPost, List<CommentEntity> lce) {
		List<CommentEntity> list = new ArrayList<CommentEntity>();
		JSONArray comments = json.optJSONArray("comments");
		// The label lets an inner match skip straight to the next JSON comment.
		outer: for (int i = 0; comments != null && i < comments.length(); i++) {
			JSONObject c = comments.optJSONObject(i);
			// Example: with held ids 5 and 6, a page with ids 6 and 7 gives one new comment, 7.
			String id = c.optString("idComments", "");
			for (CommentEntity held : lce) {
				// Compares by id only; a missing id becomes an empty string and matches a held
				// comment whose id is empty.
				if (id.equals(held.getIdComments())) {
					continue outer;
				}
			}
			CommentEntity ce = new CommentEntity();
			ce.setIdComments(id);
			ce.setCodeUser(c.optString("codeUser", ""));
			ce.setNameUser(c.optString("nameUser", ""));
			ce.setCommContent(c.optString("commContent", ""));
			ce.setTimestamp(c.optString("timestamp", ""));
			list.add(ce);
		}
		return list;
	}
}
