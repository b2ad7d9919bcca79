package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which exists nowhere: a small HTTP and HTTPS server (JDK only)
 * that answers every /api/... path the app calls from its state, seeded from a JSON data file.
 *
 * Settings (system properties): backend.data, the data file (default stubs/backend/data.json);
 * backend.dir, where the key store is made (default target/backend); backend.http.port and
 * backend.https.port (default 80 and 443). The app reaches it through a hosts file naming the
 * code's hosts (stubs/backend/hosts, given as -Djdk.net.hosts.file) and trusts its self-signed
 * certificate, made here with keytool, through -Djavax.net.ssl.trustStore.
 */
public class Backend {
    public static final String STORE_PASSWORD = "changeit";
    private static Backend running;

    /** What one call asks: its path and its form or query parameters. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;

        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** An answer in the envelope the app reads. */
    public static class Answer {
        final Map<String, Object> body = new LinkedHashMap<String, Object>();

        public static Answer ok(Map<String, Object> data) {
            Answer answer = new Answer();
            answer.body.put("errCode", "0");
            answer.body.put("errMsg", "");
            answer.body.put("data", data);
            return answer;
        }

        public static Answer fail(String errCode, String errMsg) {
            Answer answer = new Answer();
            answer.body.put("errCode", errCode);
            answer.body.put("errMsg", errMsg);
            return answer;
        }

        public Answer page(int totalNum) {
            Map<String, Object> page = new LinkedHashMap<String, Object>();
            page.put("totalNum", totalNum);
            body.put("page", page);
            return this;
        }
    }

    /** One endpoint. */
    public interface Api {
        Answer handle(Call call);
    }

    private static final SecureRandom CODES = new SecureRandom();
    private final Map<String, Api> routes = new HashMap<String, Api>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final File dataFile;
    private Map<String, Object> state;
    private HttpServer http;
    private HttpsServer https;

    public Backend(File dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        StartApi.register(this);
        LoginApi.register(this);
        ScreensApi.register(this);
        ProductApi.register(this);
        MoneyApi.register(this);
        WalletApi.register(this);
        RecordsApi.register(this);
        HomeApi.register(this);
    }

    /** Starts the backend of this JVM once, with the settings; later calls return it. */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            Backend backend = new Backend(new File(System.getProperty("backend.data", "stubs/backend/data.json")));
            backend.listen(Integer.getInteger("backend.http.port", 80), Integer.getInteger("backend.https.port", 443));
            running = backend;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub backend serving " + System.getProperty("backend.data", "stubs/backend/data.json"));
    }

    /** Answers the path with the api; returns the api it answered with before, if any. */
    public Api register(String path, Api api) {
        return routes.put(path, api);
    }

    /** Reloads the state from the data file. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() throws IOException {
        state = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        log.clear();
    }

    /** The state's list under that key, made empty if missing. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String key) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) state.get(key);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            state.put(key, list);
        }
        return list;
    }

    /** The first item of the list whose field equals the value (compared as text), or null. */
    public synchronized Map<String, Object> find(String key, String field, Object value) {
        for (Map<String, Object> item : list(key)) {
            if (same(item.get(field), value)) {
                return item;
            }
        }
        return null;
    }

    /** The user the call names by its userId parameter, or null. */
    public synchronized Map<String, Object> user(Call call) {
        return find("users", "id", call.param("userId"));
    }

    /** Compares two values as the app sends them: numbers by value, the rest as text. */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        try {
            return Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
        } catch (NumberFormatException e) {
            return a.toString().equals(b.toString());
        }
    }

    /**
     * Sends the user a new six-digit SMS code: it replaces the last one kept for that user in the
     * list of that name, and the SMS (its purpose, then the code) is written to the log.
     */
    public synchronized void sendCode(String codes, Map<String, Object> user, String purpose) {
        Map<String, Object> entry = find(codes, "userId", user.get("id"));
        if (entry == null) {
            entry = new LinkedHashMap<String, Object>();
            entry.put("userId", user.get("id"));
            list(codes).add(entry);
        }
        String code = String.format("%06d", CODES.nextInt(1000000));
        entry.put("code", code);
        log("SMS to " + user.get("telephone") + ": " + purpose + " " + code);
    }

    /**
     * The entry of that user in the list of that name when the code is the last one sent to them
     * (its "code" is removed once used), or null.
     */
    public synchronized Map<String, Object> sentCode(String codes, Object userId, String code) {
        Map<String, Object> entry = find(codes, "userId", userId);
        return entry != null && entry.get("code") != null && entry.get("code").equals(code) ? entry : null;
    }

    /** Writes a line to the stand-in's log (SMS codes go here). */
    public void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    public List<String> log() {
        return new ArrayList<String>(log);
    }

    synchronized Answer answer(Call call) {
        Api api = routes.get(call.path);
        if (api == null) {
            return null;
        }
        return api.handle(call);
    }

    private void listen(int httpPort, int httpsPort) throws Exception {
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", handler);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        synchronized (Backend.class) {
            running = null;
        }
    }

    /** The server's key, made with keytool for every host of the hosts file when missing. */
    private static SSLContext sslContext() throws Exception {
        File dir = new File(System.getProperty("backend.dir", "target/backend"));
        File store = new File(dir, "truststore.jks");
        File hosts = new File(System.getProperty("jdk.net.hosts.file", "stubs/backend/hosts"));
        if (!store.exists()) {
            dir.mkdirs();
            StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
            for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
                String[] words = line.trim().split("\\s+");
                if (words.length > 1 && !line.trim().startsWith("#")) {
                    san.append(",dns:").append(words[1]);
                }
            }
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub backend", "-ext", san.toString(), "-keystore", store.getPath(),
                    "-storetype", "JKS", "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(store);
        try {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            String type;
            if (path.endsWith(".png") || path.equals("/api/captcha/getImage")) {
                body = placeholder(path + exchange.getRequestURI().getRawQuery());
                type = "image/png";
            } else {
                Map<String, String> params = new HashMap<String, String>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                copy(exchange.getRequestBody(), in);
                parseForm(new String(in.toByteArray(), StandardCharsets.UTF_8), params);
                Answer answer = answer(new Call(path, params));
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                body = Json.write(answer.body).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=UTF-8";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /** A plain one-colour placeholder picture, its colour taken from the name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
