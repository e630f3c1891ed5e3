// Replacement of SpigotMC's update API, started with a port and each resource's latest version.
package org.spigotmc;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;

public class UpdateApi {
	public static HttpServer start(int port, String... versions) throws IOException {
		Properties latest = new Properties();
		latest.load(new StringReader(String.join("\n", versions)));
		// Serves plain HTTP on localhost only, whereas SpigotMC serves its API over HTTPS.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/legacy/update.php", exchange -> {
			String version = latest.getProperty(exchange.getRequestURI().getQuery().replace("resource=", ""));
			byte[] body = (version == null ? "not found" : version).getBytes();
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
	}
}
