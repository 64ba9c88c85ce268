/*
 * Calls the manager's connect in a loop, with growing pauses between calls, until the thread is
 * interrupted; an interrupt during the sleep ends the loop.
 */
package org.elderen.push;

import org.elderen.push.config.L;

public class ReconnectionThread extends Thread {

    private final XmppManager xmppManager;

    private int waiting;

    ReconnectionThread(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
        this.waiting = 0;
    }

    @Override
    public void run() {

        try {

            while (!isInterrupted()) {
                L.d("Trying to reconnect in " + waiting() + " seconds");
                Thread.sleep(waiting() * 1000L);
                xmppManager.connect();
                waiting++;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Attempts 0 to 7 wait 10 s, 8 to 13 wait 60 s, 14 to 20 wait 5 min, and later ones 10 min.
     */
    private int waiting() {
        if (waiting > 20) {
            return 10 * 60;
        }
        if (waiting > 13) {
            return 5 * 60;

        }
        if (waiting > 7) {
            return 60;
        }

        return 10;
    }

}
