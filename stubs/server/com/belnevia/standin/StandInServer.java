/*
 * Stand-in of the app's own back end (not this product's server): one small program on an in-memory
 * Store. HTTP on 127.0.0.1 (port 18080 unless told otherwise); each part of the app registers its
 * services below by path. Tests start it in-process through shared(); the start command runs main().
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class StandInServer {
	public static final String HOST = "127.0.0.1";
	public static final int HTTP_PORT = 18080;
	public static final int XMPP_PORT = 15222;

	private static StandInServer shared;

	public final Store store = new Store();
	private final HttpServer http;
	/** The XMPP side (push part). */
	public final XmppServer xmpp;

	public StandInServer(int httpPort) throws IOException {
		http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
		http.setExecutor(Executors.newCachedThreadPool());
		xmpp = new XmppServer(store, XMPP_PORT);
		registerServices();
	}

	private void registerServices() {
		register("/scc/service/oScoreService", new ScoreService(store));
		register("/scc/service/oShareService", new ShareService(store));
		register("/scc/service/oImService", new ImService(store));
		register("/ecom/service/oIdentityService", new IdentityService(store));
		register("/sns/login", new LoginService(store));
		register("/statistic/regTerminal/", new StatisticService(store));
		register("/statistic/sysAccess/", new StatisticService(store));
		register("/sid/snsSplashService/vid/getLatestSplash", new SplashService(store));
		register("/sid/findPersonService/vid/userInfo", new PersonService(store));
		register("/sns/oauth/updateUser", new OauthService(store));
		register("/upload/updateUserPhoto", new OauthService(store));
		register("/sns/smcp/", new SmcpService(store));
		register("/avatar/", new AvatarService());
		register("/ecom/service/oCartService", new CartService(store));
		register("/ecom/service/oOrderService", new OrderService(store));
		register("/fs", new FileService(store));
		register("/sid/imService/vid/interceptPlane", new PlaneService(store, xmpp));
		register("/sid/userCenterService/vid/", new PlaneService(store, xmpp));
		register("/sid/postService/vid/", new PostService(store));
		register("/sid/circleService/vid/postJoinCircle", new CircleService(store));
		register("/sid/accuseService/vid/postAccuse", new AccuseService(store));
	}

	void register(String path, HttpHandler handler) {
		http.createContext(path, handler);
	}

	public void start() {
		http.start();
		xmpp.start();
	}

	public void stop() {
		http.stop(0);
		xmpp.stop();
	}

	/** The one server of this JVM, started on first use on the settings' ports. */
	public static synchronized StandInServer shared() {
		if (shared == null) {
			try {
				shared = new StandInServer(HTTP_PORT);
			} catch (IOException e) {
				throw new IllegalStateException("stand-in server cannot start", e);
			}
			shared.start();
		}
		return shared;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : HTTP_PORT;
		new StandInServer(port).start();
		System.out.println("stand-in server on http://" + HOST + ":" + port + " and xmpp " + HOST + ":" + XMPP_PORT);
	}
}
