/*
 * Stand-in for the app's chat and memory server, which can't be had here. A small HTTP server on
 * a free port of 127.0.0.1 that points the app's "server" setting at itself. It knows each
 * endpoint only by the hex segment the app sends (compared as an opaque name, never decoded),
 * checks every request's sign, and keeps the taught entries in memory for its run.
 */
package com.zalladex.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalladex.app.apputils.Constants;
import com.zalladex.framework.Sign;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatServer {
	private final HttpServer server;
	private final List<Map<String, String>> entries = new ArrayList<Map<String, String>>();
	private int nextKey = 1;

	private ChatServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	public static ChatServer start() throws IOException {
		return new ChatServer();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> params = new LinkedHashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String sign = params.remove("sign");
		Object reply = null;
		if (Sign.buildParams(new HashMap<String, Object>(params), endpoint).equals(sign)) {
			reply = answer(endpoint, params);
		}
		byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 400 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * The reply to a signed request, or null for an unknown endpoint or key.
	 */
	private synchronized Object answer(String endpoint, Map<String, String> params) {
		String userId = params.get("user_id");
		if (endpoint.equals(Constants.Url.GET_ANSWER)) {
			Map<String, String> memory = new HashMap<String, String>();
			for (Map<String, String> entry : entries) {
				if (entry.get("user_id").equals(userId)
						&& entry.get("question").equals(params.get("question"))) {
					memory = entry;
				}
			}
			return memory;
		} else if (endpoint.equals(Constants.Url.ADD_KNOWLEDGE)) {
			params.put("key", String.valueOf(nextKey++));
			entries.add(params);
			return Collections.singletonMap("key", params.get("key"));
		} else if (endpoint.equals(Constants.Url.SEARCH_KNOWLEDGE)) {
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> entry : entries) {
				if (entry.get("user_id").equals(userId)
						&& entry.get("question").contains(params.get("msg"))) {
					found.add(entry);
				}
			}
			return Collections.singletonMap("knowledgeList", found);
		} else if (endpoint.equals(Constants.Url.DELETE_KNOWLEDGE)) {
			for (Map<String, String> entry : entries) {
				if (entry.get("user_id").equals(userId) && entry.get("key").equals(params.get("key"))) {
					entries.remove(entry);
					return Collections.singletonMap("key", params.get("key"));
				}
			}
		}
		return null;
	}
}
