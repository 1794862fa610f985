// Stand-in for the Twitter service (its OAuth 1.0a sign-in, status update and session end), not
// the real service: a plain HTTP server on 127.0.0.1 that issues its own tokens, keeps the statuses
// it receives and ends the sessions it issued. It does not check signatures; it records which
// requests carried an OAuth Authorization header.
package standin;

import com.solsatra.android.ANMP.GloftMBHM.Twitter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TwitterStandIn {
	public static final String REQUEST_TOKEN_PATH = "/oauth/request_token";
	public static final String AUTHORIZE_PATH = "/oauth/authorize";
	public static final String ACCESS_TOKEN_PATH = "/oauth/access_token";
	public static final String UPDATE_PATH = "/1/statuses/update.json";
	public static final String LOGOUT_PATH = "/1/account/end_session.json";

	private static final String FORM = "application/x-www-form-urlencoded";

	/** A request token waiting for the user's "allow". */
	private static final class RequestToken {
		String secret;
		String callback;
		String verifier;
	}

	/** An answer: HTTP status, content type and body. */
	private static final class Reply {
		final int status;
		final String type;
		final String body;

		Reply(int status, String type, String body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private final HttpServer server;
	private final Map<String, RequestToken> requestTokens = new HashMap<String, RequestToken>();
	private final Map<String, String> accessTokens = new HashMap<String, String>();
	private final List<String> statuses = new ArrayList<String>();
	private final List<String> signedRequests = new ArrayList<String>();
	private final List<String> unsignedRequests = new ArrayList<String>();

	/** Starts serving on 127.0.0.1 at a free port. */
	public TwitterStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.start();
	}

	/** The address the server answers at: http://127.0.0.1:PORT. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Points Twitter's address fields at this server. */
	public void pointTwitterHere() {
		Twitter.REQUEST_TOKEN_URL = baseUrl() + REQUEST_TOKEN_PATH;
		Twitter.AUTHORIZE_URL = baseUrl() + AUTHORIZE_PATH;
		Twitter.ACCESS_TOKEN_URL = baseUrl() + ACCESS_TOKEN_PATH;
		Twitter.UPDATE_URL = baseUrl() + UPDATE_PATH;
		Twitter.LOGOUT_URL = baseUrl() + LOGOUT_PATH;
	}

	/** The statuses received from sessions issued here, oldest first. */
	public synchronized List<String> statuses() {
		return new ArrayList<String>(statuses);
	}

	/** "METHOD path" of each request that carried an OAuth Authorization header, in order. */
	public synchronized List<String> signedRequests() {
		return new ArrayList<String>(signedRequests);
	}

	/** "METHOD path" of each request that carried none (such as the browser's authorize page). */
	public synchronized List<String> unsignedRequests() {
		return new ArrayList<String>(unsignedRequests);
	}

	/** Whether an access token issued here has not been ended. */
	public synchronized boolean isSessionLive(String accessToken) {
		return accessTokens.containsKey(accessToken);
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		boolean signed = auth != null && auth.startsWith("OAuth ");
		Map<String, String> oauth = signed ? oauthParams(auth.substring("OAuth ".length())) : new HashMap<String, String>();
		Map<String, String> query = decodeForm(ex.getRequestURI().getRawQuery());
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		String body = readAll(ex.getRequestBody());
		Map<String, String> form = contentType != null && contentType.startsWith(FORM) ? decodeForm(body) : new HashMap<String, String>();

		String path = ex.getRequestURI().getPath();
		Reply reply;
		synchronized (this) {
			(signed ? signedRequests : unsignedRequests).add(ex.getRequestMethod() + " " + path);
			if (path.equals(REQUEST_TOKEN_PATH)) {
				reply = requestToken(oauth);
			} else if (path.equals(AUTHORIZE_PATH)) {
				reply = authorizePage(query.get("oauth_token"));
			} else if (path.equals(ACCESS_TOKEN_PATH)) {
				reply = accessToken(oauth);
			} else if (path.equals(UPDATE_PATH)) {
				reply = update(oauth, form.get("status"));
			} else if (path.equals(LOGOUT_PATH)) {
				reply = endSession(oauth);
			} else {
				reply = new Reply(404, "text/plain", "Not found: " + path);
			}
		}

		byte[] bytes = reply.body.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	// Issues a request token; the callback the client sent is where "allow" leads.
	private Reply requestToken(Map<String, String> oauth) {
		if (oauth.get("oauth_consumer_key") == null) {
			return new Reply(401, "text/plain", "Missing oauth_consumer_key");
		}
		RequestToken rt = new RequestToken();
		String token = newToken();
		rt.secret = newToken();
		rt.callback = oauth.containsKey("oauth_callback") ? oauth.get("oauth_callback") : "oob";
		rt.verifier = newToken();
		requestTokens.put(token, rt);
		return new Reply(200, FORM, "oauth_token=" + enc(token) + "&oauth_token_secret=" + enc(rt.secret)
				+ "&oauth_callback_confirmed=true");
	}

	// The page a user sees: its "allow" link is the callback address with the token and verifier.
	private Reply authorizePage(String token) {
		RequestToken rt = token == null ? null : requestTokens.get(token);
		if (rt == null) {
			return new Reply(404, "text/html; charset=utf-8", "<html><body><p>Unknown request token.</p></body></html>");
		}
		String allow = rt.callback + (rt.callback.indexOf('?') < 0 ? "?" : "&")
				+ "oauth_token=" + enc(token) + "&oauth_verifier=" + enc(rt.verifier);
		return new Reply(200, "text/html; charset=utf-8", "<html><head><title>Authorize</title></head><body>"
				+ "<p>Allow the application to use your account?</p>"
				+ "<a id=\"allow\" href=\"" + allow.replace("&", "&amp;") + "\">Allow</a>"
				+ "</body></html>");
	}

	// Trades a request token and its verifier for an access token and secret.
	private Reply accessToken(Map<String, String> oauth) {
		String token = oauth.get("oauth_token");
		RequestToken rt = token == null ? null : requestTokens.get(token);
		if (rt == null || !rt.verifier.equals(oauth.get("oauth_verifier"))) {
			return new Reply(401, "text/plain", "Invalid request token or verifier");
		}
		requestTokens.remove(token);
		String access = newToken();
		String secret = newToken();
		accessTokens.put(access, secret);
		return new Reply(200, FORM, "oauth_token=" + enc(access) + "&oauth_token_secret=" + enc(secret));
	}

	// Keeps the status when the request came from a session issued here.
	private Reply update(Map<String, String> oauth, String status) {
		String json = "application/json; charset=utf-8";
		if (!accessTokens.containsKey(oauth.get("oauth_token"))) {
			return new Reply(401, json, "{\"error\":\"Could not authenticate you.\"}");
		}
		if (status == null) {
			return new Reply(400, json, "{\"error\":\"Missing status.\"}");
		}
		statuses.add(status);
		return new Reply(200, json, "{\"id\":" + statuses.size() + ",\"text\":\""
				+ status.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
	}

	// "true" when the session was issued here and is now ended, "false" otherwise.
	private Reply endSession(Map<String, String> oauth) {
		String token = oauth.get("oauth_token");
		boolean ended = token != null && accessTokens.remove(token) != null;
		return new Reply(200, "text/plain", ended ? "true" : "false");
	}

	// oauth_a="x", oauth_b="y" gives {oauth_a: x, oauth_b: y}, values percent-decoded.
	private static Map<String, String> oauthParams(String header) {
		Map<String, String> params = new HashMap<String, String>();
		for (String part : header.split(",")) {
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String value = part.substring(eq + 1).trim();
			if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
				value = value.substring(1, value.length() - 1);
			}
			params.put(dec(part.substring(0, eq).trim()), dec(value));
		}
		return params;
	}

	private static Map<String, String> decodeForm(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null || form.length() == 0) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				params.put(dec(pair), "");
			} else {
				params.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
			}
		}
		return params;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) > 0) {
			buf.write(chunk, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
