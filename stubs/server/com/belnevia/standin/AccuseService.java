/*
 * Stand-in server: /sid/accuseService/vid/postAccuse (POST id, item, type) records a report of the user of
 * the session on a post (item "1") or a comment (item "2"), for one of the four reasons (type 1..4).
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public class AccuseService extends SnsService {

	public AccuseService(Store store) {
		super(store);
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String user = PostService.user(store, ex);
		String id = String.valueOf(params.get("id"));
		String item = params.get("item");
		boolean found = "1".equals(item) ? store.posts.containsKey(id) : "2".equals(item) && store.postOfComment(id) != null;
		if (user == null) {
			refuse(ex, "请先登录");
		} else if (!found || !String.valueOf(params.get("type")).matches("[1-4]")) {
			refuse(ex, "举报对象不存在");
		} else {
			store.accusations.add(new Store.Accusation(user, id, item, params.get("type")));
			PostService.ok(ex, null, "举报成功");
		}
	}
}
