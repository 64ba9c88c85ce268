/* Stand-in of the Renren SDK (a sign-in service that cannot be had here): the body of an API answer. */
package com.renn.rennsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class RennResponse {
	private final String body;

	RennResponse(String body) {
		this.body = body;
	}

	public JSONObject getResponseObject() throws JSONException {
		return new JSONObject(body).getJSONObject("response");
	}

	@Override
	public String toString() {
		return body;
	}
}
