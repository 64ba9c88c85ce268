package com.belnevia.njue.activity.activities;

import com.belnevia.njue.activity.entity.CommentEntity;
import com.belnevia.njue.activity.entity.DynamicParentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情: a post as its detail page shows it, with its circle, the user's standing, the comments,
 * the vote items and the pictures. DynamicUtil fills it from the server's post object.
 */
public class DynamicDetailsEntity extends DynamicParentEntity {
	/**
	 * Fields are package-private so DynamicUtil fills them directly. Most have no setter.
	 */
	private static final long serialVersionUID = 1L;
	/** the author's name */
	String nameUser = "";
	/** the author */
	String codeCreator = "";
	/** the circle the post is in */
	String idCircle = "";
	String nameCircle = "";
	/** "2" the circle takes members on application */
	String rangeCircle = "";
	/** "1" not a member, "0" a member, "3" applied */
	String isJoin = "";
	/** "1" the circle's creator, "2" a manager */
	String isCircleCreator = "";
	/**
	 * Set to "0" when DynamicUtil finds no value, as are isMyFavorite and isComment. The other
	 * flags fall back to empty.
	 */
	String isTop = "";
	String isEssence = "";
	String isMyFavorite = "";
	/** "1" the user may comment */
	String isComment = "";
	/** "1" one choice */
	String voteType = "";
	/**
	 * Empty means no audio, and the adapter then hides the play button.
	 */
	String audioPost = "";
	/** the address of the next comments, empty at the end */
	String moreComments = "";
	/**
	 * Never null, so the adapter can size and walk these lists without checks. lce grows as more
	 * comments load.
	 */
	List<CommentEntity> lce = new ArrayList<CommentEntity>();
	List<VoteEntity> lve = new ArrayList<VoteEntity>();
	List<PosterEntity> lpe = new ArrayList<PosterEntity>();

	public String getNameUser() {
		return nameUser;
	}

	public String getCodeCreator() {
		return codeCreator;
	}

	public String getIdCircle() {
		return idCircle;
	}

	public String getNameCircle() {
		return nameCircle;
	}

	public String getRangeCircle() {
		return rangeCircle;
	}

	public String getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(String isJoin) {
		this.isJoin = isJoin;
	}

	public String getIsCircleCreator() {
		return isCircleCreator;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getIsEssence() {
		return isEssence;
	}

	public void setIsEssence(String isEssence) {
		this.isEssence = isEssence;
	}

	public String getIsMyFavorite() {
		return isMyFavorite;
	}

	public void setIsMyFavorite(String isMyFavorite) {
		this.isMyFavorite = isMyFavorite;
	}

	public String getIsComment() {
		return isComment;
	}

	public String getVoteType() {
		return voteType;
	}

	public String getAudioPost() {
		return audioPost;
	}

	public String getMoreComments() {
		return moreComments;
	}

	public void setMoreComments(String moreComments) {
		this.moreComments = moreComments;
	}

	public List<CommentEntity> getLce() {
		return lce;
	}

	public List<VoteEntity> getLve() {
		return lve;
	}

	public List<PosterEntity> getLpe() {
		return lpe;
	}
}
