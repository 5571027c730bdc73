// Stand-in for the app's back end (school server and cloud server) for local runs and tests; not the real server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The endpoints and the in-memory state of the stand-in. Every answer is computed from the data
 * loaded from backend.json and from what the app sent before (passwords, bindings, read
 * messages, uploads). Answers use the app's envelope {"status","msg","result"}.
 */
final class Backend {

    // Status codes (HttpConfig.kt)
    static final int OK = 0;
    static final int FAIL = 1;
    static final int TOKEN_OUT = 100;
    static final int PASSWORD_ERROR = 100;
    static final int SCHOOL_LICENCE = 1003;
    static final int PHONE_BIND_OTHER_ACCOUNT = 999980;
    static final int PHONE_NOT_BIND = 999981;
    static final int ACCOUNT_BIND_OTHER_PHONE = 999982;
    static final int ACCOUNT_BIND_OTHER_WX = 999995;
    static final int WX_BIND_OTHER_ACCOUNT = 999996;
    static final int WX_BIND_MORE_SCHOOL = 999997;
    static final int WX_NOT_BIND = 999998;

    // SMS code types (HttpConfig.CODE_*)
    static final String CODE_MODIFY_PHONE = "1";
    static final String CODE_FORGET_PWD = "2";
    static final String CODE_LOGIN = "10";

    /** One answer: HTTP status, and a JSON envelope or raw bytes. */
    record Reply(int httpStatus, JsonObject body, byte[] raw, String contentType) {
        static Reply json(int http, JsonObject body) {
            return new Reply(http, body, null, "application/json;charset=UTF-8");
        }

        byte[] bytes() {
            return raw != null ? raw : BackendServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
    }

    static final class School {
        String schoolId = "", schoolName = "", schoolKey = "", serverUrl = "";
        int loginTab;
        boolean licenceExpired;
    }

    static final class User {
        String userId = "", schoolId = "", loginName = "", idNumber = "", password = "", name = "";
        String mobile = "", photo = "", classNames = "", unionId = "", wechatNickName = "", token = "";
    }

    private record Upload(String name, String contentType, byte[] bytes) {}

    /** A sliced upload in progress: file name and size announced, chunk index -> bytes. */
    private record Slices(String name, long size, Map<Integer, byte[]> chunks) {}

    private final String host;
    private final List<School> schools = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final JsonObject data;
    private final Map<String, Function<Request, Reply>> routes = new HashMap<>();
    /** The classroom boxes' socket (the teacher side of a live class): the boxes' logins give its port. */
    final TeacherServer teacher = TeacherServer.start(0);
    /** token -> userId */
    private final Map<String, String> tokens = new HashMap<>();
    /** mobile|type -> code still waiting to be used */
    private final Map<String, String> codes = new HashMap<>();
    /** mobile|type and mobile -> last code issued */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** userId -> message ids read */
    private final Map<String, Set<String>> readMessages = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** sign-in ticket -> {appId, userId}: those in the data and those the SSO sites issued */
    private final Map<String, String[]> tickets = new HashMap<>();
    private final Map<String, Slices> slices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int tokenCounter;
    /** The stroke socket's "ip:port" handed out at login (set by BackendServer). */
    String penSocketAddress = "";

