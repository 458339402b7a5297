// Stand-in for the weather server that http/ResultData asks for a city's document
// (GET weather/{code}). It listens on this machine only and computes each document from the city
// code and today's date; codes not in src/main/assets/city.json get 404.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class WeatherServer {

    /** Must match the port in src/main/res/values/settings.xml (weather_server). */
    public static final int PORT = 18080;

    /** Test hook: while true every request is answered 500. */
    public static volatile boolean failing;

    private static HttpServer server;

    /** Weather codes as WeatherUtils maps them, and their texts. */
    private static final String[] CODES = {"0", "1", "2", "3", "4", "7", "8", "9", "18", "53"};
    private static final String[] TEXTS = {"晴", "多云", "阴", "阵雨", "雷阵雨", "小雨", "中雨", "大雨", "雾", "霾"};
    private static final String[] DIRECTS = {"东风", "南风", "西风", "北风", "东南风", "东北风", "西南风", "西北风"};
    private static final String[][] ALERTS = {{"大风", "蓝色"}, {"暴雨", "黄色"}, {"高温", "橙色"}, {"大雾", "黄色"}};

    public static synchronized void start() throws IOException {
        if (server != null) return;
        List<Map<String, String>> cities = new Gson().fromJson(
                new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, String>>>() {
                }.getType());
        Set<String> codes = new HashSet<>();
        for (Map<String, String> city : cities) codes.add(city.get("code"));
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/weather/", exchange -> {
            String code = exchange.getRequestURI().getPath().substring("/weather/".length());
            if (failing) send(exchange, 500, "error");
            else if (!codes.contains(code)) send(exchange, 404, "unknown city");
            else send(exchange, 200, new Gson().toJson(document(code)));
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("weather stand-in on http://localhost:" + PORT + "/weather/{code}");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The document for code today: the same all day, different from city to city. */
    static Map<String, Object> document(String code) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String today = day.format(cal.getTime());
        Random r = new Random(code.hashCode() * 31L + today.hashCode());
        int base = 5 + r.nextInt(20);
        String sunrise = String.format("06:%02d", r.nextInt(50));
        String sunset = String.format("18:%02d", r.nextInt(50));

        List<Object> weather = new ArrayList<>();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        int todayAqi = 0;
        for (int i = 0; i < 16; i++) {
            int k = r.nextInt(TEXTS.length), n = r.nextInt(TEXTS.length);
            int high = base + 3 + r.nextInt(6), low = base - 3 - r.nextInt(6);
            int aqi = 20 + r.nextInt(200);
            if (i == 1) todayAqi = aqi;
            weather.add(map("date", day.format(cal.getTime()), "aqi", "" + aqi, "info", map(
                    "day", List.of(CODES[k], TEXTS[k], "" + high, DIRECTS[r.nextInt(DIRECTS.length)], (1 + r.nextInt(4)) + "级", sunrise),
                    "night", List.of(CODES[n], TEXTS[n], "" + low, DIRECTS[r.nextInt(DIRECTS.length)], (1 + r.nextInt(4)) + "级", sunset))));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        List<Object> hourly = new ArrayList<>();
        Calendar hour = Calendar.getInstance();
        hour.add(Calendar.HOUR_OF_DAY, -1);
        for (int i = 0; i < 24; i++) {
            int h = hour.get(Calendar.HOUR_OF_DAY);
            hourly.add(map("hour", "" + h, "temperature", "" + (base + (h >= 8 && h <= 17 ? 4 : -2) + r.nextInt(3)),
                    "wind_speed", "" + (1 + r.nextInt(4))));
            hour.add(Calendar.HOUR_OF_DAY, 1);
        }

        int now = r.nextInt(TEXTS.length);
        Map<String, Object> realtime = map("date", today, "feelslike_c", "" + (base - 1),
                "weather", map("temperature", "" + base, "info", TEXTS[now], "img", CODES[now], "humidity", "" + (30 + r.nextInt(60))),
                "wind", map("direct", DIRECTS[r.nextInt(DIRECTS.length)], "power", (1 + r.nextInt(4)) + "级"));

        Calendar updated = Calendar.getInstance();
        updated.set(Calendar.MINUTE, 0);
        updated.set(Calendar.SECOND, 0);
        updated.set(Calendar.MILLISECOND, 0);
        Map<String, Object> pm25 = map("aqi", todayAqi, "pm25", todayAqi * 2 / 3, "pm10", todayAqi, "no2", 10 + r.nextInt(60),
                "so2", 3 + r.nextInt(20), "o3", 20 + r.nextInt(150), "co", (3 + r.nextInt(15)) / 10f, "upDateTime", updated.getTimeInMillis());

        List<Object> alert = new ArrayList<>();
        if (Long.parseLong(code) % 2 == 1) {
            String[] a = ALERTS[r.nextInt(ALERTS.length)];
            alert.add(map("alarmTp1", a[0], "alarmTp2", a[1], "content", "气象台发布" + a[1] + a[0] + "预警，请注意防范。",
                    "pubTime", today + " 08:00"));
        }
        return map("realtime", realtime, "weather", weather, "pm25", pm25, "alert", alert, "hourly_forecast", hourly);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
