// Stand-in for the app's web service (android.php): a local HTTP server that answers the portal's POST.
package com.norlevik.platform.util;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WebServiceStub {
	private final HttpServer server;

	public WebServiceStub() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/android.php";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String cliId = null;
		for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			try {
				if (field.startsWith("jsons=")) {
					cliId = new JSONObject(URLDecoder.decode(field.substring(6), UTF_8)).getString("cli_id");
				}
			} catch (Exception e) {
				cliId = null;
			}
		}
		String page = cliId == null ? "<html><body>无法读取 jsons</body></html>"
				: "<html><body><h1>客户 " + cliId.replace("&", "&amp;").replace("<", "&lt;") + " 的门户</h1></body></html>";
		byte[] body = page.getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(cliId == null ? 400 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
