// Stand-in for the app's backend (the *.example hosts), which can't be had: a small working replacement that answers
// from the seed data in stubs/server/seed.json and from each request. Started in-process on a loopback port; the JVM
// reaches it as its HTTP proxy (http.proxyHost/Port), and for https URLs through CONNECT with a keytool-made certificate
// trusted via javax.net.ssl.trustStore. It routes on the path after "rest/v1/", whatever the host and prefix; other
// paths (packages, uploads, pictures, QQ's sign-in look-up on graph.qq.com) go to Routes.file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Backend {
    /** A route: computes the envelope's data from the request, or throws Fail for a res != 0 reply. */
    public interface Route {
        Object answer(Req req) throws Exception;
    }

    /** A reply with res != 0 and the message the app shows. */
    public static class Fail extends RuntimeException {
        final int res;

        public Fail(int res, String message) {
            super(message);
            this.res = res;
        }
    }

    /** One request: method, path after rest/v1/, the form and query fields, and the para JSON most calls send. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> form;
        public final JsonObject para;
        public final byte[] body;
        public final Map<String, String> headers;

        Req(String method, String path, Map<String, String> form, byte[] body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.form = form;
            this.body = body;
            this.headers = headers;
            String p = form.get("para");
            JsonElement json = p == null || p.isEmpty() ? null : JsonParser.parseString(p);
            this.para = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A field of para, else of the form or query; "" when absent. */
        public String get(String name) {
            JsonElement e = para.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String v = form.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            String v = get(name);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static Backend instance;

    public final Store store;
    /** Writes answers with their nulls kept: the app reads a null field as "--", a missing one not at all. */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private ServerSocket server;
    private SSLContext tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });

    /** Starts the stand-in once per JVM and points the JVM's proxy and trust settings at it. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            instance = new Backend(new Store(new File(System.getProperty("backend.seed", "stubs/server/seed.json"))));
            instance.listen();
        }
        return instance;
    }

    Backend(Store store) {
        this.store = store;
        Routes.register(this);
        RoutesHome.register(this);
        RoutesRanking.register(this);
        RoutesPlatform.register(this);
        RoutesRelation.register(this);
        RoutesUser.register(this);
        RoutesTools.register(this);
    }

    /** Sets the route for a path and returns the one it replaces, if any. */
    public Route route(String path, Route r) {
        return routes.put(path, r);
    }

    /** The calls received so far, as "METHOD path form", newest last. */
    public synchronized List<String> calls() {
        return new ArrayList<>(log);
    }

    private void listen() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        String port = String.valueOf(server.getLocalPort());
        File trust = new File("stubs/server/backend-trust.p12");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        accept(server);
        // The app's Apache HttpClient (SyncHttp) ignores the proxy settings: the JVM's hosts file
        // (jdk.net.hosts.file) sends its host to this machine, where the stand-in also answers on port 80.
        try {
            accept(new ServerSocket(80, 50, InetAddress.getLoopbackAddress()));
        } catch (IOException e) {
            System.err.println("backend stand-in: port 80 not available: " + e);
        }
    }

    private void accept(ServerSocket socket) {
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException ignored) {
                }
            }
        }, "backend-accept");
        t.setDaemon(true);
        t.start();
    }

    private synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/server/backend.p12")) {
                ks.load(in, "backend".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "backend".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        return tls;
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    return;
                }
                String[] parts = line.split(" ");
                Map<String, String> headers = readHeaders(in);
                if ("CONNECT".equals(parts[0])) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    String host = parts[1].split(":")[0];
                    SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(socket, host, socket.getPort(), false);
                    ssl.setUseClientMode(false);
                    InputStream sin = new BufferedInputStream(ssl.getInputStream());
                    OutputStream sout = ssl.getOutputStream();
                    while (exchange(sin, sout, readLine(sin))) {
                    }
                    return;
                }
                byte[] body = readBody(in, headers);
                if (!respond(out, parts[0], parts[1], headers, body)) {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    private boolean exchange(InputStream in, OutputStream out, String line) throws Exception {
        if (line == null || line.isEmpty()) {
            return false;
        }
        String[] parts = line.split(" ");
        Map<String, String> headers = readHeaders(in);
        return respond(out, parts[0], parts[1], headers, readBody(in, headers));
    }

    private boolean respond(OutputStream out, String method, String target, Map<String, String> headers, byte[] body) throws IOException {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> form = new LinkedHashMap<>();
        if (q >= 0) {
            parseForm(target.substring(q + 1), form);
        }
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        }
        int at = path.indexOf("rest/v1/");
        byte[] reply;
        String contentType = "application/json;charset=UTF-8";
        int status = 200;
        if (at >= 0) {
            String route = path.substring(at + "rest/v1/".length());
            synchronized (this) {
                log.add(method + " " + route + " " + form);
            }
            reply = envelope(route, new Req(method, route, form, body, headers)).getBytes(StandardCharsets.UTF_8);
        } else {
            Object[] file = Routes.file(this, method, path, form, headers, body);
            if (file == null) {
                status = 404;
                reply = new byte[0];
            } else {
                contentType = (String) file[0];
                reply = (byte[]) file[1];
            }
        }
        String encoding = "";
        if (headers.getOrDefault("accept-encoding", "").contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(reply);
            }
            reply = zipped.toByteArray();
            encoding = "\r\nContent-Encoding: gzip";
        }
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + contentType
                + encoding + "\r\nContent-Length: " + reply.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply);
        out.flush();
        return !"close".equalsIgnoreCase(headers.get("connection"));
    }

    /** The {"res","message","data"} envelope of one call. */
    String envelope(String path, Req req) {
        JsonObject o = new JsonObject();
        Route r = routes.get(path);
        String rest = path;
        while (r == null && rest.lastIndexOf('/') > 0) {
            rest = rest.substring(0, rest.lastIndexOf('/'));
            r = routes.get(rest);
        }
        if (r == null) {
            r = routes.get(rest + "/");
        }
        try {
            if (r == null) {
                throw new Fail(404, "未知接口 " + path);
            }
            Object data = r.answer(req);
            o.addProperty("res", 0);
            o.addProperty("message", "成功");
            o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        } catch (Fail f) {
            o.addProperty("res", f.res);
            o.addProperty("message", f.getMessage());
        } catch (Exception e) {
            o.addProperty("res", 500);
            o.addProperty("message", "服务器错误");
        }
        return o.toString();
    }

    private static void parseForm(String s, Map<String, String> form) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            int eq = kv.indexOf('=');
            try {
                form.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString("ISO-8859-1");
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int c = line.indexOf(':');
            if (c > 0) {
                h.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
            }
        }
        return h;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                b.write(readFully(in, size));
                readLine(in);
            }
            readLine(in);
        } else {
            b.write(readFully(in, Integer.parseInt(headers.getOrDefault("content-length", "0"))));
        }
        return b.toByteArray();
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(buf, off, n - off);
            if (r < 0) {
                break;
            }
            off += r;
        }
        return buf;
    }
}
