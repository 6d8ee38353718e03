/* Stand-in for the maker's metrics client handle (TP monitoring; see TpMonitoring). The code
   builds each metric's parameters as one "key=value,key=value" string; event(params).add(name,
   value) sends it unchanged, by HTTP POST of a JSON object
   {"service", "appId", "mobileId", "name", "value", "params"} to endpoint + context path. */
package hg;

import android.util.Log;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

public final class RemoteConfig {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tpmonitoring");
        thread.setDaemon(true);
        return thread;
    });

    private final String service;
    private final String appId;
    private final String mobileId;
    volatile String endpoint = "";
    volatile String contextPath = "";

    RemoteConfig(String service, String appId, String mobileId) {
        this.service = service;
        this.appId = appId;
        this.mobileId = mobileId;
    }

    public Event event(String params) {
        return new Event(params);
    }

    public final class Event {
        private final String params;

        private Event(String params) {
            this.params = params;
        }

        public void add(String name, int value) {
            String url = join(endpoint, contextPath);
            if (url.isEmpty()) return;
            SENDER.execute(() -> send(url, name, value, params));
        }
    }

    private void send(String url, String name, int value, String params) {
        try {
            JSONObject metric = new JSONObject()
                    .put("service", service).put("appId", appId).put("mobileId", mobileId)
                    .put("name", name).put("value", value).put("params", params);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(metric.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code / 100 != 2) Log.w("TpMonitoring", "metric " + name + ": HTTP " + code);
        } catch (Exception e) {
            Log.w("TpMonitoring", "metric " + name + " not sent: " + e);
        }
    }

    private static String join(String endpoint, String path) {
        if (endpoint.isEmpty()) return "";
        if (endpoint.endsWith("/") && path.startsWith("/")) return endpoint + path.substring(1);
        return endpoint + path;
    }
}
