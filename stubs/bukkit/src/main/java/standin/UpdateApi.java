// Stand-in for SpigotMC's update API (stubs/): GET /legacy/update.php?resource=<id> answers the version as plain text.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

/** Run as: java -cp server.jar standin.UpdateApi &lt;port&gt; &lt;file of id=version lines&gt;; 404 for other ids. */
public final class UpdateApi {
    private UpdateApi() {
    }

    public static void main(String[] args) throws IOException {
        File file = new File(args[1]);
        // Unlike the public service, only the loopback address is served; a port of 0 takes a free
        // port, which the startup line prints.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        http.createContext("/legacy/update.php", exchange -> {
            Properties versions = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                versions.load(in);
            }
            String query = exchange.getRequestURI().getQuery();
            String version = query != null && query.startsWith("resource=") ? versions.getProperty(query.substring(9)) : null;
            byte[] body = (version == null ? "Not found" : version).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.out.println("Update API stand-in on http://127.0.0.1:" + http.getAddress().getPort());
    }
}
