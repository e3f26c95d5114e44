/*
 * A plain stand-in for the SDK vendor's account and payment server, which is not rebuilt.
 * It is reached as an HTTP proxy (http.proxyHost/http.proxyPort), routes by the request
 * path only, keeps all state in memory, and reloads vendor-data.json on every start().
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class VendorServer {

    private static final String DATA = "/stubs/server/vendor-data.json";

    /** One account of the data file, with its changing state. */
    static class Account {
        String uid, userName, password, niceName, email, mobile, createdTime, activeTime, lastSignDay;
        int pjPoint, pjSilver, vipLevel, signTimes;
        boolean avatar, autoLogin;
    }

    private final HttpServer server;
    private final JSONObject game;
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>(); // by uid
    private final Map<String, String> tokens = new LinkedHashMap<String, String>();    // token -> uid
    private final List<String> received = new ArrayList<String>();

    private VendorServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.game = data.getJSONObject("game");
        JSONArray list = data.getJSONArray("accounts");
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            Account a = new Account();
            a.uid = o.getString("uid");
            a.userName = o.getString("userName");
            a.password = o.getString("password");
            a.niceName = o.getString("niceName");
            a.email = o.getString("email");
            a.mobile = o.getString("mobile");
            a.createdTime = o.getString("createdTime");
            a.activeTime = o.getString("activeTime");
            a.lastSignDay = o.getString("lastSignDay");
            a.pjPoint = o.getIntValue("pjPoint");
            a.pjSilver = o.getIntValue("pjSilver");
            a.vipLevel = o.getIntValue("vipLevel");
            a.signTimes = o.getIntValue("signTimes");
            a.avatar = o.getBooleanValue("avatar");
            a.autoLogin = o.getBooleanValue("autoLogin");
            accounts.put(a.uid, a);
        }
    }

    public static VendorServer start() {
        try {
            JSONObject data = JSON.parseObject(new String(readAll(VendorServer.class.getResourceAsStream(DATA)), StandardCharsets.UTF_8));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            final VendorServer vs = new VendorServer(http, data);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    vs.handle(exchange);
                }
            });
            http.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
            return vs;
        } catch (IOException e) {
            throw new IllegalStateException("vendor stand-in could not start", e);
        }
    }

    public void stop() {
        // stop(0) closes at once without waiting for open exchanges, and clearing the properties
        // makes later HTTP in this JVM go direct again.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public synchronized List<String> received() {
        return new ArrayList<String>(received);
    }

    /** The most recent live token of that account, or null. */
    public synchronized String tokenOf(String userName) {
        String found = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            Account a = accounts.get(e.getValue());
            if (a != null && a.userName.equals(userName)) found = e.getKey();
        }
        return found;
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new TreeMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            }
            StringBuilder line = new StringBuilder(path).append(' ');
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (line.charAt(line.length() - 1) != ' ') line.append('&');
                line.append(e.getKey()).append('=').append(e.getValue());
            }
            received.add(line.toString().trim());

            if (path.startsWith("/api/")) {
                Object answer = api(path, p);
                if (answer == null) send(ex, 404, "application/json;charset=UTF-8", result("404", "接口不存在", null));
                else send(ex, 200, "application/json;charset=UTF-8", (String) answer);
            } else if (path.equals("/pay/payGame.do")) {
                send(ex, 200, "text/html;charset=UTF-8", payPage(ex.getRequestURI().getRawQuery(), p));
            } else if (path.startsWith("/avatar/") && path.endsWith(".png")) {
                Account a = accounts.get(path.substring("/avatar/".length(), path.length() - 4));
                if (a == null || !a.avatar) send(ex, 404, "text/plain;charset=UTF-8", "not found");
                else send(ex, 200, "image/png", png(a));
            } else {
                send(ex, 200, "text/html;charset=UTF-8", page("页面", "<p>" + esc(path) + "</p>"));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The JSON answer for an /api/ path, or null when the path is unknown. */
    private String api(String path, Map<String, String> p) {
        if (path.equals("/api/user/login.do")) return login(p);
        if (path.equals("/api/stat/start.do")) return result("1", "ok", null);
        if (path.equals("/api/user/logout.do")) {
            String token = p.get("token");
            if (token == null || tokens.remove(token) == null) return result("1003", "登录已失效", null);
            return result("1", "注销成功", null);
        }
        if (path.equals("/api/user/info.do") || path.equals("/api/user/account.do")) {
            Account a = byToken(p.get("token"));
            if (a == null) return result("1003", "登录已失效", null);
            return result("1", "成功", userData(a, p.get("token")));
        }
        if (path.equals("/api/service/hotspots.do")) {
            if (byToken(p.get("token")) == null) return result("1003", "登录已失效", null);
            if (p.get("gameId") != null && !p.get("gameId").equals(game.getString("gameId"))) {
                return result("1005", "游戏不存在", null);
            }
            return result("1", "成功", game.getJSONArray("hotspots"));
        }
        if (!path.startsWith("/api/service/")) return null;
        boolean known = path.equals("/api/service/signDays.do") || path.equals("/api/service/userInfo.do")
                || path.equals("/api/service/getLoginStatus.do") || path.equals("/api/service/changeLoginStatus.do")
                || path.equals("/api/service/sign.do");
        if (!known) return null;
        Account a = byToken(p.get("token"));
        if (a == null || !a.uid.equals(p.get("uid"))) return result("1003", "登录已失效", null);
        String today = LocalDate.now().toString();
        if (path.equals("/api/service/signDays.do")) {
            return result("1", "成功", signData(a, today.equals(a.lastSignDay) ? 0 : 1));
        }
        if (path.equals("/api/service/userInfo.do")) {
            JSONObject d = new JSONObject(true);
            d.put("niceName", a.niceName);
            d.put("pjPoint", String.valueOf(a.pjPoint));
            d.put("pjSilver", String.valueOf(a.pjSilver));
            // The host in this URL is never looked up here: with the proxy set, the request comes
            // back to this server, which routes on the path alone.
            d.put("avatar", a.avatar ? "http://uc.vendor.example/avatar/" + a.uid + ".png" : null);
            d.put("vipLevel", a.vipLevel);
            return result("1", "成功", d);
        }
        if (path.equals("/api/service/getLoginStatus.do")) return result("1", "成功", a.autoLogin);
        if (path.equals("/api/service/changeLoginStatus.do")) {
            String status = p.get("status");
            if (!"true".equals(status) && !"false".equals(status)) return result("1000", "参数不完整", null);
            a.autoLogin = Boolean.parseBoolean(status);
            return result("1", "修改成功", null);
        }
        // sign.do
        if (today.equals(a.lastSignDay)) return result("1004", "今天已签到", null);
        String yesterday = LocalDate.now().minusDays(1).toString();
        a.signTimes = yesterday.equals(a.lastSignDay) ? a.signTimes + 1 : 1;
        a.lastSignDay = today;
        a.pjPoint += 10;
        a.pjSilver += 5;
        return result("1", "签到成功", signData(a, 0));
    }

    private String login(Map<String, String> p) {
        String name = p.get("userName"), pass = p.get("password");
        if (name == null || name.isEmpty() || pass == null || pass.isEmpty()) return result("1000", "参数不完整", null);
        Account a = null;
        for (Account x : accounts.values()) if (x.userName.equals(name)) a = x;
        if (a == null) return result("1001", "用户不存在", null);
        if (!a.password.equals(pass)) return result("1002", "密码错误", null);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.uid);
        JSONObject d = userData(a, token);
        d.put("isBundleTel", a.mobile != null && !a.mobile.isEmpty());
        d.put("menu", game.getJSONArray("menu"));
        d.put("hotspot", game.getJSONObject("hotspot"));
        return result("1", "登录成功", d);
    }

    private String payPage(String rawQuery, Map<String, String> p) {
        int at = rawQuery == null ? -1 : rawQuery.lastIndexOf("&sign=");
        String expected = at < 0 ? null : md5(rawQuery.substring(0, at) + game.getString("privateKey"));
        if (expected == null || !expected.equals(p.get("sign"))) { // the WebView appends route parameters after it
            return page("签名错误", "<p>签名错误</p>");
        }
        if (byToken(p.get("token")) == null) return page("登录已失效", "<p>登录已失效</p>");
        StringBuilder b = new StringBuilder("<h3>订单</h3><table>");
        String[][] rows = {{"商品", "title"}, {"价格", "price"}, {"角色", "roleName"}, {"服务器", "serverName"}};
        for (String[] r : rows) {
            b.append("<tr><td>").append(r[0]).append("</td><td id=\"").append(r[1]).append("\">")
                    .append(esc(p.get(r[1]) == null ? "" : p.get(r[1]))).append("</td></tr>");
        }
        // No payment is ever taken here, so window.pjsdk.onPaymentSuccess is never called.
        return page("支付", b.append("</table><p id=\"status\">未支付</p>").toString());
    }

    // ---------------------------------------------------------------- helpers

    private Account byToken(String token) {
        return token == null ? null : accounts.get(tokens.get(token));
    }

    private static JSONObject userData(Account a, String token) {
        JSONObject d = new JSONObject(true);
        d.put("uid", a.uid);
        d.put("userName", a.userName);
        d.put("niceName", a.niceName);
        d.put("email", a.email);
        d.put("token", token);
        d.put("createdTime", a.createdTime);
        d.put("activeTime", a.activeTime);
        return d;
    }

    private static JSONObject signData(Account a, int todaySign) {
        JSONObject d = new JSONObject(true);
        d.put("signTimes", a.signTimes);
        d.put("todaySign", todaySign);
        return d;
    }

    private static String result(String code, String msg, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return JSON.toJSONString(r, SerializerFeature.WriteMapNullValue);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] png(Account a) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // No stored picture is served: each avatar is a flat 64x64 square coloured from the uid's
        // hash, so one uid gets the same colour on every run.
        g.setColor(new Color(0x3366CC ^ (a.uid.hashCode() & 0x00FFFF)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) throw new IOException("missing " + DATA);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
