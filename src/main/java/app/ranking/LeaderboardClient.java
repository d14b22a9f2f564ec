/*
 * Posts a player's league results to a leaderboard script over HTTP and returns the reply text;
 * the script name is the game id plus _leaderboard.php, joined to the base with no separator.
 * buildPayload form-encodes the identity fields and each LabeledEntry while building a second
 * string of the raw values between fixed start and end markers. md5Hex digests that string, and
 * the digest becomes the final hash field. submitScore sends the body, requires HTTP 200 and reads
 * back a gzip-compressed reply line by line.
 */
package app.ranking;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class LeaderboardClient {

    /**
     * Writes key=value& with both sides URL-encoded and adds only the unencoded value to the hash
     * text, so the digest depends on the values and their order but not on the key names.
     */
    private static void appendParam(StringBuilder post,
                                    StringBuilder hash,
                                    String key,
                                    String value)
            throws UnsupportedEncodingException {
        post.append(URLEncoder.encode(key, "UTF-8"));
        post.append("=");
        post.append(URLEncoder.encode(value, "UTF-8"));
        post.append("&");
        hash.append(value);
    }

    /**
     * Used for the closing hash field: it leaves no trailing ampersand and adds nothing to the
     * hash text.
     */
    private static void appendEncodedParam(StringBuilder post,
                                           String key,
                                           String value)
            throws UnsupportedEncodingException {
        post.append(URLEncoder.encode(key, "UTF-8"));
        post.append("=");
        post.append(URLEncoder.encode(value, "UTF-8"));
    }

    public static String submitScore(String game,
                                     String uuid,
                                     String nick,
                                     String type,
                                     int size,
                                     ArrayList<LabeledEntry> records)
            throws Exception {
        String payload = buildPayload(uuid, nick, type, size, records);
        // The setting leaderboard.address points the client at another server, such as a stand-in.
        URL url = new URL(System.getProperty("leaderboard.address", "https://www.scores.example/") +
                game + "_leaderboard.php");
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("POST");
        con.setConnectTimeout(10000);
        con.setReadTimeout(10000);
        con.setDoInput(true);
        con.setDoOutput(true);
        // Fixed-length mode needs the exact body size in bytes; URLEncoder emits only ASCII
        // characters, so the default-charset byte count equals the UTF-8 bytes written below.
        con.setFixedLengthStreamingMode(payload.getBytes().length);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        con.setRequestProperty("Accept", "text/html, text/xml, */*");
        con.setRequestProperty("Accept-Language", "en-US");
        con.setRequestProperty("Accept-Encoding", "gzip");
        // In fixed-length mode, closing the stream before every declared byte is written raises an
        // IOException, so the whole payload is written before closing.
        OutputStream os = con.getOutputStream();
        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
        w.write(payload);
        w.flush();
        w.close();
        os.close();
        con.connect();
        // Any status other than 200 ends the call with a bare Exception and no reply text.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception();
        }
        InputStream is = con.getInputStream();
        // The reply is decompressed as gzip to match the requested encoding, decoded in the
        // platform charset, and rejoined with newlines, so the text always ends in one.
        BufferedReader r = new BufferedReader(new InputStreamReader(new GZIPInputStream(is)));
        StringBuilder html = new StringBuilder();
        String line;
        while ((line = r.readLine()) != null) {
            html.append(line);
            html.append("\n");
        }
        con.disconnect();
        return html.toString();
    }

    /**
     * Fields go out in the order uuid, nick, type, size, count, then three per record with a
     * two-digit index (league00, value00, stamp00, league01, and so on), and hash last. For two
     * records the hash input is Started... + uuid + nick + type + size + 2 + label0 + value0 +
     * stamp0 + label1 + value1 + stamp1 + ...finished.
     */
    public static String buildPayload(String uuid,
                                      String nick,
                                      String type,
                                      int size,
                                      ArrayList<LabeledEntry> records)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        StringBuilder post = new StringBuilder();
        StringBuilder hash = new StringBuilder();
        hash.append("Started...");
        appendParam(post, hash, "uuid", uuid);
        appendParam(post, hash, "nick", nick);
        appendParam(post, hash, "type", type);
        appendParam(post, hash, "size", Integer.toString(size));
        int count = records.size();
        appendParam(post, hash, "count", Integer.toString(count));
        for (int i = 0; i < count; i += 1) {
            LabeledEntry record = records.get(i);
            String suffix = String.format(Locale.US, "%02d", i);
            appendParam(post, hash, "league" + suffix, record.label);
            appendParam(post, hash, "value" + suffix, Long.toString(record.value));
            // Stamps are divided by 1000 before sending, so 12345 goes out as 12 and an unset
            // stamp of -1 as 0.
            appendParam(post, hash, "stamp" + suffix, Long.toString(record.stamp / 1000L));
        }
        appendEncodedParam(post, "hash", md5Hex(hash.append("...finished").toString()));
        return post.toString();
    }

    /**
     * Returns null for a null message; otherwise it digests the message's platform-default bytes
     * and left-pads the hex to 32 characters, because BigInteger drops leading zeros (a digest
     * whose first byte is 0x0a prints only 31 digits).
     */
    public static String md5Hex(String message) throws NoSuchAlgorithmException {
        if (message == null) {
            return null;
        }
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(message.getBytes());
        BigInteger bigHash = new BigInteger(1, messageDigest.digest());
        StringBuilder hashText = new StringBuilder(bigHash.toString(16));
        while (hashText.length() < 32) {
            hashText.insert(0, "0");
        }
        return hashText.toString();
    }
}
