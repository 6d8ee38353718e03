/* Stand-in for the maker's metrics client (TP monitoring; its own SDK, not served anywhere). Reads
   the endpoint from the system property tpmonitoring.endpoint (or setEndPoint) and the path from
   tpmonitoring.contextpath, as the app sets them before start. Each metric the app records through
   client() is sent at once by HTTP POST to endpoint + path; the real client's batching and file
   keeping (tpmonitoring.keepFile, maxKeep, flush.interval) are not copied. It calls no fixed host:
   only the endpoint it is given. */
package hg;

import android.content.Context;

public final class TpMonitoring {
    private static RemoteConfig client;

    private TpMonitoring() {}

    public static void start(Context context, String service, String appId, String mobileId) {
        client = new RemoteConfig(service, appId, mobileId);
        refresh();
    }

    public static RemoteConfig client() {
        return client;
    }

    /** Reads the endpoint and path properties again. */
    public static void refresh() {
        if (client == null) return;
        client.endpoint = System.getProperty("tpmonitoring.endpoint", "");
        client.contextPath = System.getProperty("tpmonitoring.contextpath", "");
    }

    public static void setEndPoint(String endpoint) {
        System.setProperty("tpmonitoring.endpoint", endpoint);
        refresh();
    }

    public static void stop() {
        client = null;
    }
}