    Backend(String json, String host) {
        this.host = host;
        this.data = JsonParser.parseString(json.replace("${server}", host)).getAsJsonObject();
        publish(data);
        for (JsonElement e : array("schools")) schools.add(BackendServer.GSON.fromJson(e, School.class));
        for (JsonElement e : array("users")) {
            User u = BackendServer.GSON.fromJson(e, User.class);
            users.add(u);
            if (!u.token.isEmpty()) tokens.put(u.token, u.userId);
        }

        // login and accounts
        routes.put("serv-manager/j_spring_security_check", this::loginForPwd);
        routes.put("serv-manager/sms/captcha", this::getIdentifyCode);
        routes.put("serv-manager/sms/mobileLogin", this::loginForIdentifyCode);
        routes.put("serv-manager/auth/resetPwd", this::forgetPassword);
        routes.put("serv-manager/user/bindMobileNoByLogin", this::bindAccount);
        routes.put("serv-manager/login/app/autoLogin", withUser((r, u) -> ok(userInfo(u, r.header("token")))));
        routes.put("serv-manager/user/updateIcon", withUser(this::updateAvatar));
        routes.put("serv-manager/user/updateMobileNo", withUser(this::updateMobile));
        routes.put("serv-manager/auth/modifyPwd", withUser(this::modifyPassword));
        // WeChat
        routes.put("serv-qlcloud/wechat/loginByWechat", this::loginByWechat);
        routes.put("serv-qlcloud/wechat/loginByWechatValid", this::loginByWechatValid);
        routes.put("serv-qlcloud/user/getUserBindSchoolListByUnionId", this::wxBindSchoolList);
        routes.put("serv-manager/auth/wechat/wechatBindUser", this::wechatBindUser);
        routes.put("serv-manager/auth/wechat/wechatUnbindUser", withUser(this::wechatUnbindUser));
        // cloud
        routes.put("serv-qlcloud/org/school/list/name", this::searchSchool);
        routes.put("serv-qlcloud/thirdParty/list", this::authList);
        routes.put("serv-teachplatform/appBlackUrl/list", r -> ok(array("blackUrls")));
        // third-party sign-in: each provider's SSO site, and the ticket login of the education app's link
        for (JsonElement e : array("thirdParty")) ssoSite(e.getAsJsonObject());
        if (data.has("ssoTickets")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("ssoTickets").entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                tickets.put(e.getKey(), new String[]{str(t, "appId"), str(t, "userId")});
            }
        }
        routes.put("serv-manager/thirdParty/oauth2/getUserInfoForSdEduApp",
                r -> ticketLogin(r.param("ticket"), r.param("appId")));
        // the school's H5 pages (h5homework/#/<page>): one plain page that reports ready and shows what it is sent
        routes.put("h5homework/", r -> html(H5_PAGE));
        // start-up and main screens
        routes.put("serv-teachplatform/customConfig/list", withUser(this::settings));
        routes.put("serv-manager/user/selectUserInfoForPersonalCenter", withUser(this::personalCenter));
        routes.put("serv-manager/basicSchYear/selectUserYearTermList", withUser(this::schoolYears));
        routes.put("serv-teachplatform/hw/basicInfo/lesson/list",
                withUser((r, u) -> lessons(u, "true".equals(r.param("isLearnSelf")) ? "study" : "homework")));
        routes.put("serv-teachplatform/classin/record/lesson/list", withUser((r, u) -> lessons(u, "class")));
        routes.put("serv-teachplatform/hw/basicInfo/student/selectHomeworkList", withUser(this::homeworkList));
        routes.put("serv-teachplatform/appNotice/notReadStudentNoticeCount", withUser(this::unreadCount));
        routes.put("serv-teachplatform/appNotice/selectAppStudentNoticePageList", withUser(this::messageList));
        routes.put("serv-teachplatform/appNotice/readAllStudentNotice", withUser(this::readMessages));
        routes.put("serv-manager/appversion/updateVersion", this::updateVersion);
        // the published installation packages
        for (JsonElement e : array("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            byte[] apk = ("stand-in package " + str(v, "versionName")).getBytes(StandardCharsets.UTF_8);
            routes.put(localPath(str(v, "saveAddress")), r -> new Reply(200, null, apk, "application/vnd.android.package-archive"));
        }
        // files
        routes.put("fileservice/schoolFile/uploadOne", withUser(this::uploadOne));
        routes.put("fileservice/schoolFile/getSliceId", withUser(this::sliceId));
        routes.put("fileservice/schoolFile/uploadSlice", withUser(this::uploadSlice));
        routes.put("fileservice/schoolFile/mergeSlice", withUser(this::mergeSlice));
        // the other areas' endpoints: each class registers its routes and reads its own data file (areaData)
        HomeworkEndpoints.register(this, routes);
        StudyEndpoints.register(this, routes);
        MineEndpoints.register(this, routes);
        ClassEndpoints.register(this, routes);
    }

    /** This server's address (no trailing slash). */
    String host() {
        return host;
    }

