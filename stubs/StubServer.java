/*
 * Stand-in for the app's two servers, which cannot be had here: the company API (api.example)
 * and the thumbnail service (thumb.example). It answers as an HTTP proxy for both hosts, from the
 * files of a data folder (stubs/data):
 *   company/<code>.json     the companyinfo of getcompany
 *   theme/<code>.json       the themeinfo of gettheme
 *   version/<code>.properties  version and url of the latest app, for getversion
 *   any other path          served as a file of that path
 * Run: java stubs/StubServer.java <port> <data folder>, then point the app's JVM at it with
 * http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

public class StubServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("StubServer: proxy on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the stand-in on 127.0.0.1 (port 0: any free port) serving from data. */
	public static HttpServer start(int port, final File data) throws IOException {
		System.setProperty("java.awt.headless", "true");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				URI uri = exchange.getRequestURI();
				String host = exchange.getRequestHeaders().getFirst("Host");
				Map<String, String> query = query(uri.getRawQuery());
				if ("thumb.example".equals(host) && uri.getPath().equals("/imgsmall.php")) {
					thumbnail(exchange, data, query);
				} else if ("api.example".equals(host) && uri.getPath().equals("/api/company.php")) {
					api(exchange, data, query);
				} else if ("api.example".equals(host)) {
					File file = new File(data, uri.getPath());
					send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
				} else {
					send(exchange, 404, new byte[0]);
				}
			} catch (RuntimeException e) {
				send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	private static void api(HttpExchange exchange, File data, Map<String, String> query) throws IOException {
		String action = query.get("action");
		String code = String.valueOf(query.get("code"));
		String answer;
		if ("getcompany".equals(action) || "gettheme".equals(action)) {
			String kind = "getcompany".equals(action) ? "company" : "theme";
			File file = new File(data, kind + "/" + code + ".json");
			answer = file.isFile()
					? "{\"result\":1,\"" + kind + "info\":" + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) + "}"
					: failure("没有编号为" + code + "的公司");
		} else if ("getversion".equals(action)) {
			File file = new File(data, "version/" + code + ".properties");
			Properties latest = new Properties();
			if (file.isFile()) {
				try (FileReader in = new FileReader(file, StandardCharsets.UTF_8)) {
					latest.load(in);
				}
			}
			String version = latest.getProperty("version");
			if (version == null) {
				answer = failure("没有编号为" + code + "的公司");
			} else if (newer(version, String.valueOf(query.get("version")))) {
				answer = "{\"result\":1,\"version\":{\"version\":\"" + version + "\",\"url\":\"" + latest.getProperty("url") + "\"}}";
			} else {
				answer = failure("已是最新版本");
			}
		} else {
			answer = failure("未知的操作：" + action);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
	}

	private static String failure(String error) {
		return "{\"result\":0,\"error\":\"" + error + "\"}";
	}

	/** Whether dotted version a is above b: 2.0 above 1.9.9, 1.10 above 1.9. */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d > 0;
			}
		}
		return false;
	}

	private static int part(String[] parts, int i) {
		return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
	}

	/** img: an http://api.example url of an image in data; imgs: the width to scale it to. */
	private static void thumbnail(HttpExchange exchange, File data, Map<String, String> query) throws IOException {
		String img = query.get("img");
		String prefix = "http://api.example/";
		BufferedImage source = null;
		int width = 0;
		try {
			width = Integer.parseInt(query.get("imgs"));
			if (img != null && img.startsWith(prefix)) {
				source = ImageIO.read(new File(data, img.substring(prefix.length())));
			}
		} catch (NumberFormatException | IOException e) {
			source = null;
		}
		if (source == null || width <= 0) {
			send(exchange, 404, new byte[0]);
			return;
		}
		int height = Math.max(1, source.getHeight() * width / source.getWidth());
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(source, 0, 0, width, height, null);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(scaled, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		send(exchange, 200, png.toByteArray());
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
