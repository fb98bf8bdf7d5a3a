/*
 * Stand-in for the hotel search server, which is outside and can't be had here. It answers
 * GET /search from stubs/hotels.csv as XML: the hotels of cityid, or those within juli metres of
 * x/y (longitude and latitude × 100000), that match minprice, maxprice, rank (2: 2 stars and
 * below), hn (name contains) and key (address contains) when given.
 * Run from the project folder: java stubs/HotelSearchServer.java [port, default 8078]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelSearchServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8078;
		List<String> hotels = Files.readAllLines(Paths.get("stubs/hotels.csv"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/search", exchange -> {
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<hotels>\n");
			int status = 200;
			try {
				Map<String, String> query = new HashMap<>();
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					String[] kv = pair.split("=", 2);
					query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
				}
				for (String line : hotels.subList(1, hotels.size())) {
					String[] h = line.split(",");
					if (matches(h, query)) {
						xml.append(String.format("<hotel id=\"%s\" name=\"%s\" address=\"%s\" price=\"%s\""
								+ " star=\"%s\" x=\"%s\" y=\"%s\"/>\n", h[0], h[1], h[2], h[3], h[4], h[6], h[7]));
					}
				}
			} catch (RuntimeException e) {
				status = 400;
			}
			byte[] body = xml.append("</hotels>\n").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("hotel search server on http://127.0.0.1:" + port + "/search");
	}

	/** h: id, name, address, price, star, cityid, x, y. */
	static boolean matches(String[] h, Map<String, String> q) {
		if (q.containsKey("cityid")) {
			if (!h[5].equals(q.get("cityid"))) {
				return false;
			}
		} else {
			double x = Double.parseDouble(q.get("x")), y = Double.parseDouble(q.get("y"));
			// One unit is 1/100000 degree, about 1.113 m north-south; east-west shrinks with cos(latitude).
			double metres = 1.113 * Math.hypot((Double.parseDouble(h[6]) - x) * Math.cos(Math.toRadians(y / 100000)),
					Double.parseDouble(h[7]) - y);
			if (metres > Double.parseDouble(q.get("juli"))) {
				return false;
			}
		}
		double price = Double.parseDouble(h[3]);
		int star = Integer.parseInt(h[4]);
		String v;
		if (!empty(v = q.get("minprice")) && price < Double.parseDouble(v)
				|| !empty(v = q.get("maxprice")) && price > Double.parseDouble(v)) {
			return false;
		}
		int rank = empty(v = q.get("rank")) ? 0 : Integer.parseInt(v);
		if (rank == 2 ? star > 2 : rank != 0 && star != rank) {
			return false;
		}
		return (empty(v = q.get("hn")) || h[1].contains(v)) && (empty(v = q.get("key")) || h[2].contains(v));
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}
}