    /** Ends every session of a user (account closed). */
    void dropTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** An area's data file (stubs/server/data/<name>), with "${server}" replaced by this server's address. */
    JsonObject areaData(String name) {
        try {
            JsonObject area = JsonParser.parseString(BackendServer.readData(name).replace("${server}", host)).getAsJsonObject();
            publish(area);
            return area;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized Reply handle(Request r) {
        Function<Request, Reply> route = routes.get(r.path);
        if (route != null) return route.apply(r);
        if (r.path.startsWith("files/")) return download(r);
        return Reply.json(404, envelope(-1, "no such path: /" + r.path, null));
    }

    synchronized String lastCode(String mobile, String type) {
        return lastCodes.get(type == null ? mobile : mobile + "|" + type);
    }

    synchronized JsonObject accountJson(String userId) {
        User u = userById(userId);
        return u == null ? null : BackendServer.GSON.toJsonTree(u).getAsJsonObject();
    }

    // ---------------------------------------------------------------- envelope

    static JsonObject envelope(int status, String msg, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("result", result instanceof JsonElement je ? je : BackendServer.GSON.toJsonTree(result));
        return o;
    }

    static Reply ok(Object result) {
        return Reply.json(200, envelope(OK, "", result));
    }

    static Reply fail(int status, String msg) {
        return Reply.json(200, envelope(status, msg, null));
    }

    static Reply fail(int status, String msg, Object result) {
        return Reply.json(200, envelope(status, msg, result));
    }

    /** Page list: {pageIndex, pageCount, recordCount, data}; pageIndex starts at 1. */
    static Reply page(List<JsonObject> all, Request r) {
        int size = r.intParam("pageSize", 20);
        if (size <= 0) size = 20;
        int index = Math.max(1, r.intParam("pageIndex", 1));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) rows.add(all.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("pageIndex", index);
        p.addProperty("pageCount", (all.size() + size - 1) / size);
        p.addProperty("recordCount", all.size());
        p.add("data", rows);
        return ok(p);
    }

    /**
     * Endpoints that need a logged-in user: the token header (or token query value) must be one issued here,
     * and the user's school licence still valid (auto-login included).
     */
    Function<Request, Reply> withUser(BiFunction<Request, User, Reply> endpoint) {
        return r -> {
            User u = userByToken(r);
            if (u == null) return fail(TOKEN_OUT, "登录已过期，请重新登录");
            Reply refused = licence(u);
            return refused != null ? refused : endpoint.apply(r, u);
        };
    }

    // ---------------------------------------------------------------- data lookups

    JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Items of a data list that apply to a school: those without schoolId, or with this one. */
    List<JsonObject> forSchool(String key, String schoolId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            String s = str(o, "schoolId");
            if (s.isEmpty() || s.equals(schoolId)) out.add(o);
        }
        return out;
    }

    /** Items meant for this user: no studentIds list, or one naming the user. */
    static boolean forStudent(JsonObject o, User u) {
        JsonElement ids = o.get("studentIds");
        if (ids == null || !ids.isJsonArray()) return true;
        for (JsonElement id : ids.getAsJsonArray()) if (id.getAsString().equals(u.userId)) return true;
        return false;
    }

    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    School school(String schoolId) {
        for (School s : schools) if (s.schoolId.equals(schoolId)) return s;
        return null;
    }

    User userById(String userId) {
        for (User u : users) if (u.userId.equals(userId)) return u;
        return null;
    }

    private User userByToken(Request r) {
        String token = r.header("token");
        if (token.isEmpty()) token = r.param("token");
        String id = token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** An account of a school by login name, student number (idNumber) or bound mobile. */
    private User account(String schoolId, String account) {
        if (account.isEmpty()) return null;
        for (User u : users) {
            if (u.schoolId.equals(schoolId) && (u.loginName.equalsIgnoreCase(account) || account.equals(u.idNumber))) return u;
        }
        for (User u : users) if (u.schoolId.equals(schoolId) && account.equals(u.mobile)) return u;
        return null;
    }

    private User byMobile(String schoolId, String mobile) {
        for (User u : users) if (u.schoolId.equals(schoolId) && !mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    /** The account behind "<account>@<schoolId>" (schoolId may also come separately). */
    private record Credentials(String account, String schoolId) {
        static Credentials parse(String userName, String schoolId) {
            int at = userName.lastIndexOf('@');
            if (at >= 0) return new Credentials(userName.substring(0, at), userName.substring(at + 1));
            return new Credentials(userName, schoolId);
        }
    }

    /** Checks account and password; a reply when they are wrong, else null and the user in out[0]. */
    private Reply checkPassword(Credentials c, String password, User[] out) {
        if (c.schoolId.isEmpty() || school(c.schoolId) == null) return fail(FAIL, "请选择学校");
        User u = account(c.schoolId, c.account);
        if (u == null || !u.password.equals(password)) return fail(PASSWORD_ERROR, "用户名或密码错误");
        out[0] = u;
        return null;
    }

    // ---------------------------------------------------------------- users and tokens

    /** The refusal of a user whose school's licence has run out, else null. */
    private Reply licence(User u) {
        School s = school(u.schoolId);
        return s != null && s.licenceExpired ? fail(SCHOOL_LICENCE, "学校授权已过期，请联系管理员") : null;
    }

    /** A login: licence check, new token, the UserInfo reply. */
    private Reply login(User u) {
        Reply refused = licence(u);
        if (refused != null) return refused;
        String token = "tk-" + u.userId + "-" + (++tokenCounter) + "-" + Integer.toHexString(random.nextInt(0x1000000));
        tokens.put(token, u.userId);
        return ok(userInfo(u, token));
    }

    /** UserInfo as the app's bean names it (UserInfo.java). */
    private JsonObject userInfo(User u, String token) {
        School s = school(u.schoolId);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("userId", u.userId);
        o.addProperty("loginSchoolId", u.schoolId);
        o.addProperty("loginSchoolName", s == null ? "" : s.schoolName);
        o.addProperty("hostUrl", s == null || s.serverUrl.isEmpty() ? host : s.serverUrl);
        o.addProperty("unionId", u.unionId);
        o.addProperty("wechatNickName", u.wechatNickName);
        o.addProperty("penSocketAddress", penSocketAddress);
        JsonObject user = new JsonObject();
        user.addProperty("name", u.name);
        user.addProperty("idNumber", u.idNumber);
        user.addProperty("photo", u.photo);
        user.addProperty("loginName", u.loginName);
        o.add("user", user);
        return o;
    }

    private JsonObject schoolJson(School s) {
        JsonObject o = new JsonObject();
        o.addProperty("schoolId", s.schoolId);
        o.addProperty("schoolName", s.schoolName);
        o.addProperty("serverUrl", s.serverUrl);
        o.addProperty("loginTab", s.loginTab);
        return o;
    }

    // ---------------------------------------------------------------- SMS codes

    private static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    /** Checks and uses up a code; a reply when it is wrong, else null. */
    private Reply useCode(String mobile, String type, String code) {
        String expected = codes.get(mobile + "|" + type);
        if (expected == null) return fail(FAIL, "验证码已失效，请重新获取");
        if (!expected.equals(code.trim())) return fail(FAIL, "验证码错误");
        codes.remove(mobile + "|" + type);
        return null;
    }

    private Reply getIdentifyCode(Request r) {
        String mobile = r.param("mobile").trim(), type = r.param("type"), schoolId = r.param("schoolId");
        if (!validMobile(mobile)) return fail(FAIL, "请输入正确的手机号");
        if (!schoolId.isEmpty() && school(schoolId) == null) return fail(FAIL, "学校不存在");
        if (CODE_FORGET_PWD.equals(type) && byMobile(schoolId, mobile) == null) return fail(FAIL, "该手机号未绑定账号");
        if (CODE_MODIFY_PHONE.equals(type)) {
            User me = userByToken(r);
            User other = me == null ? null : byMobile(me.schoolId, mobile);
            if (other != null && other != me) return fail(PHONE_BIND_OTHER_ACCOUNT, "该手机号已绑定其他账号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + "|" + type, code);
        lastCodes.put(mobile + "|" + type, code);
        lastCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + " (type " + type + "): " + code);
        return ok("");
    }

    // ---------------------------------------------------------------- login endpoints

    private Reply loginForPwd(Request r) {
        User[] u = new User[1];
        Reply bad = checkPassword(Credentials.parse(r.param("j_username"), r.header("schoolId")), r.param("j_password"), u);
        return bad != null ? bad : login(u[0]);
    }

    private Reply loginForIdentifyCode(Request r) {
        String mobile = r.param("mobile").trim(), schoolId = r.param("schoolId");
        if (school(schoolId) == null) return fail(FAIL, "请选择学校");
        Reply bad = useCode(mobile, CODE_LOGIN, r.param("code"));
        if (bad != null) return bad;
        User u = byMobile(schoolId, mobile);
        if (u == null) return fail(PHONE_NOT_BIND, "该手机号未绑定账号，请先绑定");
        return login(u);
    }

    private Reply forgetPassword(Request r) {
        String mobile = r.param("mobile").trim(), schoolId = r.param("schoolId"), pwd = r.param("newPwd");
        User u = byMobile(schoolId, mobile);
        if (u == null) return fail(FAIL, "该手机号未绑定账号");
        Reply bad = useCode(mobile, CODE_FORGET_PWD, r.param("code"));
        if (bad != null) return bad;
        if (pwd.length() < 6 || pwd.length() > 24) return fail(FAIL, "密码长度不正确");
        u.password = pwd;
        return ok("");
    }

    private Reply bindAccount(Request r) {
        String mobile = r.param("moblieNo").trim();
        if (!validMobile(mobile)) return fail(FAIL, "请输入正确的手机号");
        User[] out = new User[1];
        Reply bad = checkPassword(Credentials.parse(r.param("userName"), r.header("schoolId")), r.param("password"), out);
        if (bad != null) return bad;
        User u = out[0];
        boolean replace = "1".equals(r.param("replaceBind"));
        if (!u.mobile.isEmpty() && !u.mobile.equals(mobile) && !replace) {
            return fail(ACCOUNT_BIND_OTHER_PHONE, "该账号已绑定其他手机号");
        }
        User other = byMobile(u.schoolId, mobile);
        if (other != null && other != u) {
            if (!replace) return fail(PHONE_BIND_OTHER_ACCOUNT, "该手机号已绑定其他账号");
            other.mobile = "";
        }
        u.mobile = mobile;
        return login(u);
    }

    private Reply updateAvatar(Request r, User u) {
        u.photo = r.param("iconUrl");
        return ok("");
    }

    private Reply updateMobile(Request r, User u) {
        String mobile = r.param("moblieNo").trim();
        if (!validMobile(mobile)) return fail(FAIL, "请输入正确的手机号");
        Reply bad = useCode(mobile, CODE_MODIFY_PHONE, r.param("code"));
        if (bad != null) return bad;
        User other = byMobile(u.schoolId, mobile);
        if (other != null && other != u) return fail(PHONE_BIND_OTHER_ACCOUNT, "该手机号已绑定其他账号");
        u.mobile = mobile;
        return ok("");
    }

    private Reply modifyPassword(Request r, User u) {
        if (!u.password.equals(r.param("oldPwd"))) return fail(FAIL, "原密码错误");
        String pwd = r.param("newPwd");
        if (!pwd.equals(r.param("confirmNewPwd"))) return fail(FAIL, "两次输入的密码不一致");
        if (pwd.length() < 6 || pwd.length() > 24) return fail(FAIL, "密码长度不正确");
        u.password = pwd;
        return ok("");
    }

    // ---------------------------------------------------------------- WeChat

    /** The WeChat user behind an auth code: wechatCodes in the data, else a new WeChat user "wx-union-<code>". */
    private String[] wechat(String code) {
        JsonElement e = data.has("wechatCodes") ? data.getAsJsonObject("wechatCodes").get(code) : null;
        if (e != null && e.isJsonObject()) {
            return new String[]{str(e.getAsJsonObject(), "unionId"), str(e.getAsJsonObject(), "nickName")};
        }
        return new String[]{"wx-union-" + code, "微信用户"};
    }

    private List<User> byUnionId(String unionId, String schoolId) {
        List<User> out = new ArrayList<>();
        for (User u : users) {
            if (!unionId.isEmpty() && unionId.equals(u.unionId) && (schoolId.isEmpty() || schoolId.equals(u.schoolId))) out.add(u);
        }
        return out;
    }

    private static JsonObject unionOnly(String unionId) {
        JsonObject o = new JsonObject();
        o.addProperty("unionId", unionId);
        return o;
    }

    private Reply loginByWechat(Request r) {
        if (r.param("code").isEmpty()) return fail(FAIL, "微信授权失败");
        String unionId = wechat(r.param("code"))[0];
        List<User> bound = byUnionId(unionId, r.param("schoolId"));
        Set<String> schoolIds = new HashSet<>();
        for (User u : bound) schoolIds.add(u.schoolId);
        if (bound.isEmpty()) return fail(WX_NOT_BIND, "该微信未绑定账号", unionOnly(unionId));
        if (schoolIds.size() > 1) return fail(WX_BIND_MORE_SCHOOL, "该微信已绑定多个学校的账号，请选择学校", unionOnly(unionId));
        return login(bound.get(0));
    }

    private Reply loginByWechatValid(Request r) {
        if (r.param("code").isEmpty() || r.param("schoolId").isEmpty()) return fail(FAIL, "微信授权失败");
        String unionId = wechat(r.param("code"))[0];
        List<User> bound = byUnionId(unionId, r.param("schoolId"));
        if (bound.isEmpty()) return fail(WX_NOT_BIND, "该微信未绑定该学校的账号", unionOnly(unionId));
        return login(bound.get(0));
    }

    private Reply wxBindSchoolList(Request r) {
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (User u : byUnionId(r.param("unionId"), "")) {
            School s = school(u.schoolId);
            if (s != null && seen.add(s.schoolId)) list.add(schoolJson(s));
        }
        return list.isEmpty() ? Reply.json(200, envelope(OK, "未找到该微信绑定的学校", list)) : ok(list);
    }

    /** Binds the WeChat user of "code" to an account: by userName/password (login page) or by token (settings). */
    private Reply wechatBindUser(Request r) {
        if (r.param("code").isEmpty()) return fail(FAIL, "微信授权失败");
        User u;
        String token = null;
        if (!r.param("userName").isEmpty()) {
            User[] out = new User[1];
            Reply bad = checkPassword(Credentials.parse(r.param("userName"), r.param("schoolId")), r.param("password"), out);
            if (bad != null) return bad;
            u = out[0];
        } else {
            u = userByToken(r);
            if (u == null) return fail(TOKEN_OUT, "登录已过期，请重新登录");
            if (licence(u) != null) return licence(u);
            token = r.header("token").isEmpty() ? r.param("token") : r.header("token");
        }
        String[] wx = wechat(r.param("code"));
        boolean replace = "1".equals(r.param("replaceBind"));
        if (!u.unionId.isEmpty() && !u.unionId.equals(wx[0]) && !replace) {
            return fail(ACCOUNT_BIND_OTHER_WX, "该账号已绑定其他微信");
        }
        for (User other : byUnionId(wx[0], u.schoolId)) {
            if (other == u) continue;
            if (!replace) return fail(WX_BIND_OTHER_ACCOUNT, "该微信已绑定其他账号", userInfo(other, ""));
            other.unionId = "";
            other.wechatNickName = "";
        }
        u.unionId = wx[0];
        u.wechatNickName = wx[1];
        return token == null ? login(u) : ok(userInfo(u, token));
    }

    private Reply wechatUnbindUser(Request r, User u) {
        u.unionId = "";
        u.wechatNickName = "";
        return ok("");
    }

    // ---------------------------------------------------------------- cloud lists

    private Reply searchSchool(Request r) {
        String name = r.param("schoolNameFuzzy").trim(), key = r.param("schoolKey").trim();
        JsonArray list = new JsonArray();
        for (School s : schools) {
            boolean match = !key.isEmpty() ? key.equals(s.schoolKey) : s.schoolName.contains(name);
            if (match) list.add(schoolJson(s));
        }
        return ok(list);
    }

    /** SSO providers; a channelType asks for that channel's providers only. */
    private Reply authList(Request r) {
        String channel = r.param("channelType");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("thirdParty")) {
            JsonObject o = e.getAsJsonObject();
            if (channel.isEmpty() || channel.equals(str(o, "channelType"))) list.add(without(o, "channelType"));
        }
        return ok(list);
    }

    /** The version a school's server publishes for a project (appVersions): its own entry, else the common one. */
    private JsonObject publishedVersion(String schoolId, String projectCode) {
        JsonObject common = new JsonObject();
        for (JsonObject o : forSchool("appVersions", schoolId)) {
            if (!str(o, "projectCode").isEmpty() && !str(o, "projectCode").equals(projectCode)) continue;
            if (!schoolId.isEmpty() && str(o, "schoolId").equals(schoolId)) return o;
            common = o;
        }
        return common;
    }

    private Reply updateVersion(Request r) {
        JsonObject latest = publishedVersion(r.header("schoolId"), r.param("projectCode"));
        long current = parseLong(r.param("currentVersionCode"), Long.MAX_VALUE);
        long latestCode = parseLong(str(latest, "versionCode"), 0);
        JsonObject info = new JsonObject();
        // "1": below the minimum (must update); "2": newer than any published version (call the service line); else "0"
        info.addProperty("upgrade", current < parseLong(str(latest, "minVersionCode"), 0) ? "1" : current > latestCode ? "2" : "0");
        // nothing newer: versionCode "0", which the app reads as up to date
        boolean newer = current < latestCode;
        info.addProperty("versionCode", newer ? str(latest, "versionCode") : "0");
        info.addProperty("versionName", str(latest, "versionName"));
        info.addProperty("saveAddress", newer ? str(latest, "saveAddress") : "");
        info.addProperty("updateContent", newer ? str(latest, "updateContent") : "");
        return ok(info);
    }

    private static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- third-party sign-in

    /** A path of this server from one of its addresses ("${server}/sso/demo/login" -> "sso/demo/login"). */
    private String localPath(String url) {
        return url.startsWith(host + "/") ? url.substring(host.length() + 1) : url;
    }

    /**
     * A provider's SSO site (its ssoLoginUrl "<site>/login"): the login form; a right account of the
     * provider's school gets a ticket and is sent on to "<site>/callback?qlThirdParty=1&userInfoUrl=...",
     * where "<site>/userInfo?ticket=..." logs that user in.
     */
    private void ssoSite(JsonObject provider) {
        String login = localPath(str(provider, "ssoLoginUrl"));
        String site = login.substring(0, login.lastIndexOf('/'));
        routes.put(login, r -> {
            User u = account(str(provider, "schoolId"), r.param("loginName"));
            if (u == null || !u.password.equals(r.param("password"))) {
                String error = r.param("loginName").isEmpty() ? "" : "<p>用户名或密码错误</p>";
                return html(error + "<form><input name=\"loginName\"><input name=\"password\" type=\"password\"><button>登录</button></form>");
            }
            String ticket = "st-" + u.userId + "-" + Integer.toHexString(random.nextInt(0x1000000));
            tickets.put(ticket, new String[]{str(provider, "appId"), u.userId});
            String userInfo = host + "/" + site + "/userInfo?ticket=" + ticket;
            String callback = host + "/" + site + "/callback?qlThirdParty=1&userInfoUrl="
                    + java.net.URLEncoder.encode(userInfo, StandardCharsets.UTF_8);
            return html("<meta http-equiv=\"refresh\" content=\"0;url=" + callback + "\">");
        });
        routes.put(site + "/userInfo", r -> ticketLogin(r.param("ticket"), str(provider, "appId")));
    }

    /** Logs in the user of a ticket issued for this app id; a ticket is used once. */
    private Reply ticketLogin(String ticket, String appId) {
        String[] t = tickets.get(ticket);
        if (t == null || !t[0].equals(appId)) return fail(FAIL, "授权已失效，请重新登录");
        tickets.remove(ticket);
        return login(userById(t[1]));
    }

    private static final String H5_PAGE = "<pre id=\"log\"></pre><script>"
            + "function say(t){document.getElementById('log').textContent+=t+'\\n'}"
            + "function appZntSend(q){say(q.text)}function appZntStop(){say('stop')}"
            + "var app=window.android,page=location.hash;say(page);"
            + "if(app&&page.indexOf('/studentAiAgent')>=0)app.showAgentStatus('0');"
            + "if(app&&page.indexOf('/report/ai-solver')>=0)app.aiReviewStatus('0');</script>";

    private static Reply html(String body) {
        return new Reply(200, null, ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }

    // ---------------------------------------------------------------- school lists for a user

    private Reply settings(Request r, User u) {
        JsonArray school = new JsonArray(), user = new JsonArray();
        for (JsonObject o : forSchool("schoolConfigs", u.schoolId)) school.add(without(o, "schoolId"));
        for (JsonElement e : array("userConfigs")) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "userId");
            if (id.isEmpty() || id.equals(u.userId)) user.add(without(o, "userId"));
        }
        JsonObject info = new JsonObject();
        info.add("bizSchCustomConfigs", school);
        info.add("bizUserCustomConfigs", user);
        return ok(info);
    }

    private Reply personalCenter(Request r, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("photo", u.photo);
        o.addProperty("userName", u.name);
        o.addProperty("studentClassNames", u.classNames);
        o.addProperty("mobileNo", u.mobile);
        o.addProperty("unionId", u.unionId);
        o.addProperty("wechatNickName", u.wechatNickName);
        return ok(o);
    }

    /** School years of the user's school, each with its terms (SchoolYearBean / TermBean). */
    private Reply schoolYears(Request r, User u) {
        JsonArray list = new JsonArray();
        for (JsonObject y : forSchool("schoolYears", u.schoolId)) {
            JsonObject year = new JsonObject();
            year.addProperty("schoolYearId", str(y, "schoolYearId"));
            year.addProperty("schoolYearName", str(y, "schoolYearName"));
            JsonArray terms = new JsonArray();
            for (JsonElement t : y.has("terms") ? y.getAsJsonArray("terms") : new JsonArray()) {
                JsonObject term = new JsonObject();
                term.addProperty("schoolYearId", str(y, "schoolYearId"));
                term.addProperty("schoolYearName", str(y, "schoolYearName"));
                term.addProperty("termId", str(t.getAsJsonObject(), "termId"));
                term.addProperty("termName", str(t.getAsJsonObject(), "termName"));
                terms.add(term);
            }
            year.add("termList", terms);
            list.add(year);
        }
        return ok(list);
    }

    /** Lessons of the user's school tagged for a use: "homework", "study" or "class" (LessonBean). */
    private Reply lessons(User u, String use) {
        JsonArray list = new JsonArray();
        for (JsonObject o : forSchool("lessons", u.schoolId)) {
            JsonArray uses = o.has("use") ? o.getAsJsonArray("use") : null;
            boolean match = uses == null;
            if (uses != null) for (JsonElement e : uses) match |= e.getAsString().equals(use);
            if (match && forStudent(o, u)) list.add(without(o, "use", "schoolId", "studentIds"));
        }
        return ok(list);
    }

    private String lessonName(String schoolId, String lessonId) {
        for (JsonObject o : forSchool("lessons", schoolId)) if (str(o, "lessonId").equals(lessonId)) return str(o, "lessonName");
        return "";
    }

    /**
     * The student's homework (HomeWorkListBean), filtered by lessonId, schoolYearId, termId
     * (empty = all), fuzzyName and homeworkStatus (-1 = not fully submitted, else the submitStatus).
     */
    private Reply homeworkList(Request r, User u) {
        String lessonId = r.param("lessonId"), year = r.param("schoolYearId"), term = r.param("termId");
        String name = r.param("fuzzyName"), status = r.param("homeworkStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : forSchool("homework", u.schoolId)) {
            if (!forStudent(h, u)) continue;
            JsonObject row = without(h, "schoolId", "studentIds", "schoolYearId", "termId", "byStudent");
            if (h.has("byStudent") && h.getAsJsonObject("byStudent").has(u.userId)) {
                for (Map.Entry<String, JsonElement> e : h.getAsJsonObject("byStudent").getAsJsonObject(u.userId).entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
            }
            if (!lessonId.isEmpty() && !lessonId.equals(str(h, "lessonId"))) continue;
            if (!year.isEmpty() && !year.equals(str(h, "schoolYearId"))) continue;
            if (!term.isEmpty() && !term.equals(str(h, "termId"))) continue;
            if (!name.isEmpty() && !str(h, "name").contains(name)) continue;
            String submit = str(row, "submitStatus");
            if (status.equals("-1") ? submit.equals("1") : !status.isEmpty() && !status.equals(submit)) continue;
            if (!row.has("lessonName")) row.addProperty("lessonName", lessonName(u.schoolId, str(h, "lessonId")));
            rows.add(row);
        }
        return page(rows, r);
    }

    // ---------------------------------------------------------------- messages

    private List<JsonObject> messagesOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> read = readMessages.getOrDefault(u.userId, Set.of());
        for (JsonObject m : forSchool("messages", u.schoolId)) {
            if (!forStudent(m, u)) continue;
            JsonObject row = without(m, "schoolId", "studentIds");
            row.addProperty("readStatus", read.contains(str(m, "messageId")) ? 1 : 2);
            out.add(row);
        }
        return out;
    }

    private Reply unreadCount(Request r, User u) {
        int n = 0;
        for (JsonObject m : messagesOf(u)) if (m.get("readStatus").getAsInt() == 2) n++;
        return ok(String.valueOf(n));
    }

    private Reply messageList(Request r, User u) {
        return page(messagesOf(u), r);
    }

    /** Marks the messages of body {"ids":[...]} as read; no ids marks all of the user's messages. */
    private Reply readMessages(Request r, User u) {
        Set<String> read = readMessages.computeIfAbsent(u.userId, k -> new HashSet<>());
        JsonElement ids = r.jsonObject().get("ids");
        if (ids != null && ids.isJsonArray() && !ids.getAsJsonArray().isEmpty()) {
            for (JsonElement id : ids.getAsJsonArray()) read.add(id.getAsString());
        } else {
            for (JsonObject m : messagesOf(u)) read.add(str(m, "messageId"));
        }
        return ok("");
    }

    // ---------------------------------------------------------------- files

    /** Keeps the first file of a multipart upload; it is then served at <host>/files/<id>/<name>. */
    private Reply uploadOne(Request r, User u) {
        if (r.files.isEmpty()) return fail(FAIL, "没有上传文件");
        Request.FilePart f = r.files.get(0);
        String id = "f" + (uploads.size() + 1);
        String name = f.fileName().replaceAll("[/\\\\]", "_");
        uploads.put(id, new Upload(name, f.contentType().isEmpty() ? "application/octet-stream" : f.contentType(), f.bytes()));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("fileUrl", host + "/files/" + id + "/" + name);
        return ok(o);
    }

    /** Starts a sliced upload (fileName, fileSize); answers the slice id. */
    private Reply sliceId(Request r, User u) {
        long size;
        try {
            size = Long.parseLong(r.param("fileSize").trim());
        } catch (NumberFormatException e) {
            return fail(FAIL, "文件大小有误");
        }
        if (r.param("fileName").isBlank() || size <= 0) return fail(FAIL, "文件信息有误");
        String id = "slice" + (slices.size() + 1);
        slices.put(id, new Slices(r.param("fileName").replaceAll("[/\\\\]", "_"), size, new HashMap<>()));
        return ok(id);
    }

    /** Keeps one chunk (sliceId, chunks, chunk from 0, chunkFileSize, fileSize) of a sliced upload. */
    private Reply uploadSlice(Request r, User u) {
        Slices s = slices.get(r.param("sliceId"));
        if (s == null) return fail(FAIL, "分片上传不存在");
        if (r.files.isEmpty()) return fail(FAIL, "没有上传文件");
        byte[] bytes = r.files.get(0).bytes();
        int chunk = r.intParam("chunk", -1), chunks = r.intParam("chunks", 0);
        if (chunk < 0 || chunk >= chunks || bytes.length != r.intParam("chunkFileSize", -1)) return fail(FAIL, "分片信息有误");
        s.chunks().put(chunk, bytes);
        return ok("");
    }

    /** Joins the chunks of a sliced upload in order; the file is then kept and served like uploadOne's. */
    private Reply mergeSlice(Request r, User u) {
        Slices s = slices.get(r.param("sliceId"));
        if (s == null) return fail(FAIL, "分片上传不存在");
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        for (int i = 0; s.chunks().containsKey(i); i++) all.writeBytes(s.chunks().get(i));
        if (all.size() != s.size()) return fail(FAIL, "分片不完整");
        slices.remove(r.param("sliceId"));
        String id = "f" + (uploads.size() + 1);
        uploads.put(id, new Upload(s.name(), "application/octet-stream", all.toByteArray()));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", s.name());
        o.addProperty("fileUrl", host + "/files/" + id + "/" + s.name());
        o.addProperty("playTime", r.param("playTime"));
        return ok(o);
    }

    /** WeiKeDetailBean: one question's micro-lessons (weiKeQuestionList[].weiKeList[]). */
    static JsonObject weiKeDetail(JsonArray lessons) {
        JsonObject question = new JsonObject();
        question.add("weiKeList", lessons);
        JsonArray list = new JsonArray();
        list.add(question);
        JsonObject o = new JsonObject();
        o.add("weiKeQuestionList", list);
        return o;
    }

    /** An MP4 that holds only its file-type header: the host's media player does not decode video. */
    static final byte[] MP4_HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /** Serves the school's published files that a data file names (<server>/static/..., <server>/share/...). */
    private void publish(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) publish(c.getValue());
        else if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) publish(c);
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String path = localPath(e.getAsString());
            if (path.startsWith("static/") || path.startsWith("share/")) routes.put(path, r -> sampleFile(path));
        }
    }

