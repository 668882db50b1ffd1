// Stub server (stubs/server): stands in for the app's unavailable server. Plain JDK 17, no dependencies.
// It answers the paths the app calls, on any host, over HTTP and HTTPS (its own small HTTP/1.1 layer), from state in memory seeded from
// stubs/server/seed.json. How to run it, the draw rule and the guessed paths: stubs/server/README.md.

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.stream.Collectors;

public class StubServer {
    static final java.nio.charset.Charset U8 = StandardCharsets.UTF_8, L1 = StandardCharsets.ISO_8859_1;
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter SF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final int FIRST_NUMBER = 10000001, TOKEN_ERROR = 502;
    static final SecureRandom RND = new SecureRandom();
    static final KeyPair ALIPAY_KEYS = rsaKeys(); // made at start: the app signs Alipay orders with the private key it is sent
    static final Map<String, Function<Req, Object>> ROUTES = new HashMap<>();
    static PrintStream log;
    static String seedPath;
    static StubServer S; // the current state
    static final Map<String, byte[]> uploads = new HashMap<>(), placeholders = new HashMap<>();

    // ---------------------------------------------------------------- state
    static class User { int id, balance, luck, blocked; String phone = "", password = "", name = "", head = "", province = "", city = "", ip = "127.0.0.1", source, uid; }
    static class Goods { int id, category, price = 1, vip = 1, calc = 1; String name, desc = ""; List<String> images = new ArrayList<>(); }
    static class Join { int id, count, first; User u; Period p; long time; }
    static class Period {
        int id, number = 1, completed, lucky, step = 1; Goods g; long created, fullAt, drawAt; Integer fixedLucky, drawIn; Long fixedDrawAt;
        List<Join> joins = new ArrayList<>(); Join winner;
        int state() { return completed < g.price ? 1 : System.currentTimeMillis() < drawAt ? 2 : 3; }
    }
    static class Line { int id, count; User u; Period p; long time; }
    static class Share { int id, gold; User u; Period p; String title = "", content = ""; List<String> images = new ArrayList<>(); long time; Set<Integer> likes = new HashSet<>(); }
    static class Address { int id, userId, isDefault; long created, updated; String name = "", mobile = "", postCode = "", alipay = "", qq = "", province = "", city = "", district = "", address = ""; }
    static class Notice { int id, userId, type, orderId; String title = "", content = ""; long time; Set<Integer> read = new HashSet<>(); }
    static class Red { int id, userId, amount, cond, days = 30, status, overdueIn = 30 * 86400; String name = ""; long created, overdue; }
    static class Charge { int id, userId, amount, type; boolean paid; long time; }

    Map<String, Object> cfg;
    List<Object> categories, banners, hotWords, payTypes;
    Map<String, Object> activity, popup;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Period> periods = new LinkedHashMap<>();
    final List<Join> joins = new ArrayList<>();
    final List<Line> cart = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Red> reds = new ArrayList<>();
    final List<Charge> charges = new ArrayList<>();
    final Map<String, String> sms = new HashMap<>();
    int seqUser, seqPeriod, seqJoin, seqLine, seqShare, seqAddress, seqNotice, seqCharge, seqPay, seqLogin;

