/*
 * Stand-in server: /sid/circleService/vid/postJoinCircle, the user of the session joins (action=join) or
 * leaves (action=exit) a circle. A circle of range "2" is joined by application only, and its creator
 * cannot leave it.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public class CircleService extends SnsService {

	public CircleService(Store store) {
		super(store);
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String user = PostService.user(store, ex);
		Store.Circle circle = store.circles.get(String.valueOf(params.get("idCircle")));
		if (user == null) {
			refuse(ex, "请先登录");
		} else if (circle == null) {
			refuse(ex, "圈子不存在");
		} else if ("join".equals(params.get("action"))) {
			if ("2".equals(circle.range)) {
				refuse(ex, "这个圈子需要申请加入");
			} else {
				circle.members.add(user);
				PostService.ok(ex, null, "已加入圈子");
			}
		} else if ("exit".equals(params.get("action"))) {
			if (user.equals(circle.creator)) {
				refuse(ex, "圈主不能退出圈子");
			} else {
				circle.members.remove(user);
				PostService.ok(ex, null, "已退出圈子");
			}
		} else {
			refuse(ex, "unknown action");
		}
	}
}
