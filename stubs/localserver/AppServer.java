/*
 * Stand-in for the servers the apps call: the weather provider, the city search, the watch-face
 * catalogue with a placeholder image per face, the banner pages and the promo. One small HTTP server (the JDK's com.sun.net.httpserver) on a
 * free loopback port; the start commands and tests point the app's server setting at the base URL
 * start() returns. Each answer is computed from the request and the small data below.
 */
package localserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public final class AppServer {

    /** Name, latitude, longitude, temperature in degrees Celsius, weather symbol (1 clear .. 7 fog). */
    private static final Object[][] CITIES = {
            {"Lisbon", 38.72, -9.14, 21.4, 1},
            {"London", 51.51, -0.13, 12.6, 4},
            {"Londrina", -23.31, -51.16, 27.0, 2},
            {"Osaka", 34.69, 135.50, 18.2, 3},
            {"Oslo", 59.91, 10.75, -3.5, 6},
            {"Paris", 48.86, 2.35, 15.1, 2},
            {"Parma", 44.80, 10.33, 16.8, 7},
            {"Tokyo", 35.68, 139.69, 19.5, 5},
    };
    private static final List<String> PROVIDERS = Collections.singletonList("OPEN_WEATHER_MAP");
    /** The catalogue, newest last: name and package. */
    private static final String[][] FACES = {
            {"Sample Face 1", "com.example.faces.one"},
            {"Sample Face 2", "com.example.faces.two"},
            {"Sample Face 3", "com.example.faces.three"},
            {"Sample Face 4", "com.example.faces.four"},
    };

    private static HttpServer server;

    private AppServer() {
    }

    /** Starts the server once and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", AppServer::answer);
            server.start();
        }
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String base = "http://localhost:" + exchange.getLocalAddress().getPort() + "/";
        Object json = null;
        String html = null;
        if (path.startsWith("/images/")) {
            image(exchange, path);
            return;
        }
        switch (path) {
            case "/watchfaces":
                List<Map<String, String>> faces = new ArrayList<>();
                for (int i = 0; i < FACES.length; i++) {
                    String image = base + "images/face-" + i + ".png";
                    faces.add(Map.of("name", FACES[i][0], "packageName", FACES[i][1], "imageUrl", image,
                            "imageUrlSmall", image, "gpUrl", "market://details?id=" + FACES[i][1]));
                }
                json = faces;
                break;
            case "/promo":
                json = Map.of("pushFullScreenBanner", base + "images/banner.png", "promoPackage", FACES[FACES.length - 1][1]);
                break;
            case "/places":
                json = Map.of("results", places(query.getOrDefault("query", "")));
                break;
            case "/weather":
                json = PROVIDERS.contains(query.get("provider")) ? weather(query) : null;
                break;
            case "/pushbanner.php":
                String[] newest = FACES[FACES.length - 1];
                html = "<h3>New: " + newest[0] + "</h3><a href=\"market://details?id=" + newest[1] + "\">Get it</a>";
                break;
            case "/promobanner":
                html = "<button onclick=\"Android.onBannerClick()\">" + FACES.length + " faces: see the offer</button>";
                break;
            case "/promodialog":
                html = "<h3>All " + FACES.length + " faces</h3><p>" + String.join(", ", names()) + "</p>";
                break;
        }
        String body = json != null ? new Gson().toJson(json) : html;
        byte[] bytes = body != null ? body.getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", json != null ? "application/json" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain placeholder: one solid colour per face (its own hue), or the banner's, 404 for others. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = null;
        for (int i = 0; i < FACES.length; i++) {
            if (path.equals("/images/face-" + i + ".png")) {
                image = solid(96, 96, Color.getHSBColor(i / (float) FACES.length, 0.6f, 0.8f));
            }
        }
        if (path.equals("/images/banner.png")) {
            image = solid(320, 160, new Color(0x30, 0x3F, 0x9F));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (image != null) {
            ImageIO.write(image, "png", png);
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(image != null ? 200 : 404, image != null ? png.size() : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static BufferedImage solid(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        return image;
    }

    /** The cities whose name holds the query, in any case. */
    private static List<Map<String, String>> places(String query) {
        List<Map<String, String>> places = new ArrayList<>();
        for (Object[] city : CITIES) {
            if (!query.isEmpty() && ((String) city[0]).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                places.add(Map.of("name", (String) city[0]));
            }
        }
        return places;
    }

    /** The weather of the named city, or of the city nearest to lat/lon; null if there is none. */
    private static Map<String, Object> weather(Map<String, String> query) {
        Object[] found = null;
        if (query.containsKey("city")) {
            for (Object[] city : CITIES) {
                if (((String) city[0]).equalsIgnoreCase(query.get("city"))) {
                    found = city;
                }
            }
        } else if (query.containsKey("lat") && query.containsKey("lon")) {
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            double nearest = Double.MAX_VALUE;
            for (Object[] city : CITIES) {
                double dLat = (double) city[1] - lat;
                double dLon = ((double) city[2] - lon) * Math.cos(Math.toRadians(lat));
                if (dLat * dLat + dLon * dLon < nearest) {
                    nearest = dLat * dLat + dLon * dLon;
                    found = city;
                }
            }
        }
        return found == null ? null : Map.of("city", found[0], "temp", found[3], "symbol", found[4]);
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (String[] face : FACES) {
            names.add(face[0]);
        }
        return names;
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return query;
    }
}
