// Stand-in for the app's backend server (which can't be had): a small HTTP server on loopback that
// serves every path the app calls, computing each reply from the request and the state it keeps per
// user. Request bodies are JSON as the app's PayloadEncoder writes them (plain JSON, unchanged);
// replies are the {"ret","msg","data"} envelopes the app's beans read, dates as ISO-8601 text.
// GET /agreement/user and /agreement/privacy give the two agreement pages as HTML.
//
// Start: mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer
//        [-Dstub.port=8080] [-Dstub.settings=stubs/server/data/settings-ad.json]
// and point the app at it with -Dapi.base=http://127.0.0.1:<port>.
// stub.settings selects the app config file (data/settings.json: ad=false; data/settings-ad.json: ad=true;
// data/settings-steps.json: the second tab set, stepTabs=true);
// an optional "update" object in it is served by /api/update/checkUpdate instead of the config.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String DATA_DIR = "stubs/server/data";
    public static final int VIDEO_MAX = 10, WHEEL_MAX = 69, BUBBLE_WAIT_MS = 5 * 60_000, PAGE = 10;
    public static final int MATCH_ENTRY = 1000, MATCH_FREE_POOL = 5000;
    public static final int[] MATCH_STEPS = {3000, 8000};
    public static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    public static final int[] MONEY_SIGN_COINS = {100, 100, 100, 200, 200, 200, 500};
    public static final int[] EXCHANGE_STEPS = {1, 1000, 3000, 4000, 5000};
    public static final int[] EXCHANGE_COINS = {10, 80, 100, 120, 130};
    /** Timed places: {placeId, coins, minutes between claims, ad type}, with their ad slot ids. */
    public static final int[][] TIMED = {{15, 100, 30, 1}, {18, 50, 10, 1}, {31, 2, 20, 1}};
    public static final Map<Integer, String> TIMED_POSID = Map.of(15, "945303490", 18, "945063212", 31, "945303491");
    /** Withdraw options: {wdid, coins, type, once}; money text beside. Type 99 opens the day after sign-up. */
    public static final int[][] OPTIONS = {{1, 3000, 1, 1}, {2, 5000, 99, 0}, {3, 10000, 3, 0}, {4, 50000, 4, 0},
            {5, 100000, 5, 0}, {6, 5000, 100, 0}, {7, 1700, 101, 0}};
    public static final String[] OPTION_MONEY = {"0.3", "0.5", "1", "5", "10", "0.5", "0.17"};
    // Ledger places of the server's own credits (names in the app's RewardTypeNames).
    public static final int P_BUBBLE = 1, P_SIGN = 2, P_INVITED = 3, P_INVITER = 4, P_MATCH = 14, P_RED_PKG = 72, P_QUIZ = 602;

    public final Gson gson = new Gson();
    public final Random random = new Random();
    public final Map<Integer, UserState> users = new LinkedHashMap<>();
    /** Step matches by sign-up day and type; each maps uid to its entry {id, state}. */
    public final Map<String, Map<Integer, int[]>> matches = new HashMap<>();
    public int matchEntrySerial;
    public long clockOffset;
    public JsonObject settings;
    public JsonObject content;
    public HttpServer http;

    public StubServer(String settingsFile) throws IOException {
        loadSettings(settingsFile);
        content = JsonParser.parseString(Files.readString(Paths.get(DATA_DIR, "content.json"))).getAsJsonObject();
    }

    public static StubServer shared;

    /**
     * One server for the tests on a free loopback port, with the ad=false settings; the system
     * property api.base points the app at it.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(DATA_DIR + "/settings.json");
            shared.start(0);
            System.setProperty("api.base", shared.url());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(System.getProperty("stub.settings", DATA_DIR + "/settings.json"));
        server.start(Integer.getInteger("stub.port", 8080));
        System.out.println("StubServer: " + server.url());
    }

    public synchronized void loadSettings(String file) throws IOException {
        settings = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
    }

    /** Listens on 127.0.0.1; port 0 takes a free port. */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Moves the server's clock on (cool-downs, days). */
    public synchronized void advance(long millis) {
        clockOffset += millis;
    }

    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public synchronized UserState user(int uid) {
        return users.get(uid);
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/agreement/")) {
            String title = path.endsWith("/user") ? "用户协议" : path.endsWith("/privacy") ? "隐私政策" : null;
            page(ex, title == null ? 404 : 200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + title + "的正文（服务器替身提供）。</p></body></html>", "text/html");
            return;
        }
        try {
            JsonObject p = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (this) {
                Object r = route(path, p);
                if (r == null) status = 404;
                reply = r == null ? "" : gson.toJson(r);
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = "";
        }
        page(ex, status, reply, "application/json");
    }

    static void page(HttpExchange ex, int status, String reply, String type) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    Object route(String path, JsonObject p) {
        if (path.equals("/api/user/login")) return login(p);
        if (path.equals("/api/config/get")) return config(p);
        if (path.equals("/api/update/checkUpdate")) {
            return settings.has("update") ? ok(settings.get("update")) : fail("已是最新版本");
        }
        UserState u = users.get(integer(p, "uid"));
        if (u == null) return fail("用户不存在");
        LocalDate today = today();
        switch (path) {
            case "/api/step/addTodayStep":
                u.steps.merge(today, integer(p, "steps"), Integer::sum);
                return ok(u.steps.get(today));
            case "/api/account/logOff":
                u.balance = 0;
                u.coinsTotal = 0;
                u.todayAdd.clear();
                u.ledger.clear();
                u.openId = null;
                return ok(null);
            case "/api/safe/watchVideo":
                return take(u.videos, today, VIDEO_MAX) ? ok(VIDEO_MAX - u.videos.get(today)) : fail("今日次数已用完");
            case "/api/safe/wheelsurf": {
                if (!take(u.spins, today, WHEEL_MAX)) return fail("今日次数已用完");
                int[] golds = {5, 10, 20, 30, 50};
                return ok(map("lessCount", WHEEL_MAX - u.spins.get(today), "golds", golds[random.nextInt(golds.length)],
                        "win", random.nextBoolean(), "maxCount", WHEEL_MAX));
            }
            case "/api/home/mainPageCoins":
                return bubbles(u);
            case "/api/home/addMainPageCoins": {
                Integer coins = u.bubbles.remove(string(p, "coinUniq"));
                if (coins == null) return fail("金币已领取");
                credit(u, coins, P_BUBBLE);
                if (u.bubbles.isEmpty()) u.bubblesDue = now() + BUBBLE_WAIT_MS;
                return ok(null);
            }
            case "/api/reward/v2/getReward": {
                int amount = 30 + random.nextInt(71);
                u.grantedRewards.put(integer(p, "place"), amount);
                return ok(amount);
            }
            case "/api/coin/addPlaceGolds":
                return addPlaceGolds(u, p);
            case "/api/coin/v2/getBoxAward":
                return ok(timed(u, 15));
            case "/api/coin/v2/getRedPkgAward":
                return ok(timed(u, 18));
            case "/api/coin/v2/getRedRainAward":
                return ok(timed(u, 31));
            case "/api/coin/v2/addV2Award":
                return addV2Award(u, p);
            case "/api/redPkg/click": {
                if (!u.redPkgClickable) return fail("红包已领取");
                u.redPkgClickable = false;
                int coins = 10 + random.nextInt(79);
                credit(u, coins, P_RED_PKG);
                return ok(map("coinNum", coins, "lastClickTime", now()));
            }
            case "/api/sign/signList":
                return ok(signList(u, u.sign, SIGN_COINS, 0));
            case "/api/sign/sign":
                return sign(u, u.sign, SIGN_COINS, 0, p);
            case "/api/sign/mSignList": {
                int day = u.moneySign.dayIndex(today);
                return ok(map("signHistories", signList(u, u.moneySign, MONEY_SIGN_COINS, 500000),
                        "signNum", u.moneySign.streak(day), "today", u.moneySign.signed.contains(day),
                        "threeState", !u.milestones.contains(u.moneySign.group * 10 + 3),
                        "sevenState", !u.milestones.contains(u.moneySign.group * 10 + 7)));
            }
            case "/api/sign/mSign":
                return sign(u, u.moneySign, MONEY_SIGN_COINS, 500000, p);
            case "/api/sign/continueSign": {
                int level = integer(p, "level"), day = u.moneySign.dayIndex(today);
                int key = u.moneySign.group * 10 + level;
                if ((level != 3 && level != 7) || integer(p, "signGroup") != u.moneySign.group
                        || u.moneySign.streak(day) < level || !u.milestones.add(key)) return fail("签到失败");
                credit(u, level == 3 ? 1000 : 3000, P_SIGN);
                return ok(null);
            }
            case "/api/step/todayStepExchange": {
                int[] taken = u.exchanged.computeIfAbsent(today, d -> new int[5]);
                int tier = tier(integer(p, "steps"));
                return ok(map("enable", tier >= 0 && taken[tier] == 0, "coins", taken));
            }
            case "/api/step/userMatch":
                return userMatch(u);
            case "/api/step/updateMatch":
                return updateMatch(u, integer(p, "state"), integer(p, "matchId"));
            case "/api/wx/duoduoWxLogin": {
                String code = string(p, "code");
                if (code == null || code.isEmpty()) return fail("微信登陆失败");
                u.openId = "wx" + Integer.toHexString(code.hashCode());
                return map("ret", true, "msg", u.openId);
            }
            case "/api/ali/authCode": {
                String code = string(p, "code");
                if (code == null || code.isEmpty()) return fail("支付宝授权失败");
                u.aliId = "2088" + String.format("%012d", Math.abs((long) code.hashCode()));
                return ok(u.aliId);
            }
            case "/api/coin/myCoins":
                return ok(map("coinsLess", u.balance, "coinsTotal", u.coinsTotal, "todayAdd", u.todayAdd.getOrDefault(today, 0)));
            case "/api/coin/earnDetails":
                return ok(page(u.ledger, integer(p, "page")));
            case "/api/wd/wdList":
                return ok(options(u));
            case "/api/wd/wdVzdd":
                return withdrawOption(u, integer(p, "wdId"));
            case "/api/wd/wdAllwx":
                if (u.openId == null) return fail("请先绑定微信");
                return withdrawAll(u, 3000, 3);
            case "/api/wd/wdAllAli":
                if (u.aliId == null) return fail("请先授权支付宝");
                return withdrawAll(u, 100, 2);
            case "/api/wd/history":
                return ok(page(u.withdrawals, integer(p, "page")));
            case "/api/answer/question":
                return ok(question(u));
            case "/api/answer/submit":
                return answer(u, integer(p, "subjectId"), string(p, "answer"));
            case "/api/words/get": {
                List<JsonElement> words = content.getAsJsonArray("words").asList();
                return ok(words.get(u.wordsIndex++ % words.size()));
            }
            case "/api/user/friendCount": {
                int friends = 0, golds = 0;
                for (UserState o : users.values()) if (u.inviteCode.equals(o.fromInviteCode)) friends++;
                for (Map<String, Object> row : u.ledger) if ((int) row.get("placeId") == P_INVITER) golds += (int) row.get("coinNum");
                return ok(map("friendCount", friends, "inviteGoldsSum", golds));
            }
            case "/api/user/bindInviteCode": {
                String code = string(p, "inviteCode");
                UserState inviter = null;
                for (UserState o : users.values()) if (o != u && o.inviteCode.equalsIgnoreCase(String.valueOf(code))) inviter = o;
                if (inviter == null || u.fromInviteCode != null) return fail(inviter == null ? "邀请码不存在" : "已填写过邀请码");
                u.fromInviteCode = inviter.inviteCode;
                credit(u, 500, P_INVITED);
                credit(inviter, 1000, P_INVITER);
                return ok(null);
            }
            default:
                return null;
        }
    }

    // ---- users, config ----

    Object login(JsonObject p) {
        String uuid = string(p, "uuid");
        if (uuid == null || uuid.isEmpty()) return fail("缺少设备标识");
        UserState u = null;
        for (UserState o : users.values()) if (o.uuid.equals(uuid)) u = o;
        if (u == null) {
            u = new UserState(users.size() + 1, uuid, today());
            users.put(u.id, u);
        }
        return ok(userInfo(u));
    }

    public Map<String, Object> userInfo(UserState u) {
        return map("id", u.id, "nickName", "用户" + u.id, "name", "用户" + u.id, "inviteCode", u.inviteCode,
                "fromInviteCode", u.fromInviteCode, "headUrl", u.headUrl, "openId", u.openId, "state", 1);
    }

    Object config(JsonObject p) {
        JsonObject config = settings.deepCopy();
        config.remove("update");
        return ok(map("id", 1, "channelId", string(p, "channel"), "config", config.toString(), "varsionCode", 1, "state", 1));
    }

    // ---- coins ----

    public void credit(UserState u, int coins, int place) {
        u.balance += coins;
        if (coins > 0) u.coinsTotal += coins;
        u.todayAdd.merge(today(), coins, Integer::sum);
        u.ledger.add(map("coinNum", coins, "createTime", iso(now()), "placeId", place, "state", 1));
    }

    Object addPlaceGolds(UserState u, JsonObject p) {
        String uniq = string(p, "coinUniq");
        int coins = integer(p, "coins"), place = integer(p, "placeId");
        if (uniq == null || u.coinUniqs.contains(uniq)) return fail("重复领取");
        if (coins < 0 && u.balance + coins < 0) return fail("金币不足");
        Integer granted = u.grantedRewards.get(place);
        if (granted != null && granted == coins) {
            u.grantedRewards.remove(place);
        } else if (place == 13) {
            int[] taken = u.exchanged.computeIfAbsent(today(), d -> new int[5]);
            int tier = -1;
            for (int i = 0; i < 5; i++) if (EXCHANGE_COINS[i] == coins) tier = i;
            if (tier < 0 || taken[tier] != 0) return fail("今日已兑换");
            taken[tier] = coins;
        }
        u.coinUniqs.add(uniq);
        credit(u, coins, place);
        return ok(null);
    }

    Object bubbles(UserState u) {
        long wait = u.bubblesDue - now();
        if (wait > 0) return ok(map("golds", new ArrayList<>(), "second", (wait + 999) / 1000));
        if (u.bubbles.isEmpty()) {
            for (int i = 0; i < 3; i++) u.bubbles.put(u.id + "-" + (++u.bubbleSerial), 10 + random.nextInt(41));
        }
        List<Object> golds = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, Integer> b : u.bubbles.entrySet()) {
            golds.add(map("index", index++, "coins", b.getValue(), "coinUniq", b.getKey()));
        }
        return ok(map("golds", golds, "second", 0));
    }

    // ---- timed places ----

    int[] timedPlace(int place) {
        for (int[] t : TIMED) if (t[0] == place) return t;
        return null;
    }

    Map<String, Object> timed(UserState u, int place) {
        int[] t = timedPlace(place);
        Long last = u.lastClaim.get(place);
        long left = last == null ? 0 : Math.max(0, last + t[2] * 60_000L - now());
        return map("id", place, "coins", t[1], "adtype", t[3], "timeinterval", t[2], "posid", TIMED_POSID.get(place),
                "countDownTime", left, "state", left > 0 ? 1 : 0, "createtime", last == null ? null : iso(last));
    }

    Object addV2Award(UserState u, JsonObject p) {
        int place = integer(p, "placeId");
        int[] t = timedPlace(place);
        if (t == null) return fail("未知奖励");
        boolean cooling = (int) timed(u, place).get("state") == 1;
        // Red rain: a paid round offers one more (再来一场), paid inside the cool-down.
        if (cooling && !(place == 31 && u.redRainAgain)) return fail("活动冷却中");
        // Red rain: the app sums its drops (32 drops, each coins or coins + 1).
        int cap = place == 31 ? 32 * (t[1] + 1) : t[1];
        credit(u, Math.max(0, Math.min(integer(p, "golds"), cap)), place);
        if (!cooling) u.lastClaim.put(place, now());
        if (place == 31) u.redRainAgain = !cooling;
        if (place == 18) u.redPkgClickable = true;
        return ok(timed(u, place));
    }

    // ---- sign-in ----

    List<Object> signList(UserState u, UserState.SignCycle cycle, int[] coins, int idBase) {
        LocalDate today = today();
        int day = cycle.dayIndex(today);
        List<Object> list = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            boolean signed = cycle.signed.contains(d);
            list.add(map("id", idBase + cycle.group * 10 + d, "uid", u.id, "signgroup", cycle.group,
                    "signStatus", signed ? 1 : d < day ? 2 : 0, "dayIndex", d, "coins", coins[d - 1],
                    "createTime", iso(cycle.start.plusDays(d - 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()),
                    "canSign", d == day && !signed, "isToday", d == day ? 1 : 0));
        }
        return list;
    }

    Object sign(UserState u, UserState.SignCycle cycle, int[] coins, int idBase, JsonObject p) {
        int day = cycle.dayIndex(today());
        if (!String.valueOf(idBase + cycle.group * 10 + day).equals(string(p, "signkey"))) return fail("签到失败");
        if (!cycle.signed.add(day)) return fail("今日已签到");
        credit(u, coins[day - 1], P_SIGN);
        return ok(null);
    }

    // ---- step exchange, matches ----

    static int tier(int steps) {
        int tier = -1;
        for (int i = 0; i < 5; i++) if (steps >= EXCHANGE_STEPS[i]) tier = i;
        return tier;
    }

    Map<Integer, int[]> match(LocalDate signUpDay, int type) {
        return matches.computeIfAbsent(signUpDay + "/" + type, k -> new LinkedHashMap<>());
    }

    /** A match is signed up for on one day, walked the next day, and settled from the day after. */
    Map<String, Object> matchInfo(UserState u, LocalDate signUpDay, int type) {
        Map<Integer, int[]> entries = match(signUpDay, type);
        LocalDate walkDay = signUpDay.plusDays(1);
        int pool = type == 0 ? MATCH_FREE_POOL : MATCH_ENTRY * entries.size();
        int winners = 0;
        for (int uid : entries.keySet()) if (users.get(uid).steps.getOrDefault(walkDay, 0) >= MATCH_STEPS[type]) winners++;
        int steps = u.steps.getOrDefault(walkDay, 0);
        int[] entry = entries.get(u.id);
        return map("id", entry == null ? 0 : entry[0], "matchId", matchId(signUpDay, type), "matchType", type,
                "golds", pool, "users", entries.size(), "userGolds", winners == 0 ? 0 : pool / winners,
                "state", entry == null ? 0 : entry[1], "stepSuccess", steps >= MATCH_STEPS[type], "userSteps", steps,
                "uid", u.id, "matchTime", walkDay.toString());
    }

    static int matchId(LocalDate signUpDay, int type) {
        return Integer.parseInt(signUpDay.toString().replace("-", "")) * 10 + type;
    }

    Object userMatch(UserState u) {
        LocalDate today = today();
        List<Object> todays = new ArrayList<>(), yesterdays = new ArrayList<>(), before = new ArrayList<>();
        for (int type = 0; type < 2; type++) {
            todays.add(matchInfo(u, today, type));
            yesterdays.add(matchInfo(u, today.minusDays(1), type));
            if (match(today.minusDays(2), type).containsKey(u.id)) before.add(matchInfo(u, today.minusDays(2), type));
        }
        return ok(map("todayMatchs", todays, "yesterdayMatchs", yesterdays, "beforeYesterdayMatchs", before));
    }

    /** action 1 = sign up for today's match, 2 = claim a won match, 3 = close a lost one. */
    Object updateMatch(UserState u, int action, int matchId) {
        LocalDate today = today();
        for (int back = 0; back <= 30; back++) {
            LocalDate day = today.minusDays(back);
            for (int type = 0; type < 2; type++) {
                Map<Integer, int[]> entries = match(day, type);
                int[] entry = entries.get(u.id);
                // The app sends the match id, or the entry id after a failed claim.
                if (matchId != matchId(day, type) && (entry == null || entry[0] != matchId)) continue;
                if (action == 1) {
                    if (back != 0 || entry != null) return fail("已报名");
                    if (type == 1) {
                        if (u.balance < MATCH_ENTRY) return fail("金币不足");
                        credit(u, -MATCH_ENTRY, P_MATCH);
                    }
                    entries.put(u.id, new int[]{++matchEntrySerial, 1});
                    return ok(null);
                }
                if (entry == null || entry[1] != 1 || back < 2) return fail("比赛未结束");
                Map<String, Object> info = matchInfo(u, day, type);
                if (action == 2) {
                    if (!(boolean) info.get("stepSuccess")) return fail("挑战未成功");
                    credit(u, (int) info.get("userGolds"), P_MATCH);
                }
                entry[1] = action == 2 ? 2 : 3;
                return ok(null);
            }
        }
        return fail("比赛不存在");
    }

    // ---- withdraw ----

    List<Object> options(UserState u) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < OPTIONS.length; i++) {
            int[] o = OPTIONS[i];
            int type = o[2] == 99 && today().isAfter(u.created) ? 2 : o[2];
            list.add(map("id", o[0], "userid", u.id, "goolds", o[1], "type", type, "other", o[3], "other2", 0,
                    "money", OPTION_MONEY[i], "wdid", o[0], "state", u.usedOptions.contains(o[0]) ? 1 : 0));
        }
        return list;
    }

    Object withdrawOption(UserState u, int wdId) {
        for (Object item : options(u)) {
            Map<?, ?> o = (Map<?, ?>) item;
            if ((int) o.get("wdid") != wdId) continue;
            int coins = (int) o.get("goolds"), type = (int) o.get("type");
            if ((int) o.get("state") == 1) return fail("该档位只能提现一次");
            if (type >= 99) return fail(type == 99 ? "明日登陆解锁" : "该档位暂不可提现");
            if (u.openId == null) return fail("请先绑定微信");
            if (u.balance < coins) return fail("金币不足");
            if ((int) o.get("other") == 1) u.usedOptions.add(wdId);
            withdraw(u, coins, Double.parseDouble((String) o.get("money")), 3, coins < 10000 ? 4 : 0);
            return ok(null);
        }
        return fail("提现档位不存在");
    }

    Object withdrawAll(UserState u, int min, int warning) {
        if (u.balance < min) return fail("金币不足" + min + "，无法提现");
        withdraw(u, u.balance, Math.floor(u.balance / 100.0) / 100.0, warning, 0);
        return ok(null);
    }

    /** Takes the coins and writes a record: state 0 = under review, 4 = paid; warning 2 = Alipay, 3 = WeChat. */
    void withdraw(UserState u, int coins, double money, int warning, int state) {
        u.balance -= coins;
        String time = iso(now());
        u.withdrawals.add(map("id", u.withdrawals.size() + 1, "coins", coins, "uid", u.id, "createTime", time,
                "updateTime", time, "money", money, "state", state, "lessCoins", u.balance, "warning", warning));
        u.ledger.add(map("coinNum", coins, "createTime", time, "placeId", 5, "state", 2));
    }

    // ---- quiz ----

    JsonObject currentQuestion(UserState u) {
        List<JsonElement> qs = content.getAsJsonArray("questions").asList();
        return qs.get(u.quizIndex % qs.size()).getAsJsonObject();
    }

    Object question(UserState u) {
        List<JsonElement> qs = content.getAsJsonArray("questions").asList();
        return map("normalBalance", u.balance, "cashBalance", u.balance / 10000.0, "nowCount", u.quizCount + 1,
                "rightCount", u.quizRight, "otherCount", 0, "level", 1 + u.quizCount / 10,
                "subjectInfo", currentQuestion(u), "nextSubjectInfo", qs.get((u.quizIndex + 1) % qs.size()));
    }

    Object answer(UserState u, int subjectId, String answer) {
        JsonObject q = currentQuestion(u);
        if (q.get("id").getAsInt() != subjectId) return fail("题目已更新");
        boolean right = q.get("subjectName").getAsString().equals(answer);
        int reward = right ? q.get("reward").getAsInt() : 0;
        u.quizRight = right ? u.quizRight + 1 : 0;
        // A wrong answer leaves the question to be answered again, as the app keeps it on screen.
        if (right) {
            u.quizIndex++;
            u.quizCount++;
            credit(u, reward, P_QUIZ);
        }
        return ok(map("isRight", right ? 1 : 0, "reward", reward, "rewardType", "coin", "continueWin", u.quizRight,
                "continueRage", u.quizRight, "continueRatio", 1.0));
    }

    // ---- helpers ----

    static boolean take(Map<LocalDate, Integer> used, LocalDate today, int max) {
        int n = used.getOrDefault(today, 0);
        if (n >= max) return false;
        used.put(today, n + 1);
        return true;
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> rows, int page) {
        List<Map<String, Object>> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        int from = Math.max(0, page - 1) * PAGE;
        return from >= newest.size() ? new ArrayList<>() : newest.subList(from, Math.min(newest.size(), from + PAGE));
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static int integer(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    static String string(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return map("ret", true, "msg", "成功", "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return map("ret", false, "msg", msg);
    }
}
