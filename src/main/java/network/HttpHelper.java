package network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the connections to the report server. */
public final class HttpHelper {

    public static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }
}
