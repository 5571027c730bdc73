// Part of the stand-in for the app's back end (local runs and tests); not the real server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static standin.server.Backend.FAIL;
import static standin.server.Backend.fail;
import static standin.server.Backend.ok;
import static standin.server.Backend.str;

/**
 * Homework and tests: list overview, homework detail (paper pages, questions, marks), previous / next,
 * submit, paper-number binding, pen-page preview, answer wall, single question, composition AI report,
 * variant info, test list and test detail. Papers, answers and tests come from homework.json; the
 * homework rows are backend.json's "homework". Submissions, bindings and AI retries are kept in memory.
 */
final class HomeworkEndpoints {

    static final float PAGE_W = 595f, PAGE_H = 841.5f;
    /** The pen's print units of a page (5600 x 7920) per PDF point: print offsets and strokes are in pen units. */
    static final float PRINT_W = 5600f, PRINT_H = 7920f, PEN = PRINT_W / PAGE_W;
    private static final float TOP = 70f, GAP = 12f, LEFT = 40f, WIDTH = 515f;

    private final Backend b;
    private final JsonObject data;
    /** userId -> homework ids the student submitted here */
    private final Map<String, Set<String>> submitted = new HashMap<>();
    /** userId|resourcePage -> homework id the student bound that pen page to */
    private final Map<String, String> bound = new HashMap<>();
    /** homeworkId|questionId|userId of AI reviews asked again */
    private final Set<String> aiRetried = new HashSet<>();
    /** userId|homeworkId|questionId -> objective answer recognised from the pen strokes sent here */
    private final Map<String, String> recognised = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private HomeworkEndpoints(Backend b) {
        this.b = b;
        this.data = b.areaData("homework.json");
        // each paper knows its own id (the key it is filed under)
        for (Map.Entry<String, JsonElement> e : obj(data, "papers").entrySet()) e.getValue().getAsJsonObject().addProperty("_id", e.getKey());
    }

    static void register(Backend b, Map<String, Function<Request, Backend.Reply>> routes) {
        HomeworkEndpoints h = new HomeworkEndpoints(b);
        routes.put("serv-databoard/analyse/learningSit/personal/studentStatsOverview", b.withUser(h::overview));
        routes.put("serv-teachplatform/hw/review/studentAnswerDetail", b.withUser(h::detail));
        routes.put("serv-teachplatform/hw/review/student/studentAnswerDetailWithResPage", b.withUser(h::detailByPage));
        routes.put("serv-teachplatform/hw/basicInfo/student/selectLastAndNextHomework", b.withUser(h::preAndNext));
        routes.put("serv-teachplatform/hw/review/submitHomework", b.withUser(h::submit));
        routes.put("serv-teachplatform/hw/review/bindHomeworkNoV2", b.withUser(h::bind));
        routes.put("serv-teachplatform/hw/review/discernTrajectory", b.withUser(h::discern));
        routes.put("serv-teachplatform/hw/wall/list", b.withUser(h::wall));
        routes.put("serv-teachplatform/report/questionAnalysis/student/complexQuestion/detail", b.withUser(h::singleQuestion));
        routes.put("serv-teachplatform/hw/review/getQuestionVariantInfo", b.withUser(h::variantInfo));
        routes.put("serv-teachplatform/hw/review/compoQuestionAIReport", b.withUser(h::aiReport));
        routes.put("serv-teachplatform/hw/review/retryCompostion", b.withUser(h::aiRetry));
        routes.put("serv-teachplatform/quiz/basicInfo/selectQuizListByStudent", b.withUser(h::testList));
        routes.put("serv-teachplatform/quiz/report/getStudentQuizList", b.withUser(h::testDetail));
        routes.put("serv-databoard/hwApp/student/selectQuestionMicrolecture", b.withUser(h::microlectures));
        // the stand-in's own paper images (page backgrounds, answer crops)
        routes.put("standin/paperImage", h::paperImage);
        // the stand-in's own stroke files (the student's writing, the teacher's marks) and micro-lesson videos
        routes.put("standin/trajectory", h::trajectory);
        routes.put("standin/video", h::video);
    }

    // ---------------------------------------------------------------- data

    private JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject paper(String homeworkId) {
        JsonObject p = obj(data, "papers");
        return p.has(homeworkId) ? p.getAsJsonObject(homeworkId) : null;
    }

