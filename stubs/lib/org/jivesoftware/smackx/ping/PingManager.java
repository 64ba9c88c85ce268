/*
 * Replacement of Smack's smackx.ping (XEP-0199), which the served Smack 3.2.1 lacks: one manager per
 * connection pings the server on an interval (a maker may build the ping) and tells its listeners
 * when a ping gets no answer. Written for this project, with the members the app calls.
 */
package org.jivesoftware.smackx.ping;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.ping.packet.Ping;

public class PingManager {

	/** Builds the ping sent to the server, from the own JID to the server's. */
	public interface PingMaker {
		Ping makePing(String fromID, String toID);
	}

	private static final Map<Connection, PingManager> instances = new WeakHashMap<Connection, PingManager>();

	private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "Smack Ping");
			thread.setDaemon(true);
			return thread;
		}
	});

	private static volatile int defaultPingInterval = 30 * 60;

	private final Connection connection;
	private final Set<PingFailedListener> listeners = new CopyOnWriteArraySet<PingFailedListener>();
	private volatile PingMaker pingMaker;
	private final ScheduledFuture<?> schedule;

	/** The interval in seconds of the managers made from now on. */
	public static void setDefaultPingInterval(int seconds) {
		defaultPingInterval = seconds;
	}

	public static synchronized PingManager getInstanceFor(Connection connection) {
		PingManager manager = instances.get(connection);
		if (manager == null) {
			manager = new PingManager(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	private PingManager(Connection connection) {
		this.connection = connection;
		int interval = defaultPingInterval;
		schedule = timer.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				pingServer();
			}
		}, interval, interval, TimeUnit.SECONDS);
		connection.addConnectionListener(new AbstractConnectionListener() {
			@Override
			public void connectionClosed() {
				schedule.cancel(false);
				synchronized (PingManager.class) {
					instances.remove(PingManager.this.connection);
				}
			}
		});
	}

	public void setPingMaker(PingMaker maker) {
		pingMaker = maker;
	}

	public void registerPingFailedListener(PingFailedListener listener) {
		listeners.add(listener);
	}

	public void unregisterPingFailedListener(PingFailedListener listener) {
		listeners.remove(listener);
	}

	private void pingServer() {
		if (!connection.isAuthenticated()) {
			return;
		}
		PingMaker maker = pingMaker;
		String from = connection.getUser();
		String to = connection.getServiceName();
		Ping ping = maker != null ? maker.makePing(from, to) : new Ping(from, to);
		PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(ping.getPacketID()));
		connection.sendPacket(ping);
		IQ answer = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
		collector.cancel();
		if (answer == null) {
			for (PingFailedListener listener : listeners) {
				listener.pingFailed();
			}
		}
	}
}
