// Stand-in for the ad server: a small local HTTP server. It answers each API path with the file of
// that path in its data folder, or with <path>.json there (its "${server}" made the server's own
// address), or else with a plain success with no data; it logs every request it gets.
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServer {
    /** Each request as "path body", in the order received. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Answers that stand in for a path's data file while set. */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AdServer(File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String request = path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(request);
            System.out.println("[ad server] " + request);
            File file = new File(dataDir, path);
            File json = new File(dataDir, path + ".json");
            byte[] answer = answers.containsKey(path) ? answers.get(path).getBytes(StandardCharsets.UTF_8)
                    : file.isFile() ? Files.readAllBytes(file.toPath())
                    : json.isFile() ? new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)
                            .replace("${server}", url()).getBytes(StandardCharsets.UTF_8)
                    : "{\"code\":200,\"msg\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", file.isFile() ? "application/octet-stream" : "application/json");
            // Byte ranges are answered as a file server does.
            Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            int status = 200;
            if (file.isFile() && range.matches()) {
                int first = Integer.parseInt(range.group(1));
                int last = range.group(2).isEmpty() ? answer.length - 1 : Math.min(Integer.parseInt(range.group(2)), answer.length - 1);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + answer.length);
                answer = Arrays.copyOfRange(answer, first, last + 1);
                status = 206;
            }
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** The base URL to give the SDK as its "speech.api.url" setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }
}
