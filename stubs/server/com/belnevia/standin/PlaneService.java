/*
 * Stand-in server (planes part): paper planes. A plane is thrown as a chat message to the plane service's
 * address (ADDRESS, through XmppServer); it goes, as a chat message from ADDRESS, to another user whose
 * plane receiving is on, else it stays in the air in the Store until another user catches it
 * with /sid/imService/vid/interceptPlane; its thrower then gets a chat message from ADDRESS telling who
 * caught it. /sid/userCenterService/vid/getNoticeSetInfo and savePaperplaneSet read and set the caller's
 * plane receiving (flagPaperplane). The caller is the user of the idSession cookie.
 */
package com.belnevia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlaneService extends SnsService {
	/** The chat address of the plane service. */
	public static final String ADDRESS = "102";

	private final XmppServer xmpp;

	public PlaneService(Store store, XmppServer xmpp) {
		super(store);
		this.xmpp = xmpp;
	}

	/** A plane message from a user: its JSON fields go to another user whose receiving is on, else in the air. */
	void thrown(String user, String body) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		try {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
				fields.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
			}
		} catch (RuntimeException e) {
			return; // not a plane
		}
		Store.Plane plane = store.throwPlane(user, fields);
		for (Map.Entry<String, String> receiving : store.planeReceiving.entrySet()) {
			if ("1".equals(receiving.getValue()) && !receiving.getKey().equals(user) && store.planes.remove(plane)) {
				xmpp.deliver(ADDRESS, receiving.getKey(), plane(plane).toString());
				return;
			}
		}
	}

	@Override
	void handle(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		String caller = store.sessions.get(String.valueOf(Http.cookie(ex, "idSession")));
		if (caller == null) {
			refuse(ex, "请先登录");
		} else if (path.endsWith("/getNoticeSetInfo")) {
			ok(ex, "{\"flagPaperplane\":" + Http.quote(store.planeReceiving.getOrDefault(caller, "0")) + "}");
		} else if (path.endsWith("/savePaperplaneSet")) {
			store.planeReceiving.put(caller, "1".equals(params.get("flagPaperplane")) ? "1" : "0");
			ok(ex, null);
		} else {
			Store.Plane plane = store.catchPlane(caller);
			if (plane == null) {
				refuse(ex, "天空中暂时没有纸飞机");
				return;
			}
			ok(ex, plane(plane).toString());
			// its thrower learns who caught it
			JsonObject feedback = user(caller);
			feedback.addProperty("feedback", "1");
			feedback.addProperty("idPaperPlane", plane.id);
			feedback.addProperty("content", plane.fields.get("content"));
			xmpp.deliver(ADDRESS, plane.thrower, feedback.toString());
		}
	}

	/** What a plane tells: its thrower, content and time. */
	private JsonObject plane(Store.Plane plane) {
		JsonObject data = user(plane.thrower);
		data.addProperty("idPaperPlane", plane.id);
		data.addProperty("content", plane.fields.get("content"));
		data.addProperty("timestamp", String.valueOf(plane.thrownAt));
		return data;
	}

	/** What a plane tells of a user. */
	private JsonObject user(String codeUser) {
		Store.Account account = store.accounts.get(codeUser);
		Store.Profile profile = store.profile(codeUser);
		JsonObject o = new JsonObject();
		o.addProperty("codeUser", codeUser);
		o.addProperty("nameUser", profile.nick != null ? profile.nick : account != null ? account.userName : codeUser);
		o.addProperty("iconUser", profile.icon == null ? "" : profile.icon);
		o.addProperty("codeSex", profile.sex == null ? "" : profile.sex);
		o.addProperty("nameSchool", "");
		o.addProperty("nameDepartment", "");
		o.addProperty("distance", "");
		return o;
	}
}
