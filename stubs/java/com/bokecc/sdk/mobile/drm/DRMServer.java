// Stand-in for the BokeCC SDK (com.bokecc.sdk.mobile): local DRM server; holds a free local port, decrypts nothing.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {
    private ServerSocket socket;
    private int port;
    private int retryCount;

    public void setRequestRetryCount(int count) { retryCount = count; }

    public synchronized void start() throws IOException {
        if (socket != null) return;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = socket.getLocalPort();
    }

    public int getPort() { return port; }

    /**
     * No-ops, as is disconnectCurrentStream: this stub serves no stream, unlike the SDK's
     * decrypting server.
     */
    public void reset() { }

    public void disconnectCurrentStream() { }

    public synchronized void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }
}
