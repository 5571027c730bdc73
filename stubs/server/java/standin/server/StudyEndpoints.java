// Part of the stand-in for the app's back end (local runs and tests); not the real server.
// Study tab, wrong-question book, training, Q&A and study log, with data from study.json.
package standin.server;

import static standin.server.Backend.fail;
import static standin.server.Backend.ok;
import static standin.server.Backend.page;
import static standin.server.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import javax.imageio.ImageIO;

/**
 * Every answer is computed from study.json and from what the app sent (stars, grasp marks,
 * removals, revisions, questions and replies, trainings, exports), kept in memory.
 * Dates in the data are "daysAgo", turned into dates relative to today when loaded.
 */
final class StudyEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Backend b;
    private final JsonObject data;
    private final List<JsonObject> wrongs = new ArrayList<>();
    private final List<JsonObject> asks = new ArrayList<>();
    private final List<JsonObject> trainings = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private final List<JsonObject> exports = new ArrayList<>();
    private int counter = 100;
    private Map<String, Function<Request, Backend.Reply>> routes;

    private StudyEndpoints(Backend b) {
        this.b = b;
        this.data = b.areaData("study.json");
        for (JsonObject o : list("wrongQuestions")) {
            o.addProperty("createTime", ago(o, "daysAgo", "19:30:00"));
            if (o.has("reviseDaysAgo")) o.addProperty("reviseTime", ago(o, "reviseDaysAgo", "20:10:00"));
            wrongs.add(o);
        }
        for (JsonObject o : list("asks")) {
            o.addProperty("createtime", ago(o, "daysAgo", "18:40:00"));
            for (JsonElement e : o.getAsJsonArray("replies")) {
                JsonObject rep = e.getAsJsonObject();
                rep.addProperty("createtime", ago(rep, "daysAgo", "21:05:00"));
            }
            asks.add(o);
        }
        for (JsonObject o : list("trainings")) {
            o.addProperty("st", ago(o, "daysAgo", "17:20:00"));
            o.addProperty("submitted", true);
            JsonArray qs = new JsonArray();
            for (String q : o.getAsJsonObject("answers").keySet()) qs.add(q);
            o.add("questionIds", qs);
            JsonObject review = new JsonObject();
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("answers").entrySet()) review.add(e.getKey(), e.getValue());
            o.add("review", review);
            trainings.add(o);
        }
        for (JsonObject o : list("shareViews")) {
            o.addProperty("st", ago(o, "daysAgo", "16:00:00"));
            shares.add(o);
        }
        for (JsonObject o : list("exportRecords")) {
            o.addProperty("id", "exp" + (++counter));
            o.addProperty("state", "done");
            exports.add(o);
        }
    }

    static void register(Backend b, Map<String, Function<Request, Backend.Reply>> routes) {
        StudyEndpoints s = new StudyEndpoints(b);
        s.routes = routes;
        for (JsonObject e : s.exports) s.serveExport(e);
        // study tab
        routes.put("serv-databoard/statsJobInfo/getUpdateTime",
                b.withUser((r, u) -> ok(LocalDate.now().format(DAY) + " " + str(s.data, "updateTime"))));
        routes.put("serv-databoard/hwApp/student/getWrongQuestionOverview", b.withUser(s::wrongOverview));
        routes.put("serv-databoard/student/autoLearn/weakTopicList", b.withUser(s::weakTopics));
        routes.put("serv-databoard/student/autoLearn/selectTopcMicrolecture", b.withUser(s::topicMicrolectures));
        routes.put("serv-teachplatform/hw/diyInfo/readMsg", b.withUser(s::readMsg));
        // study log
        routes.put("serv-teachplatform/hw/diyStudylog/overview", b.withUser(s::studyLogOverview));
        routes.put("serv-teachplatform/oss/actionLog/diyStudyLog/listPage", b.withUser(s::studyLog));
        // Q&A
        routes.put("serv-teachplatform/onlinequestion/student/list", b.withUser(s::askList));
        routes.put("serv-teachplatform/onlinequestion/detail", b.withUser(s::askDetail));
        routes.put("serv-teachplatform/onlinereply/list", b.withUser(s::replyList));
        routes.put("serv-teachplatform/onlinequestion/saveOrUpdate", b.withUser(s::sendAsk));
        routes.put("serv-teachplatform/onlinereply/saveOrUpdate", b.withUser(s::sendReply));
        routes.put("serv-teachplatform/onlinequestion/delete", b.withUser(s::delAsk));
        routes.put("serv-teachplatform/onlinereply/delete", b.withUser(s::delReply));
        // wrong book
        routes.put("serv-databoard/hwApp/student/selectWrongQuestionPage", b.withUser(s::wrongList));
        routes.put("serv-teachplatform/hw/wrongQuestion/setStarType", b.withUser(s::setStar));
        routes.put("serv-teachplatform/hw/wrongQuestion/setGrasp", b.withUser(s::setGrasp));
        routes.put("serv-teachplatform/hw/wrongQuestion/remove", b.withUser(s::remove));
        routes.put("serv-teachplatform/hw/wrongQuestion/detail", b.withUser(s::wrongDetail));
        routes.put("serv-teachplatform/hw/wrongQuestion/getReviseDetail", b.withUser(s::reviseDetail));
        routes.put("serv-teachplatform/hw/wrongQuestion/revise", b.withUser(s::revise));
        routes.put("serv-databoard/hwApp/student/listWrongReasonAndType", b.withUser(s::reasonsAndTypes));
        routes.put("serv-databoard/hwApp/student/searchWrongQuestionTopic", b.withUser((r, u) -> s.topicCounts(r, u, "0")));
        routes.put("serv-databoard/teach/wrongQuesition/unitTargetDistribution", b.withUser((r, u) -> s.topicCounts(r, u, "1")));
        routes.put("serv-databoard/teach/wrongQuesition/tagDistribution", b.withUser(s::reasonCounts));
        routes.put("serv-databoard/teach/wrongQuesition/questionTypeDistribution", b.withUser(s::typeCounts));
        routes.put("serv-databoard/teach/wrongQuesition/studentErrorQuestionOverview", b.withUser(s::analysisOverview));
        routes.put("study/questionImage", s::questionImage);
        routes.put("serv-databoard/hwApp/student/downloadWrongQuestion", b.withUser(s::export));
        routes.put("serv-databoard/hwApp/student/wrongExerciseDownloadRecordList", b.withUser(s::exportRecords));
        // training
        routes.put("serv-databoard/hwApp/student/selectCondition", b.withUser(s::condition));
        routes.put("serv-teachplatform/hw/review/listDiyQuestionInfo", b.withUser(s::trainInfo));
        routes.put("serv-teachplatform/hw/review/changeDiyQuestion", b.withUser(s::changeQuestion));
        routes.put("serv-teachplatform/hw/review/submitDiyHomework", b.withUser(s::submitTrain));
        routes.put("serv-teachplatform/hw/review/listDiyQuestionAnswerDetail", b.withUser(s::checkTrain));
        routes.put("serv-teachplatform/hw/review/reviewDiyQuestion", b.withUser(s::reviewQuestion));
        routes.put("serv-teachplatform/hw/diyInfo/addStudyActionLog", b.withUser((r, u) -> ok("")));
        routes.put("serv-databoard/student/autoLearn/diyHomeworkReport", b.withUser(s::trainReport));
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject().deepCopy());
        return out;
    }

    private static String ago(JsonObject o, String key, String time) {
        int days = o.has(key) ? o.get(key).getAsInt() : 0;
        LocalDateTime at = LocalDateTime.parse(LocalDate.now().minusDays(days).format(DAY) + " " + time, TIME);
        LocalDateTime latest = LocalDateTime.now().minusMinutes(5).truncatedTo(ChronoUnit.SECONDS);
        if (at.isAfter(latest)) at = days == 0 ? latest : at.toLocalDate().atTime(23, 59, 0); // never in the future
        return at.format(TIME);
    }

    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(TIME);
    }

    private String newId(String prefix) {
        return prefix + (++counter);
    }

    private static long daysSince(String time) {
        try {
            return ChronoUnit.DAYS.between(LocalDate.parse(time.substring(0, 10)), LocalDate.now());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> out = new HashSet<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    /** A request value from the query/form, else from the JSON body. */
    private static String val(Request r, String key) {
        String v = r.param(key);
        if (!v.isEmpty()) return v;
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : null;
        return body == null ? "" : str(body, key);
    }

    /** All values of a repeated query key (masteryValue=1&masteryValue=2). */
    private static List<String> repeated(Request r, String key) {
        List<String> out = new ArrayList<>();
        if (r.rawQuery == null) return out;
        for (String pair : r.rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                for (String v : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).split(",")) {
                    if (!v.isBlank()) out.add(v.trim());
                }
            }
        }
        return out;
    }

    private JsonObject topic(String id) {
        for (JsonElement e : data.getAsJsonArray("topics")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonArray topicBeans(Set<String> ids, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (ids.contains(str(t, "id")) && (type == null || type.equals(str(t, "topicType")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "id"));
                o.addProperty("name", str(t, "name"));
                out.add(o);
            }
        }
        return out;
    }

    private String lessonName(String lessonId) {
        for (JsonElement e : b.array("lessons")) if (str(e.getAsJsonObject(), "lessonId").equals(lessonId)) return str(e.getAsJsonObject(), "lessonName");
        return "";
    }

    private static boolean lessonMatch(Request r, JsonObject o) {
        String lesson = val(r, "lessonId");
        return lesson.isEmpty() || lesson.equals(str(o, "lessonId"));
    }

    // ---------------------------------------------------------------- wrong questions

    /** The user's wrong questions still in the book, newest first. */
    private List<JsonObject> wrongsOf(Backend.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : wrongs) if (str(w, "studentId").equals(u.userId) && !w.has("removed")) out.add(w);
        out.sort(Comparator.comparing((JsonObject w) -> str(w, "createTime")).reversed());
        return out;
    }

    private JsonObject wrongById(Backend.User u, String id) {
        for (JsonObject w : wrongsOf(u)) if (str(w, "wrongQuestionId").equals(id)) return w;
        return null;
    }

    /** Time filter of the wrong book: timeType 3 today, 2 seven days, 1 thirty days; or start/end times; or year/term. */
    private static boolean inTime(JsonObject w, String timeType, String start, String end, String year, String term) {
        long d = daysSince(str(w, "createTime"));
        switch (timeType) {
            case "3": return d == 0;
            case "2": return d < 7;
            case "1": return d < 30;
            default: break;
        }
        String created = str(w, "createTime");
        if (!start.isEmpty() || !end.isEmpty()) {
            if (!start.isEmpty() && created.compareTo(start) < 0) return false;
            return end.isEmpty() || created.substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0;
        }
        if (!year.isEmpty() && !year.equals(str(w, "schoolYearId"))) return false;
        return term.isEmpty() || term.equals(str(w, "termId"));
    }

    /** Wrong questions of the user matching the analysis filters (lesson and time). */
    private List<JsonObject> analysisWrongs(Request r, Backend.User u) {
        String start = val(r, "searchStartTime").isEmpty() ? val(r, "startTime") : val(r, "searchStartTime");
        String end = val(r, "searchEndTime").isEmpty() ? val(r, "endTime") : val(r, "searchEndTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : wrongsOf(u)) {
            if (lessonMatch(r, w) && inTime(w, val(r, "timeType"), start, end, val(r, "schoolYearId"), val(r, "termId"))) out.add(w);
        }
        return out;
    }

    private Backend.Reply wrongOverview(Request r, Backend.User u) {
        int[] create = new int[4], revised = new int[4];
        int total = 0, revisedNum = 0, star = 0;
        long[] limits = {1, 7, 30, Long.MAX_VALUE};
        for (JsonObject w : wrongsOf(u)) {
            if (!lessonMatch(r, w)) continue;
            total++;
            if (!str(w, "starType").isEmpty() && !"0".equals(str(w, "starType"))) star++;
            long d = daysSince(str(w, "createTime"));
            boolean isRevised = "1".equals(str(w, "reviseStatus"));
            long rd = isRevised ? daysSince(str(w, "reviseTime")) : Long.MAX_VALUE;
            if (isRevised) revisedNum++;
            for (int i = 0; i < 4; i++) {
                if (d < limits[i]) create[i]++;
                if (isRevised && (i == 3 || rd < limits[i])) revised[i]++;
            }
        }
        JsonObject o = new JsonObject();
        String[] names = {"day", "week", "month", "grade"};
        for (int i = 0; i < 4; i++) {
            o.addProperty(names[i] + "Create", create[i]);
            o.addProperty(names[i] + "Remove", revised[i]);
        }
        o.addProperty("wrongNum", total);
        o.addProperty("reviseNum", revisedNum);
        o.addProperty("needReviseNum", total - revisedNum);
        o.addProperty("reviseRate", total == 0 ? 0f : Math.round(revisedNum * 1000f / total) / 10f);
        o.addProperty("starNum", star);
        int answers = 0, shareNum = 0;
        for (JsonObject a : asksOf(u, r)) {
            for (JsonElement e : a.getAsJsonArray("replies")) {
                JsonObject rep = e.getAsJsonObject();
                if (!rep.get("read").getAsBoolean() && !str(rep, "userId").equals(u.userId)) answers++;
            }
        }
        for (JsonObject s : shares) if (str(s, "studentId").equals(u.userId) && lessonMatch(r, s) && s.get("unread").getAsBoolean()) shareNum++;
        o.addProperty("answerMsgNum", answers);
        o.addProperty("shareMsgNum", shareNum);
        JsonArray periods = new JsonArray();
        for (String p : new String[]{"1", "2", "3"}) periods.add(p);
        o.add("qaSupPeriodIds", periods);
        return ok(o);
    }

    /** WrongListBean rows for a WrongReqBeanV2 body, paged as {wrongQuestionNum, page}. */
    private Backend.Reply wrongList(Request r, Backend.User u) {
        JsonObject q = r.jsonObject();
        List<JsonObject> rows = filteredWrongs(q, u);
        int size = q.has("pageSize") && q.get("pageSize").getAsInt() > 0 ? q.get("pageSize").getAsInt() : 20;
        int index = Math.max(1, q.has("pageIndex") ? q.get("pageIndex").getAsInt() : 1);
        JsonArray pageRows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) pageRows.add(rows.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("pageIndex", index);
        p.addProperty("pageCount", (rows.size() + size - 1) / size);
        p.addProperty("recordCount", rows.size());
        p.add("data", pageRows);
        JsonObject o = new JsonObject();
        o.addProperty("wrongQuestionNum", rows.size());
        o.add("page", p);
        return ok(o);
    }

    /** WrongListBean rows of the user's book matching a WrongReqBeanV2 (filters, export range or picked ids). */
    private List<JsonObject> filteredWrongs(JsonObject q, Backend.User u) {
        String star = str(q, "starType"), revise = str(q, "reviseStatus"), grasp = str(q, "graspStatus");
        String type = str(q, "homeworkType"), topicType = str(q, "topicType");
        Set<String> reasons = strings(q, "reasonIds"), topics = strings(q, "topicIds"), ids = strings(q, "wrongQuestionIds");
        reasons.remove("0"); // "0" is the analysis' "not revised" row: questions without a reason yet
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : wrongsOf(u)) {
            String lesson = str(q, "lessonId");
            if (!lesson.isEmpty() && !lesson.equals(str(w, "lessonId"))) continue;
            boolean starred = !str(w, "starType").isEmpty() && !"0".equals(str(w, "starType"));
            if ("1".equals(str(q, "starStatus")) && !starred) continue;
            if (!star.isEmpty() && !star.equals(str(w, "starType"))) continue;
            if (!revise.isEmpty() && !revise.equals(str(w, "reviseStatus"))) continue;
            if (!grasp.isEmpty() && !grasp.equals(str(w, "graspStatus"))) continue;
            if (!type.isEmpty() && !type.equals(str(w, "homeworkType"))) continue;
            if (!reasons.isEmpty() && java.util.Collections.disjoint(reasons, strings(w, "reasonIds"))) continue;
            if (!topics.isEmpty() && java.util.Collections.disjoint(topics, strings(w, "topicIds"))) continue;
            if (!ids.isEmpty() && !ids.contains(str(w, "wrongQuestionId"))) continue;
            if (!topicType.isEmpty() && topics.isEmpty() && topicBeans(strings(w, "topicIds"), topicType).isEmpty()) continue;
            if (!inTime(w, str(q, "timeType"), str(q, "startTime"), str(q, "endTime"), str(q, "schoolYearId"), str(q, "termId"))) continue;
            rows.add(listRow(w));
        }
        // export ranges (beginNum..endNum, 1-based) pick a slice of the filtered list
        int begin = q.has("beginNum") ? q.get("beginNum").getAsInt() : 0, end = q.has("endNum") ? q.get("endNum").getAsInt() : 0;
        if (begin > 0 && end >= begin) rows = new ArrayList<>(rows.subList(Math.min(begin - 1, rows.size()), Math.min(end, rows.size())));
        return rows;
    }

    private JsonObject listRow(JsonObject w) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"seq", "questionTypeName", "subQuestionNum", "reviseStatus", "questionId", "homeworkId",
                "aiSolveQuestion", "starType", "wrongQuestionId", "homeworkName"}) {
            o.addProperty(k, str(w, k));
        }
        String typeName = "";
        for (JsonElement e : data.getAsJsonArray("homeworkTypes")) {
            if (str(e.getAsJsonObject(), "type").equals(str(w, "homeworkType"))) typeName = str(e.getAsJsonObject(), "name");
        }
        o.addProperty("homeworkTypeName", typeName);
        o.addProperty("checkMicrolecture", w.get("checkMicrolecture").getAsBoolean());
        o.addProperty("showHomeworkNamePdf", false);
        o.add("imageUrls", imageUrls(w));
        return o;
    }

    /** The question's images, one per "imagePages" of its data (none when it has none), drawn by questionImage. */
    private JsonArray imageUrls(JsonObject w) {
        JsonArray out = new JsonArray();
        int n = w.has("imagePages") ? w.get("imagePages").getAsInt() : 0;
        for (int i = 1; i <= n; i++) out.add(b.host() + "/study/questionImage?wrongQuestionId=" + str(w, "wrongQuestionId") + "&page=" + i);
        return out;
    }

    /** A small drawn question image: a ruled strip with the question's number and page. */
    private Backend.Reply questionImage(Request r) {
        JsonObject w = null;
        for (JsonObject x : wrongs) if (str(x, "wrongQuestionId").equals(r.param("wrongQuestionId"))) w = x;
        if (w == null) return Backend.Reply.json(404, Backend.envelope(-1, "no such question", null));
        BufferedImage img = new BufferedImage(320, 80, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 80);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, 319, 79);
        g.drawString(str(w, "seq") + ".  (" + r.param("page") + ")", 10, 22);
        for (int y = 44; y < 80; y += 18) g.drawLine(30, y, 300, y);
        g.dispose();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            return new Backend.Reply(200, null, bytes.toByteArray(), "image/png");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Backend.Reply setStar(Request r, Backend.User u) {
        JsonObject w = wrongById(u, val(r, "wrongQuestionId"));
        if (w == null) return fail(Backend.FAIL, "错题不存在");
        String star = val(r, "starType");
        w.addProperty("starType", "0".equals(star) ? "" : star);
        return ok(star);
    }

    private Backend.Reply setGrasp(Request r, Backend.User u) {
        JsonObject w = wrongById(u, val(r, "wrongQuestionId"));
        if (w == null) return fail(Backend.FAIL, "错题不存在");
        w.addProperty("graspStatus", val(r, "graspStatus"));
        return ok(val(r, "graspStatus"));
    }

    private Backend.Reply remove(Request r, Backend.User u) {
        JsonObject w = wrongById(u, val(r, "wrongQuestionId"));
        if (w == null) return fail(Backend.FAIL, "错题不存在");
        w.addProperty("removed", true);
        return ok("");
    }

    private Backend.Reply wrongDetail(Request r, Backend.User u) {
        JsonObject w = null;
        for (JsonObject x : wrongsOf(u)) {
            if (str(x, "questionId").equals(val(r, "questionId"))
                    && (val(r, "homeworkId").isEmpty() || str(x, "homeworkId").equals(val(r, "homeworkId")))) w = x;
        }
        if (w == null) return fail(Backend.FAIL, "错题不存在或已移除");
        JsonObject o = new JsonObject();
        o.addProperty("questionId", str(w, "questionId"));
        o.addProperty("wrongQuestionId", str(w, "wrongQuestionId"));
        o.addProperty("variantQuestionAuthority", "1");
        String diy = "";
        for (JsonObject t : trainings) {
            if (t.get("submitted").getAsBoolean() && str(t, "studentId").equals(u.userId) && str(t, "hwQuestionId").equals(str(w, "questionId"))) {
                diy = str(t, "diyHomeworkId");
            }
        }
        o.addProperty("diyHomeworkId", diy);
        o.addProperty("graspStatus", str(w, "graspStatus"));
        JsonArray details = new JsonArray();
        JsonObject detail = new JsonObject();
        detail.addProperty("topicIdJson", BackendServer.GSON.toJson(topicBeans(strings(w, "topicIds"), "0")));
        details.add(detail);
        o.add("questionDetailDTOS", details);
        return ok(o);
    }

    private Backend.Reply reviseDetail(Request r, Backend.User u) {
        JsonObject w = wrongById(u, val(r, "wrongQuestionId"));
        if (w == null) return fail(Backend.FAIL, "错题不存在");
        JsonObject o = new JsonObject();
        o.addProperty("reviseStatus", str(w, "reviseStatus"));
        o.addProperty("reviseTime", str(w, "reviseTime"));
        o.addProperty("reviseContent", str(w, "reviseContent"));
        o.add("tagList", data.getAsJsonArray("reasons").deepCopy());
        o.add("tagIds", w.has("reasonIds") ? w.get("reasonIds").deepCopy() : new JsonArray());
        o.add("fileList", w.has("reviseFiles") ? w.get("reviseFiles").deepCopy() : new JsonArray());
        return ok(o);
    }

    /** FixWrongReqBean: marks the question revised with text, images, reasons and date. */
    private Backend.Reply revise(Request r, Backend.User u) {
        JsonObject q = r.jsonObject();
        JsonObject w = wrongById(u, str(q, "wrongQuestionId"));
        if (w == null) return fail(Backend.FAIL, "错题不存在");
        JsonArray files = q.has("answerImageList") && q.get("answerImageList").isJsonArray() ? q.getAsJsonArray("answerImageList") : new JsonArray();
        if (str(q, "answerString").isBlank() && files.isEmpty()) return fail(Backend.FAIL, "请填写订正内容");
        w.addProperty("reviseStatus", "1");
        w.addProperty("reviseContent", str(q, "answerString"));
        w.add("reviseFiles", files.deepCopy());
        w.add("reasonIds", q.has("tagIds") ? q.get("tagIds").deepCopy() : new JsonArray());
        String time = str(q, "reviseTime");
        w.addProperty("reviseTime", time.isEmpty() ? now() : time.length() == 10 ? time + " " + LocalDateTime.now().toLocalTime().truncatedTo(ChronoUnit.SECONDS) : time);
        w.addProperty("reviseAt", now());
        return ok("");
    }

    private Backend.Reply reasonsAndTypes(Request r, Backend.User u) {
        JsonObject o = new JsonObject();
        o.add("reasonList", data.getAsJsonArray("reasons").deepCopy());
        o.add("homeworkTypeList", data.getAsJsonArray("homeworkTypes").deepCopy());
        return ok(o);
    }

    /** Topics (type 0 knowledge points, type 1 unit targets) of the filtered wrong questions, with counts. */
    private Backend.Reply topicCounts(Request r, Backend.User u, String type) {
        List<JsonObject> ws = analysisWrongs(r, u);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (!type.equals(str(t, "topicType"))) continue;
            int n = 0;
            for (JsonObject w : ws) if (strings(w, "topicIds").contains(str(t, "id"))) n++;
            if (n > 0) out.add(item(str(t, "id"), str(t, "name"), n));
        }
        return ok(out);
    }

    /** Revise situation: "0" not revised, then each wrong reason among revised questions. */
    private Backend.Reply reasonCounts(Request r, Backend.User u) {
        List<JsonObject> ws = analysisWrongs(r, u);
        JsonArray out = new JsonArray();
        int open = 0;
        for (JsonObject w : ws) if (!"1".equals(str(w, "reviseStatus"))) open++;
        if (open > 0) out.add(item("0", "未订正", open));
        for (JsonElement e : data.getAsJsonArray("reasons")) {
            String id = str(e.getAsJsonObject(), "id");
            int n = 0;
            for (JsonObject w : ws) if ("1".equals(str(w, "reviseStatus")) && strings(w, "reasonIds").contains(id)) n++;
            if (n > 0) out.add(item(id, str(e.getAsJsonObject(), "reason"), n));
        }
        return ok(out);
    }

    /** Question-type distribution for the H5 chart: {name, value}. */
    private Backend.Reply typeCounts(Request r, Backend.User u) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject w : analysisWrongs(r, u)) counts.merge(str(w, "questionTypeName"), 1, Integer::sum);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("value", e.getValue());
            out.add(o);
        }
        return ok(out);
    }

    private Backend.Reply analysisOverview(Request r, Backend.User u) {
        List<JsonObject> ws = analysisWrongs(r, u);
        int revised = 0;
        for (JsonObject w : ws) if ("1".equals(str(w, "reviseStatus"))) revised++;
        JsonObject o = new JsonObject();
        o.addProperty("wrongQuestionNum", String.valueOf(ws.size()));
        o.addProperty("reviseRate", ws.isEmpty() ? "0" : String.valueOf(Math.round(revised * 100f / ws.size())));
        return ok(o);
    }

    private static JsonObject item(String id, String name, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("count", count);
        return o;
    }

    // ---------------------------------------------------------------- export

    /** Starts an export of the questions the body selects; the record shows "exporting" until it is read once. */
    private Backend.Reply export(Request r, Backend.User u) {
        List<JsonObject> rows = filteredWrongs(r.jsonObject(), u);
        int n = rows.size();
        if (n == 0) return fail(Backend.FAIL, "没有可导出的错题");
        if (n > 50) return fail(Backend.FAIL, "单次最多导出50题");
        JsonObject q = r.jsonObject();
        JsonObject e = new JsonObject();
        e.addProperty("id", newId("exp"));
        e.addProperty("studentId", u.userId);
        e.addProperty("lessonId", str(q, "lessonId"));
        e.addProperty("name", lessonName(str(q, "lessonId")) + "错题本（" + LocalDate.now().format(DAY) + "，" + n + "题）.pdf");
        e.addProperty("state", "exporting");
        JsonArray ids = new JsonArray();
        for (JsonObject row : rows) ids.add(str(row, "wrongQuestionId") + " / " + str(row, "questionId"));
        e.add("ids", ids);
        exports.add(e);
        return ok(str(e, "id"));
    }

    private Backend.Reply exportRecords(Request r, Backend.User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = exports.size() - 1; i >= 0; i--) {
            JsonObject e = exports.get(i);
            if (!str(e, "studentId").equals(u.userId) || !lessonMatch(r, e)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", str(e, "name"));
            boolean exporting = "exporting".equals(str(e, "state"));
            o.addProperty("fileUrl", exporting ? "" : b.host() + "/study/export/" + str(e, "id") + ".pdf");
            o.addProperty("isExporting", exporting);
            o.addProperty("isExportFail", false);
            o.addProperty("progress", exporting ? "60" : "100");
            rows.add(o);
            if (exporting) { // done by the next poll
                e.addProperty("state", "done");
                serveExport(e);
            }
        }
        return page(rows, r);
    }

    /** Serves a finished export as a one-page PDF listing its questions (ASCII only: no CJK font). */
    private void serveExport(JsonObject e) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td (Wrong question export " + str(e, "id") + ") Tj");
        for (JsonElement id : e.has("ids") ? e.getAsJsonArray("ids") : new JsonArray()) {
            text.append(" 0 -22 Td (").append(id.getAsString()).append(") Tj");
        }
        text.append(" ET");
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        byte[] bytes = pdf.toString().getBytes(StandardCharsets.US_ASCII);
        routes.put("study/export/" + str(e, "id") + ".pdf", r -> new Backend.Reply(200, null, bytes, "application/pdf"));
    }

    // ---------------------------------------------------------------- weak topics

    private Backend.Reply weakTopics(Request r, Backend.User u) {
        List<String> mastery = repeated(r, "masteryValue");
        String type = r.param("topicType").isEmpty() ? "0" : r.param("topicType");
        JsonObject min = data.getAsJsonObject("masteryMin");
        int[] counts = new int[5];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : list("weakTopics")) {
            if (!str(t, "studentId").equals(u.userId) || !lessonMatch(r, t)) continue;
            JsonObject tp = topic(str(t, "topicId"));
            if (tp != null && !type.equals(str(tp, "topicType"))) continue;
            int m = Integer.parseInt(str(t, "masteryValue"));
            counts[m]++;
            if (!mastery.isEmpty() && !mastery.contains(String.valueOf(m))) continue;
            int trained = 0;
            for (JsonObject tr : trainings) {
                if (tr.get("submitted").getAsBoolean() && str(tr, "studentId").equals(u.userId) && str(tr, "topicId").equals(str(t, "topicId"))) {
                    trained += tr.getAsJsonArray("questionIds").size();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("topicId", str(t, "topicId"));
            o.addProperty("topicName", str(t, "topicName"));
            o.addProperty("masteryValue", str(t, "masteryValue"));
            o.addProperty("scoreRate", str(t, "scoreRate"));
            o.addProperty("autoLearnQuestionNumber", String.valueOf(trained));
            rows.add(o);
        }
        // weakest first
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "masteryValue")).reversed()
                .thenComparing(o -> Integer.parseInt(str(o, "scoreRate"))));
        JsonObject pageHolder = page(rows, r).body().getAsJsonObject("result");
        JsonObject o = new JsonObject();
        o.addProperty("goodMinValue", min.get("good").getAsInt());
        o.addProperty("preferablyMinValue", min.get("preferably").getAsInt());
        o.addProperty("normalMinValue", min.get("normal").getAsInt());
        o.addProperty("goodTopicNumber", counts[1]);
        o.addProperty("preferablyTopicNumber", counts[2]);
        o.addProperty("normalTopicNumber", counts[3]);
        o.addProperty("badTopicNumber", counts[4]);
        o.addProperty("topicNumber", counts[1] + counts[2] + counts[3] + counts[4]);
        o.add("pageHolder", pageHolder);
        return ok(o);
    }

    /** WeiKeDetailBean of a topic: its micro-lessons {name, url} from the data. */
    private Backend.Reply topicMicrolectures(Request r, Backend.User u) {
        JsonArray list = new JsonArray();
        for (JsonObject m : list("topicMicrolectures")) {
            if (!str(m, "topicId").equals(r.param("topicId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", str(m, "name"));
            o.addProperty("url", str(m, "url"));
            list.add(o);
        }
        if (list.isEmpty()) return fail(Backend.FAIL, "该知识点暂无微课");
        return ok(Backend.weiKeDetail(list));
    }

    /** bizType 1: teacher replies read; 2: shares read (for the lesson, or all when none). */
    private Backend.Reply readMsg(Request r, Backend.User u) {
        String type = val(r, "bizType");
        if ("1".equals(type)) {
            for (JsonObject a : asksOf(u, r)) for (JsonElement e : a.getAsJsonArray("replies")) e.getAsJsonObject().addProperty("read", true);
        } else if ("2".equals(type)) {
            for (JsonObject s : shares) if (str(s, "studentId").equals(u.userId) && lessonMatch(r, s)) s.addProperty("unread", false);
        } else {
            return fail(Backend.FAIL, "bizType 不正确");
        }
        return ok("");
    }

    // ---------------------------------------------------------------- study log

    private List<JsonObject> trainingsOf(Backend.User u, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trainings) {
            if (t.get("submitted").getAsBoolean() && str(t, "studentId").equals(u.userId) && lessonMatch(r, t)) out.add(t);
        }
        return out;
    }

    private static int rightCount(JsonObject t) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("review").entrySet()) if ("1".equals(e.getValue().getAsString())) n++;
        return n;
    }

    private static int scoreRate(JsonObject t) {
        int n = t.getAsJsonArray("questionIds").size();
        return n == 0 ? 0 : Math.round(rightCount(t) * 100f / n);
    }

    private Backend.Reply studyLogOverview(Request r, Backend.User u) {
        int count = 0, questions = 0, time = 0, right = 0, vc = 0, vq = 0, wc = 0, wq = 0;
        for (JsonObject t : trainingsOf(u, r)) {
            int n = t.getAsJsonArray("questionIds").size();
            count++;
            questions += n;
            time += t.get("studyTime").getAsInt();
            right += rightCount(t);
            if ("0".equals(str(t, "diyType"))) { vc++; vq += n; } else { wc++; wq += n; }
        }
        int views = 0;
        for (JsonObject s : shares) if (str(s, "studentId").equals(u.userId) && lessonMatch(r, s)) views++;
        JsonObject o = new JsonObject();
        o.addProperty("studyCount", String.valueOf(count));
        o.addProperty("questionNum", String.valueOf(questions));
        o.addProperty("studyTime", String.valueOf(time));
        o.addProperty("scoreRate", questions == 0 ? "" : String.valueOf(Math.round(right * 100f / questions)));
        o.addProperty("onlineQuestionNum", String.valueOf(asksOf(u, r).size()));
        o.addProperty("viewSharesNum", String.valueOf(views));
        o.addProperty("viewFilesNum", String.valueOf(views));
        o.addProperty("variantStudyCount", String.valueOf(vc));
        o.addProperty("variantQuestionNum", String.valueOf(vq));
        o.addProperty("weakStudyCount", String.valueOf(wc));
        o.addProperty("weakQuestionNum", String.valueOf(wq));
        return ok(o);
    }

    /** Timeline (StudyTrainLogBean): trainings, and with no diyType/topicId also questions, viewed shares and revisions. */
    private Backend.Reply studyLog(Request r, Backend.User u) {
        String diyType = r.param("diyType"), topicId = r.param("topicId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : trainingsOf(u, r)) {
            if (!diyType.isEmpty() && !diyType.equals(str(t, "diyType"))) continue;
            if (!topicId.isEmpty() && !topicId.equals(str(t, "topicId"))) continue;
            JsonObject a = new JsonObject();
            JsonObject tp = topic(str(t, "topicId"));
            a.addProperty("reportName", ("0".equals(str(t, "diyType")) ? "变式训练-" : "薄弱项训练-") + (tp == null ? "" : str(tp, "name")));
            a.addProperty("scoreRate", String.valueOf(scoreRate(t)));
            a.addProperty("questionNum", String.valueOf(t.getAsJsonArray("questionIds").size()));
            a.addProperty("studyTime", String.valueOf(t.get("studyTime").getAsInt()));
            a.addProperty("diyHomeworkId", str(t, "diyHomeworkId"));
            rows.add(logRow(str(t, "st"), "0".equals(str(t, "diyType")) ? "DIY_STUDY_LOG_VARIANT" : "DIY_STUDY_LOG_WEAK", "trainActionBean", a));
        }
        if (diyType.isEmpty() && topicId.isEmpty()) {
            for (JsonObject q : asksOf(u, r)) {
                JsonObject a = new JsonObject();
                a.addProperty("id", str(q, "id"));
                a.addProperty("content", str(q, "content"));
                a.addProperty("fileJson", BackendServer.GSON.toJson(q.has("files") ? q.get("files") : new JsonArray()));
                a.addProperty("del", "");
                rows.add(logRow(str(q, "createtime"), "DIY_STUDY_LOG_ASK", "askActionBean", a));
            }
            for (JsonObject s : shares) {
                if (!str(s, "studentId").equals(u.userId) || !lessonMatch(r, s)) continue;
                JsonObject a = new JsonObject();
                a.addProperty("resType", s.get("resType").getAsInt());
                a.addProperty("resName", str(s, "resName"));
                a.addProperty("fileUrl", str(s, "fileUrl"));
                a.addProperty("del", "");
                rows.add(logRow(str(s, "st"), "DIY_STUDY_LOG_SHARE", "viewFileAction", a));
            }
            for (JsonObject w : wrongsOf(u)) {
                if (!"1".equals(str(w, "reviseStatus")) || !lessonMatch(r, w)) continue;
                JsonObject a = new JsonObject();
                a.addProperty("periodName", "初中");
                a.addProperty("lessonName", lessonName(str(w, "lessonId")));
                a.addProperty("reviseActionType", 1);
                JsonArray tags = new JsonArray();
                for (String id : strings(w, "reasonIds")) {
                    for (JsonElement e : data.getAsJsonArray("reasons")) {
                        if (str(e.getAsJsonObject(), "id").equals(id)) {
                            JsonObject tag = new JsonObject();
                            tag.addProperty("reason", str(e.getAsJsonObject(), "reason"));
                            tags.add(tag);
                        }
                    }
                }
                a.add("tags", tags);
                a.add("imageUrls", imageUrls(w));
                a.addProperty("showHomeworkNamePdf", false);
                a.addProperty("homeworkName", str(w, "homeworkName"));
                a.addProperty("del", "");
                a.addProperty("questionId", str(w, "questionId"));
                a.addProperty("homeworkId", str(w, "homeworkId"));
                String at = w.has("reviseAt") ? str(w, "reviseAt") : str(w, "reviseTime");
                rows.add(logRow(at, "DIY_STUDY_LOG_REVISE", "fixActionBean", a));
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "st")).reversed());
        return page(rows, r);
    }

    private JsonObject logRow(String st, String eventId, String key, JsonObject action) {
        JsonObject o = new JsonObject();
        o.addProperty("st", st);
        o.addProperty("eventId", eventId);
        o.add(key, action);
        return o;
    }

    // ---------------------------------------------------------------- Q&A

    /** The user's questions for the request's lesson (all lessons when none), newest first. */
    private List<JsonObject> asksOf(Backend.User u, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : asks) if (str(a, "studentId").equals(u.userId) && lessonMatch(r, a)) out.add(a);
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "createtime")).reversed());
        return out;
    }

    private JsonObject askById(String id) {
        for (JsonObject a : asks) if (str(a, "id").equals(id)) return a;
        return null;
    }

    private JsonObject askRow(JsonObject a, boolean withReplies) {
        Backend.User owner = b.userById(str(a, "studentId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(a, "id"));
        o.addProperty("photoUrl", owner == null ? "" : owner.photo);
        o.addProperty("userName", owner == null ? "" : owner.name);
        o.addProperty("content", str(a, "content"));
        o.addProperty("createtime", str(a, "createtime"));
        o.addProperty("replyNum", String.valueOf(a.getAsJsonArray("replies").size()));
        o.addProperty("homeworkId", str(a, "homeworkId"));
        o.addProperty("questionId", str(a, "questionId"));
        o.add("topicDtoList", topicBeans(strings(a, "topicIds"), null));
        o.add("fileList", a.has("files") ? a.get("files").deepCopy() : new JsonArray());
        if (withReplies) o.add("replyList", replies(a));
        return o;
    }

    private JsonArray replies(JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("replies")) {
            JsonObject rep = e.getAsJsonObject();
            Backend.User who = b.userById(str(rep, "userId"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "userName", "content", "createtime", "identity", "userId"}) o.addProperty(k, str(rep, k));
            o.addProperty("photoUrl", who == null ? "" : who.photo);
            o.add("fileList", rep.has("files") ? rep.get("files").deepCopy() : new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** searchKey matches the content; isReply "0" keeps questions without replies, "1" those with. */
    private Backend.Reply askList(Request r, Backend.User u) {
        String key = r.param("searchKey").trim(), replied = r.param("isReply");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : asksOf(u, r)) {
            int n = a.getAsJsonArray("replies").size();
            if (!key.isEmpty() && !str(a, "content").contains(key)) continue;
            if ("0".equals(replied) && n > 0 || "1".equals(replied) && n == 0) continue;
            rows.add(askRow(a, false));
        }
        return page(rows, r);
    }

    private Backend.Reply askDetail(Request r, Backend.User u) {
        JsonObject a = askById(r.param("id"));
        if (a == null) return fail(Backend.FAIL, "该提问已删除");
        for (JsonElement e : a.getAsJsonArray("replies")) e.getAsJsonObject().addProperty("read", true);
        return ok(askRow(a, true));
    }

    private Backend.Reply replyList(Request r, Backend.User u) {
        JsonObject a = askById(r.param("onlineQuestionId"));
        return a == null ? fail(Backend.FAIL, "该提问已删除") : ok(replies(a));
    }

    /** AskReqBean: content and/or images, lesson, linked question and topics. */
    private Backend.Reply sendAsk(Request r, Backend.User u) {
        JsonObject q = r.jsonObject();
        JsonArray files = q.has("answerImageList") && q.get("answerImageList").isJsonArray() ? q.getAsJsonArray("answerImageList") : new JsonArray();
        if (str(q, "content").isBlank() && files.isEmpty()) return fail(Backend.FAIL, "请输入提问内容");
        if (str(q, "content").length() > 200) return fail(Backend.FAIL, "提问内容不能超过200字");
        if (str(q, "lessonId").isEmpty()) return fail(Backend.FAIL, "请选择学科");
        Set<String> topics = strings(q, "topicIds");
        if (q.has("topicList") && q.get("topicList").isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray("topicList")) topics.add(str(e.getAsJsonObject(), "id"));
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", newId("ask"));
        a.addProperty("studentId", u.userId);
        a.addProperty("lessonId", str(q, "lessonId"));
        a.addProperty("content", str(q, "content"));
        a.addProperty("createtime", now());
        a.addProperty("homeworkId", str(q, "homeworkId"));
        a.addProperty("questionId", str(q, "questionId"));
        JsonArray ids = new JsonArray();
        topics.forEach(ids::add);
        a.add("topicIds", ids);
        a.add("files", files.deepCopy());
        a.add("replies", new JsonArray());
        asks.add(a);
        return ok(str(a, "id"));
    }

    private Backend.Reply sendReply(Request r, Backend.User u) {
        JsonObject q = r.jsonObject();
        JsonObject a = askById(str(q, "onlineQuestionId"));
        if (a == null) return fail(Backend.FAIL, "该提问已删除");
        JsonArray files = q.has("answerImageList") && q.get("answerImageList").isJsonArray() ? q.getAsJsonArray("answerImageList") : new JsonArray();
        if (str(q, "content").isBlank() && files.isEmpty()) return fail(Backend.FAIL, "请输入回复内容");
        JsonObject rep = new JsonObject();
        rep.addProperty("id", newId("rep"));
        rep.addProperty("userId", u.userId);
        rep.addProperty("userName", u.name);
        rep.addProperty("identity", "1");
        rep.addProperty("content", str(q, "content"));
        rep.addProperty("createtime", now());
        rep.addProperty("read", true);
        rep.add("files", files.deepCopy());
        a.getAsJsonArray("replies").add(rep);
        return ok(str(rep, "id"));
    }

    private Backend.Reply delAsk(Request r, Backend.User u) {
        JsonObject a = askById(r.param("id"));
        if (a == null) return fail(Backend.FAIL, "该提问已删除");
        if (!str(a, "studentId").equals(u.userId)) return fail(Backend.FAIL, "只能删除自己的提问");
        asks.remove(a);
        return ok("");
    }

    private Backend.Reply delReply(Request r, Backend.User u) {
        for (JsonObject a : asks) {
            JsonArray reps = a.getAsJsonArray("replies");
            for (int i = 0; i < reps.size(); i++) {
                JsonObject rep = reps.get(i).getAsJsonObject();
                if (!str(rep, "id").equals(r.param("id"))) continue;
                if (!str(rep, "userId").equals(u.userId)) return fail(Backend.FAIL, "只能删除自己的回复");
                reps.remove(i);
                return ok("");
            }
        }
        return fail(Backend.FAIL, "该回复已删除");
    }

    // ---------------------------------------------------------------- training

    private Backend.Reply condition(Request r, Backend.User u) {
        JsonObject o = new JsonObject();
        o.add("difficultyLevelList", data.getAsJsonArray("difficultyLevels").deepCopy());
        o.add("questionSourceList", data.getAsJsonArray("questionSources").deepCopy());
        return ok(o);
    }

    private JsonObject trainingById(Backend.User u, String id) {
        for (JsonObject t : trainings) if (str(t, "diyHomeworkId").equals(id) && str(t, "studentId").equals(u.userId)) return t;
        return null;
    }

    /** Questions of the variant pool for a topic at a difficulty (nearest levels first), at most three (or max). */
    private JsonArray pick(String topicId, String level) {
        return pick(topicId, level, 3);
    }

    private JsonArray pick(String topicId, String level, int max) {
        List<JsonObject> pool = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("trainQuestions")) if (str(e.getAsJsonObject(), "topicId").equals(topicId)) pool.add(e.getAsJsonObject());
        int lv = level.isEmpty() ? 3 : Integer.parseInt(level);
        pool.sort(Comparator.comparingInt(q -> Math.abs(Integer.parseInt(str(q, "level")) - lv)));
        JsonArray ids = new JsonArray();
        for (int i = 0; i < Math.min(max, pool.size()); i++) ids.add(str(pool.get(i), "questionId"));
        return ids;
    }

    private JsonObject trainQuestion(String id) {
        for (JsonElement e : data.getAsJsonArray("trainQuestions")) if (str(e.getAsJsonObject(), "questionId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** StudyTrainDetailBean of a training; reviewed marks come with checkDiy. */
    private JsonObject trainDetail(JsonObject t, boolean check) {
        JsonArray qs = new JsonArray();
        int seq = 1;
        for (JsonElement e : t.getAsJsonArray("questionIds")) {
            String id = e.getAsString();
            JsonObject q = new JsonObject();
            q.addProperty("questionId", id);
            q.addProperty("seqNumName", String.valueOf(seq++));
            String topicId = str(t, "topicId");
            for (JsonElement p : data.getAsJsonArray("trainQuestions")) {
                if (str(p.getAsJsonObject(), "questionId").equals(id)) {
                    q.addProperty("typeId", str(p.getAsJsonObject(), "typeId"));
                    topicId = str(p.getAsJsonObject(), "topicId");
                }
            }
            q.add("topicList", topicBeans(Set.of(topicId), null));
            JsonObject review = t.getAsJsonObject("review");
            if (check && review.has(id)) {
                q.addProperty("reviewStatus", 1);
                q.addProperty("reviewRightWrong", review.get(id).getAsInt());
            } else if (check) {
                q.addProperty("reviewStatus", 0);
            }
            qs.add(q);
        }
        JsonObject o = new JsonObject();
        o.add("diyQuestionInfoList", qs);
        o.addProperty("diyType", str(t, "diyType"));
        o.addProperty("diyHomeworkId", str(t, "diyHomeworkId"));
        o.addProperty("diyInfoId", str(t, "diyInfoId"));
        o.addProperty("checkDiy", check || t.get("submitted").getAsBoolean());
        return o;
    }

    /** A training: variant training of a wrong question (hwQuestionId) or of a weak topic (topicId); the open one, else a new one. */
    private Backend.Reply trainInfo(Request r, Backend.User u) {
        String hwQuestionId = r.param("hwQuestionId"), topicId = r.param("topicId"), lessonId = "";
        if (topicId.isEmpty() && !hwQuestionId.isEmpty()) {
            for (JsonObject w : wrongsOf(u)) {
                if (!str(w, "questionId").equals(hwQuestionId)) continue;
                lessonId = str(w, "lessonId");
                JsonArray ts = topicBeans(strings(w, "topicIds"), "0");
                if (!ts.isEmpty()) topicId = str(ts.get(0).getAsJsonObject(), "id");
            }
        }
        if (topicId.isEmpty()) {
            // rebuild from the weakest topic of the lesson
            for (JsonObject t : list("weakTopics")) {
                if (str(t, "studentId").equals(u.userId) && lessonMatch(r, t) && pick(str(t, "topicId"), "").size() > 0) {
                    topicId = str(t, "topicId");
                    break;
                }
            }
        }
        String diyType = r.param("diyType").isEmpty() ? "0" : r.param("diyType");
        for (JsonObject t : trainings) { // the open training of that topic/question, e.g. after a difficulty change
            if (str(t, "studentId").equals(u.userId) && !t.get("submitted").getAsBoolean() && str(t, "topicId").equals(topicId)
                    && str(t, "hwQuestionId").equals(hwQuestionId) && str(t, "diyType").equals(diyType)) return ok(trainDetail(t, false));
        }
        JsonObject tp = topic(topicId);
        JsonArray ids = pick(topicId, "");
        if (tp == null || ids.isEmpty()) return fail(Backend.FAIL, "暂无可训练的题目");
        JsonObject t = new JsonObject();
        t.addProperty("diyHomeworkId", newId("diy"));
        t.addProperty("diyInfoId", newId("info"));
        t.addProperty("studentId", u.userId);
        t.addProperty("lessonId", lessonId.isEmpty() ? str(tp, "lessonId") : lessonId);
        t.addProperty("diyType", diyType);
        t.addProperty("topicId", topicId);
        t.addProperty("hwQuestionId", hwQuestionId);
        t.addProperty("studyTime", 0);
        t.addProperty("submitted", false);
        t.add("questionIds", ids);
        t.add("answers", new JsonObject());
        t.add("review", new JsonObject());
        trainings.add(t);
        return ok(trainDetail(t, false));
    }

    /** WrongTrainChangeReqBean: the open training of that topic/question gets questions of the new difficulty. */
    private Backend.Reply changeQuestion(Request r, Backend.User u) {
        JsonObject q = r.jsonObject();
        String level = str(q, "difficultyLevelId");
        for (int i = trainings.size() - 1; i >= 0; i--) {
            JsonObject t = trainings.get(i);
            if (!str(t, "studentId").equals(u.userId) || t.get("submitted").getAsBoolean()) continue;
            if (!str(q, "topicId").isEmpty() && !str(q, "topicId").equals(str(t, "topicId"))) continue;
            if (!str(q, "hwQuestionId").isEmpty() && !str(q, "hwQuestionId").equals(str(t, "hwQuestionId"))) continue;
            t.addProperty("level", level);
            JsonArray current = t.getAsJsonArray("questionIds");
            String old = str(q, "diyQuestionId");
            int at = old.isEmpty() ? -1 : current.asList().indexOf(new com.google.gson.JsonPrimitive(old));
            if (at < 0) {
                t.add("questionIds", pick(str(t, "topicId"), level));
                return ok("");
            }
            // one question: the nearest-level question of the topic not yet in the training
            for (JsonElement c : pick(str(t, "topicId"), level, Integer.MAX_VALUE)) {
                if (!current.contains(c)) {
                    current.set(at, c);
                    return ok(c.getAsString());
                }
            }
            return ok(old);
        }
        return fail(Backend.FAIL, "没有进行中的训练");
    }

    /** WrongTrainSubmitReqBean: answers are kept; choice questions are marked at once, the rest await self-marking. */
    private Backend.Reply submitTrain(Request r, Backend.User u) {
        JsonObject q = r.jsonObject();
        JsonObject t = trainingById(u, str(q, "diyHomeworkId"));
        if (t == null) return fail(Backend.FAIL, "训练不存在");
        JsonObject answers = new JsonObject();
        if (q.has("questionDetailList") && q.get("questionDetailList").isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray("questionDetailList")) answers.add(str(e.getAsJsonObject(), "questionId"), e.deepCopy());
        }
        t.add("answers", answers);
        int seconds = 0;
        try {
            seconds = Integer.parseInt(str(q, "studyTime").trim());
        } catch (NumberFormatException ignored) {
            // no time sent
        }
        t.addProperty("studyTime", seconds);
        t.addProperty("submitted", true);
        t.addProperty("st", now());
        JsonArray toReview = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("questionIds")) {
            String id = e.getAsString();
            JsonObject a = answers.has(id) ? answers.getAsJsonObject(id) : new JsonObject();
            JsonObject key = trainQuestion(id);
            if (!answers.has(id) || str(a, "answerString").isEmpty() && !a.has("answerImageList")) {
                t.getAsJsonObject("review").addProperty(id, 0); // unanswered counts as wrong
            } else if (key != null && key.has("answer")) {
                t.getAsJsonObject("review").addProperty(id, str(key, "answer").equals(str(a, "answerString").trim()) ? 1 : 0);
            } else {
                toReview.add(id);
            }
        }
        return ok(toReview);
    }

    private Backend.Reply checkTrain(Request r, Backend.User u) {
        JsonObject t = trainingById(u, str(r.jsonObject(), "diyHomeworkId"));
        return t == null ? fail(Backend.FAIL, "训练不存在") : ok(trainDetail(t, true));
    }

    /** WrongTrainReviewReqBean: the student's own mark for one question. */
    private Backend.Reply reviewQuestion(Request r, Backend.User u) {
        JsonObject q = r.jsonObject();
        JsonObject t = trainingById(u, str(q, "diyHomeworkId"));
        if (t == null) return fail(Backend.FAIL, "训练不存在");
        String mark = str(q, "reviewRightWrong");
        t.getAsJsonObject("review").addProperty(str(q, "questionId"), "1".equals(mark) ? 1 : 0);
        return ok(mark);
    }

    private Backend.Reply trainReport(Request r, Backend.User u) {
        JsonObject t = trainingById(u, r.param("homeworkId"));
        if (t == null) return fail(Backend.FAIL, "训练报告不存在");
        JsonObject tp = topic(str(t, "topicId"));
        JsonObject weak = null;
        String next = "";
        for (JsonObject w : list("weakTopics")) {
            if (!str(w, "studentId").equals(u.userId)) continue;
            if (str(w, "topicId").equals(str(t, "topicId"))) weak = w;
            else if (next.isEmpty() && str(w, "lessonId").equals(str(t, "lessonId")) && pick(str(w, "topicId"), "").size() > 0) next = str(w, "topicId");
        }
        int count = 0;
        for (JsonObject x : trainingsOf(u, r)) if (str(x, "topicId").equals(str(t, "topicId"))) count++;
        JsonObject o = new JsonObject();
        o.addProperty("diyType", str(t, "diyType"));
        o.addProperty("diyHomeworkId", str(t, "diyHomeworkId"));
        o.addProperty("diyInfoId", str(t, "diyInfoId"));
        o.addProperty("periodName", "初中");
        o.addProperty("lessonName", lessonName(str(t, "lessonId")));
        o.addProperty("questionNumber", String.valueOf(t.getAsJsonArray("questionIds").size()));
        o.addProperty("topicName", tp == null ? "" : str(tp, "name"));
        o.addProperty("topicId", str(t, "topicId"));
        o.addProperty("studyCount", String.valueOf(count));
        o.addProperty("topicMaxStudyCount", "5");
        int rate = scoreRate(t);
        int before = weak == null ? rate : Integer.parseInt(str(weak, "scoreRate"));
        o.addProperty("changeScoreRate", String.valueOf(rate - before));
        o.addProperty("masteryValue", weak == null ? "" : str(weak, "masteryValue"));
        o.addProperty("avgScoreRate", String.valueOf(rate));
        // difficulty level 1 (easy) .. 5 (hard) as the ratio the report reads: 0.9 easy .. 0.1 hard
        o.addProperty("avgDifficultyRatio", String.valueOf((55 - 10 * Integer.parseInt(t.has("level") ? str(t, "level") : "3")) / 50f));
        o.addProperty("studyTime", String.valueOf(t.get("studyTime").getAsInt()));
        String hwq = str(t, "hwQuestionId");
        JsonObject src = null;
        for (JsonObject w : wrongs) if (!hwq.isEmpty() && str(w, "questionId").equals(hwq) && str(w, "studentId").equals(u.userId)) src = w;
        o.addProperty("questionDel", src != null && src.has("removed") ? "1" : "0");
        o.addProperty("questionId", hwq);
        o.addProperty("questionHomeworkId", src == null ? "" : str(src, "homeworkId"));
        o.addProperty("nextTopicId", next);
        JsonArray related = new JsonArray();
        if (tp != null) {
            for (JsonElement e : data.getAsJsonArray("topics")) {
                JsonObject x = e.getAsJsonObject();
                if (str(x, "lessonId").equals(str(tp, "lessonId")) && "1".equals(str(x, "topicType"))) {
                    JsonObject n = new JsonObject();
                    n.addProperty("name", str(x, "name"));
                    related.add(n);
                }
            }
        }
        o.add("relatedTopics", related);
        JsonArray answers = new JsonArray();
        int seq = 1;
        for (JsonElement e : t.getAsJsonArray("questionIds")) {
            String id = e.getAsString();
            JsonObject review = t.getAsJsonObject("review");
            JsonObject a = new JsonObject();
            a.addProperty("questionId", id);
            a.addProperty("questionSeqNum", String.valueOf(seq++));
            a.addProperty("reviewStatus", review.has(id) ? "1" : "0");
            a.addProperty("reviewRightWrong", review.has(id) ? review.get(id).getAsString() : "");
            answers.add(a);
        }
        o.add("questionAnswerList", answers);
        return ok(o);
    }
}
