// Stand-in for the ad server, not the real service: answers each ad request with a small HTML ad
// naming the game code and language it was asked for (the from and lg parameters), or with "0"
// (no ad) while setHasAds(false). It keeps the URLs it was asked for.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdServerStandIn {
	private final HttpServer server;
	private final List<String> requests = new ArrayList<String>();
	private volatile boolean hasAds = true;

	/** Starts on 127.0.0.1 at a free port. */
	public AdServerStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	/** For example http://127.0.0.1:43210, without a trailing slash. */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void setHasAds(boolean hasAds) {
		this.hasAds = hasAds;
	}

	/** The full URLs received so far, oldest first. */
	public List<String> getRequests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String uri = exchange.getRequestURI().toString();
		synchronized (requests) {
			requests.add(getBaseUrl() + uri);
		}
		boolean answerAd = hasAds;
		String body;
		if (answerAd) {
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			body = "<html><body>Ad for " + query.get("from") + " in " + query.get("lg") + "</body></html>";
		} else {
			body = "0";
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", answerAd ? "text/html; charset=utf-8" : "text/plain");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parseQuery(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery == null) {
			return query;
		}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}
}
