// Stand-in for the app's backend servers (*.backend.example), which can't be had: a JDK HttpServer on
// 127.0.0.1. It decrypts the x=<cipher> requests (RSA, the private half of the project's own key pair whose
// public half is in com.android.volley.b) and the gateway requests (gateway_enc key + IV, AES body), answers
// a method (the last path segment) from <method>.json in its data directory (method "echo" without a file
// returns the parameters it read), encrypted the way the request came in, and serves the files under
// /download/ (the update APK). It records what it was asked.
package org.veltarel.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    /** The setting HostUtil reads: start() points the app's backend hosts here. */
    public static final String BACKEND_PROPERTY = "veltarel.backend";
    /** Optional: the data directory (default stubs/org/veltarel/backend under the working directory). */
    public static final String DATA_PROPERTY = "veltarel.backend.data";

    /** PKCS#8 RSA private key (Base64), the half of the project's key pair that only this server holds. */
    private static final String PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQD77c6GCkMdLm34Hg0PpkRGWmSURdEiCA1pf14vSWSRY6Rfq3QRXcjNzmD2po9qabINJhOgtQh0HJq04FopGhoVaBT5d+rC3aAHZ51LEjmKSiNBNH6FOkQQ/7BmxkVqPrZqX6zM6UW/1XijCnlXenagKZkGHSdnjFn9k+wt10Z0opkPPNQnAiFh0/umiGQe1FlztFfyV/QfvTIuIA9Pq/JLvn8cMOc3RTsJ2waNlOr+s+BOACu2Qygmf300tvR4L/9mPx5IhR/HIfAL8J0vyd+7A0Nqg1p8dOc7DGWG6MvNMkszCVbud5Br1/jSJyVFyRXcRfJkrV7wtmOltWA+kXjdAgMBAAECggEAJ7r7wIDaz73UQvZ+SdMHXm8AALA4CJ1rfBFFqcBx10n3EM1pyxlWwzpCaXOgF4Cev1sbalNSh3lBXrgpD+VZarnU4Pjr8ZphE/nfwQiZQXlqsOxV7a3gMSwZxkOLi/Ni8kivaEt7oALK+S98LnMWRTD6PJAZeEeWo5qR+zLBnj/8OGebzIPZ2oyBBYonzidfx3Igs92BBTP8Uee1+HnNKe6qOwu7CCgA5QQh6J7WGpYcdJbnma1TyhwDGV0E10jpWDjve6JpHLKtQHIEFcvDHWaVxZ8rHkFjmP5AcjiJdngaA1/HsWLaMJB6wMaIjq8stqlwlRhFRcVwozJL19iwoQKBgQD+yYMt/neObELuiivee/j1Mnu38r0fNFcXPJQjm0I+J49zDbzNO0aqwiJUqiOlV8Epw/gEMe3kxiVeDvasyw+a5t+yxcVtlKHcfx8ssNR8LP2ABrDAkvYMOIhav+oG2JX0gUTw0YoAOiGeVPtfcFbho+LlscuZVVsvuE8/TYRskQKBgQD9IM+tENvB+Slg+kAHdIjWlJ7np8TRaNqLMwj4WD2fsFGSMBDmVNcExK4uqxyX/HhaZ+qATKRKHXfgX5716y3TmHgcDNBY3XxmQDBHeIKP3/c+jHUqptE0JNya69O9td6FmFjQJRzunZ1BLlx/X3peLtjYTJCYRCOsSfZbiqFdjQKBgQDnYx6tIJJ3V76ZYAZjMXdxRv2wmtRCiIgnZC6s/41zYP4X4Pv77r9IyLHg7fsdZ8rXIVAWjzmbMJAzEafYWTm81buGYbHgyMEOvKwVLCps83btVCYlXdHyW00KDYx91yioOtXfVozbk++AGXGIxT9CAFJJg+SBRlFfzyS5Oq7u4QKBgCbi54Sa1mfSMz0mtLdwe6UbZ94GtAHHres8h+A/Dhh+KcnfgHkiB3ZAENIyj036BzM8S5YyL/sC0+uwROdancun3KvSfB9qxzWeHsycAtK/gWgmg8ltny33i7xxBjJawjib0ukHCo7Nv97HlIYs0MuvPrjb6kq6DRDmu+YMQgXxAoGBAI3k1J7ujml59Ovc8u4B5Y+DlCQoOnGUm14soGpR1zyMpJrRtsHpVcQ/xDkOokIzjLYJJholxVHHbKaHIRJzwkAExG55Ncf0aSC8MflWs1WkgOKdJgODJuV4lmwjx7897r0jNXykRAMK9dV0hkAy74WnhAsbnvGfPQ4QsDSL30eu";
    /** Reply key for requests that name none (the app's key table holds the same). */
    private static final String DEFAULT_REPLY_KEY = com.android.volley.b.a;

    private static HttpServer server;
    private static String baseUrl;
    private static File dataDir;
    private static final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());

    public static synchronized String start() {
        return start(new File(System.getProperty(DATA_PROPERTY, "stubs/org/veltarel/backend")));
    }

    /** Starts the server (once) on a free port, sets veltarel.backend and returns the base URL. */
    public static synchronized String start(File data) {
        dataDir = data.getAbsoluteFile();
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in backend could not start", e);
            }
            server.createContext("/", BackendServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty(BACKEND_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty(BACKEND_PROPERTY);
    }

    /** Each request as path plus its decrypted parameters, oldest first. */
    public static List<Map<String, String>> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                File file = new File(dataDir, path.substring("/download/".length()));
                if (!file.isFile() || !file.getParentFile().equals(dataDir)) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    if ("HEAD".equals(exchange.getRequestMethod())) {
                        // the app's file check asks the length first; a HEAD reply carries no body
                        exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
                        exchange.sendResponseHeaders(200, -1);
                        exchange.close();
                    } else {
                        send(exchange, 200, Files.readAllBytes(file.toPath()));
                    }
                }
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String gatewayEnc = exchange.getRequestHeaders().getFirst("gateway_enc");
            Map<String, String> params = new LinkedHashMap<>();
            byte[] gatewayKey = null;
            boolean encrypted = false;
            if (gatewayEnc != null) {
                gatewayKey = rsaDecrypt(Base64.getDecoder().decode(gatewayEnc));
                params = jsonPairs(new String(aes(Cipher.DECRYPT_MODE, gatewayKey, body), StandardCharsets.UTF_8));
            } else {
                String form = body.length > 0 ? new String(body, StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery();
                params = form != null && form.trim().startsWith("{") ? jsonPairs(form) : pairs(form, true);
                if (params.containsKey("x")) {
                    encrypted = true;
                    params = pairs(new String(rsaDecrypt(Base64.getDecoder().decode(params.get("x"))), StandardCharsets.UTF_8), false);
                }
            }
            String method = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> record = new LinkedHashMap<>(params);
            record.put("path", path);
            received.add(record);

            File answer = new File(dataDir, method + ".json");
            byte[] reply;
            if (answer.isFile()) {
                reply = new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8)
                        .replace("{backend}", baseUrl).getBytes(StandardCharsets.UTF_8);
            } else if ("echo".equals(method)) {
                // Answers with the parameters it could read, to check a request's encoding end to end.
                JsonObject echo = new JsonObject();
                echo.addProperty("status", 1000);
                echo.addProperty("desc", "ok");
                echo.add("data", new Gson().toJsonTree(params));
                reply = echo.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                send(exchange, 404, "{\"status\":1004,\"desc\":\"unknown method\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (gatewayKey != null) {
                exchange.getResponseHeaders().set("gateway_response_body_compress_flag", "1");
                exchange.getResponseHeaders().set("gateway_code", "0");
                send(exchange, 200, aes(Cipher.ENCRYPT_MODE, gatewayKey, gzip(reply)));
            } else if (encrypted) {
                String key = params.containsKey("encript_key") ? params.get("encript_key")
                        : params.containsKey("key") ? params.get("key") : DEFAULT_REPLY_KEY;
                if (path.contains("/BaseServer/FinanceBaseApi/") || path.contains("/KLineAPI/api/")) {
                    reply = gzip(reply);
                }
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
                send(exchange, 200, replyCipher(key, reply).getBytes(StandardCharsets.UTF_8));
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                send(exchange, 200, reply);
            }
        } catch (Exception e) {
            send(exchange, 400, ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** "a=1&b=2&" into a map; urlDecode for the outer form/query, the decrypted inner pairs are raw. */
    private static Map<String, String> pairs(String text, boolean urlDecode) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                map.put(pair.substring(0, eq), urlDecode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
            }
        }
        return map;
    }

    private static Map<String, String> jsonPairs(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            map.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return map;
    }

    private static byte[] rsaDecrypt(byte[] data) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int block = (((RSAPrivateKey) key).getModulus().bitLength() + 7) / 8;
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    /** Gateway AES: keyAndIv is the 16-char key followed by the 16-char IV. */
    private static byte[] aes(int mode, byte[] keyAndIv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyAndIv, 0, 16, "AES"), new IvParameterSpec(keyAndIv, 16, 16));
        return cipher.doFinal(data);
    }

    /** x=<cipher> replies: Base64 of a random IV followed by AES/CBC cipher text under the request's key. */
    private static String replyCipher(String key, byte[] data) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(data);
        byte[] all = new byte[16 + cipherText.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(cipherText, 0, all, 16, cipherText.length);
        return Base64.getEncoder().encodeToString(all);
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