    /** The user's homework rows (as the homework list shows them), with what was submitted here. */
    private List<JsonObject> rows(Backend.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : b.forSchool("homework", u.schoolId)) {
            if (!Backend.forStudent(h, u)) continue;
            JsonObject row = Backend.without(h, "schoolId", "studentIds", "byStudent");
            JsonObject mine = obj(obj(h, "byStudent"), u.userId);
            for (Map.Entry<String, JsonElement> e : mine.entrySet()) row.add(e.getKey(), e.getValue());
            if (submitted.getOrDefault(u.userId, Set.of()).contains(str(h, "id"))) row.addProperty("submitStatus", "1");
            out.add(row);
        }
        return out;
    }

    private JsonObject row(Backend.User u, String homeworkId) {
        for (JsonObject r : rows(u)) if (str(r, "id").equals(homeworkId)) return r;
        return null;
    }

    /** A value of the data, or its default when the data leaves it out. */
    private static String strOr(JsonObject o, String key, String fallback) {
        return o.has(key) ? str(o, key) : fallback;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.1f", d);
    }

    private JsonObject lesson(String schoolId, String lessonId) {
        for (JsonObject o : b.forSchool("lessons", schoolId)) if (str(o, "lessonId").equals(lessonId)) return o;
        return new JsonObject();
    }

    /** The student's marked answers of a paper: questionId -> {submitAnswer, reviewScore, reviewRightWrong}. */
    private Map<String, JsonObject> marks(JsonObject paper, String userId) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        JsonObject answers = obj(obj(obj(paper, "students"), userId), "answers");
        for (JsonElement e : arr(paper, "questions")) {
            JsonObject q = e.getAsJsonObject();
            String id = str(q, "questionId");
            String pen = recognised.get(userId + "|" + str(paper, "_id") + "|" + id);
            if (!answers.has(id) && pen == null) continue;
            JsonObject a = answers.has(id) ? answers.getAsJsonObject(id).deepCopy() : new JsonObject();
            if (pen != null) a.addProperty("submitAnswer", pen);
            JsonObject m = new JsonObject();
            String given = str(a, "submitAnswer"), score = str(q, "score");
            String review = str(a, "reviewScore");
            if (arr(q, "options").size() > 0 && !given.isEmpty()) {
                review = given.equals(str(q, "answer")) ? score : "0"; // objective: marked against the key
            }
            m.addProperty("submitAnswer", given);
            m.addProperty("reviewScore", review);
            String rw = "";
            if (!review.isEmpty()) rw = num(review) >= num(score) ? "1" : num(review) <= 0 ? "0" : "2";
            m.addProperty("reviewRightWrong", rw);
            out.put(id, m);
        }
        return out;
    }

    /** Score, full marks of the answered questions, and whether every answer is marked. */
    private double[] totals(JsonObject paper, Map<String, JsonObject> marks) {
        double got = 0, full = 0, all = 0;
        boolean reviewed = !marks.isEmpty();
        for (JsonElement e : arr(paper, "questions")) {
            JsonObject q = e.getAsJsonObject();
            all += num(str(q, "score"));
            JsonObject m = marks.get(str(q, "questionId"));
            if (m == null) continue;
            if (str(m, "reviewScore").isEmpty()) reviewed = false;
            got += num(str(m, "reviewScore"));
            full += num(str(q, "score"));
        }
        return new double[]{got, full, reviewed ? 1 : 0, all};
    }

    private String imageUrl(String homeworkId, int page, String questionId, String userId) {
        String url = str(data, "imageBase") + "?homeworkId=" + homeworkId + "&page=" + page;
        if (questionId != null) url += "&questionId=" + questionId + "&userId=" + userId;
        return url;
    }

    /** A question's box on its page: x, y, w, h in PDF points (questions stack from the top). */
    private float[] box(JsonObject paper, String questionId) {
        Map<Integer, Float> y = new HashMap<>();
        for (JsonElement e : arr(paper, "questions")) {
            JsonObject q = e.getAsJsonObject();
            int page = (int) num(str(q, "page"));
            float top = y.getOrDefault(page, TOP), h = (float) num(str(q, "height"));
            if (str(q, "questionId").equals(questionId)) return new float[]{LEFT, top, WIDTH, h, page};
            y.put(page, top + h + GAP);
        }
        return new float[]{LEFT, TOP, WIDTH, 100, 1};
    }

    private JsonObject area(String id, String homeworkId, JsonObject paper, String questionId, float x, float y, float w, float h, int page) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("questionId", questionId);
        a.addProperty("pageSeqNum", String.valueOf(page));
        a.addProperty("pageId", homeworkId + "-p" + page);
        a.addProperty("resourcePage", arr(paper, "resourcePages").size() >= page ? arr(paper, "resourcePages").get(page - 1).getAsString() : "");
        a.addProperty("typeId", "1");
        a.addProperty("xOffset", fmt(x));
        a.addProperty("yOffset", fmt(y));
        a.addProperty("width", fmt(w));
        a.addProperty("height", fmt(h));
        a.addProperty("printXOffset", fmt(Math.round(x * PEN)));
        a.addProperty("printYOffset", fmt(Math.round(y * PEN)));
        a.addProperty("printWidth", fmt(Math.round(w * PEN)));
        a.addProperty("printHeight", fmt(Math.round(h * PEN)));
        a.addProperty("xOffsetCount", "0");
        a.addProperty("yOffsetCount", "0");
        return a;
    }

    // ---------------------------------------------------------------- homework

    /** Header of the homework tab: submitted / total, average score rate and time of the filtered homework. */
    private Backend.Reply overview(Request r, Backend.User u) {
        String lessonId = r.param("lessonId"), year = r.param("schoolYearId"), term = r.param("termId");
        int total = 0, done = 0, rated = 0, timed = 0;
        double rate = 0, time = 0;
        for (JsonObject row : rows(u)) {
            if (!lessonId.isEmpty() && !lessonId.equals(str(row, "lessonId"))) continue;
            if (!year.isEmpty() && !year.equals(str(row, "schoolYearId"))) continue;
            if (!term.isEmpty() && !term.equals(str(row, "termId"))) continue;
            total++;
            if (!"1".equals(str(row, "submitStatus"))) continue;
            done++;
            JsonObject paper = paper(str(row, "id"));
            if (paper == null) continue;
            double[] t = totals(paper, marks(paper, u.userId));
            if (t[2] == 1 && t[1] > 0) {
                rate += t[0] * 100 / t[1];
                rated++;
            }
            String cost = str(obj(obj(paper, "students"), u.userId), "costTime");
            if (!cost.isEmpty()) {
                time += num(cost);
                timed++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("homeworkSubmitNum", String.valueOf(done));
        o.addProperty("homeworkNum", String.valueOf(total));
        o.addProperty("averageScoreRate", rated == 0 ? "" : fmt(Math.round(rate / rated * 10) / 10.0));
        o.addProperty("averageAnswerTime", timed == 0 ? "" : fmt(Math.round(time / timed * 10) / 10.0));
        return ok(o);
    }

    private Backend.Reply detail(Request r, Backend.User u) {
        JsonObject d = detailJson(u, r.param("homeworkId"));
        return d == null ? fail(FAIL, "作业不存在") : ok(d);
    }

    /** HomeworkDetailBean of a homework (or test paper) for the student; null when the user may not see it. */
    private JsonObject detailJson(Backend.User u, String homeworkId) {
        JsonObject paper = paper(homeworkId);
        JsonObject row = row(u, homeworkId);
        boolean test = paper != null && "Q".equals(str(paper, "bizType"));
        if (paper == null || (row == null && !test)) return null;
        if (row == null) row = new JsonObject();
        String lessonId = test ? str(paper, "lessonId") : str(row, "lessonId");
        JsonObject lesson = lesson(u.schoolId, lessonId);
        JsonObject student = obj(obj(paper, "students"), u.userId);
        Map<String, JsonObject> marks = marks(paper, u.userId);
        double[] t = totals(paper, marks);
        String submit = test ? (marks.isEmpty() ? "0" : "1") : str(row, "submitStatus");
        boolean reviewed = t[2] == 1 && !"0".equals(submit); // marks count once the work was handed in
        // answers are published once the teacher has marked (tests: always, with the report)
        boolean published = test || "1".equals(str(row, "publishAnswerStatus")) || reviewed && "1".equals(submit);
        boolean useScore = "1".equals(str(paper, "useScore"));

        JsonObject o = new JsonObject();
        o.addProperty("fileHostUrl", "");
        JsonObject base = new JsonObject();
        base.addProperty("id", homeworkId);
        base.addProperty("bizType", test ? "Q" : str(row, "bizType"));
        base.addProperty("name", test ? str(paper, "name") : str(row, "name"));
        base.addProperty("schoolId", u.schoolId);
        base.addProperty("lessonId", lessonId);
        base.addProperty("lessonDefId", str(lesson, "lessonDefId"));
        base.addProperty("periodId", str(lesson, "periodId"));
        base.addProperty("predictCostTime", str(paper, "predictCostTime"));
        base.addProperty("homeworkType", "1");
        base.addProperty("answerSheetType", "1");
        o.add("base", base);

        JsonObject stats = new JsonObject();
        stats.addProperty("useScore", useScore ? "1" : "0");
        stats.addProperty("rate", reviewed && t[1] > 0 ? fmt(Math.round(t[0] * 1000 / t[1]) / 10.0) : "");
        stats.addProperty("reviewScore", reviewed ? fmt(t[0]) : "");
        stats.addProperty("costTime", str(student, "costTime"));
        o.add("stats", stats);

        JsonObject task = new JsonObject();
        task.addProperty("submitStatus", submit);
        task.addProperty("reviseStatus", "");
        task.addProperty("reviewStatus", reviewed ? "1" : "0");
        task.addProperty("publishAnswerStatus", published ? "1" : "0");
        task.addProperty("publishAnswerTime", str(paper, "publishAnswerTime"));
        o.add("taskInfo", task);

        JsonObject extend = new JsonObject();
        extend.addProperty("homeworkId", homeworkId);
        extend.addProperty("schoolId", u.schoolId);
        extend.addProperty("useScore", useScore ? "1" : "0");
        extend.addProperty("totalScore", fmt(t[3]));
        extend.addProperty("layerType", strOr(paper, "layerType", "0"));
        extend.addProperty("useEvaluateFrame", student.has("appraise") ? "Y" : "N");
        extend.addProperty("useCompositionAiReview", strOr(paper, "useCompositionAiReview", "1"));
        extend.addProperty("useWritingCompositionAiReview", strOr(paper, "useWritingCompositionAiReview", "1"));
        o.add("extend", extend);

        o.addProperty("isOpNotBind", "true".equals(str(paper, "isOpNotBind")));
        JsonObject user = new JsonObject();
        user.addProperty("userId", u.userId);
        user.addProperty("userName", u.name);
        user.addProperty("groupName", u.classNames);
        user.addProperty("discernStatus", "1");
        o.add("user", user);

        JsonArray pages = new JsonArray(), pageInfos = new JsonArray();
        JsonArray res = arr(paper, "resourcePages");
        for (int i = 1; i <= res.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", homeworkId + "-p" + i);
            p.addProperty("pageSeqNum", String.valueOf(i));
            p.addProperty("resourceNo", res.get(i - 1).getAsString());
            p.addProperty("imageUrl", imageUrl(homeworkId, i, null, null));
            pageSize(p);
            // the stroke files of this page: the student's writing, then the teacher's marks once marked
            String strokes = str(data, "trajectoryBase") + "?homeworkId=" + homeworkId + "&page=" + i + "&userId=" + u.userId;
            boolean written = false;
            for (String qid : marks.keySet()) written |= (int) box(paper, qid)[4] == i;
            p.add("trajectoryList", written ? trajectories(strokes + "&kind=student", strokes(paper, i, u.userId, false)) : new JsonArray());
            p.add("reviewTrajectoryList", written && reviewed ? trajectories(strokes + "&kind=teacher", strokes(paper, i, u.userId, true)) : new JsonArray());
            pages.add(p);
            JsonObject info = new JsonObject();
            info.addProperty("pageSeqNum", String.valueOf(i));
            info.addProperty("resourcePage", res.get(i - 1).getAsString());
            info.addProperty("hwPageInfoId", homeworkId + "-p" + i);
            pageInfos.add(info);
        }
        o.add("paperPageList", pages);
        o.add("printBookPageInfos", pageInfos);

        JsonArray questions = new JsonArray();
        for (JsonElement e : arr(paper, "questions")) questions.add(question(homeworkId, paper, e.getAsJsonObject(), marks, published));
        o.add("answerDetailList", questions);

        if (student.has("appraise") && reviewed) {
            JsonObject appraise = new JsonObject();
            appraise.add("appraiseInfo", student.getAsJsonObject("appraise"));
            o.add("appraise", appraise);
        }
        JsonObject over = new JsonObject();
        over.addProperty("homeworkNo", str(row, "homeworkNo"));
        over.addProperty("homeworkPage", "1");
        over.addProperty("homeworkNoLength", String.valueOf(str(row, "homeworkNo").length()));
        o.add("overPrintProperties", over);
        return o;
    }

    /** A page's size: width and height in PDF points, the print size in pen units, no offsets. */
    private static void pageSize(JsonObject p) {
        p.addProperty("width", fmt(PAGE_W));
        p.addProperty("height", fmt(PAGE_H));
        p.addProperty("printWidth", fmt(PRINT_W));
        p.addProperty("printHeight", fmt(PRINT_H));
        for (String k : new String[]{"xOffset", "yOffset", "printXOffset", "printYOffset", "xOffsetCount", "yOffsetCount"}) p.addProperty(k, "0");
    }

    /** One stroke file (BasePageBean.Trajectory), stamped with its content: it changes when the strokes do. */
    private static JsonArray trajectories(String url, String strokes) {
        JsonObject t = new JsonObject();
        t.addProperty("fileUrl", url);
        t.addProperty("updateTimestamp", Integer.toHexString(strokes.hashCode()));
        JsonArray a = new JsonArray();
        a.add(t);
        return a;
    }

    private JsonObject question(String homeworkId, JsonObject paper, JsonObject q, Map<String, JsonObject> marks, boolean published) {
        JsonObject o = new JsonObject();
        String id = str(q, "questionId");
        o.addProperty("questionId", id);
        o.addProperty("parentId", "");
        o.addProperty("seqNum", str(q, "seqNumName"));
        o.addProperty("seqNumName", str(q, "seqNumName"));
        o.addProperty("questionType", str(q, "questionType"));
        o.addProperty("score", str(q, "score"));
        o.addProperty("answer", published ? str(q, "answer") : "");
        o.addProperty("analyse", published ? str(q, "analyse") : "");
        o.addProperty("levelName", str(q, "levelName"));
        o.addProperty("difficultyRatioName", str(q, "levelName"));
        o.addProperty("alarmStatus", "0");
        JsonArray options = new JsonArray();
        for (JsonElement e : arr(q, "options")) {
            JsonObject opt = new JsonObject();
            String v = e.getAsString();
            opt.addProperty("name", "3".equals(str(q, "questionType")) ? ("1".equals(v) ? "对" : "错") : v);
            opt.addProperty("value", v);
            opt.addProperty("questionType", str(q, "questionType"));
            options.add(opt);
        }
        o.add("options", options);
        JsonArray topics = new JsonArray();
        for (JsonElement e : arr(q, "topics")) {
            JsonObject t = new JsonObject();
            t.addProperty("topicName", e.getAsString());
            topics.add(t);
        }
        o.add("questionTopicList", topics);
        JsonObject m = marks.get(id);
        o.addProperty("submitAnswer", m == null ? "" : str(m, "submitAnswer"));
        o.addProperty("reviewScore", m == null ? "" : str(m, "reviewScore"));
        o.addProperty("reviewRightWrong", m == null ? "" : str(m, "reviewRightWrong"));
        o.addProperty("reviewStatus", m != null && !str(m, "reviewRightWrong").isEmpty() ? 1 : 0);
        o.addProperty("trajectoryStatus", m == null ? "0" : "1");
        float[] bx = box(paper, id);
        int page = (int) bx[4];
        JsonArray areas = new JsonArray();
        areas.add(area(id + "-a", homeworkId, paper, id, bx[0], bx[1], bx[2], bx[3], page));
        o.add("pageAreaList", areas);
        o.add("microlectureList", microlectureItems(id, "microlectureName", "fileUrl"));
        if (options.size() > 0) {
            JsonArray answerAreas = new JsonArray(); // the option row at the foot of the box
            answerAreas.add(area(id + "-o", homeworkId, paper, id, bx[0] + 40, bx[1] + bx[3] - 30, 240, 24, page));
            o.add("answerAreaList", answerAreas);
        }
        return o;
    }

    /** Pen-page preview: the homework printed on (or bound to) the pen page; unbound pages say so. */
    private Backend.Reply detailByPage(Request r, Backend.User u) {
        String page = r.param("resourcePage");
        String homeworkId = bound.get(u.userId + "|" + page);
        if (homeworkId == null) {
            for (Map.Entry<String, JsonElement> e : obj(data, "papers").entrySet()) {
                JsonArray res = arr(e.getValue().getAsJsonObject(), "resourcePages");
                for (int i = 0; i < res.size(); i++) {
                    if (res.get(i).getAsString().equals(page) && row(u, e.getKey()) != null) {
                        homeworkId = e.getKey();
                    }
                }
            }
        }
        JsonObject d = homeworkId == null ? null : detailJson(u, homeworkId);
        if (d != null) return ok(d);
        // a page of plain paper: the app asks for the homework number
        JsonObject o = new JsonObject();
        o.addProperty("isOpNotBind", true);
        JsonObject p = new JsonObject();
        p.addProperty("id", "page-" + page);
        p.addProperty("pageSeqNum", "1");
        p.addProperty("resourceNo", page);
        pageSize(p);
        JsonArray pages = new JsonArray();
        pages.add(p);
        o.add("paperPageList", pages);
        JsonArray infos = new JsonArray();
        JsonObject info = new JsonObject();
        info.addProperty("pageSeqNum", "1");
        info.addProperty("resourcePage", page);
        infos.add(info);
        o.add("printBookPageInfos", infos);
        return ok(o);
    }

    /** Binds a pen page to the user's homework with that number. */
    private Backend.Reply bind(Request r, Backend.User u) {
        JsonObject body = r.jsonObject();
        String no = str(body, "homeworkNo").trim(), page = str(body, "resourcePage");
        if (no.isEmpty() || page.isEmpty()) return fail(FAIL, "请输入作业码");
        for (JsonObject row : rows(u)) {
            if (no.equals(str(row, "homeworkNo")) && paper(str(row, "id")) != null) {
                bound.put(u.userId + "|" + page, str(row, "id"));
                return ok(new JsonObject());
            }
        }
        return fail(FAIL, "作业码不存在，请核对后重新输入");
    }

    /**
     * Recognition of the strokes in an objective question's option row: the options whose cells
     * (60 points wide, as printed) hold strokes; what is recognised counts as the student's answer.
     */
    private Backend.Reply discern(Request r, Backend.User u) {
        String id = r.param("homeworkId"), qid = r.param("questionId");
        JsonObject paper = paper(id);
        if (paper == null || row(u, id) == null && !"Q".equals(str(paper, "bizType"))) return fail(FAIL, "作业不存在");
        JsonObject o = new JsonObject();
        o.addProperty("questionId", qid);
        String x = r.param("xOffsetCount"), y = r.param("yOffsetCount");
        if (!x.isEmpty()) o.addProperty("xOffsetCount", num(x));
        if (!y.isEmpty()) o.addProperty("yOffsetCount", num(y));
        JsonObject q = null;
        for (JsonElement e : arr(paper, "questions")) if (str(e.getAsJsonObject(), "questionId").equals(qid)) q = e.getAsJsonObject();
        if (q == null) return fail(FAIL, "题目不存在");
        JsonArray opts = arr(q, "options");
        if (!"1".equals(r.param("discernType")) || opts.isEmpty()) { // locate frames: nothing to read
            o.addProperty("warnStatus", "0");
            o.addProperty("discernResult", "");
            return ok(o);
        }
        float[] bx = box(paper, qid);
        float left = bx[0] + 40, top = bx[1] + bx[3] - 30;
        boolean[] hit = new boolean[opts.size()];
        int points = 0;
        JsonElement parsed;
        try {
            parsed = com.google.gson.JsonParser.parseString(r.param("trajectory"));
        } catch (RuntimeException e) {
            parsed = new JsonArray();
        }
        if (parsed.isJsonArray()) for (JsonElement e : parsed.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject p = e.getAsJsonObject();
            double px = (num(str(p, "x")) - num(x)) / PEN, py = (num(str(p, "y")) - num(y)) / PEN; // pen units to PDF points
            points++;
            int cell = (int) Math.floor((px - left) / 60);
            if (py >= top && py <= top + 24 && cell >= 0 && cell < hit.length) hit[cell] = true;
        }
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < hit.length; i++) if (hit[i]) answer.append(opts.get(i).getAsString());
        if ("1".equals(str(q, "questionType")) || "3".equals(str(q, "questionType"))) {
            if (answer.length() > 1) answer.setLength(0); // one choice only: several marks cannot be read
        }
        o.addProperty("warnStatus", answer.length() == 0 && points > 0 ? "2" : "0");
        o.addProperty("discernResult", answer.toString());
        if (answer.length() > 0) recognised.put(u.userId + "|" + id + "|" + qid, answer.toString());
        return ok(o);
    }

    /** Previous and next homework in the list order (same lesson, term and name filter). */
    private Backend.Reply preAndNext(Request r, Backend.User u) {
        String id = r.param("homeworkId"), lessonId = r.param("lessonId"), name = r.param("fuzzyName");
        String year = r.param("schoolYearId"), term = r.param("termId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(u)) {
            if (!lessonId.isEmpty() && !lessonId.equals(str(row, "lessonId"))) continue;
            if (!year.isEmpty() && !year.equals(str(row, "schoolYearId"))) continue;
            if (!term.isEmpty() && !term.equals(str(row, "termId"))) continue;
            if (!name.isEmpty() && !str(row, "name").contains(name)) continue;
            list.add(row);
        }
        int at = -1;
        for (int i = 0; i < list.size(); i++) if (str(list.get(i), "id").equals(id)) at = i;
        if (at < 0) return fail(FAIL, "作业不存在");
        JsonObject o = new JsonObject();
        JsonObject last = at > 0 ? list.get(at - 1) : null, next = at + 1 < list.size() ? list.get(at + 1) : null;
        o.addProperty("lastHomeworkId", last == null ? "" : str(last, "id"));
        o.addProperty("lastHomeworkName", last == null ? "" : str(last, "name"));
        o.addProperty("nextHomeworkId", next == null ? "" : str(next, "id"));
        o.addProperty("nextHomeworkName", next == null ? "" : str(next, "name"));
        return ok(o);
    }

    /** Submits the homework: from now on the list and detail show it as submitted. */
    private Backend.Reply submit(Request r, Backend.User u) {
        String id = str(r.jsonObject(), "homeworkId");
        if (id.isEmpty()) id = r.param("homeworkId");
        JsonObject row = row(u, id);
        if (row == null) return fail(FAIL, "作业不存在");
        if ("1".equals(str(row, "submitStatus"))) return fail(FAIL, "作业已提交");
        submitted.computeIfAbsent(u.userId, k -> new HashSet<>()).add(id);
        // the homework list (Backend) reads the rows from the data: record the submission there as well
        for (JsonObject h : b.forSchool("homework", u.schoolId)) {
            if (!str(h, "id").equals(id)) continue;
            if (!h.has("byStudent")) h.add("byStudent", new JsonObject());
            JsonObject by = h.getAsJsonObject("byStudent");
            if (!by.has(u.userId)) by.add(u.userId, new JsonObject());
            by.getAsJsonObject(u.userId).addProperty("submitStatus", "1");
        }
        return ok("提交成功");
    }

    /** Answer wall: the teacher's picks of a homework grouped by question (objId: one question). */
    private Backend.Reply wall(Request r, Backend.User u) {
        String id = r.param("homeworkId"), objId = r.param("objId");
        JsonObject paper = paper(id);
        if (paper == null || row(u, id) == null) return fail(FAIL, "作业不存在");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        int good = 0, bad = 0;
        for (JsonElement e : arr(obj(data, "wall"), id)) {
            JsonObject w = e.getAsJsonObject();
            String qid = str(w, "questionId");
            if (!objId.isEmpty() && !objId.equals(qid)) continue;
            Backend.User student = b.userById(str(w, "userId"));
            if (student == null) continue;
            JsonObject g = groups.computeIfAbsent(qid, k -> {
                JsonObject n = new JsonObject();
                n.addProperty("questionId", k);
                for (JsonElement qe : arr(paper, "questions")) {
                    JsonObject q = qe.getAsJsonObject();
                    if (!str(q, "questionId").equals(k)) continue;
                    n.addProperty("seqNum", str(q, "seqNumName"));
                    n.addProperty("seqNumName", str(q, "seqNumName"));
                }
                JsonArray urls = new JsonArray();
                urls.add(imageUrl(id, (int) box(paper, k)[4], k, ""));
                n.add("questionUrls", urls);
                n.add("homeworkWallUserList", new JsonArray());
                n.addProperty("goodAnswerNumber", "0");
                n.addProperty("typicalMistakeNumber", "0");
                return n;
            });
            boolean isGood = "1".equals(str(w, "reviewTag"));
            String countKey = isGood ? "goodAnswerNumber" : "typicalMistakeNumber";
            g.addProperty(countKey, String.valueOf((int) num(str(g, countKey)) + 1));
            if (isGood) good++;
            else bad++;
            JsonObject user = new JsonObject();
            user.addProperty("userId", student.userId);
            user.addProperty("userName", student.name);
            user.addProperty("reviewTag", str(w, "reviewTag"));
            user.addProperty("homeworkWallUrl", imageUrl(id, (int) box(paper, qid)[4], qid, student.userId));
            g.getAsJsonArray("homeworkWallUserList").add(user);
        }
        JsonObject o = new JsonObject();
        o.addProperty("bizType", str(row(u, id), "bizType"));
        o.addProperty("answerSheetType", "1");
        o.addProperty("goodAnswerNumber", String.valueOf(good));
        o.addProperty("typicalMistakeNumber", String.valueOf(bad));
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        o.add("homeworkWallQuestionList", list);
        return ok(o);
    }

    /** One question with its area image and the student's answer area (SingleQuestionBean). */
    private Backend.Reply singleQuestion(Request r, Backend.User u) {
        String id = r.param("homeworkId"), qid = r.param("questionId");
        JsonObject paper = paper(id);
        JsonObject d = paper == null ? null : detailJson(u, id);
        if (d == null) return fail(FAIL, "作业不存在");
        for (JsonElement e : d.getAsJsonArray("answerDetailList")) {
            JsonObject q = e.getAsJsonObject();
            if (!str(q, "questionId").equals(qid)) continue;
            float[] bx = box(paper, qid);
            JsonObject a = area(qid + "-a", id, paper, qid, bx[0], bx[1], bx[2], bx[3], (int) bx[4]);
            a.addProperty("pageAreaId", qid + "-a");
            a.addProperty("questionImageUrl", imageUrl(id, (int) bx[4], qid, u.userId));
            JsonArray areas = new JsonArray();
            areas.add(a);
            JsonObject detail = q.deepCopy();
            detail.add("questionAreaList", areas);
            JsonArray list = new JsonArray();
            list.add(detail);
            JsonObject o = new JsonObject();
            o.addProperty("aiSolveQuestion", "0");
            o.addProperty("variantQuestionAuthority", "0");
            o.addProperty("whetherDisplayPdf", true);
            o.addProperty("seqNumName", str(q, "seqNumName"));
            JsonArray pdf = new JsonArray();
            pdf.add(imageUrl(id, (int) bx[4], null, null));
            o.add("homeworkPdfImageUrl", pdf);
            o.add("questionList", list);
            return ok(o);
        }
        return fail(FAIL, "题目不存在");
    }

    /** Variant training is not opened for any question in this data. */
    private Backend.Reply variantInfo(Request r, Backend.User u) {
        if (paper(r.param("homeworkId")) == null) return fail(FAIL, "作业不存在");
        JsonObject o = new JsonObject();
        o.addProperty("variantQuestionAuthority", "0");
        o.add("questionIds", new JsonArray());
        o.addProperty("studyCount", 0);
        o.addProperty("studyMax", 0);
        return ok(o);
    }

    private String aiKey(Request r, Backend.User u) {
        return r.param("homeworkId") + "|" + r.param("questionId") + "|" + u.userId;
    }

    /** Composition AI report; a review that failed (alarmStatus 4) is ready once a retry was asked for. */
    private Backend.Reply aiReport(Request r, Backend.User u) {
        String key = aiKey(r, u);
        JsonObject src = obj(obj(data, "aiReports"), key);
        if (src.entrySet().isEmpty()) return fail(FAIL, "暂无AI点评");
        boolean failed = src.has("failed") && src.get("failed").getAsBoolean() && !aiRetried.contains(key);
        JsonObject o = new JsonObject();
        o.addProperty("questionId", r.param("questionId"));
        o.addProperty("studentId", u.userId);
        o.addProperty("studentName", u.name);
        for (String k : new String[]{"gradeName", "categoryName", "totalWordNum", "aiScore"}) o.addProperty(k, str(src, k));
        o.addProperty("categoryType", (int) num(str(src, "categoryType")));
        o.addProperty("alarmStatus", failed ? "4" : "0");
        o.addProperty("status", failed ? "4" : "2");
        JsonArray content = new JsonArray();
        JsonArray text = arr(src, "text");
        for (int i = 0; i < text.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("text", text.get(i).getAsString());
            c.addProperty("isTitle", i == 0);
            c.addProperty("isFirstLine", i == 1);
            content.add(c);
        }
        o.add("contentList", content);
        JsonObject score = new JsonObject();
        score.addProperty("totalScore", str(src, "aiScore"));
        score.addProperty("comment", str(src, "comment"));
        score.addProperty("suggestions", str(src, "suggestions"));
        for (String[] k : new String[][]{{"content", "contentComment"}, {"vocabularyGrammar", "vocabularyComment"}, {"structure", "structureComment"}}) {
            JsonObject detail = new JsonObject();
            detail.addProperty("comment", str(src, k[1]));
            score.add(k[0], detail);
        }
        JsonArray good = new JsonArray();
        for (JsonElement e : arr(src, "goodSentence")) {
            JsonObject s = new JsonObject();
            s.addProperty("text", e.getAsString());
            s.addProperty("isGoodSentence", true);
            s.addProperty("type", "goodSentence");
            good.add(s);
        }
        JsonObject analysis = new JsonObject();
        analysis.add("score", score);
        analysis.add("goodSentence", good);
        o.add("analysisResult", analysis);
        return ok(o);
    }

    private Backend.Reply aiRetry(Request r, Backend.User u) {
        String qid = r.param("questionId");
        for (Map.Entry<String, JsonElement> e : obj(data, "aiReports").entrySet()) {
            String[] k = e.getKey().split("\\|");
            if (k.length == 3 && k[1].equals(qid) && k[2].equals(u.userId)) {
                aiRetried.add(e.getKey());
                return ok(new JsonObject());
            }
        }
        return fail(FAIL, "该题没有AI批改");
    }

    // ---------------------------------------------------------------- tests

    /** A subject row of a test for the student (TestLessonBean): score and level from the paper. */
    private JsonObject testLesson(Backend.User u, JsonObject l) {
        JsonObject o = new JsonObject();
        String lessonId = str(l, "lessonId"), hw = str(l, "homeworkId");
        o.addProperty("lessonId", lessonId);
        o.addProperty("lessonName", str(lesson(u.schoolId, lessonId), "lessonName"));
        o.addProperty("homeworkId", hw);
        o.addProperty("isPublic", str(l, "isPublic"));
        o.addProperty("lessonType", "0");
        boolean absent = false;
        for (JsonElement e : arr(l, "absent")) absent |= e.getAsString().equals(u.userId);
        JsonObject paper = paper(hw);
        double[] t = paper == null ? new double[4] : totals(paper, marks(paper, u.userId));
        if (absent) {
            o.addProperty("studentType", "1");
            o.addProperty("studentTypeName", "缺考");
        } else {
            o.addProperty("studentType", "0");
            o.addProperty("studentTypeName", "");
        }
        boolean scored = !absent && paper != null && t[3] > 0;
        o.addProperty("statsScore", scored ? fmt(t[0]) : "");
        o.addProperty("levelName", scored ? level(t[0] / t[3]) : "");
        return o;
    }

    private static String level(double rate) {
        return rate >= 0.9 ? "A" : rate >= 0.8 ? "B" : rate >= 0.6 ? "C" : "D";
    }

    private List<JsonObject> tests(Backend.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(data, "tests")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "schoolId").isEmpty() || str(t, "schoolId").equals(u.schoolId)) out.add(t);
        }
        return out;
    }

    private Backend.Reply testList(Request r, Backend.User u) {
        String lessonId = r.param("lessonId"), year = r.param("schoolYearId"), term = r.param("termId");
        String name = r.param("fuzzyName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tests(u)) {
            if (!year.isEmpty() && !year.equals(str(t, "schoolYearId"))) continue;
            if (!term.isEmpty() && !term.equals(str(t, "termId"))) continue;
            if (!name.isEmpty() && !str(t, "quizName").contains(name)) continue;
            JsonArray lessons = new JsonArray();
            boolean hasLesson = lessonId.isEmpty();
            for (JsonElement l : arr(t, "lessons")) {
                lessons.add(testLesson(u, l.getAsJsonObject()));
                hasLesson |= lessonId.equals(str(l.getAsJsonObject(), "lessonId"));
            }
            if (!hasLesson) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", str(t, "id"));
            row.addProperty("quizName", str(t, "quizName"));
            row.addProperty("quizTime", str(t, "quizTime"));
            row.add("quizLessonInfos", lessons);
            rows.add(row);
        }
        return Backend.page(rows, r);
    }

    /** The student's published subject scores of a test, then a total row when there are several. */
    private Backend.Reply testDetail(Request r, Backend.User u) {
        String id = r.param("quizId");
        for (JsonObject t : tests(u)) {
            if (!str(t, "id").equals(id)) continue;
            JsonArray list = new JsonArray();
            double got = 0, full = 0;
            int scored = 0;
            for (JsonElement e : arr(t, "lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (!"1".equals(str(l, "isPublic"))) continue;
                JsonObject row = testLesson(u, l);
                list.add(row);
                JsonObject paper = paper(str(l, "homeworkId"));
                if (paper != null && !str(row, "statsScore").isEmpty()) {
                    double[] s = totals(paper, marks(paper, u.userId));
                    got += s[0];
                    full += s[3];
                    scored++;
                }
            }
            if (list.size() > 1) {
                JsonObject total = new JsonObject();
                total.addProperty("lessonName", "总分");
                total.addProperty("lessonType", "1");
                total.addProperty("isPublic", "1");
                total.addProperty("statsScore", scored == 0 ? "" : fmt(got));
                total.addProperty("levelName", scored == 0 ? "" : level(got / full));
                total.addProperty("studentType", "0");
                list.add(total);
            }
            JsonObject o = new JsonObject();
            o.add("lessonScoreList", list);
            JsonObject pub = new JsonObject();
            pub.addProperty("scoreTypes", str(t, "scoreTypes"));
            o.add("quizReportPublic", pub);
            return ok(o);
        }
        return fail(FAIL, "测验不存在");
    }

    // ---------------------------------------------------------------- images

    /**
     * A drawn paper page (homeworkId, page): ruled question boxes with their numbers; with questionId
     * only that question's box, and with userId the student's answer written in it.
     */
    private Backend.Reply paperImage(Request r) {
        String id = r.param("homeworkId"), qid = r.param("questionId"), userId = r.param("userId");
        int page = r.intParam("page", 1);
        JsonObject paper = paper(id);
        if (paper == null) return Backend.Reply.json(404, Backend.envelope(-1, "no such paper", null));
        String key = id + "|" + page + "|" + qid + "|" + userId;
        byte[] png = images.computeIfAbsent(key, k -> draw(paper, page, qid, userId));
        return new Backend.Reply(200, null, png, "image/png");
    }

    private byte[] draw(JsonObject paper, int page, String qid, String userId) {
        float scale = 2f;
        BufferedImage img = new BufferedImage((int) (PAGE_W * scale), (int) (PAGE_H * scale), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.scale(scale, scale);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
        g.setColor(new Color(0x33, 0x33, 0x33));
        g.drawLine((int) LEFT, 50, (int) (LEFT + WIDTH), 50);
        Map<String, JsonObject> marks = userId.isEmpty() ? Map.of() : marks(paper, userId);
        float[] only = null;
        for (JsonElement e : arr(paper, "questions")) {
            JsonObject q = e.getAsJsonObject();
            float[] bx = box(paper, str(q, "questionId"));
            if ((int) bx[4] != page) continue;
            if (str(q, "questionId").equals(qid)) only = bx;
            g.setColor(new Color(0x99, 0x99, 0x99));
            g.setStroke(new BasicStroke(1f));
            g.drawRect((int) bx[0], (int) bx[1], (int) bx[2], (int) bx[3]);
            g.setColor(new Color(0x33, 0x33, 0x33));
            g.drawString(str(q, "seqNumName").matches("\\d+") ? str(q, "seqNumName") + "." : "", bx[0] + 6, bx[1] + 18);
            for (float y = bx[1] + 34; y < bx[1] + bx[3] - 36; y += 22) g.drawLine((int) bx[0] + 24, (int) y, (int) (bx[0] + bx[2] - 12), (int) y);
            JsonArray opts = arr(q, "options");
            for (int i = 0; i < opts.size(); i++) {
                g.drawString("[" + ("3".equals(str(q, "questionType")) ? (i == 0 ? "T" : "F") : opts.get(i).getAsString()) + "]",
                        bx[0] + 44 + i * 60, bx[1] + bx[3] - 12);
            }
            JsonObject m = marks.get(str(q, "questionId"));
            if (m != null) { // the student's writing, in pen blue
                g.setColor(new Color(0x1F, 0x4E, 0xB4));
                g.setStroke(new BasicStroke(1.6f));
                String given = str(m, "submitAnswer");
                int at = opts.size() > 0 ? indexOf(opts, given) : -1;
                if (at >= 0) g.drawOval((int) (bx[0] + 40 + at * 60), (int) (bx[1] + bx[3] - 28), 30, 22);
                else for (float y = bx[1] + 30; y < bx[1] + bx[3] - 40; y += 22) {
                    g.drawLine((int) bx[0] + 30, (int) y, (int) (bx[0] + bx[2] * 0.7f), (int) y - 3);
                }
            }
        }
        g.dispose();
        BufferedImage out = img;
        if (only != null) {
            out = img.getSubimage((int) (only[0] * scale), (int) (only[1] * scale), (int) (only[2] * scale), (int) (only[3] * scale));
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- strokes and micro-lessons

    /**
     * A stroke file of a page (homeworkId, page, userId; kind student or teacher), as the app reads it:
     * "{x,y,cmd}" joined by "_", cmd 2 pen down, 1 move, 3 up, in pen units.
     */
    private Backend.Reply trajectory(Request r) {
        JsonObject paper = paper(r.param("homeworkId"));
        if (paper == null) return Backend.Reply.json(404, Backend.envelope(-1, "no such paper", null));
        String text = strokes(paper, r.intParam("page", 1), r.param("userId"), "teacher".equals(r.param("kind")));
        return new Backend.Reply(200, null, text.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
    }

    /** The strokes on a page: the student's writing in the boxes answered, or the teacher's mark beside each marked one. */
    private String strokes(JsonObject paper, int page, String userId, boolean teacher) {
        List<float[][]> lines = new ArrayList<>();
        Map<String, JsonObject> marks = marks(paper, userId);
        for (JsonElement e : arr(paper, "questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject m = marks.get(str(q, "questionId"));
            float[] bx = box(paper, str(q, "questionId"));
            if (m == null || (int) bx[4] != page) continue;
            lines.addAll(teacher ? mark(str(m, "reviewRightWrong"), bx[0] + bx[2] - 40, bx[1] + 24) : writing(q, m, bx));
        }
        StringBuilder out = new StringBuilder();
        for (float[][] line : lines) {
            for (int i = 0; i < line.length; i++) {
                if (out.length() > 0) out.append('_');
                int cmd = i == 0 ? 2 : i == line.length - 1 ? 3 : 1;
                out.append('{').append(Math.round(line[i][0] * PEN)).append(',').append(Math.round(line[i][1] * PEN)).append(',').append(cmd).append('}');
            }
        }
        return out.toString();
    }

    /** The student's writing in a question's box (PDF points): a ring round the option chosen, else lines of handwriting. */
    private static List<float[][]> writing(JsonObject q, JsonObject m, float[] bx) {
        List<float[][]> lines = new ArrayList<>();
        JsonArray opts = arr(q, "options");
        int at = indexOf(opts, str(m, "submitAnswer"));
        if (at >= 0) {
            float cx = bx[0] + 55 + at * 60, cy = bx[1] + bx[3] - 17;
            float[][] ring = new float[17][];
            for (int i = 0; i <= 16; i++) ring[i] = new float[]{cx + 15 * (float) Math.cos(i * Math.PI / 8), cy + 11 * (float) Math.sin(i * Math.PI / 8)};
            lines.add(ring);
        } else if (opts.isEmpty()) {
            for (float y = bx[1] + 30; y < bx[1] + bx[3] - 40; y += 22) {
                float[][] line = new float[12][];
                for (int i = 0; i < 12; i++) line[i] = new float[]{bx[0] + 30 + i * bx[2] * 0.6f / 11, y - i * 0.25f + (i % 2) * 2};
                lines.add(line);
            }
        }
        return lines;
    }

    /** The teacher's mark at (x, y): a tick (right), a cross (wrong), a tick with a stroke through it (partly right). */
    private static List<float[][]> mark(String rightWrong, float x, float y) {
        List<float[][]> lines = new ArrayList<>();
        if ("0".equals(rightWrong)) {
            lines.add(new float[][]{{x, y - 10}, {x + 10, y}, {x + 20, y + 10}});
            lines.add(new float[][]{{x + 20, y - 10}, {x + 10, y}, {x, y + 10}});
        } else if (!rightWrong.isEmpty()) {
            lines.add(new float[][]{{x, y}, {x + 7, y + 9}, {x + 24, y - 12}});
            if ("2".equals(rightWrong)) lines.add(new float[][]{{x + 8, y - 6}, {x + 14, y + 4}});
        }
        return lines;
    }

    /** The micro-lessons of a question (WeiKeDetailBean: weiKeQuestionList[].weiKeList[]{name, url}). */
    private Backend.Reply microlectures(Request r, Backend.User u) {
        JsonArray lessons = microlectureItems(r.param("questionId"), "name", "url");
        if (lessons.isEmpty()) return fail(FAIL, "该题暂无微课");
        return ok(Backend.weiKeDetail(lessons));
    }

    /** A question's micro-lessons from the data, each with the address of its video here. */
    private JsonArray microlectureItems(String questionId, String nameKey, String urlKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(obj(data, "microlectures"), questionId)) {
            JsonObject m = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty(nameKey, str(m, "name"));
            item.addProperty(urlKey, str(data, "videoBase") + "?file=" + str(m, "file"));
            out.add(item);
        }
        return out;
    }

    /** A micro-lesson video the data names: an MP4 that holds only its file-type header (the host's player does not decode video). */
    private Backend.Reply video(Request r) {
        for (Map.Entry<String, JsonElement> e : obj(data, "microlectures").entrySet()) {
            for (JsonElement m : e.getValue().getAsJsonArray()) {
                if (!str(m.getAsJsonObject(), "file").equals(r.param("file"))) continue;
                return new Backend.Reply(200, null, Backend.MP4_HEADER, "video/mp4");
            }
        }
        return Backend.Reply.json(404, Backend.envelope(-1, "no such video", null));
    }

    private static int indexOf(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(v)) return i;
        return -1;
    }
}
