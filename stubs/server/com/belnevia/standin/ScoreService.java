/*
 * Stand-in of the scc score service (oScoreService) that the exam scores part (com.belnevia.mark) calls:
 * a shop user (header SCC-ST) logs in to the school system with user, password and captcha (a form POST), and then
 * reads the latest term's or all results from the Store. Replies {"code","msg","ret"}; codes as the client reads them.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class ScoreService implements HttpHandler {
	/** 3x5 pixel digits of the captcha image, rows top down. */
	private static final String[] DIGITS = { "111101101101111", "010110010010111", "111001111100111",
			"111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
			"111101111101111", "111101111001111" };

	private final Store store;
	private final SecureRandom random = new SecureRandom();

	public ScoreService(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			if (ex.getRequestURI().getPath().endsWith("/captcha")) {
				captchaImage(ex);
				return;
			}
			Map<String, String> params = Http.params(ex);
			String method = params.get("_m");
			String at = ex.getRequestHeaders().getFirst("SCC-AT");
			String codeUser = store.shopTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("SCC-ST")));
			if (at == null || at.isEmpty()) {
				error(ex, "3601", "app not admitted");
			} else if (codeUser == null) {
				error(ex, "202", "shop login needed");
			} else if ("requestCaptcha".equals(method)) {
				requestCaptcha(ex, ex.getRequestHeaders().getFirst("SCC-ST"));
			} else if ("login".equals(method) && "POST".equals(ex.getRequestMethod())) {
				login(ex, ex.getRequestHeaders().getFirst("SCC-ST"), codeUser, params);
			} else if ("logout".equals(method)) {
				if (store.scoreBindings.remove(codeUser) == null) {
					error(ex, "3602", "not bound");
				} else {
					Http.json(ex, "{\"code\":\"0\",\"msg\":\"\",\"ret\":\"\"}");
				}
			} else if ("listNewScores".equals(method) || "listAllScores".equals(method) || "refresh".equals(method)) {
				Store.ScoreBinding binding = store.scoreBindings.get(codeUser);
				if (binding == null) {
					error(ex, "3602", "not bound");
				} else if (System.currentTimeMillis() - binding.loginAt > Store.SCORE_SESSION_MILLIS) {
					store.scoreBindings.remove(codeUser);
					error(ex, "3605", "school session ended");
				} else {
					Http.json(ex, "{\"code\":\"0\",\"msg\":\"\",\"ret\":"
							+ scores(binding.schoolCodeUser, "listNewScores".equals(method)) + "}");
				}
			} else {
				error(ex, "3601", "no such method");
			}
		} catch (RuntimeException e) {
			Http.reply(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	private void requestCaptcha(HttpExchange ex, String token) throws IOException {
		String session = Long.toHexString(random.nextLong());
		String text = String.format("%04d", random.nextInt(10000));
		store.captchas.put(session, text);
		String old = store.captchaSessions.put(token, session);
		if (old != null) {
			store.captchas.remove(old);
		}
		String url = "http://" + ex.getRequestHeaders().getFirst("Host") + ex.getHttpContext().getPath() + "/captcha";
		Http.json(ex, "{\"code\":\"0\",\"msg\":\"\",\"ret\":{\"url\":" + Http.quote(url)
				+ ",\"cookies\":{\"JSESSIONID\":" + Http.quote(session) + "}}}");
	}

	private void login(HttpExchange ex, String token, String codeUser, Map<String, String> params) throws IOException {
		String session = store.captchaSessions.remove(token);
		String text = session == null ? null : store.captchas.remove(session);
		Store.Account account = store.account(params.get("username"));
		if (text == null || !text.equals(params.get("captcha"))) {
			error(ex, "3607", "wrong captcha");
		} else if (account == null) {
			error(ex, "3604", "no such school account");
		} else if (!account.password.equals(params.get("password"))) {
			error(ex, "3606", "wrong password");
		} else {
			store.scoreBindings.put(codeUser, new Store.ScoreBinding(account.codeUser, System.currentTimeMillis()));
			Http.json(ex, "{\"code\":\"0\",\"msg\":\"\",\"ret\":\"\"}");
		}
	}

	/** TScores of the school account: its terms, latest first (only the latest one if asked), and the passed credit. */
	private String scores(String schoolCodeUser, boolean latestOnly) {
		TreeMap<String, List<Store.Course>> years = new TreeMap<String, List<Store.Course>>(java.util.Collections.reverseOrder());
		for (Store.Course c : store.scoreRecords.getOrDefault(schoolCodeUser, new ArrayList<Store.Course>())) {
			years.computeIfAbsent(c.year, k -> new ArrayList<Store.Course>()).add(c);
		}
		if (latestOnly && !years.isEmpty()) {
			years = new TreeMap<String, List<Store.Course>>(years.headMap(years.firstKey(), true));
		}
		Store.Account account = store.accounts.get(schoolCodeUser);
		String uname = account == null ? schoolCodeUser : account.userName;
		StringBuilder json = new StringBuilder();
		int count = 0, failed = 0;
		float credit = 0;
		for (Map.Entry<String, List<Store.Course>> year : years.entrySet()) {
			json.append(json.length() == 0 ? "" : ",").append("{\"year\":").append(Http.quote(year.getKey())).append(",\"scores\":[");
			for (Store.Course c : year.getValue()) {
				json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{").append("\"uname\":").append(Http.quote(uname)).append(",\"course\":").append(Http.quote(c.course))
						.append(",\"result\":").append(Http.quote(c.result)).append(",\"credit\":").append(Http.quote(c.credit))
						.append(",\"courseType\":").append(Http.quote(c.courseType)).append('}');
				count++;
				if (passed(c.result)) {
					credit += Float.parseFloat(c.credit);
				} else {
					failed++;
				}
			}
			json.append("]}");
		}
		String comment = count + " courses, " + failed + " not passed";
		return "{\"comment\":" + Http.quote(comment) + ",\"totalCredit\":" + Http.quote(String.valueOf(credit))
				+ ",\"yearAndScores\":[" + json + "]}";
	}

	/** A mark of 60 or more, or a grade other than D or the word for a fail. */
	private static boolean passed(String result) {
		try {
			return Float.parseFloat(result) >= 60f;
		} catch (NumberFormatException e) {
			return !("D".equalsIgnoreCase(result) || "\u4e0d\u53ca\u683c".equals(result));
		}
	}

	private void captchaImage(HttpExchange ex) throws IOException {
		String text = store.captchas.get(String.valueOf(Http.cookie(ex, "JSESSIONID")));
		if (text == null) {
			Http.reply(ex, 404, "text/plain", new byte[0]);
			return;
		}
		int scale = 4;
		BufferedImage image = new BufferedImage((text.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, 0xFFFFFF);
			}
		}
		for (int i = 0; i < text.length(); i++) {
			String glyph = DIGITS[text.charAt(i) - '0'];
			for (int p = 0; p < glyph.length(); p++) {
				if (glyph.charAt(p) == '1') {
					int left = (1 + i * 4 + p % 3) * scale, top = (1 + p / 3) * scale;
					for (int dx = 0; dx < scale; dx++) {
						for (int dy = 0; dy < scale; dy++) {
							image.setRGB(left + dx, top + dy, 0x1565C0);
						}
					}
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		Http.reply(ex, 200, "image/png", png.toByteArray());
	}

	private static void error(HttpExchange ex, String code, String msg) throws IOException {
		Http.json(ex, "{\"code\":" + Http.quote(code) + ",\"msg\":" + Http.quote(msg) + "}");
	}
}
