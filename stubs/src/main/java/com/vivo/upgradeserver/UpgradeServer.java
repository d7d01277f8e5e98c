package com.vivo.upgradeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the phone maker's upgrade server (not available): answers the upgrade library's
 * check (GET /check?pkg=&lt;package&gt;&amp;vercode=&lt;installed version code&gt;) from the version data
 * it is given, one entry per package (&lt;package&gt;.vercode, .vername, .instruction, .size, .md5):
 * a newer version is offered when its code is above the one asked with. Listens on this
 * machine's loopback; the app finds it through the system property debug.upgrade.server.
 * Run: java com.vivo.upgradeserver.UpgradeServer &lt;port&gt; &lt;versions.properties&gt;
 */
public final class UpgradeServer {
    private final Properties versions;
    private final HttpServer server;

    /** Serves versions on the loopback port given (0: any free port, see getPort). */
    public UpgradeServer(Properties versions, int port) throws IOException {
        this.versions = versions;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/check", this::check);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to set as debug.upgrade.server. */
    public String getUrl() {
        return "http://localhost:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void check(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String pkg = query.get("pkg");
        String asked = query.get("vercode");
        int code = 200;
        JSONObject answer = new JSONObject();
        try {
            if (pkg == null || asked == null) {
                code = 400;
                answer.put("error", "pkg and vercode are needed");
            } else {
                long installed = Long.parseLong(asked);
                String latest = versions.getProperty(pkg + ".vercode");
                boolean newer = latest != null && Long.parseLong(latest) > installed;
                answer.put("needUpdate", newer);
                if (newer) {
                    answer.put("vercode", Long.parseLong(latest));
                    answer.put("vername", versions.getProperty(pkg + ".vername", latest));
                    answer.put("instruction", versions.getProperty(pkg + ".instruction", ""));
                    answer.put("size", Long.parseLong(versions.getProperty(pkg + ".size", "0")));
                    answer.put("md5", versions.getProperty(pkg + ".md5", ""));
                }
            }
        } catch (Exception e) {
            code = 400;
            answer = new JSONObject();
        }
        reply(exchange, code, answer);
    }

    /** Sends the answer as JSON with the status code given. */
    public static void reply(HttpExchange exchange, int code, JSONObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The fields of a query or form (name=value pairs joined by &amp;, URL-encoded); none for null. */
    public static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        Properties versions = new Properties();
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(args[1]), StandardCharsets.UTF_8)) {
            versions.load(reader);
        }
        UpgradeServer server = new UpgradeServer(versions, Integer.parseInt(args[0]));
        System.out.println("upgrade server at " + server.getUrl());
    }
}
