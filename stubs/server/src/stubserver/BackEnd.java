// Stand-in of the app's back end: JDK-only HTTPS (443) and HTTP (80) server, in-memory state seeded from stubs/server/seed.txt.
package stubserver;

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
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackEnd implements HttpHandler {

    private static BackEnd instance;

    private final Map<String, List<Map<String, String>>> rows = new HashMap<>();
    private final Map<String, String> conf = new HashMap<>();
    private final Map<String, String> userTokens = new HashMap<>();
    private final Map<String, Long> clientTokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Set<String> resetAllowed = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Standalone: java stubs/server/src/stubserver/BackEnd.java (-Dstub.https.port=443 -Dstub.http.port=80). */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** Starts the server once per class loader; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (instance != null) return;
        final BackEnd b = new BackEnd();
        b.load(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.txt")).toFile());
        final SSLContext ssl = b.ssl(new File(System.getProperty("stub.keystore", "target/stub-server.jks")),
                System.getProperty("stub.keystore.password", "changeit").toCharArray(),
                new File(System.getProperty("stub.hosts", "stubs/hosts")));
        final int httpsPort = Integer.getInteger("stub.https.port", 443);
        final int httpPort = Integer.getInteger("stub.http.port", 80);
        final Exception[] failure = new Exception[1];
        // Started from a daemon thread, so the servers' own threads are daemons and never hold the JVM open.
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    InetAddress lo = InetAddress.getLoopbackAddress();
                    HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
                    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                    HttpServer http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
                    for (HttpServer s : new HttpServer[]{https, http}) {
                        s.createContext("/", b);
                        s.setExecutor(Executors.newCachedThreadPool(r -> {
                            Thread d = new Thread(r, "stub-backend");
                            d.setDaemon(true);
                            return d;
                        }));
                        s.start();
                    }
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        t.join();
        if (failure[0] != null) throw failure[0];
        instance = b;
        System.out.println("[stub] back end listening on https " + httpsPort + " and http " + httpPort);
    }

    /** The last verification code "sent" to tel, or null: stands in for reading the SMS. */
    public static synchronized String lastCode(String tel) {
        if (instance == null) return null;
        synchronized (instance) {
            String[] c = instance.codes.get(tel);
            return c == null ? null : c[0];
        }
    }

    // ------------------------------------------------------------------ seed, key

    private void load(File seed) throws Exception {
        Calendar now = Calendar.getInstance();
        for (String line : Files.readAllLines(seed.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                String k = parts[i].substring(0, eq).trim(), v = parts[i].substring(eq + 1).trim();
                if ((k.equals("time") || k.endsWith("_time")) && v.matches("\\d+/\\d+ \\d+:\\d+")) v = seedTime(v, now);
                row.put(k, v);
            }
            if (parts[0].trim().equals("conf")) conf.putAll(row);
            else list(parts[0].trim()).add(row);
        }
    }

    /** "m/d hh:mm": day d of the month m months before this one (clamped to today in this month). */
    private static String seedTime(String v, Calendar now) {
        String[] a = v.split("[/ :]");
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -Integer.parseInt(a[0]));
        int max = a[0].equals("0") ? now.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(a[1]), max));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(a[2]));
        c.set(Calendar.MINUTE, Integer.parseInt(a[3]));
        c.set(Calendar.SECOND, 0);
        return String.valueOf(c.getTimeInMillis() / 1000);
    }

    /** Loads the key store, first making it with keytool (a SAN for each name in the hosts file) if it is missing. */
    private SSLContext ssl(File ks, char[] pass, File hosts) throws Exception {
        if (!ks.exists()) {
            StringBuilder san = new StringBuilder();
            for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
                String[] w = line.trim().split("\\s+");
                if (line.trim().startsWith("#")) continue;
                for (int i = 1; i < w.length; i++) san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(w[i]);
            }
            if (ks.getParentFile() != null) ks.getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub-server", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=stub back end", "-ext", san.toString(), "-keystore", ks.getPath(),
                    "-storetype", "JKS", "-storepass", new String(pass), "-keypass", new String(pass), "-noprompt")
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(store, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.toLowerCase(Locale.ROOT);
            while (key.length() > 1 && key.endsWith("/")) key = key.substring(0, key.length() - 1);
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (buf.size() > 0 && (ct == null || ct.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")))
                form(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] out;
            synchronized (this) {
                byte[] file = fileAt(key);
                if (file != null) {
                    out = file;
                    type = key.endsWith(".png") ? "image/png" : "image/jpeg";
                } else {
                    Object ans = route(key, p, ex.getRequestHeaders().getFirst("Authorization"));
                    if (ans instanceof Object[]) {
                        status = (Integer) ((Object[]) ans)[0];
                        ans = ((Object[]) ans)[1];
                    }
                    out = json(ans).getBytes(StandardCharsets.UTF_8);
                }
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path
                    + " -> " + status + (type.startsWith("image") ? " " + out.length + " bytes" : " " + shorten(new String(out, StandardCharsets.UTF_8))));
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private static String shorten(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private static void form(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) p.put(URLDecoder.decode(kv, "UTF-8"), "");
            else p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Uploaded avatars, and a plain coloured picture for each seeded /img/NAME.png. */
    private byte[] fileAt(String key) throws Exception {
        if (files.containsKey(key)) return files.get(key);
        if (!key.matches("/img/[a-z0-9_]+\\.png")) return null;
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        files.put(key, png.toByteArray());
        return files.get(key);
    }

    // ------------------------------------------------------------------ endpoints

    private Object route(String path, Map<String, String> p, String auth) throws Exception {
        switch (path) {
            case "/api4/token": return token(p, auth);
            case "/apifx/user/tel": return ok("data", obj("kefu", conf.get("kefu"), "hezuo", conf.get("hezuo")));
        }
        // Paths that a client token opens.
        switch (path) {
            case "/api4/user/login": case "/api4/fastlogin/sendverifycode": case "/api4/fastlogin/login":
            case "/api4/msg/set_verify_code": case "/api4/user/validatecode": case "/api4/user/appresetpassword": {
                Long exp = clientTokens.get(p.get("access_token"));
                if (exp == null || exp < now()) return fail("access_token无效，请重新获取");
                return clientRoute(path, p);
            }
        }
        String uid = userTokens.get(p.get("access_token"));
        Map<String, String> u = uid == null ? null : find("user", "id", uid);
        if (u == null) {
            return path.startsWith("/api4/") || path.startsWith("/apifx/") || path.startsWith("/api/")
                    ? fail("登录已失效，请重新登录") : new Object[]{404, obj("code", 0, "message", "not found: " + path)};
        }
        switch (path) {
            case "/api4/msg/sendverifycode": {
                String tel = p.get("tel");
                if (!phone(tel)) return fail("手机号码格式错误");
                if (tel.equals(u.get("phone"))) return fail("新手机号与当前手机号相同");
                if (find("user", "phone", tel) != null) return fail("该手机号已被注册");
                return sendCode(tel, "phone");
            }
            case "/api4/user/updatephone": {
                String tel = p.get("tel");
                if (!u.get("password").equals(p.get("password")) || u.get("password").isEmpty()) return fail("密码错误");
                if (find("user", "phone", tel) != null) return fail("该手机号已被注册");
                if (!useCode(tel, "phone", p.get("vericode"))) return fail("验证码错误或已过期");
                u.put("phone", tel);
                return ok("message", "修改成功");
            }
            case "/api4/msg/updatepasscode": {
                if (!u.get("phone").equals(p.get("tel"))) return fail("手机号与当前账号不符");
                return sendCode(p.get("tel"), "pwd");
            }
            case "/api4/user/updatepassword": {
                String n1 = p.get("newpassword1");
                if (!u.get("phone").equals(p.get("tel"))) return fail("手机号与当前账号不符");
                if (!u.get("password").equals(p.get("oldpassword"))) return fail("原密码错误");
                if (n1 == null || !n1.equals(p.get("newpassword2"))) return fail("两次输入密码不一致");
                if (!n1.matches("[0-9A-Za-z]{6,20}")) return fail("密码为6-20位字母或数字");
                if (!useCode(p.get("tel"), "pwd", p.get("vericode"))) return fail("验证码错误或已过期");
                u.put("password", n1);
                return ok("message", "修改成功");
            }
            case "/api4/user/getuserinfo":
                return ok("data", obj("nickname", u.get("nickname"), "headimgurl", url(u.get("avatar")), "phone", u.get("phone"),
                        "amount", u.get("balance"), "name", u.get("name")));
            case "/api4/user/updateuserinfo": {
                String nick = p.get("nickname");
                if (nick == null || nick.trim().isEmpty()) return fail("昵称不能为空");
                u.put("nickname", nick.trim());
                return ok("message", "修改成功");
            }
            case "/api4/user/uploadimage": return upload(u, p.get("headimg"));
            case "/apifx/user/is_distribution": {
                String s = u.get("status");
                String m = s.equals("1") ? "已是分销商" : s.equals("2") ? "申请审核中" : s.equals("-1") ? "申请未通过" : "尚未申请分销";
                return obj("code", Integer.parseInt(s), "message", m);
            }
            case "/apifx/user/fx_apply": {
                u.put("name", p.get("name"));
                u.put("apply_phone", p.get("phone"));
                u.put("company", p.containsKey("company") ? p.get("company") : "");
                u.put("status", "2");
                return ok("message", "申请已提交，请等待审核");
            }
            case "/apifx/user/app_bill": {
                BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
                for (Map<String, String> r : mine("log", u)) {
                    if (r.get("type").equals("1")) out = out.add(money(r.get("amount")));
                    else in = in.add(money(r.get("amount")));
                }
                return ok("data", obj("amount", u.get("balance"), "earnings", in.toPlainString(), "spend", out.toPlainString()));
            }
            case "/apifx/user/payment_record": {
                List<Map<String, String>> all = month(mine("pay", u), p);
                BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
                List<Object> data = new ArrayList<>();
                for (Map<String, String> r : all) {
                    in = in.add(money(r.get("fl_amount")));
                    out = out.add(money(r.get("spend")));
                }
                for (Map<String, String> r : page(all, p))
                    data.add(pick(r, "id", "order_name", "create_time=time", "spend", "state", "fl_amount", "is_fanyong"));
                return paged(all, p, data, obj("count", String.valueOf(all.size()), "earnings", in.toPlainString(), "spending", out.toPlainString()));
            }
            case "/apifx/user/app_charge": case "/apifx/user/app_reflect_record": {
                boolean charge = path.endsWith("app_charge");
                List<Map<String, String>> all = month(mine(charge ? "charge" : "reflect", u), p);
                BigDecimal sum = BigDecimal.ZERO;
                for (Map<String, String> r : all)
                    if (!charge || r.get("state").equals("1")) sum = sum.add(money(r.get("amount")));
                List<Object> data = new ArrayList<>();
                for (Map<String, String> r : page(all, p)) data.add(pick(r, "id", "create_time=time", "amount", "state"));
                return paged(all, p, data, obj("count", String.valueOf(all.size()), "money", sum.toPlainString()));
            }
            case "/apifx/user/amountlog": {
                String type = p.containsKey("type") ? p.get("type") : "0";
                List<Map<String, String>> all = new ArrayList<>();
                for (Map<String, String> r : month(mine("log", u), p)) if (type.equals("0") || type.equals(r.get("type"))) all.add(r);
                List<Object> data = new ArrayList<>();
                for (Map<String, String> r : page(all, p)) {
                    Map<String, Object> d = pick(r, "id", "order_name", "create_time=time", "type", "amount");
                    d.put("orderinfo", blank(r.get("order_code")) ? null : obj("order_code", r.get("order_code")));
                    data.add(d);
                }
                return paged(all, p, data, null);
            }
            case "/apifx/user/bill_detail": {
                String kind = "1".equals(p.get("type")) ? "pay" : "2".equals(p.get("type")) ? "reflect" : "3".equals(p.get("type")) ? "charge" : null;
                Map<String, String> r = kind == null ? null : find(kind, "id", p.get("id"));
                if (r == null || !r.get("user").equals(u.get("id"))) return fail("账单不存在");
                Map<String, Object> d = pick(r, "id", "order_code", "money=amount", "spend", "fl_amount", "state", "pay_method",
                        "create_time=time", "pay_time", "fl_time");
                if (blank(r.get("pay_time"))) d.put("pay_time", r.get("time"));
                d.put("update_time", blank(r.get("update_time")) ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(Long.parseLong(r.get("update_time")) * 1000)));
                return ok("data", d);
            }
            case "/apifx/user/reflect": {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(p.get("amount").trim());
                } catch (Exception e) {
                    return fail("请输入正确的提现金额");
                }
                if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) return fail("请输入正确的提现金额");
                if (amount.compareTo(money(u.get("balance"))) > 0) return obj("code", 2, "message", "余额不足，无法提现");
                u.put("balance", money(u.get("balance")).subtract(amount).setScale(2).toPlainString());
                add("reflect", "user", u.get("id"), "amount", amount.setScale(2).toPlainString(), "state", "0", "pay_method", "1",
                        "time", String.valueOf(now()));
                return ok("message", "提现申请已提交");
            }
            case "/apifx/order/myorder_app": {
                String tab = p.containsKey("state") ? p.get("state") : "0";
                List<String> states = tab.equals("1") ? Collections.singletonList("0") : tab.equals("2") ? list2("5", "10")
                        : tab.equals("3") ? list2("3", "4") : null;
                List<Object> data = new ArrayList<>();
                for (Map<String, String> o : newestFirst(mine("order", u))) {
                    if (states != null && !states.contains(o.get("state"))) continue;
                    Map<String, Object> d = pick(o, "id", "order_code", "ordername", "amount", "state");
                    d.put("otype", Integer.parseInt(o.get("otype")));
                    Map<String, String> s = find("scenic", "id", o.get("scenic"));
                    d.put("scenic", obj("id", o.get("scenic"), "name", s == null ? "" : s.get("name")));
                    data.add(d);
                }
                return ok("data", data);
            }
            case "/apifx/order/cancelorder": case "/api/order/cancelorder": case "/api/guider/cancelorder":
            case "/api/order/hotel_cancel_order": {
                Map<String, String> o = find("order", "id", p.get("order_id"));
                if (o == null || !o.get("user").equals(u.get("id"))) return fail("订单不存在");
                if (!o.get("state").equals("0")) return fail("该订单当前状态不能取消");
                o.put("state", "9");
                return ok("message", "订单取消成功");
            }
            case "/apifx/home/surroundscenic": {
                final double lng = Double.parseDouble(p.containsKey("longitude") ? p.get("longitude") : "0");
                final double lat = Double.parseDouble(p.containsKey("latitude") ? p.get("latitude") : "0");
                final boolean byPrice = "1".equals(p.get("order"));
                List<Map<String, String>> all = new ArrayList<>(list("scenic"));
                all.sort((a, b) -> byPrice ? money(a.get("price")).compareTo(money(b.get("price")))
                        : Double.compare(dist(a, lng, lat), dist(b, lng, lat)));
                List<Object> data = new ArrayList<>();
                for (Map<String, String> s : all) {
                    Map<String, Object> d = pick(s, "id", "name", "price", "fx_price", "address", "open_time");
                    d.put("image", url(s.get("image")));
                    data.add(d);
                }
                Map<String, Object> a = ok("data", data);
                a.put("success", "true");
                return a;
            }
            case "/apifx/payment/balance_pay": {
                Map<String, String> o = payable("order", p, u);
                if (o == null) return fail("订单不存在或已支付");
                BigDecimal amount = money(o.get("amount"));
                if (amount.compareTo(money(u.get("balance"))) > 0) return fail("余额不足，请先充值");
                u.put("balance", money(u.get("balance")).subtract(amount).toPlainString());
                o.put("state", "1");
                String t = String.valueOf(now());
                add("pay", "user", u.get("id"), "order_name", o.get("ordername"), "order_code", o.get("order_code"), "spend",
                        o.get("amount"), "state", "1", "fl_amount", "0.00", "is_fanyong", "0", "pay_method", "3", "time", t,
                        "pay_time", t, "fl_time", "");
                add("log", "user", u.get("id"), "type", "1", "order_name", o.get("ordername"), "amount", o.get("amount"),
                        "order_code", o.get("order_code"), "time", t);
                return ok("message", "支付成功");
            }
            case "/apifx/payment/fx_wxpay": case "/apifx/payment/app_alipay": {
                boolean topUp = "7".equals(p.get("type"));
                Map<String, String> o = payable(topUp ? "charge" : "order", p, u);
                if (o == null) return fail("订单不存在或已关闭");
                String total = o.get("amount"), code = o.get("order_code"), ts = String.valueOf(now());
                String goods = blank(p.get("goods_name")) ? (topUp ? "余额充值" : o.get("ordername")) : p.get("goods_name");
                if (path.endsWith("fx_wxpay")) {
                    String key = conf.get("wx_key");
                    Map<String, String> d = new TreeMap<>();
                    d.put("appid", conf.get("wx_appid"));
                    d.put("partnerid", conf.get("wx_partnerid"));
                    d.put("prepayid", "wx" + hex(hmac(key, code + "|" + total + "|" + goods + "|" + ts)).substring(0, 30));
                    d.put("noncestr", hex(bytes(16)));
                    d.put("timestamp", ts);
                    d.put("package", "Sign=WXPay");
                    d.put("sign", hex(hmac(key, join(d, false) + "&key=" + key)).toUpperCase(Locale.ROOT));
                    d.remove("package");
                    return ok("data", d);
                }
                Map<String, String> a = new TreeMap<>();
                a.put("app_id", conf.get("ali_appid"));
                a.put("biz_content", json(obj("out_trade_no", code, "total_amount", total, "subject", goods,
                        "product_code", "QUICK_MSECURITY_PAY")));
                a.put("charset", "utf-8");
                a.put("method", "alipay.trade.app.pay");
                a.put("sign_type", "HMAC-SHA256");
                a.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now() * 1000)));
                a.put("version", "1.0");
                String sign = Base64.getEncoder().encodeToString(hmac(conf.get("ali_key"), join(a, false)));
                return ok("data", join(a, true) + "&sign=" + URLEncoder.encode(sign, "UTF-8"));
            }
        }
        return new Object[]{404, obj("code", 0, "message", "not found: " + path)};
    }

    private Object clientRoute(String path, Map<String, String> p) {
        String tel = p.get("tel");
        Map<String, String> u = tel == null ? null : find("user", "phone", tel);
        switch (path) {
            case "/api4/user/login":
                if (u == null || u.get("password").isEmpty() || !u.get("password").equals(p.get("password"))) return fail("账号或密码错误");
                return login(u);
            case "/api4/fastlogin/sendverifycode":
                return phone(tel) ? sendCode(tel, "login") : fail("手机号码格式错误");
            case "/api4/fastlogin/login":
                if (!useCode(tel, "login", p.get("vericode"))) return fail("验证码错误或已过期");
                if (u == null) u = add("user", "phone", tel, "password", "", "nickname", "用户" + tel.substring(tel.length() - 4),
                        "name", "", "status", "0", "balance", "0.00", "avatar", "");
                return login(u);
            case "/api4/msg/set_verify_code":
                if (!phone(tel)) return fail("手机号码格式错误");
                return u == null ? fail("该手机号尚未注册") : sendCode(tel, "reset");
            case "/api4/user/validatecode":
                if (u == null || !useCode(tel, "reset", p.get("vericode"))) return fail("验证码错误或已过期");
                resetAllowed.add(tel);
                return ok("message", "验证成功");
            default: {
                String pwd = p.get("password");
                if (u == null || !resetAllowed.contains(tel)) return fail("请先验证手机号");
                if (pwd == null || !pwd.matches("[0-9A-Za-z]{6,20}")) return fail("密码为6-20位字母或数字");
                resetAllowed.remove(tel);
                u.put("password", pwd);
                return ok("message", "密码设置成功");
            }
        }
    }

    private Object token(Map<String, String> p, String auth) {
        String want = "Basic " + Base64.getEncoder().encodeToString((conf.get("client_id") + ":" + conf.get("client_secret"))
                .getBytes(StandardCharsets.UTF_8));
        if (auth == null || !auth.trim().equals(want)) return new Object[]{401, obj("error", "invalid_client")};
        if (!"client_credentials".equals(p.get("grant_type"))) return new Object[]{400, obj("error", "unsupported_grant_type")};
        String t = hex(bytes(20));
        clientTokens.put(t, now() + 7200);
        return obj("access_token", t, "expires_in", 7200, "token_type", "Bearer");
    }

    private Object login(Map<String, String> u) {
        String t = hex(bytes(20));
        userTokens.put(t, u.get("id"));
        Map<String, Object> a = ok("data", t);
        a.put("user_id", u.get("id"));
        a.put("message", "登录成功");
        return a;
    }

    private Object sendCode(String tel, String purpose) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, new String[]{c, purpose, String.valueOf(now() + 600)});
        System.out.println("[stub] SMS to " + tel + ": 验证码 " + c + " (" + purpose + ")");
        return ok("message", "验证码已发送");
    }

    private boolean useCode(String tel, String purpose, String given) {
        String[] c = tel == null ? null : codes.get(tel);
        if (c == null || !c[0].equals(given) || !c[1].equals(purpose) || Long.parseLong(c[2]) < now()) return false;
        codes.remove(tel);
        return true;
    }

    private Object upload(Map<String, String> u, String headimg) {
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(headimg.substring(headimg.indexOf(',') + 1));
        } catch (Exception e) {
            img = new byte[0];
        }
        if (img.length < 4) return fail("图片数据有误");
        String path = "/uploads/head/" + u.get("id") + "_" + now() + "_" + hex(bytes(2)) + ".jpg";
        files.put(path, img);
        u.put("avatar", path);
        return ok("data", url(path));
    }

    /** The order (or, for a top-up, the charge) named by order_id, the user's own, still unpaid. */
    private Map<String, String> payable(String kind, Map<String, String> p, Map<String, String> u) {
        Map<String, String> o = find(kind, "id", p.get("order_id"));
        if (o == null || !o.get("user").equals(u.get("id")) || !o.get("state").equals("0")) return null;
        if (!blank(p.get("order_code")) && !p.get("order_code").equals(o.get("order_code"))) return null;
        return o;
    }

    // ------------------------------------------------------------------ state helpers

    private List<Map<String, String>> list(String kind) {
        List<Map<String, String>> l = rows.get(kind);
        if (l == null) rows.put(kind, l = new ArrayList<>());
        return l;
    }

    private Map<String, String> find(String kind, String k, String v) {
        for (Map<String, String> r : list(kind)) if (v != null && v.equals(r.get(k))) return r;
        return null;
    }

    private List<Map<String, String>> mine(String kind, Map<String, String> u) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> r : list(kind)) if (u.get("id").equals(r.get("user"))) l.add(r);
        return l;
    }

    private Map<String, String> add(String kind, String... kv) {
        long id = 0;
        for (Map<String, String> r : list(kind)) id = Math.max(id, Long.parseLong(r.get("id")));
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(id + 1));
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        list(kind).add(r);
        return r;
    }

    /** Rows of the asked year and month ("mouth"), newest first. */
    private List<Map<String, String>> month(List<Map<String, String>> l, Map<String, String> p) {
        Calendar c = Calendar.getInstance();
        int y = p.containsKey("year") ? Integer.parseInt(p.get("year")) : c.get(Calendar.YEAR);
        int m = p.containsKey("mouth") ? Integer.parseInt(p.get("mouth")) : c.get(Calendar.MONTH) + 1;
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : l) {
            c.setTimeInMillis(Long.parseLong(r.get("time")) * 1000);
            if (c.get(Calendar.YEAR) == y && c.get(Calendar.MONTH) + 1 == m) out.add(r);
        }
        return newestFirst(out);
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> l) {
        l.sort((a, b) -> Long.compare(Long.parseLong(b.get("time")), Long.parseLong(a.get("time"))));
        return l;
    }

    private List<Map<String, String>> page(List<Map<String, String>> all, Map<String, String> p) {
        int size = Integer.parseInt(conf.get("page_size"));
        int from = (pageNo(p) - 1) * size;
        return from >= all.size() ? Collections.<Map<String, String>>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int pageNo(Map<String, String> p) {
        return Math.max(1, p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1);
    }

    /** A page with no rows answers data null: past the end (the lists' "all loaded" signal) and a month or type with none. */
    private Map<String, Object> paged(List<Map<String, String>> all, Map<String, String> p, List<Object> data, Object total) {
        Map<String, Object> a = ok("data", data.isEmpty() ? null : data);
        if (total != null) a.put("total", total);
        return a;
    }

    /** Copies keys of a row; "out=in" renames. */
    private static Map<String, Object> pick(Map<String, String> r, String... keys) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : keys) {
            String[] kk = k.split("=");
            String v = r.get(kk[kk.length - 1]);
            d.put(kk[0], v == null ? "" : v);
        }
        return d;
    }

    private String url(String path) {
        return blank(path) || !path.startsWith("/") ? (path == null ? "" : path) : conf.get("image_base") + path;
    }

    private static double dist(Map<String, String> s, double lng, double lat) {
        double dx = (Double.parseDouble(s.get("lng")) - lng) * Math.cos(Math.toRadians(lat)), dy = Double.parseDouble(s.get("lat")) - lat;
        return dx * dx + dy * dy;
    }

    private static BigDecimal money(String s) {
        return blank(s) ? BigDecimal.ZERO.setScale(2) : new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    private static boolean phone(String s) {
        return s != null && s.matches("1[3-9][0-9]{9}");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<String> list2(String a, String b) {
        List<String> l = new ArrayList<>();
        l.add(a);
        l.add(b);
        return l;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] hmac(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static String join(Map<String, String> m, boolean encode) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet())
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        return sb.toString();
    }

    // ------------------------------------------------------------------ JSON

    private static Map<String, Object> ok(String k, Object v) {
        return obj("code", 1, "message", "success", k, v);
    }

    private static Map<String, Object> fail(String message) {
        return obj("code", 0, "message", message);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            for (Object e : (List<?>) o) {
                if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                write(sb, e);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
