// Part of the stand-in for the app's back end (school server, cloud and log service), not the real server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static standin.server.Backend.FAIL;
import static standin.server.Backend.fail;
import static standin.server.Backend.forStudent;
import static standin.server.Backend.ok;
import static standin.server.Backend.page;
import static standin.server.Backend.str;
import static standin.server.Backend.without;

/**
 * Endpoints of the Mine tab and the main screen: workbook bindings, help pages, feedback (log
 * service), teacher shares, study and action logs, the user's pens, account closing. Data from
 * mine.json; what the app sends (reads, feedback, logs) is kept in memory.
 */
final class MineEndpoints {

    /** One feedback as received (feedback/addlog). */
    record Feedback(String userId, int type, String opinion, String phoneNum, String pdate, List<String> labels,
                    String homeworkArgs, List<String> fileNames) {}

    private final Backend b;
    private final JsonObject data;
    /** userId -> share record ids opened */
    private final Map<String, Set<String>> sharesRead = new HashMap<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    /** study logs (oss/actionLog/add) as sent, with the time received */
    final List<JsonObject> studyLogs = new ArrayList<>();
    /** action logs (action_log/add) as sent */
    final List<JsonObject> actionLogs = new ArrayList<>();

    private MineEndpoints(Backend b) {
        this.b = b;
        this.data = b.areaData("mine.json");
        JsonObject read = data.has("sharesRead") ? data.getAsJsonObject("sharesRead") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : read.entrySet()) {
            Set<String> ids = new HashSet<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
            sharesRead.put(e.getKey(), ids);
        }
    }

    static MineEndpoints register(Backend b, Map<String, Function<Request, Backend.Reply>> routes) {
        MineEndpoints m = new MineEndpoints(b);
        routes.put("serv-teachplatform/userPrintBookBind/studentBindDetail", b.withUser(m::bookBinds));
        routes.put("serv-teachplatform/pub/appPageInfo/list", b.withUser(m::helpList));
        for (JsonElement e : m.array("helpPages")) {
            JsonObject p = e.getAsJsonObject();
            routes.put(str(p, "path"), r -> helpPage(p));
        }
        routes.put("serv-teachplatform/hw/diyInfo/listPageShareFiles", b.withUser(m::shareList));
        routes.put("serv-teachplatform/hw/diyInfo/readShareFile", b.withUser(m::readShare));
        routes.put("serv-teachplatform/oss/actionLog/add", b.withUser(m::studyLogAdd));
        routes.put("serv-manager/auth/closingAccount", b.withUser(m::closeAccount));
        // log service
        routes.put("label/list", r -> ok(m.array("feedbackLabels")));
        routes.put("feedback/addlog", b.withUser(m::feedback));
        routes.put("action_log/add", m::actionLogAdd);
        // pens
        routes.put("serv-devicemanagement/pubDeviceDzbUser/listDzb", b.withUser((r, u) -> ok(m.pensOf(u))));
        routes.put("serv-devicemanagement/pubDeviceDzbUser/countBind",
                b.withUser((r, u) -> ok(String.valueOf(m.pensOf(u).size()))));
        // main screen: school settings of backend.json with this area's per-school changes (AI assistant tab)
        Function<Request, Backend.Reply> settings = routes.get("serv-teachplatform/customConfig/list");
        if (settings != null) {
            routes.put("serv-teachplatform/customConfig/list", b.withUser((r, u) -> m.settings(settings.apply(r), u)));
        }
        // tablet dashboard: the wrong-book area serves the same calls from its own data when it registers them
        routes.putIfAbsent("serv-databoard/hwApp/student/getWrongQuestionOverview", b.withUser(m::wrongOverview));
        routes.putIfAbsent("serv-databoard/student/autoLearn/weakTopicList", b.withUser(m::weakTopics));
        routes.putIfAbsent("serv-teachplatform/hw/diyInfo/readMsg", b.withUser(m::readMsg));
        return m;
    }

    private JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Items of a list in mine.json for a school: those without schoolId, or with this one. */
    private List<JsonObject> forSchool(String key, String schoolId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            String s = str(o, "schoolId");
            if (s.isEmpty() || s.equals(schoolId)) out.add(o);
        }
        return out;
    }

    private String lessonName(String schoolId, String lessonId) {
        for (JsonObject o : b.forSchool("lessons", schoolId)) if (str(o, "lessonId").equals(lessonId)) return str(o, "lessonName");
        return "";
    }

    // ---------------------------------------------------------------- workbook bindings

    /** The school's printed workbooks of a school year (empty = all), each with the user's binding (NoteBookBindInfo). */
    private Backend.Reply bookBinds(Request r, Backend.User u) {
        String year = r.param("schoolYearId");
        JsonArray list = new JsonArray();
        for (JsonObject book : forSchool("printBooks", u.schoolId)) {
            if (!year.isEmpty() && !year.equals(str(book, "schoolYearId"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("lessonName", lessonName(u.schoolId, str(book, "lessonId")));
            row.addProperty("bookCode", str(book, "bookCode"));
            row.add("userPrintBookBindId", null);
            row.addProperty("noteBookName", "");
            for (JsonElement e : array("printBookBinds")) {
                JsonObject bind = e.getAsJsonObject();
                if (str(bind, "userId").equals(u.userId) && str(bind, "bookCode").equals(str(book, "bookCode"))) {
                    row.addProperty("userPrintBookBindId", str(bind, "userPrintBookBindId"));
                    row.addProperty("noteBookName", str(bind, "noteBookName"));
                }
            }
            list.add(row);
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- help

    /** Help articles of a page type (default "2", the student app) as HelpInfo; each page is served here too. */
    private Backend.Reply helpList(Request r, Backend.User u) {
        String type = r.param("pageType").isEmpty() ? "2" : r.param("pageType");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("helpPages")) {
            JsonObject p = e.getAsJsonObject();
            if (!type.equals(str(p, "pageType"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("pageTitle", str(p, "pageTitle"));
            row.addProperty("pageUrl", b.host() + "/" + str(p, "path"));
            list.add(row);
        }
        return ok(list);
    }

    private static Backend.Reply helpPage(JsonObject p) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + str(p, "pageTitle") + "</title></head><body><h3>" + str(p, "pageTitle") + "</h3><p>"
                + str(p, "text") + "</p></body></html>";
        return new Backend.Reply(200, null, html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }

    // ---------------------------------------------------------------- feedback (log service)

    /** Help feedback (multipart): text or labels required, text at most 200 characters, labels from label/list. */
    private Backend.Reply feedback(Request r, Backend.User u) {
        String opinion = r.param("opinion").trim();
        List<String> labels = new ArrayList<>();
        for (String id : r.param("labels").split(",")) if (!id.isBlank()) labels.add(id.trim());
        if (opinion.isEmpty() && labels.isEmpty()) return fail(FAIL, "请填写反馈内容");
        if (opinion.length() > 200) return fail(FAIL, "反馈内容不能超过200字");
        Set<String> known = new HashSet<>();
        for (JsonElement e : array("feedbackLabels")) known.add(str(e.getAsJsonObject(), "id"));
        for (String id : labels) if (!known.contains(id)) return fail(FAIL, "反馈标签不存在");
        List<String> files = new ArrayList<>();
        for (Request.FilePart f : r.files) files.add(f.name() + ":" + f.fileName());
        feedbacks.add(new Feedback(u.userId, r.intParam("type", 1), opinion, r.param("phoneNum"), r.param("pdate"),
                labels, r.param("homeworkArgs"), files));
        return ok("");
    }

    // ---------------------------------------------------------------- teacher shares

    private List<JsonObject> sharesOf(Backend.User u) {
        Set<String> read = sharesRead.getOrDefault(u.userId, Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : forSchool("shares", u.schoolId)) {
            if (!forStudent(s, u)) continue;
            JsonObject row = without(s, "schoolId", "studentIds", "schoolYearId", "termId");
            row.addProperty("fileSizeStr", sizeText(str(s, "fileSize")));
            row.addProperty("isRead", read.contains(str(s, "shareRecordId")));
            for (String k : new String[]{"homeworkId", "questionId", "extendInfo"}) if (!row.has(k)) row.addProperty(k, "");
            row.addProperty("schoolYearId", str(s, "schoolYearId"));
            row.addProperty("termId", str(s, "termId"));
            out.add(row);
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    /** The user's shares (ShareFileBean), newest first, filtered by resName, resType, schoolYearId, termId (empty = all). */
    private Backend.Reply shareList(Request r, Backend.User u) {
        String name = r.param("resName").trim(), type = r.param("resType");
        String year = r.param("schoolYearId"), term = r.param("termId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sharesOf(u)) {
            if (!name.isEmpty() && !str(s, "resName").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            if (!type.isEmpty() && !type.equals(str(s, "resType"))) continue;
            if (!year.isEmpty() && !year.equals(str(s, "schoolYearId"))) continue;
            if (!term.isEmpty() && !term.equals(str(s, "termId"))) continue;
            rows.add(without(s, "schoolYearId", "termId"));
        }
        return page(rows, r);
    }

    private Backend.Reply readShare(Request r, Backend.User u) {
        String id = r.param("shareRecordId");
        for (JsonObject s : sharesOf(u)) {
            if (str(s, "shareRecordId").equals(id)) {
                sharesRead.computeIfAbsent(u.userId, k -> new HashSet<>()).add(id);
                return ok("");
            }
        }
        return fail(FAIL, "分享记录不存在");
    }

    /** Shares of the user not opened yet (for badges). */
    int unreadShares(Backend.User u) {
        int n = 0;
        for (JsonObject s : sharesOf(u)) if (!s.get("isRead").getAsBoolean()) n++;
        return n;
    }

    static String sizeText(String bytes) {
        long n;
        try {
            n = Long.parseLong(bytes.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (n < 1024) return n + "B";
        if (n < 1024 * 1024) return String.format(Locale.ROOT, "%.1fKB", n / 1024.0);
        return String.format(Locale.ROOT, "%.1fMB", n / 1024.0 / 1024.0);
    }

    // ---------------------------------------------------------------- logs

    /** A study log (StudyLogReqBean as JSON): eventId required; the user comes from the token. */
    private Backend.Reply studyLogAdd(Request r, Backend.User u) {
        JsonObject log = r.jsonObject();
        if (str(log, "eventId").isEmpty()) return fail(FAIL, "事件类型不能为空");
        JsonObject row = log.deepCopy();
        row.addProperty("userId", u.userId);
        row.addProperty("schoolId", u.schoolId);
        row.addProperty("receivedAt", System.currentTimeMillis());
        studyLogs.add(row);
        return ok("");
    }

    /** Action logs: a JSON array of LogBean. */
    private Backend.Reply actionLogAdd(Request r) {
        if (r.json == null || !r.json.isJsonArray()) return fail(FAIL, "日志格式错误");
        for (JsonElement e : r.json.getAsJsonArray()) if (e.isJsonObject()) actionLogs.add(e.getAsJsonObject());
        return ok("");
    }

    // ---------------------------------------------------------------- main screen and tablet dashboard

    /** Puts this area's school configs (code, codeName) of the user's school over the settings reply. */
    private Backend.Reply settings(Backend.Reply reply, Backend.User u) {
        JsonObject body = reply.body();
        if (body == null || body.get("status").getAsInt() != Backend.OK || !body.get("result").isJsonObject()) return reply;
        JsonArray configs = body.getAsJsonObject("result").getAsJsonArray("bizSchCustomConfigs");
        for (JsonElement e : array("schoolConfigs")) {
            JsonObject change = e.getAsJsonObject();
            if (!str(change, "schoolId").equals(u.schoolId)) continue;
            JsonObject row = null;
            for (JsonElement c : configs) if (str(c.getAsJsonObject(), "code").equals(str(change, "code"))) row = c.getAsJsonObject();
            if (row == null) {
                row = new JsonObject();
                row.addProperty("code", str(change, "code"));
                configs.add(row);
            }
            row.addProperty("codeName", str(change, "codeName"));
        }
        return reply;
    }

    /** userId -> bizType ("1" answers, "2" shares) -> ids already announced (readMsg) */
    private final Map<String, Map<String, Set<String>>> seen = new HashMap<>();

    private Set<String> seen(Backend.User u, String bizType) {
        return seen.computeIfAbsent(u.userId, k -> new HashMap<>()).computeIfAbsent(bizType, k -> new HashSet<>());
    }

    private static boolean lessonMatch(String lessonId, JsonObject o) {
        return lessonId.isEmpty() || lessonId.equals(str(o, "lessonId"));
    }

    /** Teacher answers to the user's questions of a lesson not announced yet. */
    private List<String> newAnswers(Backend.User u, String lessonId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array("answerMessages")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "studentId").equals(u.userId) && lessonMatch(lessonId, a) && !seen(u, "1").contains(str(a, "id"))) {
                out.add(str(a, "id"));
            }
        }
        return out;
    }

    /** Shares of a lesson neither opened nor announced yet. */
    private List<String> newShares(Backend.User u, String lessonId) {
        List<String> out = new ArrayList<>();
        for (JsonObject s : sharesOf(u)) {
            String id = str(s, "shareRecordId");
            if (lessonMatch(lessonId, s) && !s.get("isRead").getAsBoolean() && !seen(u, "2").contains(id)) out.add(id);
        }
        return out;
    }

    /** Marks the answer (bizType 1) or share (2) messages of a lesson (empty = all) as announced. */
    private Backend.Reply readMsg(Request r, Backend.User u) {
        String type = r.param("bizType");
        if (!type.equals("1") && !type.equals("2")) return fail(FAIL, "消息类型错误");
        seen(u, type).addAll(type.equals("1") ? newAnswers(u, r.param("lessonId")) : newShares(u, r.param("lessonId")));
        return ok("");
    }

    /** The user's wrong-question counts of a lesson (WrongOverview) with the new answer and share counts. */
    private Backend.Reply wrongOverview(Request r, Backend.User u) {
        String lessonId = r.param("lessonId"), year = r.param("schoolYearId");
        String[] counts = {"dayCreate", "dayRemove", "weekCreate", "weekRemove", "monthCreate", "monthRemove",
                "gradeCreate", "gradeRemove", "wrongNum", "needReviseNum", "reviseNum", "starNum"};
        Map<String, Integer> sum = new HashMap<>();
        for (JsonElement e : array("wrongStats")) {
            JsonObject w = e.getAsJsonObject();
            if (!str(w, "studentId").equals(u.userId) || !lessonMatch(lessonId, w)) continue;
            if (!year.isEmpty() && !str(w, "schoolYearId").isEmpty() && !year.equals(str(w, "schoolYearId"))) continue;
            for (String k : counts) sum.merge(k, w.has(k) ? w.get(k).getAsInt() : 0, Integer::sum);
        }
        JsonObject o = new JsonObject();
        for (String k : counts) o.addProperty(k, sum.getOrDefault(k, 0));
        int wrong = sum.getOrDefault("wrongNum", 0);
        o.addProperty("reviseRate", wrong == 0 ? 0f : Math.round(sum.getOrDefault("reviseNum", 0) * 1000f / wrong) / 10f);
        o.addProperty("answerMsgNum", newAnswers(u, lessonId).size());
        o.addProperty("shareMsgNum", newShares(u, lessonId).size());
        o.add("qaSupPeriodIds", new JsonArray());
        return ok(o);
    }

    private static final int GOOD = 85, PREFERABLY = 70, NORMAL = 50;

    private static String mastery(int scoreRate) {
        return scoreRate >= GOOD ? "1" : scoreRate >= PREFERABLY ? "2" : scoreRate >= NORMAL ? "3" : "4";
    }

    /** The user's topics of a lesson (WeakTopicResult): counts per mastery, and a page of the topics asked for, weakest first. */
    private Backend.Reply weakTopics(Request r, Backend.User u) {
        String lessonId = r.param("lessonId");
        Set<String> wanted = new HashSet<>();
        if (r.rawQuery != null) {
            for (String pair : r.rawQuery.split("&")) if (pair.startsWith("masteryValue=")) wanted.add(pair.substring(13));
        }
        int[] perLevel = new int[5];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("weakTopics")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "studentId").equals(u.userId) || !lessonMatch(lessonId, t)) continue;
            int rate = t.get("scoreRate").getAsInt();
            String level = mastery(rate);
            perLevel[Integer.parseInt(level)]++;
            if (!wanted.isEmpty() && !wanted.contains(level)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("topicId", str(t, "topicId"));
            row.addProperty("topicName", str(t, "topicName"));
            row.addProperty("masteryValue", level);
            row.addProperty("scoreRate", String.valueOf(rate));
            row.addProperty("autoLearnQuestionNumber", str(t, "autoLearnQuestionNumber"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(str(o, "scoreRate"))));
        JsonObject p = page(rows, r).body().getAsJsonObject("result");
        JsonObject o = new JsonObject();
        o.addProperty("goodMinValue", GOOD);
        o.addProperty("preferablyMinValue", PREFERABLY);
        o.addProperty("normalMinValue", NORMAL);
        o.addProperty("goodTopicNumber", perLevel[1]);
        o.addProperty("preferablyTopicNumber", perLevel[2]);
        o.addProperty("normalTopicNumber", perLevel[3]);
        o.addProperty("badTopicNumber", perLevel[4]);
        o.addProperty("topicNumber", perLevel[1] + perLevel[2] + perLevel[3] + perLevel[4]);
        o.add("pageHolder", p);
        return ok(o);
    }

    // ---------------------------------------------------------------- pens, account

    private JsonArray pensOf(Backend.User u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("pens")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "userId").equals(u.userId)) list.add(without(p, "userId"));
        }
        return list;
    }

    /** Closes the account: every token of the user stops working. */
    private Backend.Reply closeAccount(Request r, Backend.User u) {
        b.dropTokens(u.userId);
        return ok("");
    }
}
