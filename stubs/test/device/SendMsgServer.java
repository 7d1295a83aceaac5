/* Stand-in for the login/statistics server that MainActivity.sendMsg reports to (test class path only):
 * a loopback HTTP server on /fj2015/sendmsg that records each query and answers "true", or "false" when a
 * test asks for it (that reply turns payment off). The sendmsg.url setting points the game at it. */
package device;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SendMsgServer {
	public static final List<String> queries = new CopyOnWriteArrayList<String>();
	public static volatile String reply = "true";
	private static HttpServer server;

	public static synchronized void start(int port) throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/fj2015/sendmsg", exchange -> {
			queries.add(exchange.getRequestURI().getRawQuery());
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}
}
