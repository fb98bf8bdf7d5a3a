/*
 * Stand-in for the hotel search server, which is outside and can't be had here: GET /search answers
 * as XML the hotels of stubs/hotels.csv in cityid, or within juli metres of x/y, that match minprice,
 * maxprice, rank (2: 2 stars or less), hn (in the name) and key (in the address) when given.
 * Run from the project folder: java stubs/HotelSearchServer.java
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
		List<String> hotels = Files.readAllLines(Paths.get("stubs/hotels.csv"));
		String[] columns = hotels.get(0).split(",");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8078), 0);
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
						xml.append("<hotel");
						for (int i = 0; i < h.length; i++) {
							xml.append(" " + columns[i] + "=\"" + h[i] + "\"");
						}
						xml.append("/>\n");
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
		System.out.println("hotel search server on http://127.0.0.1:8078/search");
	}

	/** h: id, name, address, price, star, cityid, x, y. */
	static boolean matches(String[] h, Map<String, String> q) {
		if (q.containsKey("cityid")) {
			if (!h[5].equals(q.get("cityid"))) {
				return false;
			}
		} else {
			double x = Double.parseDouble(q.get("x")), y = Double.parseDouble(q.get("y"));
			// x/y are degrees × 100000: one unit is about 1.113 m, east-west times cos(latitude).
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
