// Stand-in for the www.pm25.com pages scraped with jsoup by AirQualityFragment and
// AirQualityActivity (city/<name>.html: monitoring stations; rank.html: the city ranking).
// Served on loopback port 80; stubs/hosts maps www.pm25.com to 127.0.0.1 for the JVM.
// A plain socket server: jsoup sends the city name as raw UTF-8 in the request line, which
// com.sun.net.httpserver rejects with 400.
package standin;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pm25Server {

    static final String[] STATIONS = {"监测站", "市政府", "高新区", "开发区", "体育中心", "火车站", "人民公园", "职业学院"};

    static class City {
        String name;
        String province;
    }

    /**
     * Test hook: while true a city page gives its first station "—" for a value, lists its second
     * station again with another value and ends on a station with no value cell, and the ranking
     * banner has no date.
     */
    public static volatile boolean gaps;

    private static ServerSocket server;
    private static List<City> cities;

    public static synchronized void start() {
        if (server != null) return;
        try {
            cities = Arrays.asList(new Gson().fromJson(
                    new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")), StandardCharsets.UTF_8), City[].class));
            server = new ServerSocket(80, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ServerSocket s = server;
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try (Socket sock = s.accept()) {
                    handle(sock);
                } catch (IOException ignored) {
                }
            }
        }, "pm25-standin");
        t.setDaemon(true);
        t.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        server = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("pm25 stand-in on http://localhost:80/");
        Thread.sleep(Long.MAX_VALUE);
    }

    /** One line of the request, up to CRLF, as UTF-8. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    /** AQI of a city for today, from its name and the date. */
    static int aqi(String name) {
        return 15 + Math.floorMod((name + LocalDate.now()).hashCode(), 200);
    }

    static City find(String name) {
        for (City c : cities) {
            if (c.name.equals(name)) return c;
        }
        return null;
    }

    static void handle(Socket sock) throws IOException {
        InputStream in = sock.getInputStream();
        String[] request = readLine(in).split(" ");
        while (!readLine(in).isEmpty()) {
            // headers are not needed
        }
        String path = request.length > 1 ? URLDecoder.decode(request[1], StandardCharsets.UTF_8) : "";
        String time = String.format("%02d:00", LocalTime.now().getHour());
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (path.equals("/rank.html")) {
            // Worst first: the app reverses the list, so rank 1 is the cleanest city.
            List<City> sorted = new ArrayList<>(cities);
            sorted.sort((x, y) -> aqi(y.name) - aqi(x.name));
            b.append("<div class=\"rank_banner_right\">更新时间").append(gaps ? "" : " " + LocalDate.now() + ' ' + time).append("</div>");
            b.append("<div class=\"pj_area_data_details rrank_box\"><ul>");
            for (City c : sorted) {
                b.append("<li><span class=\"pjadt_location\">").append(c.name)
                        .append("</span><span class=\"pjadt_sheng\">").append(c.province)
                        .append("</span><span class=\"pjadt_aqi\">").append(aqi(c.name)).append("</span></li>");
            }
            b.append("</ul></div>");
        } else if (path.startsWith("/city/") && path.endsWith(".html")) {
            String name = path.substring(6, path.length() - 5);
            City city = find(name.endsWith("市") ? name.substring(0, name.length() - 1) : name);
            b.append("<div class=\"citydata_updatetime\">更新时间 ").append(time).append("</div>");
            b.append("<div class=\"pj_area_data_details\"><ul><li><span class=\"pjadt_location\">监测站点</span><span class=\"pjadt_aqi\">AQI</span></li>");
            if (city != null) {
                int h = Math.floorMod((city.name + LocalDate.now() + "#").hashCode(), 1 << 20);
                int n = 3 + h % 4;
                for (int i = 0; i < n; i++) {
                    int v = Math.max(5, aqi(city.name) + (h >> (i * 3)) % 31 - 15);
                    b.append("<li><span class=\"pjadt_location\">").append(city.name).append(STATIONS[(h + i) % STATIONS.length])
                            .append("</span><span class=\"pjadt_aqi\">").append(gaps && i == 0 ? "—" : String.valueOf(v)).append("</span></li>");
                }
                if (gaps) {
                    b.append("<li><span class=\"pjadt_location\">").append(city.name).append(STATIONS[(h + 1) % STATIONS.length])
                            .append("</span><span class=\"pjadt_aqi\">999</span></li>");
                    b.append("<li><span class=\"pjadt_location\">").append(city.name).append("气象站</span></li>");
                }
            }
            b.append("</ul></div>");
        } else {
            sock.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        sock.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        sock.getOutputStream().write(body);
    }
}