    /**
     * A published file, made from its type: a PDF page, a plain page image, an MP4 with its
     * file-type header only; other types are not found.
     */
    private Reply sampleFile(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        switch (ext) {
            case "pdf":
                return new Reply(200, null, samplePdf(name), "application/pdf");
            case "png":
            case "jpg":
            case "jpeg":
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(java.awt.Color.WHITE);
                g.fillRect(0, 0, 300, 400);
                g.setColor(java.awt.Color.GRAY);
                g.drawRect(10, 10, 279, 379);
                g.dispose();
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                try {
                    javax.imageio.ImageIO.write(img, ext.equals("png") ? "png" : "jpg", png);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                return new Reply(200, null, png.toByteArray(), ext.equals("png") ? "image/png" : "image/jpeg");
            case "mp4":
                return new Reply(200, null, MP4_HEADER, "video/mp4");
            default:
                return Reply.json(404, envelope(-1, "no such path: /" + path, null));
        }
    }

    /** A one-page PDF showing the file name (ASCII letters only). */
    private static byte[] samplePdf(String title) {
        String text = "(" + title.replaceAll("[^A-Za-z0-9 ._-]", "") + ") Tj";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + (text.length() + 26) + " >>\nstream\nBT /F1 24 Tf 72 760 Td " + text + " ET\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private Reply download(Request r) {
        String[] parts = r.path.split("/");
        Upload up = parts.length >= 2 ? uploads.get(parts[1]) : null;
        if (up == null) return Reply.json(404, envelope(-1, "no such path: /" + r.path, null));
        return new Reply(200, null, up.bytes(), up.contentType());
    }
}
