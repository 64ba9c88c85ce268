/*
 * Stand-in server: /sid/postService/vid/{method}, the posts of the circles (Store.posts) as the post
 * detail page reads and changes them. The user is the one of the idSession cookie (/sns/login); reading
 * needs none, every change needs one, and top, essence and deleting another's post or comment need the
 * circle's creator. Comments come ten a page, in time order ("0"), newest first ("1"), or the author's
 * only ("2"); a page names the address of the next (moreComments).
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PostService extends SnsService {
	static final int PAGE = 10;

	public PostService(Store store) {
		super(store);
	}

	/** The user of the request's session, or null. */
	static String user(Store store, HttpExchange ex) {
		return store.sessions.get(String.valueOf(Http.cookie(ex, "idSession")));
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String method = path.substring(path.lastIndexOf('/') + 1);
		String user = user(store, ex);
		Store.Post post = store.posts.get(String.valueOf(params.get("idPost")));
		if (method.equals("postInfo")) {
			if (post == null) {
				refuse(ex, "动态不存在");
			} else {
				ok(ex, postJson(post, user, mode(params), 1));
			}
			return;
		}
		if (method.equals("moreComments")) {
			if (post == null) {
				refuse(ex, "动态不存在");
			} else {
				int page = Integer.parseInt(params.getOrDefault("page", "1"));
				ok(ex, "{" + commentsJson(post, mode(params), page) + "}");
			}
			return;
		}
		if (method.equals("circlePost")) {
			ok(ex, neighbour(params, user));
			return;
		}
		if (user == null) {
			refuse(ex, "请先登录");
			return;
		}
		if (method.equals("boundList")) {
			ok(ex, "{\"renren\":\"" + bound(user, "renren") + "\",\"sina\":\"" + bound(user, "sina") + "\",\"tencent\":\""
					+ bound(user, "tencent") + "\"}");
			return;
		}
		if (method.equals("delComment")) {
			delComment(ex, user, String.valueOf(params.get("idPostcomment")));
			return;
		}
		if (post == null) {
			refuse(ex, "动态不存在");
			return;
		}
		boolean creator = user.equals(post.circle.creator);
		switch (method) {
		case "vote":
			vote(ex, user, post, String.valueOf(params.get("idVoteItem")));
			break;
		case "setTop":
		case "cancelTop":
		case "setEssence":
		case "cancelEssence":
			if (!creator) {
				refuse(ex, "只有圈主可以操作");
			} else if (method.endsWith("Top")) {
				post.top = method.startsWith("set");
				ok(ex, null, post.top ? "置顶成功" : "已取消置顶");
			} else {
				post.essence = method.startsWith("set");
				ok(ex, null, post.essence ? "加精成功" : "已取消加精");
			}
			break;
		case "setFavorite":
			post.favourites.add(user);
			ok(ex, null, "收藏成功");
			break;
		case "cancelFavorite":
			post.favourites.remove(user);
			ok(ex, null, "已取消收藏");
			break;
		case "deletePost":
			if (!creator && !user.equals(post.author)) {
				refuse(ex, "没有删除权限");
			} else {
				store.posts.remove(post.id);
				ok(ex, null, "删除成功");
			}
			break;
		case "share":
			store.postForwards.add(user + ":" + post.id);
			ok(ex, null, "转发成功");
			break;
		default:
			refuse(ex, "unknown method");
		}
	}

	static void ok(HttpExchange ex, String data, String msg) throws IOException {
		Http.envelope(ex, "1", "200", data, msg);
	}

	private static String mode(Map<String, String> params) {
		return params.getOrDefault("modeView", "0");
	}

	/** "1" if the user logged in with that platform's account. */
	private String bound(String user, String platform) {
		for (Map.Entry<String, String> e : store.thirdPartyUsers.entrySet()) {
			if (e.getKey().startsWith(platform + ":") && e.getValue().equals(user)) {
				return "1";
			}
		}
		return "0";
	}

	private void delComment(HttpExchange ex, String user, String idComment) throws IOException {
		Store.Post post = store.postOfComment(idComment);
		if (post == null) {
			refuse(ex, "评论不存在");
			return;
		}
		for (Store.Comment c : post.comments) {
			if (c.id.equals(idComment)) {
				if (!user.equals(c.author) && !user.equals(post.circle.creator)) {
					refuse(ex, "没有删除权限");
					return;
				}
				post.comments.remove(c);
			}
		}
		ok(ex, null, "删除成功");
	}

	/** One vote a user; a one-choice vote takes exactly one item. */
	private void vote(HttpExchange ex, String user, Store.Post post, String ids) throws IOException {
		List<Store.VoteItem> chosen = new ArrayList<Store.VoteItem>();
		for (Store.VoteItem item : post.voteItems) {
			if (("," + ids + ",").contains("," + item.id + ",")) {
				chosen.add(item);
			}
		}
		if (chosen.isEmpty() || ("1".equals(post.voteType) && chosen.size() > 1)) {
			refuse(ex, "投票选项不对");
		} else if (!post.voters.add(user)) {
			refuse(ex, "你已经投过票了");
		} else {
			for (Store.VoteItem item : chosen) {
				item.count.incrementAndGet();
			}
			ok(ex, null, "投票成功");
		}
	}

	/** The post of the circle just before ("pre", newer) or after ("next", older) the given time; {} at the end. */
	private String neighbour(Map<String, String> params, String user) {
		boolean pre = "pre".equals(params.get("action"));
		long time;
		try {
			time = Long.parseLong(String.valueOf(params.get("timestamp")));
		} catch (NumberFormatException e) {
			return "{}";
		}
		Store.Post best = null;
		for (Store.Post p : store.posts.values()) {
			if (p.circle.id.equals(params.get("idCircle")) && (pre ? p.timestamp > time : p.timestamp < time)
					&& (best == null || (pre ? p.timestamp < best.timestamp : p.timestamp > best.timestamp))) {
				best = p;
			}
		}
		return best == null ? "{}" : postJson(best, user, "0", 1);
	}

	private String postJson(Store.Post post, String user, String mode, int page) {
		Store.Circle circle = post.circle;
		boolean member = user != null && circle.members.contains(user);
		StringBuilder votes = new StringBuilder();
		for (Store.VoteItem item : post.voteItems) {
			votes.append(votes.length() == 0 ? "" : ",").append("{\"idVoteItem\":").append(Http.quote(item.id))
					.append(",\"contentVoteItem\":").append(Http.quote(item.content)).append(",\"countVote\":\"")
					.append(item.count.get()).append("\"}");
		}
		return "{\"idPost\":" + Http.quote(post.id) + ",\"titlePost\":" + Http.quote(post.title) + ",\"contentPost\":"
				+ Http.quote(post.content) + ",\"timestamp\":\"" + post.timestamp + "\",\"codeCreator\":" + Http.quote(post.author)
				+ ",\"nameUser\":" + Http.quote(name(post.author)) + ",\"idCircle\":" + Http.quote(circle.id) + ",\"nameCircle\":"
				+ Http.quote(circle.name) + ",\"rangeCircle\":" + Http.quote(circle.range) + ",\"isJoin\":\"" + (member ? "0" : "1")
				+ "\",\"isCircleCreator\":\"" + (circle.creator.equals(user) ? "1" : "0") + "\",\"isTop\":\"" + (post.top ? "1" : "0")
				+ "\",\"isEssence\":\"" + (post.essence ? "1" : "0") + "\",\"isMyFavorite\":\""
				+ (user != null && post.favourites.contains(user) ? "1" : "0") + "\",\"isComment\":\"" + (member ? "1" : "0")
				+ "\",\"voteType\":" + Http.quote(post.voteType) + ",\"votes\":[" + votes + "],\"pictures\":[],"
				+ commentsJson(post, mode, page) + "}";
	}

	/** "moreComments" and "comments" of one page. */
	private String commentsJson(Store.Post post, String mode, int page) {
		List<Store.Comment> list = new ArrayList<Store.Comment>();
		for (Store.Comment c : post.comments) {
			if (!"2".equals(mode) || c.author.equals(post.author)) {
				list.add(c);
			}
		}
		if ("1".equals(mode)) {
			Collections.reverse(list);
		}
		StringBuilder comments = new StringBuilder();
		for (Store.Comment c : list.subList(Math.min((page - 1) * PAGE, list.size()), Math.min(page * PAGE, list.size()))) {
			comments.append(comments.length() == 0 ? "" : ",").append("{\"idComments\":").append(Http.quote(c.id))
					.append(",\"codeUser\":").append(Http.quote(c.author)).append(",\"nameUser\":").append(Http.quote(name(c.author)))
					.append(",\"commContent\":").append(Http.quote(c.content)).append(",\"timestamp\":\"").append(c.timestamp).append("\"}");
		}
		String more = page * PAGE < list.size()
				? "/sid/postService/vid/moreComments?idPost=" + post.id + "&modeView=" + mode + "&page=" + (page + 1) : "";
		return "\"moreComments\":" + Http.quote(more) + ",\"comments\":[" + comments + "]";
	}

	private String name(String codeUser) {
		Store.Account account = store.accounts.get(codeUser);
		return account == null ? codeUser : account.userName;
	}
}
