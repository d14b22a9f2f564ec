package leaderboard;

import app.ranking.LeaderboardClient;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the leaderboard server, which can't be had: a plain HTTP server on this machine
 * that takes what LeaderboardClient posts to any path, checks its hash, keeps each installation's
 * latest value per puzzle kind, size and league, and answers with the ranked leagues.
 * Start it with: java -cp target/classes leaderboard.LeaderboardServer PORT
 */
public class LeaderboardServer {

    private static class Entry {
        String uuid;
        String nick;
        long value;
        long stamp;
    }

    // Rows shown per league, besides the caller's own.
    private static final int TOP = 10;
    private static final String[] LEAGUES = {"Time:Best:01", "Time:Best:03", "Time:Best:05", "Move:Best:01", "Move:Best:03", "Move:Best:05"};
    private static final String[] TAGS = {"scrollTime1", "scrollTime3", "scrollTime5", "scrollMove1", "scrollMove3", "scrollMove5"};

    // "type size league" -> uuid -> latest entry.
    private final HashMap<String, HashMap<String, Entry>> boards = new HashMap<>();
    private final HttpServer server;

    public LeaderboardServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LeaderboardServer server = new LeaderboardServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Leaderboard at http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        ArrayList<String> keys = new ArrayList<>();
        HashMap<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at < 0) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, at), "UTF-8");
            keys.add(key);
            form.put(key, URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
        }
        String reply;
        try {
            reply = submit(keys, form);
        } catch (Exception e) {
            reply = null;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(reply.getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        exchange.sendResponseHeaders(200, zipped.size());
        try (OutputStream out = exchange.getResponseBody()) {
            zipped.writeTo(out);
        }
    }

    /**
     * Stores the submitted values and returns the leagues as the client reads them, or null when
     * the hash doesn't match the fields.
     */
    private synchronized String submit(ArrayList<String> keys, HashMap<String, String> form) throws Exception {
        // The hash covers every field before it, in the order sent.
        StringBuilder signed = new StringBuilder("Started...");
        for (String key : keys) {
            if (!key.equals("hash")) {
                signed.append(form.get(key));
            }
        }
        if (!LeaderboardClient.md5Hex(signed.append("...finished").toString()).equals(form.get("hash"))) {
            return null;
        }
        String uuid = form.get("uuid");
        String board = form.get("type") + " " + form.get("size") + " ";
        int count = Integer.parseInt(form.get("count"));
        for (int i = 0; i < count; i++) {
            String suffix = String.format("%02d", i);
            Entry entry = new Entry();
            entry.uuid = uuid;
            entry.nick = form.get("nick");
            entry.value = Long.parseLong(form.get("value" + suffix));
            entry.stamp = Long.parseLong(form.get("stamp" + suffix));
            boards.computeIfAbsent(board + form.get("league" + suffix), k -> new HashMap<>()).put(uuid, entry);
        }
        StringBuilder reply = new StringBuilder("<query>");
        for (int i = 0; i < LEAGUES.length; i++) {
            reply.append("<").append(TAGS[i]).append(">");
            ArrayList<Entry> ranked = new ArrayList<>();
            for (Entry entry : boards.getOrDefault(board + LEAGUES[i], new HashMap<>()).values()) {
                // -1 means no value: it isn't ranked.
                if (entry.value >= 0) {
                    ranked.add(entry);
                }
            }
            ranked.sort((a, b) -> a.value != b.value ? Long.compare(a.value, b.value) : Long.compare(a.stamp, b.stamp));
            for (int rank = 1; rank <= ranked.size(); rank++) {
                Entry entry = ranked.get(rank - 1);
                boolean own = entry.uuid.equals(uuid);
                if (rank <= TOP || own) {
                    reply.append("<record><rank>").append(rank).append("</rank><nick>").append(entry.nick)
                            .append("</nick><cost>").append(entry.value).append("</cost><date>").append(entry.stamp)
                            .append("</date><mark>").append(own).append("</mark></record>");
                }
            }
            reply.append("</").append(TAGS[i]).append(">");
        }
        return reply.append("</query>").toString();
    }
}