    static KeyPair rsaKeys() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024, RND);
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() { return System.currentTimeMillis(); }
    static String t(long ms) { return TF.format(Instant.ofEpochMilli(ms)); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    // ---------------------------------------------------------------- seed
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> o, String k) {
        Object v = o.get(k);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }
    static int in(Map<String, Object> o, String k, int d) { Object v = o.get(k); return v instanceof Number ? ((Number) v).intValue() : d; }
    static String sv(Map<String, Object> o, String k, String d) { Object v = o.get(k); return v == null ? d : String.valueOf(v); }
    static long ago(Map<String, Object> o, long start) { return start - in(o, "ago", 0) * 1000L; }

    /** Copies seed keys into the fields of the same name (int, Integer, boolean, String, List of String, Set of Integer). */
    static <T> T fill(T obj, Map<String, Object> o) throws Exception {
        for (java.lang.reflect.Field f : obj.getClass().getDeclaredFields()) {
            Object v = o.get(f.getName());
            Class<?> c = f.getType();
            if (v == null || c == Goods.class || c == User.class || c == Period.class) continue;
            if (c == int.class || c == Integer.class) v = ((Number) v).intValue();
            else if (c == String.class) v = String.valueOf(v);
            else if (c == List.class) v = ((List<?>) v).stream().map(String::valueOf).collect(Collectors.toList());
            else if (c == Set.class) v = ((List<?>) v).stream().map(x -> ((Number) x).intValue()).collect(Collectors.toSet());
            f.set(obj, v);
        }
        return obj;
    }

    @SuppressWarnings("unchecked")
    static StubServer load(String path) throws Exception {
        Map<String, Object> seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(path)), U8));
        StubServer s = new StubServer();
        long start = now();
        s.cfg = (Map<String, Object>) seed.getOrDefault("config", new LinkedHashMap<>());
        s.categories = (List<Object>) seed.getOrDefault("categories", new ArrayList<>());
        s.banners = (List<Object>) seed.getOrDefault("banners", new ArrayList<>());
        s.hotWords = (List<Object>) seed.getOrDefault("hotWords", new ArrayList<>());
        s.payTypes = (List<Object>) seed.getOrDefault("payTypes", new ArrayList<>());
        s.activity = (Map<String, Object>) seed.get("activity");
        s.popup = (Map<String, Object>) seed.get("popup");
        for (Map<String, Object> o : list(seed, "users")) { User u = fill(new User(), o); s.users.put(u.id, u); }
        for (Map<String, Object> o : list(seed, "goods")) {
            Goods g = fill(new Goods(), o);
            if (g.images.isEmpty()) g.images.add("http://images.example/goods/" + g.id + ".jpg");
            s.goods.put(g.id, g);
        }
        for (Map<String, Object> o : list(seed, "periods")) {
            Period p = fill(new Period(), o);
            p.g = s.goods.get(in(o, "goods", 0)); p.created = ago(o, start);
            if (p.drawIn != null) p.fixedDrawAt = start + p.drawIn * 1000L;
            s.periods.put(p.id, p);
        }
        List<Map<String, Object>> js = list(seed, "joins");
        js.sort(Comparator.comparingInt(o -> -in(o, "ago", 0)));
        for (Map<String, Object> o : js)
            s.join(s.users.get(in(o, "user", 0)), s.periods.get(in(o, "period", 0)), in(o, "count", 1), ago(o, start), false);
        for (Map<String, Object> o : list(seed, "carts")) {
            Line l = fill(new Line(), o);
            l.id = ++s.seqLine; l.u = s.users.get(in(o, "user", 0)); l.p = s.periods.get(in(o, "period", 0)); l.time = ago(o, start);
            s.cart.add(l);
        }
        for (Map<String, Object> o : list(seed, "shares")) {
            Share sh = fill(new Share(), o);
            sh.u = s.users.get(in(o, "user", 0)); sh.p = s.periods.get(in(o, "period", 0)); sh.time = ago(o, start);
            s.shares.add(sh);
        }
        for (Map<String, Object> o : list(seed, "addresses")) { Address a = fill(new Address(), o); a.created = a.updated = ago(o, start); s.addresses.add(a); }
        for (Map<String, Object> o : list(seed, "notices")) { Notice n = fill(new Notice(), o); n.time = ago(o, start); s.notices.add(n); }
        for (Map<String, Object> o : list(seed, "reds")) {
            Red r = fill(new Red(), o);
            r.created = ago(o, start); r.overdue = start + r.overdueIn * 1000L;
            s.reds.add(r);
        }
        for (Map<String, Object> o : list(seed, "charges")) { Charge c = fill(new Charge(), o); c.time = ago(o, start); s.charges.add(c); }
        s.seqUser = s.users.keySet().stream().max(Integer::compare).orElse(0);
        s.seqPeriod = s.periods.keySet().stream().max(Integer::compare).orElse(0);
        s.seqShare = s.shares.stream().mapToInt(x -> x.id).max().orElse(0);
        s.seqAddress = s.addresses.stream().mapToInt(x -> x.id).max().orElse(0);
        s.seqNotice = s.notices.stream().mapToInt(x -> x.id).max().orElse(0);
        s.seqCharge = s.charges.stream().mapToInt(x -> x.id).max().orElse(0);
        return s;
    }

    int cfgInt(String k, int d) { return in(cfg, k, d); }

    // ---------------------------------------------------------------- joining and the draw
    /** Adds a participation; numbers are handed out in join order; a full period is drawn at once (README). */
    Join join(User u, Period p, int count, long time, boolean runtime) {
        count = Math.min(count, p.g.price - p.completed);
        if (u == null || p == null || count <= 0) return null;
        Join j = new Join();
        j.id = ++seqJoin; j.u = u; j.p = p; j.count = count; j.first = p.completed; j.time = time;
        p.joins.add(j); joins.add(j); p.completed += count;
        if (p.completed >= p.g.price) draw(p, time, runtime);
        return j;
    }

    static long dayValue(long ms) {
        LocalTime lt = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalTime();
        return lt.getHour() * 10000000L + lt.getMinute() * 100000L + lt.getSecond() * 1000L + lt.getNano() / 1000000;
    }

    List<Join> last50(Period p) {
        int end = joins.indexOf(p.joins.get(p.joins.size() - 1)) + 1;
        return joins.subList(Math.max(0, end - 50), end);
    }

    long ruleSum(Period p) { long sum = 0; for (Join j : last50(p)) sum += dayValue(j.time); return sum; }

    void draw(Period p, long time, boolean runtime) {
        p.fullAt = time;
        p.lucky = p.fixedLucky != null ? p.fixedLucky : FIRST_NUMBER + (int) (ruleSum(p) % p.g.price);
        int idx = p.lucky - FIRST_NUMBER;
        for (Join j : p.joins) if (idx >= j.first && idx < j.first + j.count) p.winner = j;
        if (p.winner == null) p.winner = p.joins.get(0);
        int delay = p.g.calc == 2 ? cfgInt("quickDrawSeconds", 10) : cfgInt("drawSeconds", 60);
        p.drawAt = p.fixedDrawAt != null ? p.fixedDrawAt : time + delay * 1000L;
        if (!runtime) return;
        if (newest(p.g).state() != 1) {
            Period n = new Period();
            n.id = ++seqPeriod; n.g = p.g; n.number = newest(p.g).number + 1; n.created = time;
            periods.put(n.id, n);
        }
        Notice n = new Notice();
        n.id = ++seqNotice; n.userId = p.winner.u.id; n.type = 1; n.orderId = p.id; n.time = p.drawAt;
        n.title = "恭喜您获得第" + p.number + "期" + p.g.name;
        n.content = "您的幸运号码" + p.lucky + "中奖了，请尽快确认收货地址。";
        notices.add(n);
        log.println("DRAW period " + p.id + " lucky " + p.lucky + " winner user " + p.winner.u.id + " at " + t(p.drawAt));
    }

    Period newest(Goods g) {
        Period best = null;
        for (Period p : periods.values()) if (p.g == g && (best == null || p.number > best.number)) best = p;
        return best;
    }

    int countOf(Period p, User u) { int c = 0; for (Join j : p.joins) if (u != null && j.u == u) c += j.count; return c; }

    List<Integer> numbersOf(Period p, User u) {
        List<Integer> r = new ArrayList<>();
        for (Join j : p.joins) if (j.u == u) for (int k = 0; k < j.count; k++) r.add(FIRST_NUMBER + j.first + k);
        return r;
    }

    boolean shared(Period p) { for (Share s : shares) if (s.p == p) return true; return false; }

    static final String[] STEPS = {"", "确认收货地址", "等待发货", "确认收货", "晒单分享"};

    // ---------------------------------------------------------------- views (bean field names are the keys)
    Map<String, Object> pm(Period p) {
        Goods g = p.g;
        int st = p.state();
        Period nw = newest(g);
        Map<String, Object> r = m("OrderId", p.id, "GoodsId", g.id, "GoodsName", g.name, "Number", p.number, "Price", g.price,
                "GoodsPrice", g.price, "Completed", p.completed, "Rate", p.completed * 100 / g.price, "VipType", g.vip,
                "CalcRule", g.calc, "IsTen", g.vip == 10 ? 1 : 0, "Count", 0, "CategoryId", g.category, "ListImage", g.images.get(0),
                "TitleImage", g.images.get(0), "DetailImage", g.images.get(g.images.size() - 1), "Description", g.desc,
                "IsResult", st, "OrderResult", st, "IsEnable", 1, "ResidualTime", st == 2 ? (p.drawAt - now()) / 10 : 0,
                "CreateTime", t(p.created), "UpdateTime", t(p.joins.isEmpty() ? p.created : p.joins.get(p.joins.size() - 1).time),
                "SortNo", p.id, "CostPrice", g.price, "NewOrderId", nw == null ? p.id : nw.id);
        if (st == 3) {
            User w = p.winner.u;
            r.putAll(m("ResultUserId", w.id, "ResultUserName", w.name, "ResultHeadImage", w.head, "ResultSnatchId", p.lucky,
                    "ResultTime", t(p.drawAt), "ResultUserSumCount", countOf(p, w), "ResultId", p.id, "ResultStatus", 1,
                    "Step", p.step, "StepMsg", STEPS[Math.max(0, Math.min(4, p.step))], "PostStatus", p.step,
                    "IsShared", shared(p) ? 1 : 0));
        } else if (st == 2) {
            r.put("ResultTime", t(p.drawAt));
        }
        return r;
    }

    Map<String, Object> winnerInfo(Period q) {
        User w = q.winner.u;
        return m("HeadImage", w.head, "UserName", w.name, "UserId", w.id, "Province", w.province, "City", w.city, "LoginIp", w.ip,
                "CreateTime", t(q.drawAt), "SnatchCount", countOf(q, w), "SnatchId", q.lucky, "LotteryNum", q.lucky,
                "OrderNumber", q.number, "OrderId", q.id, "ResultId", q.id, "GoodsId", q.g.id, "GoodsName", q.g.name,
                "ListImage", q.g.images.get(0), "TitleImage", q.g.images.get(0), "DetailImage", q.g.images.get(q.g.images.size() - 1),
                "Description", q.g.desc, "Price", q.g.price, "IsShared", shared(q) ? 1 : 0, "IsPre", 0);
    }

    Map<String, Object> sharing(Period p) {
        return m("Title", "我在抢宝中参与了" + p.g.name, "Content", "第" + p.number + "期 " + p.g.name + "，快来一起抢宝！",
                "Image", p.g.images.get(0), "Url", "http://h5.shop.example/order/detail?orderid=" + p.id);
    }

    Map<String, Object> recordRow(Period p, User u) {
        Map<String, Object> r = pm(p);
        int c = countOf(p, u);
        long last = 0;
        for (Join j : p.joins) if (j.u == u) last = Math.max(last, j.time);
        List<Integer> nums = numbersOf(p, u);
        // a winner's own number for a period they won is the winning number
        int own = p.state() == 3 && p.winner.u == u ? p.lucky : nums.isEmpty() ? 0 : nums.get(0);
        r.putAll(m("UserId", u.id, "SumCount", c, "SnatchCount", c, "QbaoTime", t(last), "UserSnatchId", own,
                "SharingInfo", sharing(p)));
        return r;
    }

    Map<String, Object> shareRow(Share s, User viewer) {
        Map<String, Object> r = pm(s.p);
        r.putAll(m("ShareId", s.id, "Title", s.title, "Content", s.content, "ShareImage", String.join(";", s.images),
                "CreateTime", t(s.time), "UserName", s.u.name, "HeadImage", s.u.head, "userId", s.u.id, "UserId", s.u.id,
                "LikeCount", s.likes.size(), "HasLike", viewer != null && s.likes.contains(viewer.id) ? 1 : 0,
                "PresentGold", s.gold, "SnatchCount", countOf(s.p, s.u), "JoinCount", countOf(s.p, s.u), "IsShare", 1,
                "AuditStatus", 1, "WinSnatchId", s.p.lucky, "SnatchId", s.p.lucky));
        return r;
    }

    Map<String, Object> lineRow(Line l) {
        Map<String, Object> r = pm(l.p);
        r.putAll(m("ShoppingId", l.id, "CartId", l.id, "Count", l.count, "UserId", l.u.id, "CreateTime", t(l.time),
                "IsEnough", l.count <= l.p.g.price - l.p.completed ? 1 : 0, "PayStatus", 0, "IsDelete", 0));
        return r;
    }

    Map<String, Object> addressRow(Address a) {
        return m("Id", a.id, "UserId", a.userId, "UserName", a.name, "UserMobile", a.mobile, "PostCode", a.postCode,
                "AliPayId", a.alipay, "QQ", a.qq, "Province", a.province, "City", a.city, "District", a.district,
                "Address", a.address, "IsDefault", a.isDefault, "IsDelete", 0, "CreateTime", t(a.created), "UpdateTime", t(a.updated));
    }

    Map<String, Object> regist(User u, String msg) {
        if (u.blocked == 1) throw new Fail(501, "账号存在异常", null);
        long lines = cart.stream().filter(l -> l.u == u).count();
        return ok(m("Datetime", t(now()), "UserName", u.name, "PhoneNum", u.phone, "UserId", u.id, "CartCount", (int) lines,
                "LoginId", ++seqLogin, "loginToken", token(u), "HeadImg", u.head), msg);
    }

    // ---------------------------------------------------------------- envelope, paging, auth
    static class Fail extends RuntimeException {
        final int code; final Object data;
        Fail(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }
    static Fail fail(String msg) { return new Fail(0, msg, null); }
    static Map<String, Object> ok(Object data) { return ok(data, "成功"); }
    static Map<String, Object> ok(Object data, String msg) { return m("Code", 1, "Message", msg, "Result", true, "Data", data); }

    Map<String, Object> page(Req r, List<?> all) {
        int pg = Math.max(1, r.i("page", 1)), ps = cfgInt("pageSize", 10), from = (pg - 1) * ps;
        List<?> sub = from < all.size() ? all.subList(from, Math.min(all.size(), from + ps)) : new ArrayList<>();
        return m("CurrentPage", pg, "List", new ArrayList<>(sub));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(U8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Tokens are fixed per user and password, so they outlive a restart. */
    static String token(User u) { return md5("stub-token:" + u.id + ":" + u.password); }

    User opt(Req r) {
        String tk = r.s("token");
        if (tk == null) return null;
        for (User u : users.values()) {
            if (token(u).equals(tk)) {
                String uid = r.s("userid");
                return uid == null || uid.trim().equals(String.valueOf(u.id)) ? u : null;
            }
        }
        return null;
    }

    User need(Req r) {
        User u = opt(r);
        if (u == null) throw new Fail(TOKEN_ERROR, "登录信息已失效，请重新登录", null);
        return u;
    }

    User userParam(Req r) {
        User u = users.get(r.i("userid", -1));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    Period period(Req r) {
        Period p = periods.get(r.i("orderid", -1));
        if (p == null) throw fail("该期商品不存在");
        return p;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && !phone.isBlank() && phone.equals(u.phone)) return u;
        return null;
    }

    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入有效手机号");
        // The six-digit code is only kept in memory and written to the log, and /stub/sms hands it
        // back; no text message goes to the phone, so a tester reads the code from the log or from
        // that path.
        String code = String.format("%06d", RND.nextInt(1000000));
        sms.put(phone, code);
        log.println("SMS code for " + phone + ": " + code);
        return code;
    }

    void checkCode(Req r) {
        String code = sms.get(r.s("phonenum"));
        if (code == null || !code.equals(r.s("verfnum"))) throw fail("验证码错误");
    }

    // ---------------------------------------------------------------- home, goods, detail
    Object carousel(Req r) {
        List<Period> drawn = periods.values().stream().filter(p -> p.state() == 3)
                .sorted(Comparator.comparingLong((Period p) -> -p.drawAt)).limit(10).collect(Collectors.toList());
        List<Object> radio = new ArrayList<>();
        for (Period p : drawn)
            radio.add(m("OrderId", p.id, "UserName", p.winner.u.name, "Message", "恭喜" + p.winner.u.name + "获得了" + p.g.name));
        return ok(m("RadioData", radio, "ActivityData", activity, "BannerData", banners));
    }

    Object orderList(Req r) {
        int cat = r.i("categoryid", 0), order = r.i("order", 1), cond = r.i("condition", 1);
        String name = r.s("sname");
        List<Period> ps = new ArrayList<>();
        for (Period p : periods.values()) {
            if (p.state() != 1) continue;
            if (cat == 100002 && p.g.calc != 2) continue;          // 秒开专区: CalcRule 2
            if (cat == 108 && p.g.vip != 10) continue;             // 十元专区: VipType 10
            if (cat != 0 && cat != 100002 && cat != 108 && p.g.category != cat) continue;
            if (name != null && !p.g.name.toLowerCase().contains(name.trim().toLowerCase())) continue;
            ps.add(p);
        }
        Comparator<Period> c;
        switch (cond) {
            case 2: c = Comparator.comparingLong(p -> -p.created); break;
            case 3: c = Comparator.comparingInt(p -> -(p.completed * 100 / p.g.price)); break;
            case 4: c = Comparator.comparingInt(p -> order == 2 ? p.g.price : -p.g.price); break;
            default: c = Comparator.comparingInt(p -> -p.joins.size());
        }
        ps.sort(c.thenComparingInt(p -> p.id));
        return ok(page(r, ps.stream().map(this::pm).collect(Collectors.toList())));
    }

    Object popup(Req r) {
        if (popup == null) throw fail("暂无活动");
        return ok(popup);
    }

    Object featureGoods(Req r) {
        int skip = r.i("orderid", 0);
        List<Object> l = periods.values().stream().filter(p -> p.state() == 1 && p.id != skip)
                .sorted(Comparator.comparingInt((Period p) -> -(p.completed * 100 / p.g.price)).thenComparingInt(p -> p.id))
                .limit(cfgInt("featureCount", 8)).map(this::pm).collect(Collectors.toList());
        return ok(l);
    }

    Object orderDetail(Req r) {
        Period p = period(r);
        User u = opt(r);
        int st = p.state(), c = countOf(p, u);
        Map<String, Object> oi = pm(p);
        oi.put("TitleImage", p.g.images);
        Object result = null;
        if (st == 3) result = winnerInfo(p);
        else if (st == 1) {
            Period prev = null;
            for (Period q : periods.values())
                if (q.g == p.g && q.number < p.number && q.state() == 3 && (prev == null || q.number > prev.number)) prev = q;
            if (prev != null) result = winnerInfo(prev);
        }
        String tip = u == null ? "" : st == 2 ? "正在揭晓，请稍候" : st == 3
                ? (p.winner.u == u ? "恭喜您获得本期奖品" : c > 0 ? "很遗憾，您本期未中奖" : "本期已揭晓")
                : c > 0 ? "您已参与" + c + "人次" : "您还没有参与本期抢宝哦";
        String nums = numbersOf(p, u).stream().map(String::valueOf).collect(Collectors.joining(" "));
        return ok(m("IsLogin", u != null, "OrderInfo", oi, "ResultInfo", result, "SharingInfo", sharing(p),
                "NewestOrder", newest(p.g).id, "SnatchCount", c, "QbaoNumber", nums, "TipMessage", tip));
    }

    Object orderRecords(Req r) {
        Period p = period(r);
        List<Object> l = new ArrayList<>();
        for (int k = p.joins.size() - 1; k >= 0; k--) {
            Join j = p.joins.get(k);
            l.add(m("SnatchId", j.id, "UserId", j.u.id, "UserName", j.u.name, "NickName", j.u.name, "HeadImage", j.u.head,
                    "SnatchCount", j.count, "Province", j.u.province, "City", j.u.city, "LoginIP", j.u.ip,
                    "CreateTime", t(j.time), "UpdateTime", t(j.time), "OrderId", p.id, "GoodsId", p.g.id, "Number", p.number));
        }
        return ok(page(r, l));
    }

    Object latestSnatch(Req r) {
        List<Object> l = new ArrayList<>();
        for (int k = joins.size() - 1; k >= 0 && l.size() < 10; k--) {
            Join j = joins.get(k);
            l.add(m("UserName", j.u.name, "HeadImage", j.u.head, "SnatchCount", j.count,
                    "CreateTime", SF.format(Instant.ofEpochMilli(j.time))));
        }
        return ok(l);
    }

    Object userNumbers(Req r) { return ok(numbersOf(period(r), need(r))); }

    Object oldOrders(Req r) {
        int gid = r.i("gid", -1);
        List<Object> l = periods.values().stream().filter(p -> p.g.id == gid && p.state() == 3)
                .sorted(Comparator.comparingInt((Period p) -> -p.number)).map(p -> {
                    Map<String, Object> w = winnerInfo(p);
                    w.put("Number", p.number);
                    return w;
                }).collect(Collectors.toList());
        return ok(page(r, l));
    }

    // ---------------------------------------------------------------- cart and settling
    @SuppressWarnings("unchecked")
    static Object ci(Object o, String key) {
        if (o instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet())
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }
    static int ciInt(Object o, String key) {
        Object v = ci(o, key);
        try { return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v).trim()); } catch (Exception e) { return 0; }
    }

    /** cartstr items as (period, count); an ended period is replaced by the goods' newest one. */
    List<Line> parseCart(Req r, User u) {
        List<Line> out = new ArrayList<>();
        String cs = r.s("cartstr");
        if (cs == null || cs.isBlank()) return out;
        Object arr;
        try { arr = Json.parse(cs); } catch (Exception e) { throw fail("购物车数据格式错误"); }
        if (!(arr instanceof List)) arr = List.of(arr);
        for (Object it : (List<?>) arr) {
            Period p = periods.get(ciInt(it, "orderid"));
            if (p == null) {
                Goods g = goods.get(ciInt(it, "goodsid"));
                if (g == null) continue;
                p = newest(g);
            }
            if (p.state() != 1) p = newest(p.g);
            if (p.state() != 1) continue;
            Line l = new Line();
            l.u = u; l.p = p; l.count = ciInt(it, "count");
            if (l.count <= 0) l.count = p.g.vip;
            out.add(l);
        }
        return out;
    }

    List<Line> linesOf(User u) {
        List<Line> l = new ArrayList<>();
        for (Line x : cart) if (x.u == u) l.add(x);
        return l;
    }

    Line lineOf(User u, Period p) {
        for (Line x : cart) if (x.u == u && x.p == p) return x;
        return null;
    }

    Line newLine(User u, Period p) {
        Line l = new Line();
        l.id = ++seqLine; l.u = u; l.p = p; l.time = now();
        cart.add(l);
        return l;
    }

    Object cartAdd(Req r) {
        User u = need(r);
        List<Line> items = parseCart(r, u);
        if (items.isEmpty()) throw new Fail(0, "该商品已满员，请选择其他商品", linesOf(u).size());
        for (Line it : items) {
            Line l = lineOf(u, it.p);
            if (l == null) newLine(u, it.p).count = Math.min(it.count, it.p.g.price - it.p.completed);
            else l.count = Math.min(l.count + it.count, it.p.g.price - it.p.completed);
        }
        return ok(linesOf(u).size(), "添加成功");
    }

    Object cartList(Req r) {
        User u = need(r);
        for (Line l : linesOf(u)) {           // lines of an ended period move to the goods' newest period
            if (l.p.state() == 1) continue;
            Period nw = newest(l.p.g);
            Line other = nw.state() == 1 ? lineOf(u, nw) : null;
            if (nw.state() != 1 || other != null) cart.remove(l);
            else l.p = nw;
        }
        for (Line l : linesOf(u)) l.count = Math.max(1, Math.min(l.count, l.p.g.price - l.p.completed));
        return ok(linesOf(u).stream().map(this::lineRow).collect(Collectors.toList()));
    }

    Object cartCount(Req r) {
        User u = need(r);
        Period p = period(r);
        int want = r.i("count", 0), left = p.g.price - p.completed;
        if (p.state() != 1 || left <= 0) throw new Fail(0, "本期已满员", 0);
        if (want <= 0) throw new Fail(0, "购买数量不正确", 0);
        Line l = lineOf(u, p) != null ? lineOf(u, p) : newLine(u, p);
        l.count = Math.min(want, left);
        return ok(l.count, want > left ? "剩余人次不足，已为您调整为" + left + "人次" : "修改成功");
    }

    Object cartDelete(Req r) {
        User u = need(r);
        Set<Integer> ids = new HashSet<>();
        for (String s : String.valueOf(r.s("orderidstr")).split(","))
            try { ids.add(Integer.parseInt(s.trim())); } catch (NumberFormatException ignored) { }
        cart.removeIf(l -> l.u == u && ids.contains(l.p.id));
        return ok(linesOf(u).size(), "删除成功");
    }

    Object payTypes(Req r) { return ok(m("List", payTypes)); }

    /** Guessed (SettleActivity is missing): the whole server cart, paid from the coin balance. */
    Object settle(Req r) {
        User u = need(r);
        int type = r.i("paytype", 80001);
        // Only pay type 80001 (the coin balance) is accepted here, whatever list GetPayTypes
        // returns; any other type is refused before the cart is touched.
        if (type != 80001) throw fail("该支付方式暂不可用，请使用余额支付");
        cartList(r);
        List<Line> lines = linesOf(u);
        if (lines.isEmpty()) throw fail("购物车是空的");
        int total = 0;
        for (Line l : lines) if (l.p.state() == 1) total += Math.min(l.count, l.p.g.price - l.p.completed);
        if (total <= 0) throw fail("所选商品已满员，请选择最新一期");
        if (u.balance < total) throw fail("余额不足，请先充值");
        long time = now();
        int joined = 0;
        for (Line l : new ArrayList<>(lines)) {
            Join j = l.p.state() == 1 ? join(u, l.p, l.count, time, true) : null;
            if (j != null) joined += j.count;
            Period p = l.p;
            cart.removeIf(x -> x.u == u && x.p == p);
        }
        u.balance -= joined;
        log.println("SETTLE user " + u.id + " payment " + (seqPay + 1) + ": " + joined + " shares, balance now " + u.balance);
        return ok(++seqPay, "支付成功");
    }

    // ---------------------------------------------------------------- share posts and likes
    Object shareList(Req r) {
        User v = opt(r);
        List<Share> l = new ArrayList<>(shares);
        l.sort(Comparator.comparingLong((Share s) -> -s.time));
        return ok(page(r, l.stream().map(s -> shareRow(s, v)).collect(Collectors.toList())));
    }

    Object like(Req r) {
        User u = need(r);
        int id = r.i("shareid", -1);
        Share s = shares.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> fail("晒单不存在"));
        if (!s.likes.add(u.id)) throw new Fail(0, "您已经赞过了", 0);
        int gain = cfgInt("likeLuck", 1);
        u.luck += gain;
        return ok(gain, "点赞成功");
    }

    Object myShares(Req r) {
        User u = need(r);
        if (r.i("type", 1) == 0) {
            List<Object> l = periods.values().stream().filter(p -> p.state() == 3 && p.winner.u == u && !shared(p))
                    .sorted(Comparator.comparingLong((Period p) -> -p.drawAt)).map(p -> recordRow(p, u)).collect(Collectors.toList());
            return ok(page(r, l));
        }
        return sharesOf(r, u, u);
    }

    Object userShares(Req r) { return sharesOf(r, userParam(r), opt(r)); }

    Object sharesOf(Req r, User who, User viewer) {
        return ok(page(r, shares.stream().filter(s -> s.u == who).sorted(Comparator.comparingLong((Share s) -> -s.time))
                .map(s -> shareRow(s, viewer)).collect(Collectors.toList())));
    }

    Object releaseShare(Req r) {
        User u = need(r);
        Period p = period(r);
        if (p.state() != 3 || p.winner.u != u) throw fail("只有获奖者才能晒单");
        if (shared(p)) throw fail("该奖品已经晒过单了");
        String content = r.s("content");
        if (content == null || content.isBlank()) throw fail("请填写晒单内容");
        Share s = new Share();
        s.id = ++seqShare; s.u = u; s.p = p; s.title = r.s("title") == null ? "" : r.s("title"); s.content = content;
        s.time = now(); s.images = new ArrayList<>(new TreeMap<>(r.files).values());
        shares.add(s);
        return ok(s.id, "晒单成功");
    }

    // ---------------------------------------------------------------- records
    Object records(Req r, User u, int noStatus) {
        int status = r.i("status", noStatus);
        Set<Period> seen = new LinkedHashSet<>();
        for (int k = joins.size() - 1; k >= 0; k--) if (joins.get(k).u == u) seen.add(joins.get(k).p);
        List<Object> l = new ArrayList<>();
        for (Period p : seen) {
            int st = p.state();
            if (status == 1 ? st == 3 : (status == 2 || status == 3) && st != status) continue;
            l.add(recordRow(p, u));
        }
        return ok(page(r, l));
    }

    Object wins(Req r, User u) {
        return ok(page(r, periods.values().stream().filter(p -> p.state() == 3 && p.winner.u == u)
                .sorted(Comparator.comparingLong((Period p) -> -p.drawAt)).map(p -> recordRow(p, u)).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- account
    Object login(Req r) {
        User u = byPhone(r.s("usermobile"));
        if (u == null) throw fail("该手机号未注册");
        if (!u.password.equalsIgnoreCase(String.valueOf(r.s("userpwd")))) throw fail("用户名或密码错误");
        return regist(u, "登录成功");
    }

    Object otherLogin(Req r) {
        String src = r.s("sourece") != null ? r.s("sourece") : r.s("source"), uid = r.s("uid");
        if (uid == null || uid.isBlank()) throw fail("授权信息不完整");
        for (User u : users.values()) if (uid.equals(u.uid) && Objects.equals(src, u.source)) return regist(u, "登录成功");
        User u = new User();
        u.id = ++seqUser; u.uid = uid; u.source = src; u.name = r.s("username") == null ? "用户" + u.id : r.s("username");
        u.head = r.s("headimg") == null ? cfgStr("defaultHead") : r.s("headimg");
        users.put(u.id, u);
        return regist(u, "登录成功");
    }

    String cfgStr(String k) { return sv(cfg, k, ""); }

    /** Sign-up (regist), password reset (UpdatePwd), phone binding (BindPhone): phonenum sends a code; with verfnum it is
     * checked; with userpwd (or, for binding, at once) the change is made. */
    Object codeFlow(Req r, int kind) {
        String phone = r.s("phonenum");
        User u = kind == 2 ? need(r) : byPhone(phone), other = byPhone(phone);
        if (kind == 0 && other != null) throw fail("该手机号已注册");
        if (kind == 1 && u == null) throw fail("该手机号未注册");
        if (kind == 2 && other != null && other != u) throw fail("该手机号已被其他账号绑定");
        if (r.s("verfnum") == null) {
            sendCode(phone);
            return ok(null, "验证码已发送");
        }
        checkCode(r);
        if (kind != 2 && r.s("userpwd") == null) return ok(null, "验证成功");
        sms.remove(phone);
        if (kind == 2) {
            u.phone = phone;
            return regist(u, "绑定成功");
        }
        if (kind == 0) {
            u = new User();
            u.id = ++seqUser; u.phone = phone; u.name = phone.substring(0, 3) + "****" + phone.substring(7); u.head = cfgStr("defaultHead");
            users.put(u.id, u);
        }
        u.password = r.s("userpwd").toLowerCase();
        return ok(u.id, kind == 0 ? "注册成功" : "密码修改成功");
    }

    Object balance(Req r) {
        User u = need(r);
        long red = reds.stream().filter(x -> x.userId == u.id && x.status == 0 && x.overdue > now()).count();
        return ok(m("UserBalance", u.balance, "UserRedCount", (int) red, "LuckyValue", u.luck));
    }

    Object updateUser(Req r) {
        User u = need(r);
        if (!r.files.isEmpty()) {
            u.head = r.files.values().iterator().next();
            Map<String, Object> res = ok(u.head, "上传成功");
            res.put("result", "1"); // UploadAvatarTask shows success only on opt("result") == "1"
            return res;
        }
        String name = r.s("nickname");
        if (name == null || name.isBlank()) throw fail("昵称不能为空");
        u.name = name.trim();
        return ok(u.name, "修改成功");
    }

    Object addressList(Req r) {
        User u = need(r);
        return ok(addresses.stream().filter(a -> a.userId == u.id)
                .sorted(Comparator.comparingInt((Address a) -> -a.isDefault).thenComparingInt(a -> a.id))
                .map(this::addressRow).collect(Collectors.toList()));
    }

    Object addressSave(Req r) {
        User u = need(r);
        int id = r.i("id", 0), del = r.i("isdelete", 0);
        Address a = addresses.stream().filter(x -> x.id == id && x.userId == u.id).findFirst().orElse(null);
        if (del == 1) {
            if (a == null) throw fail("地址不存在");
            addresses.remove(a);
            return ok(id, "删除成功");
        }
        if (id != 0 && a == null) throw fail("地址不存在");
        if (a == null) {
            a = new Address();
            a.id = ++seqAddress; a.userId = u.id; a.created = now();
            addresses.add(a);
        }
        if (r.s("username") != null) a.name = r.s("username");
        if (r.s("usermobile") != null) a.mobile = r.s("usermobile");
        if (r.s("postcode") != null) a.postCode = r.s("postcode");
        if (r.s("alipayid") != null) a.alipay = r.s("alipayid");
        if (r.s("qq") != null) a.qq = r.s("qq");
        if (r.s("province") != null) a.province = r.s("province");
        if (r.s("city") != null) a.city = r.s("city");
        if (r.s("district") != null) a.district = r.s("district");
        if (r.s("address") != null) a.address = r.s("address");
        a.updated = now();
        boolean only = addresses.stream().noneMatch(x -> x.userId == u.id && x.isDefault == 1);
        if (r.i("isdefault", 0) == 1 || only) {
            for (Address x : addresses) if (x.userId == u.id) x.isDefault = 0;
            a.isDefault = 1;
        } else if (r.i("isdefault", 0) == -1) {
            a.isDefault = 0;
        }
        return ok(a.id, id == 0 ? "保存成功" : "修改成功");
    }

    Object noticeList(Req r) {
        User u = need(r);
        long nowMs = now();
        return ok(page(r, notices.stream().filter(n -> (n.userId == 0 || n.userId == u.id) && n.time <= nowMs)
                .sorted(Comparator.comparingLong((Notice n) -> -n.time))
                .map(n -> m("NoticeId", n.id, "UserId", u.id, "NoticeTitle", n.title, "NoticeContent", n.content,
                        "NoticeType", n.type, "OrderId", n.orderId, "CreateTime", t(n.time), "IsRead", n.read.contains(u.id) ? 1 : 0))
                .collect(Collectors.toList())));
    }

    Object redList(Req r) {
        User u = need(r);
        boolean usable = r.i("type", 0) == 0;
        long nowMs = now();
        return ok(page(r, reds.stream().filter(x -> x.userId == u.id && (x.status == 0 && x.overdue > nowMs) == usable)
                .map(x -> m("Id", x.id, "RedName", x.name, "RedAmount", x.amount, "UseCondition", x.cond, "ValidDay", x.days,
                        "Status", x.status == 0 && x.overdue <= nowMs ? 2 : x.status, "CreateTime", t(x.created), "OverdueTime", t(x.overdue)))
                .collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- money
    static String payName(int type) { return type == 80002 ? "支付宝" : type == 80003 ? "微信支付" : "余额支付"; }

    Object chargeList(Req r) {
        User u = need(r);
        return ok(page(r, charges.stream().filter(c -> c.userId == u.id && c.paid).sorted(Comparator.comparingLong((Charge c) -> -c.time))
                .map(c -> m("PayTypeName", payName(c.type), "userId", u.id, "ChareMoneyAmount", c.amount, "UpdateTime", t(c.time)))
                .collect(Collectors.toList())));
    }

    Object chargeCreate(Req r) {
        User u = need(r);
        int amount = r.i("balance", 0);
        if (amount <= 0) throw fail("充值金额不正确");
        Charge c = new Charge();
        // A charge always starts unpaid, and no route in this server ever sets paid. So only
        // charges seeded with paid true appear in GetUserChareList or report success in
        // CheckChargeStatus, and a charge never raises the user's balance.
        c.id = ++seqCharge; c.userId = u.id; c.amount = amount; c.type = r.i("type", 80003); c.time = now();
        charges.add(c);
        return ok(m("ChargePayId", c.id, "IsClient", 0), "订单已创建");
    }

    Object wxOrder(Req r) {
        need(r);
        String id = String.valueOf(r.s("out_trade_no"));
        // The prepay id, nonce and sign are all derived from the trade number, and the sign is an
        // MD5 of a fixed word plus that number, not a signature over the order fields with a
        // merchant key. There is no package field either, so WeChat Pay could not open a real
        // payment with these values.
        return ok(m("appid", "wxstubappid", "partnerid", "stubpartner", "prepayid", "stubprepay" + id,
                "noncestr", md5(id).substring(0, 16), "timestamp", String.valueOf(now() / 1000), "sign", md5("sign" + id)));
    }

    Object aliConfig(Req r) {
        need(r);
        Base64.Encoder b64 = Base64.getEncoder();
        return ok(m("partnerid", "stubpartner", "seller", "stub-seller", "privateKey", b64.encodeToString(ALIPAY_KEYS.getPrivate().getEncoded()),
                "publickey", b64.encodeToString(ALIPAY_KEYS.getPublic().getEncoded())));
    }

    Object chargeStatus(Req r) {
        User u = need(r);
        int id = r.i("chargeid", -1);
        Charge c = charges.stream().filter(x -> x.id == id && x.userId == u.id).findFirst().orElseThrow(() -> fail("订单不存在"));
        return c.paid ? ok(1, "充值成功") : m("Code", 1, "Message", "订单未支付", "Result", false, "Data", 0);
    }

    Object checkUpdate(Req r) {
        int mine = r.i("versioncode", 0), server = cfgInt("versionCode", 1);
        Map<String, Object> d = m("versioncode", String.valueOf(server), "versionname", cfgStr("versionName"),
                "versiondesc", cfgStr("versionDesc"), "updateaddress", cfgStr("updateUrl"), "Version", cfgStr("versionName"),
                "Describe", cfgStr("versionDesc"), "Url", cfgStr("updateUrl"), "Size", cfgStr("updateSize"), "Forced", cfgInt("forced", 0));
        return server > mine ? ok(d, "发现新版本") : m("Code", 0, "Message", "已是最新版本", "Result", false, "Data", d);
    }

    // ---------------------------------------------------------------- pages that WebViews load
    String html(Req r, String key) {
        String body = "<p>" + esc(r.host + r.path) + "</p>";
        User u = opt(r);
        if (key.equals("/notice/details")) {
            int id = r.i("noticeid", -1);
            for (Notice n : notices)
                if (n.id == id) {
                    if (u != null) n.read.add(u.id);
                    body = "<h3>" + esc(n.title) + "</h3><p>" + esc(n.content) + "</p><p>" + t(n.time) + "</p>";
                }
        } else if (key.equals("/wining/details")) {
            Period p = periods.get(r.i("orderid", -1));
            int aid = r.i("addressid", -1);
            if (p != null && u != null && p.state() == 3 && p.winner.u == u) {
                boolean mine = addresses.stream().anyMatch(a -> a.id == aid && a.userId == u.id);
                if (mine && p.step == 1) p.step = 2;
                body = "<h3>" + esc(p.g.name) + " 第" + p.number + "期</h3><p>" + STEPS[Math.max(0, Math.min(4, p.step))] + "</p>";
            }
        } else if (key.equals("/order/calcdetail")) {
            Period p = periods.get(r.i("orderid", -1));
            if (p != null && p.state() > 1) {
                StringBuilder b = new StringBuilder("<h3>计算详情</h3><ol>");
                for (Join j : last50(p)) b.append("<li>").append(t(j.time)).append(" ").append(dayValue(j.time)).append(" ").append(esc(j.u.name)).append("</li>");
                b.append("</ol><p>求和 ").append(ruleSum(p)).append(" 除以 ").append(p.g.price).append(" 取余 + ").append(FIRST_NUMBER)
                        .append(p.fixedLucky != null ? "（种子数据指定）" : "").append(" = ").append(p.lucky).append("</p>");
                body = b.toString();
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>stub</title></head><body>" + body + "</body></html>";
    }

    static String esc(String s) { return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    // ---------------------------------------------------------------- stub controls (for tests)
    Object stub(Req r, String key) throws Exception {
        switch (key) {
            case "/stub/sms": return ok(sms.get(r.s("phone")));
            case "/stub/version": cfg.put("versionCode", (long) r.i("code", 1)); return ok(cfgInt("versionCode", 1));
            case "/stub/step": {
                Period p = period(r);
                p.step = Math.max(1, Math.min(4, r.i("step", p.step)));
                return ok(p.step);
            }
            case "/stub/unlike": { // takes a user's likes off every share, so a like test can run again
                int uid = r.i("userid", -1);
                for (Share s : shares) s.likes.remove(uid);
                return ok(null, "unliked");
            }
            case "/stub/unshare": { // takes the share posts of a period away, so a post-a-share test can run again
                int id = r.i("orderid", -1);
                shares.removeIf(s -> s.p.id == id);
                return ok(null, "unshared");
            }
            default: return ok("pong");
        }
    }

    // ---------------------------------------------------------------- routes
    static void route(String path, Function<Req, Object> h) { ROUTES.put(path.toLowerCase(), h); }

    static {
        route("/api/home/carousel", r -> S.carousel(r));
        route("/api/order/orderlist", r -> S.orderList(r));
        route("/api/Home/HomeActivityPopup", r -> S.popup(r));
        route("/api/home/CategoryList", r -> ok(S.categories));
        route("/api/Order/FeatureGoods", r -> S.featureGoods(r));
        route("/api/Home/SerchHotWord", r -> ok(S.hotWords));
        route("/api/order/orderdetail", r -> S.orderDetail(r));
        route("/api/order/OrderRecords", r -> S.orderRecords(r));
        route("/api/Order/LatestSnatchInfo", r -> S.latestSnatch(r));
        route("/api/order/GetUserQbaoNum", r -> S.userNumbers(r));
        route("/api/order/OldOrderList", r -> S.oldOrders(r));
        route("/api/Cart/AddToCart", r -> S.cartAdd(r));
        route("/api/cart/GetCartList", r -> S.cartList(r));
        route("/api/Cart/UpdateCartCount", r -> S.cartCount(r));
        route("/api/cart/CartListDelte", r -> S.cartDelete(r));
        route("/api/cart/GetPayTypes", r -> S.payTypes(r));
        route("/api/cart/Settle", r -> S.settle(r));
        route("/api/order/OrderShareList", r -> S.shareList(r));
        route("/api/Share/AddLike", r -> S.like(r));
        route("/api/user/MyShareRecords", r -> S.myShares(r));
        route("/api/user/GetUserShareRecords", r -> S.userShares(r));
        route("/api/user/ReleaseShareinfo", r -> S.releaseShare(r));
        route("/api/user/GetUserQbaoRecords", r -> S.records(r, S.need(r), 3)); // no status: the drawn tab
        route("/api/user/GetHimQbaoRecords", r -> S.records(r, S.userParam(r), 0));
        route("/api/user/GetHimWinnRecords", r -> S.wins(r, S.userParam(r)));
        route("/api/user/GetUserWinnRecords", r -> S.wins(r, S.need(r)));
        route("/api/user/login", r -> S.login(r));
        route("/api/user/OtherLogin", r -> S.otherLogin(r));
        route("/api/user/regist", r -> S.codeFlow(r, 0));
        route("/api/user/UpdatePwd", r -> S.codeFlow(r, 1));
        route("/api/user/BindPhone", r -> S.codeFlow(r, 2));
        route("/api/user/UserBanlance", r -> S.balance(r));
        route("/api/user/updateuserInfo", r -> S.updateUser(r));
        route("/api/user/GetUserPostAddress", r -> S.addressList(r));
        route("/api/user/AddOrUpdatePostAddress", r -> S.addressSave(r));
        route("/api/user/NoticeList", r -> S.noticeList(r));
        route("/api/User/UserRedList", r -> S.redList(r));
        route("/api/charge/GetUserChareList", r -> S.chargeList(r));
        route("/api/charge/AddNewChargePayment", r -> S.chargeCreate(r));
        route("/api/charge/WeiXinChargeUnifiedorder", r -> S.wxOrder(r));
        route("/api/config/GetAliPayConfig", r -> S.aliConfig(r));
        route("/api/charge/CheckChargeStatus", r -> S.chargeStatus(r));
        route("/api/Extend/CheckUpdate", r -> S.checkUpdate(r));
    }

    // ---------------------------------------------------------------- HTTP
    static class Req {
        String method, host, path;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>(); // part name -> stored URL
        String s(String k) { return p.get(k.toLowerCase()); }
        int i(String k, int d) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return d; } }
    }

    /** Percent-decodes text whose chars are bytes (ISO-8859-1 view), so raw UTF-8 in a URL also decodes. */
    static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '+') b.write(' ');
            else if (c == '%' && k + 2 < s.length() && Character.digit(s.charAt(k + 1), 16) >= 0 && Character.digit(s.charAt(k + 2), 16) >= 0) {
                b.write(Integer.parseInt(s.substring(k + 1, k + 3), 16));
                k += 2;
            } else if (c > 0xff) b.writeBytes(String.valueOf(c).getBytes(U8));
            else b.write(c);
        }
        return new String(b.toByteArray(), U8);
    }

    static void form(Req r, String q) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            r.p.put(decode(e < 0 ? kv : kv.substring(0, e)).toLowerCase(), e < 0 ? "" : decode(kv.substring(e + 1)));
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int k = from; k <= a.length - b.length; k++) {
            for (int n = 0; n < b.length; n++) if (a[k + n] != b[n]) continue outer;
            return k;
        }
        return -1;
    }

    static void multipart(Req r, byte[] body, String ct) {
        String boundary = ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("\r\n--" + boundary).getBytes(L1);
        int pos = indexOf(body, ("--" + boundary).getBytes(L1), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(L1), start), next = indexOf(body, delim, start);
            if (hdrEnd < 0 || next < 0) break;
            String headers = new String(body, start, hdrEnd - start, U8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, next);
            String name = headers.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1").toLowerCase();
            boolean file = headers.toLowerCase().contains("filename=");
            if (file) {
                if (content.length > 0) {
                    String fn = headers.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1").toLowerCase();
                    String ext = fn.endsWith(".png") ? "png" : fn.endsWith(".gif") ? "gif" : "jpg";
                    String key;
                    synchronized (uploads) {
                        key = "/upload/" + (uploads.size() + 1) + "." + ext;
                        uploads.put(key, content);
                    }
                    r.files.put(name, "http://images.example" + key);
                }
            } else {
                r.p.put(name, new String(content, U8));
            }
            pos = next + 2;
        }
    }

    static String typeOf(String key) {
        return key.endsWith(".png") ? "image/png" : key.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    /** A solid-colour picture for any image path; the colour follows the path. */
    static synchronized byte[] placeholder(String key) throws Exception {
        byte[] b = placeholders.get(key);
        if (b != null) return b;
        int w = 240, h = 240, hash = key.hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, java.awt.Color.HSBtoRGB((hash & 0xff) / 255f, 0.45f, 0.9f));
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String type = typeOf(key);
        ImageIO.write(img, type.substring(6), out);
        b = out.toByteArray();
        placeholders.put(key, b);
        return b;
    }

    /** Answers one request: {status, content type, body}. */
    static Object[] respond(Req r, Map<String, String> headers, byte[] body) {
        int status = 200;
        String type = "application/json; charset=utf-8", note;
        byte[] out;
        try {
            String ct = String.valueOf(headers.get("content-type"));
            if (ct.toLowerCase().startsWith("multipart/")) multipart(r, body, ct);
            else if (body.length > 0) form(r, new String(body, L1));
            String key = r.path.toLowerCase().replaceAll("/+$", "");
            Function<Req, Object> h = ROUTES.get(key);
            Object res;
            if (h != null || key.startsWith("/stub/")) {
                synchronized (StubServer.class) {
                    try {
                        res = h != null ? h.apply(r) : S.stub(r, key);
                    } catch (Fail f) {
                        res = m("Code", f.code, "Message", f.getMessage(), "Result", false, "Data", f.data);
                    }
                }
                out = Json.write(res).getBytes(U8);
                note = "Code " + ((Map<?, ?>) res).get("Code") + " " + ((Map<?, ?>) res).get("Message");
            } else if (key.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
                out = key.contains("/upload/") ? uploads.get(key.replaceAll("^.*(/upload/)", "$1")) : null;
                if (out == null) out = placeholder(key);
                type = typeOf(key);
                note = "image " + out.length + " bytes";
            } else if (key.startsWith("/api/")) {
                status = 404;
                out = Json.write(m("Code", 0, "Message", "接口不存在: " + r.path, "Result", false, "Data", null)).getBytes(U8);
                note = "UNKNOWN PATH";
            } else {
                synchronized (StubServer.class) {
                    out = S.html(r, key).getBytes(U8);
                }
                type = "text/html; charset=utf-8";
                note = "page";
            }
        } catch (Throwable e) {
            e.printStackTrace(log);
            status = 500;
            out = Json.write(m("Code", 0, "Message", "服务器内部错误", "Result", false, "Data", null)).getBytes(U8);
            note = "ERROR " + e;
        }
        String params = r.p.entrySet().stream().map(e -> e.getKey() + "=" + (e.getValue().length() > 80 ? e.getValue().substring(0, 80) + "…" : e.getValue()))
                .collect(Collectors.joining("&"));
        log.println(t(now()) + " " + r.method + " " + r.host + r.path + (params.isEmpty() ? "" : " [" + params + "]")
                + (r.files.isEmpty() ? "" : " files=" + r.files) + " -> " + status + " " + note);
        return new Object[]{status, type, out};
    }

    // A small HTTP/1.1 layer over sockets: the JDK's HttpServer answers 400 to the raw UTF-8 bytes that
    // HttpURLConnection sends for a URL such as ?sname=耳机, which the app's search does. One request per connection.
    static final ExecutorService POOL = Executors.newCachedThreadPool();

    static String readLine(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), L1);
    }

    static void connection(Socket s) {
        try (s) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream os = s.getOutputStream();
            String line = readLine(in);
            if (line == null || line.isBlank()) return;
            int sp1 = line.indexOf(' '), sp2 = line.lastIndexOf(' '); // a raw space may sit inside the target
            if (sp1 < 0) return;
            Map<String, String> h = new HashMap<>();
            for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) {
                int c = l.indexOf(':');
                if (c > 0) h.put(l.substring(0, c).trim().toLowerCase(), l.substring(c + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(h.get("expect"))) { os.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(L1)); os.flush(); }
            byte[] body;
            if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                // Chunk extensions after a semicolon are cut off. The trailer lines after the last
                // chunk are read and dropped, so trailer fields never reach respond.
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
                for (String l = readLine(in); l != null && !l.isEmpty(); l = readLine(in)) { }
                body = b.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0").trim()));
            }
            Req r = new Req();
            r.method = line.substring(0, sp1);
            String target = (sp2 > sp1 && line.startsWith(" HTTP/", sp2) ? line.substring(sp1 + 1, sp2) : line.substring(sp1 + 1))
                    .replaceFirst("^https?://[^/]+", "");
            int q = target.indexOf('?');
            r.path = decode(q < 0 ? target : target.substring(0, q));
            form(r, q < 0 ? null : target.substring(q + 1));
            r.host = String.valueOf(h.get("host"));
            Object[] res = respond(r, h, body);
            byte[] out = (byte[]) res[2];
            int status = (Integer) res[0];
            String reason = status == 200 ? "OK" : status == 404 ? "Not Found" : "Internal Server Error";
            os.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + res[1] + "\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(L1));
            if (!"HEAD".equals(r.method)) os.write(out);
            os.flush();
        } catch (Exception e) {
            log.println(t(now()) + " connection from " + s.getRemoteSocketAddress() + " failed: " + e);
        }
    }

    static void listen(ServerSocket ss, String bind, int port) throws Exception {
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(bind, port), 128);
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = ss.accept();
                    POOL.execute(() -> connection(s));
                } catch (Exception e) {
                    log.println("accept failed: " + e);
                }
            }
        }, "listen-" + port);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>(Map.of("--seed", "stubs/server/seed.json", "--bind", "127.0.0.1",
                "--http", "80", "--https", "443", "--keystore", "target/stub-server/server.p12", "--storepass", "stubserver"));
        for (int k = 0; k + 1 < args.length; k += 2) a.put(args[k], args[k + 1]);
        log = new PrintStream(new FileOutputStream(FileDescriptor.out), true, U8);
        seedPath = a.get("--seed");
        S = load(seedPath);
        String bind = a.get("--bind");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pw = a.get("--storepass").toCharArray();
        try (InputStream in = new FileInputStream(a.get("--keystore"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        listen(new ServerSocket(), bind, Integer.parseInt(a.get("--http")));
        listen(ssl.getServerSocketFactory().createServerSocket(), bind, Integer.parseInt(a.get("--https")));
        log.println("stub server on " + bind + " http " + a.get("--http") + " https " + a.get("--https") + ", seed " + seedPath
                + ": " + S.users.size() + " users, " + S.goods.size() + " goods, " + S.periods.size() + " periods, " + S.joins.size() + " joins");
    }
}
