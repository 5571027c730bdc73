// Part of the stand-in for the app's back end (school server and classroom boxes) for local runs and tests; not the real server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static standin.server.Backend.fail;
import static standin.server.Backend.ok;
import static standin.server.Backend.str;

/**
 * The classroom area: classroom list, classroom box login and ping, the current class, the class
 * records of a student, a class's resources and stats, read marks, group discussion results.
 * Each classroom's box is served under "room/<classroomId>/classInApp/..." (its serverUrl in
 * classroom.json); the school host itself answers the box paths for the student's own classroom,
 * as the app asks the login host when it has no box account.
 */
final class ClassEndpoints {

    private final Backend b;
    private final JsonObject data;
    /** userId -> ids of class resources read */
    private final Map<String, Set<String>> read = new HashMap<>();
    /** discussTopicId -> group results sent by the students */
    private final Map<String, List<JsonObject>> groupResults = new LinkedHashMap<>();
    /** userId|homeworkId -> the latest submission: {submitStatus, answers: {questionId: {submitAnswer, submitContents}}} */
    private final Map<String, JsonObject> submissions = new HashMap<>();
    /** userId|homeworkId|questionId -> the student's own marks (StudentSelfReviewReqBean.Question) */
    private final Map<String, JsonObject> selfReviews = new HashMap<>();
    /** userId|homeworkId|questionId -> revision (OnlineHomeworkReviseReqBean) */
    private final Map<String, JsonObject> revisions = new HashMap<>();
    private final Map<String, Function<Request, Backend.Reply>> routes;
    private int resultCounter, fileCounter;

    private ClassEndpoints(Backend b, Map<String, Function<Request, Backend.Reply>> routes) {
        this.b = b;
        this.routes = routes;
        this.data = b.areaData("classroom.json");
        for (JsonObject o : list("groupResults")) groupResults.computeIfAbsent(str(o, "discussTopicId"), k -> new ArrayList<>()).add(o);
        // answers handed in before (the other students' votes, earlier classes' tasks)
        for (JsonObject o : list("submissions")) {
            JsonObject sub = new JsonObject();
            sub.addProperty("submitStatus", "1");
            JsonObject answers = new JsonObject();
            for (Map.Entry<String, JsonElement> a : o.getAsJsonObject("answers").entrySet()) {
                JsonObject q = a.getValue().isJsonObject() ? a.getValue().getAsJsonObject() : new JsonObject();
                if (!a.getValue().isJsonObject()) q.addProperty("submitAnswer", a.getValue().getAsString());
                q.addProperty("questionId", a.getKey());
                answers.add(a.getKey(), q);
            }
            sub.add("answers", answers);
            submissions.put(str(o, "userId") + "|" + str(o, "homeworkId"), sub);
        }
    }

    static void register(Backend b, Map<String, Function<Request, Backend.Reply>> routes) {
        ClassEndpoints c = new ClassEndpoints(b, routes);
        routes.put("serv-manager/basicClassroom/listForClassIn", b.withUser(c::classrooms));
        routes.put("serv-teachplatform/classin/record/stu/listRecordPage", b.withUser(c::recordPage));
        // class tasks: the student's self marks and revisions go to the school host (left to
        // another area if it registered them already)
        routes.putIfAbsent("serv-teachplatform/hw/review/question/self", b.withUser(c::selfReview));
        routes.putIfAbsent("serv-teachplatform/hw/review/onlineReviseDetail", b.withUser(c::reviseDetail));
        routes.putIfAbsent("serv-teachplatform/hw/review/onlineRevise", b.withUser(c::revise));
        // box paths: at the school host root and under classInApp/box (the student's own classroom),
        // and under each classroom's box address room/<classroomId>/classInApp/box
        Map<String, String> prefixes = new LinkedHashMap<>();
        prefixes.put("", "");
        prefixes.put("classInApp/", "");
        for (JsonObject room : c.list("classrooms")) prefixes.put("room/" + str(room, "classroomId") + "/classInApp/", str(room, "classroomId"));
        Function<Request, Backend.Reply> upload = routes.get("fileservice/schoolFile/uploadOne");
        // online class tasks (bizType 70/71) are read like homework details; other ids go to the school's homework
        Function<Request, Backend.Reply> homework = routes.get("serv-teachplatform/hw/review/studentAnswerDetail");
        Function<Request, Backend.Reply> onlineDetail = b.withUser(c::onlineDetail);
        Function<Request, Backend.Reply> answerDetail = r -> c.onlineTask(r.param("homeworkId")) != null || homework == null
                ? onlineDetail.apply(r) : homework.apply(r);
        for (Map.Entry<String, String> p : prefixes.entrySet()) {
            String roomId = p.getValue();
            String box = p.getKey().isEmpty() ? "" : p.getKey() + "box/";
            if (!p.getKey().isEmpty()) {
                routes.put(p.getKey() + "serv-teachplatform/pub/alive", r -> ok("alive"));
                routes.put(box + "auth/tokenValid", b.withUser((r, u) -> c.boxLogin(r, u, roomId)));
                if (upload != null) routes.put(box + "fileservice/schoolFile/uploadOne", upload);
            }
            routes.put(box + "serv-teachplatform/hw/review/studentAnswerDetail", answerDetail);
            routes.put(box + "hw/basicInfo/getHomeworkPadDetail", b.withUser((r, u) -> c.taskDetail(r, u, false)));
            routes.put(box + "serv-teachplatform/hw/basicInfo/student/selectPadHomeworkDetail", b.withUser((r, u) -> c.taskDetail(r, u, true)));
            routes.put(box + "serv-teachplatform/hw/basicInfo/getPadHomeworkVote", b.withUser(c::voteResult));
            routes.put(box + "online-handler/hw/submit/onlineHomework", b.withUser(c::submitTask));
            routes.put(box + "record/getCurRecord", b.withUser((r, u) -> c.currentRecord(u, roomId)));
            routes.put(box + "serv-teachplatform/classin/record/hwApp/classReview", b.withUser(c::classReview));
            routes.put(box + "serv-teachplatform/classin/record/hwApp/classStats", b.withUser(c::classStats));
            routes.put(box + "serv-teachplatform/classin/record/app/readMsg", b.withUser(c::readMsg));
            routes.put(box + "serv-teachplatform/groupDiscuss/app/listByTopic", b.withUser(c::groupList));
            routes.put(box + "groupDiscuss/app/saveApply", b.withUser(c::groupSave));
            routes.put(box + "groupDiscuss/app/deleteApply", b.withUser(c::groupDelete));
        }
    }

    // ---------------------------------------------------------------- data

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = data.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement o : e.getAsJsonArray()) out.add(o.getAsJsonObject());
        return out;
    }

    private JsonObject classroom(String id) {
        for (JsonObject o : list("classrooms")) if (str(o, "classroomId").equals(id)) return o;
        return null;
    }

    /** The classroom a box path stands for: the given one, else the one the student belongs to. */
    private JsonObject classroomOf(Backend.User u, String roomId) {
        if (!roomId.isEmpty()) return classroom(roomId);
        for (JsonObject o : list("classrooms")) {
            if (str(o, "schoolId").equals(u.schoolId) && Backend.forStudent(o, u)) return o;
        }
        return null;
    }

    private JsonObject record(String recordId) {
        for (JsonObject o : list("records")) if (str(o, "recordId").equals(recordId)) return o;
        return null;
    }

    private String lessonName(String schoolId, String lessonId) {
        for (JsonObject o : b.forSchool("lessons", schoolId)) if (str(o, "lessonId").equals(lessonId)) return str(o, "lessonName");
        return "";
    }

    /** A record as StudentClassRecordBean names it. */
    private JsonObject recordJson(JsonObject rec, Backend.User u) {
        JsonObject room = classroom(str(rec, "classroomId"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"recordId", "schoolId", "classroomId", "lessonId", "teacherId", "teacherName", "recordName", "beginTime", "endTime"}) {
            o.addProperty(k, str(rec, k));
        }
        o.addProperty("lessonName", lessonName(str(rec, "schoolId"), str(rec, "lessonId")));
        o.addProperty("recordDate", str(rec, "beginTime").length() >= 10 ? str(rec, "beginTime").substring(0, 10) : "");
        o.addProperty("classroomName", room == null ? "" : str(room, "classroomName"));
        o.addProperty("className", u.classNames);
        return o;
    }

    // ---------------------------------------------------------------- classrooms and boxes

    /** Classrooms of the user's school that have a box (SwitchClassBean). */
    private Backend.Reply classrooms(Request r, Backend.User u) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list("classrooms")) {
            if (!str(o, "schoolId").equals(u.schoolId)) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"classroomId", "classroomName", "serverIp", "serverUrl"}) row.addProperty(k, str(o, k));
            out.add(row);
        }
        return ok(out);
    }

    /** Box login (UserInfo): the box's classroom and its socket port; the app fills hostUrl and the socket IP. */
    private Backend.Reply boxLogin(Request r, Backend.User u, String roomId) {
        JsonObject room = classroomOf(u, roomId);
        if (room == null || !str(room, "schoolId").equals(u.schoolId)) return fail(Backend.FAIL, "该教室不属于你的学校");
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("token", r.header("token"));
        o.addProperty("loginSchoolId", u.schoolId);
        o.addProperty("classroomId", str(room, "classroomId"));
        o.addProperty("classroomName", str(room, "classroomName"));
        o.addProperty("classInSocketPort", String.valueOf(b.teacher.port()));
        return ok(o);
    }

    /** The class going on in the box's classroom (a record without endTime), or an empty record. */
    private Backend.Reply currentRecord(Backend.User u, String roomId) {
        JsonObject room = classroomOf(u, roomId);
        if (room != null) {
            for (JsonObject rec : list("records")) {
                if (str(rec, "classroomId").equals(str(room, "classroomId")) && str(rec, "endTime").isEmpty()) return ok(recordJson(rec, u));
            }
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- class records

    /** Finished classes of the student, newest first, filtered by lessonId, schoolYearId, termId (empty = all). */
    private Backend.Reply recordPage(Request r, Backend.User u) {
        String lesson = r.param("lessonId"), year = r.param("schoolYearId"), term = r.param("termId");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> recs = list("records");
        recs.sort(Comparator.comparing((JsonObject o) -> str(o, "beginTime")).reversed());
        for (JsonObject rec : recs) {
            if (!str(rec, "schoolId").equals(u.schoolId) || !Backend.forStudent(rec, u) || str(rec, "endTime").isEmpty()) continue;
            if (!lesson.isEmpty() && !lesson.equals(str(rec, "lessonId"))) continue;
            if (!year.isEmpty() && !year.equals(str(rec, "schoolYearId"))) continue;
            if (!term.isEmpty() && !term.equals(str(rec, "termId"))) continue;
            rows.add(recordJson(rec, u));
        }
        return Backend.page(rows, r);
    }

    /** A record the student took part in, or null. */
    private JsonObject ownRecord(Request r, Backend.User u) {
        JsonObject rec = record(r.param("recordId"));
        return rec != null && Backend.forStudent(rec, u) ? rec : null;
    }

    /** The class's resources in time order (ClassResourceItemBean), with the student's read marks. */
    private Backend.Reply classReview(Request r, Backend.User u) {
        JsonObject rec = ownRecord(r, u);
        if (rec == null) return fail(Backend.FAIL, "未找到该课堂记录");
        Set<String> seen = read.getOrDefault(u.userId, Set.of());
        JsonArray out = new JsonArray();
        JsonElement res = rec.get("resources");
        for (JsonElement e : res == null ? new JsonArray() : res.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("lessonId", str(rec, "lessonId"));
            o.addProperty("lessonName", lessonName(str(rec, "schoolId"), str(rec, "lessonId")));
            String time = str(o, "createTime");
            o.addProperty("createDate", time.length() >= 10 ? time.substring(0, 10) : time);
            o.addProperty("isRead", seen.contains(str(o, "id")));
            out.add(o);
        }
        return ok(out);
    }

    /** Stats of the class (ClassStatsBean). */
    private Backend.Reply classStats(Request r, Backend.User u) {
        JsonObject rec = ownRecord(r, u);
        if (rec == null) return fail(Backend.FAIL, "未找到该课堂记录");
        JsonObject o = rec.has("stats") ? rec.getAsJsonObject("stats").deepCopy() : new JsonObject();
        o.addProperty("beginTime", str(rec, "beginTime"));
        return ok(o);
    }

    /** Marks one class resource (id) as read for the student. */
    private Backend.Reply readMsg(Request r, Backend.User u) {
        if (r.param("id").isEmpty()) return fail(Backend.FAIL, "缺少资源id");
        read.computeIfAbsent(u.userId, k -> new HashSet<>()).add(r.param("id"));
        return ok("");
    }

    // ---------------------------------------------------------------- group discussion

    /** Results of a discussion topic (GroupResultBean.DataEntity): the student's group's, own first. */
    private Backend.Reply groupList(Request r, Backend.User u) {
        String topic = r.param("discussTopicId"), group = r.param("groupId");
        List<JsonObject> own = new ArrayList<>(), others = new ArrayList<>();
        for (JsonObject o : groupResults.getOrDefault(topic, List.of())) {
            if (!group.isEmpty() && !group.equals(str(o, "groupId"))) continue;
            (str(o, "stuId").equals(u.userId) ? own : others).add(o);
        }
        JsonArray out = new JsonArray();
        own.forEach(out::add);
        others.forEach(out::add);
        return ok(out);
    }

    /**
     * Saves the student's group results: each uploaded file becomes a result (kept like uploadOne);
     * "isClear" = true drops the student's earlier results of the topic first. Answers [GroupResultBean].
     */
    private Backend.Reply groupSave(Request r, Backend.User u) {
        String topic = r.param("discussTopicId"), group = r.param("groupId");
        if (topic.isEmpty()) return fail(Backend.FAIL, "缺少讨论主题");
        List<JsonObject> results = groupResults.computeIfAbsent(topic, k -> new ArrayList<>());
        if ("1".equals(r.param("isClear")) || "true".equals(r.param("isClear"))) results.removeIf(o -> str(o, "stuId").equals(u.userId));
        String[] types = r.param("applyTypes").split(",");
        String[] locals = r.param("localUrls").split(",");
        JsonArray saved = new JsonArray();
        int i = 0;
        for (Request.FilePart f : r.files) {
            String fileUrl = keepFile(f);
            JsonObject o = new JsonObject();
            o.addProperty("id", "gr" + (++resultCounter));
            o.addProperty("groupId", group);
            o.addProperty("discussTopicId", topic);
            o.addProperty("stuId", u.userId);
            o.addProperty("stuName", u.name);
            o.addProperty("thumbUrl", fileUrl);
            o.addProperty("applyType", i < types.length && !types[i].isBlank() ? parseInt(types[i]) : 1);
            o.addProperty("localStorageFileUrl", i < locals.length ? locals[i] : "");
            results.add(o);
            saved.add(o);
            i++;
        }
        JsonObject bean = new JsonObject();
        bean.add("data", saved);
        JsonArray out = new JsonArray();
        out.add(bean);
        return ok(out);
    }

    /** Deletes one of the student's own results. */
    private Backend.Reply groupDelete(Request r, Backend.User u) {
        String id = r.param("id");
        for (List<JsonObject> results : groupResults.values()) {
            for (JsonObject o : results) {
                if (str(o, "id").equals(id)) {
                    if (!str(o, "stuId").equals(u.userId)) return fail(Backend.FAIL, "只能删除自己的结果");
                    results.remove(o);
                    return ok(new JsonObject());
                }
            }
        }
        return fail(Backend.FAIL, "该结果不存在");
    }

    // ---------------------------------------------------------------- class tasks

    private JsonObject task(String homeworkId) {
        for (JsonObject o : list("classTasks")) if (str(o, "homeworkId").equals(homeworkId)) return o;
        return null;
    }

    private static List<JsonObject> questions(JsonObject task) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : task.getAsJsonArray("pages")) {
            for (JsonElement q : p.getAsJsonObject().getAsJsonArray("hwQuestionInfos")) out.add(q.getAsJsonObject());
        }
        return out;
    }

    private static boolean objective(JsonObject q) {
        int type = q.get("typeId").getAsInt();
        return type == 1 || type == 2 || type == 3;
    }

    /**
     * A class task as the pad reads it (LegacyClassHomeworkDetailBean): pages and questions with the
     * student's latest answer. After a final submit objective answers are marked right or wrong;
     * the student's own marks apply to the others. Right answers show after class (selectPadHomeworkDetail)
     * or once submitted.
     */
    private Backend.Reply taskDetail(Request r, Backend.User u, boolean after) {
        String id = r.param("homeworkId");
        JsonObject task = task(id);
        if (task == null || !str(task, "schoolId").equals(u.schoolId)) return fail(Backend.FAIL, "未找到该课堂任务");
        JsonObject sub = submissions.get(u.userId + "|" + id);
        boolean submitted = sub != null && "1".equals(str(sub, "submitStatus"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("taskId", id);
        o.addProperty("name", str(task, "homeworkName"));
        o.addProperty("bizType", task.get("bizType").getAsInt());
        o.addProperty("createType", task.get("createType").getAsInt());
        o.addProperty("submitStatus", submitted ? "1" : "0");
        o.addProperty("isAfter", after);
        o.addProperty("publishAnswerStatus", after ? "1" : "0");
        JsonArray pages = new JsonArray();
        for (JsonElement pe : task.getAsJsonArray("pages")) {
            JsonObject page = pe.getAsJsonObject().deepCopy();
            double total = 0;
            JsonArray qs = new JsonArray();
            for (JsonElement qe : page.getAsJsonArray("hwQuestionInfos")) {
                JsonObject q = qe.getAsJsonObject().deepCopy();
                if (!after && !submitted) {
                    q.remove("answer");
                    q.remove("analyse");
                }
                JsonObject answer = answerOf(u, id, qe.getAsJsonObject(), sub, submitted);
                if (answer != null) {
                    JsonArray details = new JsonArray();
                    details.add(answer);
                    q.add("studentAnswerDetails", details);
                    total += parseDouble(str(answer, "myScore"));
                }
                qs.add(q);
            }
            page.add("hwQuestionInfos", qs);
            if (submitted) page.addProperty("score", fmt(total));
            pages.add(page);
        }
        o.add("hwPageInfoDTOs", pages);
        return ok(o);
    }

    JsonObject onlineTask(String homeworkId) {
        for (JsonObject o : list("onlineTasks")) if (str(o, "homeworkId").equals(homeworkId)) return o;
        return null;
    }

    /**
     * An online class task as the pad reads it (HomeworkDetailBean): the paper, the questions with the
     * student's latest answers; once handed in the answers are published, objective answers marked
     * against the right option values and the others by the student's own marks. A wrong answer waits
     * for its revision (reviseStatus 0) until one is kept (1).
     */
    private Backend.Reply onlineDetail(Request r, Backend.User u) {
        String id = r.param("homeworkId");
        JsonObject task = onlineTask(id);
        if (task == null || !str(task, "schoolId").equals(u.schoolId)) return fail(Backend.FAIL, "未找到该作业");
        JsonObject sub = submissions.get(u.userId + "|" + id);
        boolean submitted = sub != null && "1".equals(str(sub, "submitStatus"));
        JsonObject o = new JsonObject();
        JsonObject base = new JsonObject();
        base.addProperty("id", id);
        base.addProperty("name", str(task, "name"));
        base.addProperty("bizType", str(task, "bizType"));
        base.addProperty("schoolId", u.schoolId);
        base.addProperty("homeworkType", "1");
        base.addProperty("answerSheetType", "1");
        o.add("base", base);
        JsonObject extend = new JsonObject();
        extend.addProperty("homeworkId", id);
        for (String k : new String[]{"useScore", "useStudentReview"}) extend.addProperty(k, str(task, k));
        JsonArray pages = new JsonArray(), questions = new JsonArray();
        int n = 0;
        for (JsonElement e : task.getAsJsonArray("pages")) {
            JsonObject p = new JsonObject();
            p.addProperty("id", id + "-p" + (++n));
            p.addProperty("pageSeqNum", String.valueOf(n));
            p.addProperty("imageUrl", e.getAsString());
            pages.add(p);
        }
        double total = 0, got = 0;
        boolean allMarked = true;
        for (JsonElement e : task.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy(), sent = null;
            String qid = str(q, "questionId");
            total += parseDouble(str(q, "score"));
            if (sub != null && sub.getAsJsonObject("answers").has(qid)) sent = sub.getAsJsonObject("answers").getAsJsonObject(qid);
            if (!submitted) {
                q.addProperty("answer", "");
                q.addProperty("analyse", "");
            }
            JsonArray options = new JsonArray();
            JsonElement values = q.remove("options");
            for (JsonElement v : values == null ? new JsonArray() : values.getAsJsonArray()) {
                JsonObject opt = new JsonObject();
                opt.addProperty("name", "3".equals(str(q, "questionType")) ? ("1".equals(v.getAsString()) ? "对" : "错") : String.valueOf((char) ('A' + options.size())));
                opt.addProperty("value", v.getAsString());
                opt.addProperty("questionType", str(q, "questionType"));
                options.add(opt);
            }
            q.add("options", options);
            q.addProperty("submitAnswer", sent == null ? "" : str(sent, "submitAnswer"));
            JsonArray files = new JsonArray();
            JsonElement contents = sent == null ? null : sent.get("submitContents");
            if (contents != null && contents.isJsonArray()) files = contents.getAsJsonArray().deepCopy();
            // a question counts as answered once something was handed in for it
            q.addProperty("submitType", sent != null && (!str(sent, "submitAnswer").isEmpty() || !files.isEmpty()) ? "0" : "-1");
            q.add("onlineSubmitDetailList", files);
            JsonObject self = selfReviews.get(u.userId + "|" + id + "|" + qid);
            String rightWrong = "", score = "";
            if (submitted && options.size() > 0) {
                boolean right = sent != null && values(str(e.getAsJsonObject(), "answer")).equals(values(str(sent, "submitAnswer")));
                rightWrong = right ? "1" : "0";
                score = right ? str(q, "score") : "0";
            } else if (submitted && self != null) {
                score = str(self, "reviewScore");
                rightWrong = !str(self, "reviewRightWrong").isEmpty() ? str(self, "reviewRightWrong")
                        : parseDouble(score) >= parseDouble(str(q, "score")) ? "1" : "0";
            }
            allMarked &= !rightWrong.isEmpty();
            got += parseDouble(score);
            q.addProperty("reviewStatus", rightWrong.isEmpty() ? 0 : 1);
            q.addProperty("reviewRightWrong", rightWrong);
            q.addProperty("reviewScore", score);
            boolean revised = revisions.containsKey(u.userId + "|" + id + "|" + qid);
            q.addProperty("reviseStatus", revised ? "1" : "0".equals(rightWrong) ? "0" : "");
            questions.add(q);
        }
        extend.addProperty("totalScore", fmt(total));
        o.add("extend", extend);
        JsonObject info = new JsonObject();
        info.addProperty("submitStatus", submitted ? "1" : "0");
        info.addProperty("reviewStatus", submitted && allMarked ? "1" : "0");
        info.addProperty("publishAnswerStatus", submitted ? "1" : "0");
        o.add("taskInfo", info);
        JsonObject stats = new JsonObject();
        stats.addProperty("useScore", str(task, "useScore"));
        stats.addProperty("reviewScore", submitted ? fmt(got) : "");
        stats.addProperty("rate", submitted && total > 0 ? fmt(Math.round(got * 1000 / total) / 10.0) : "");
        o.add("stats", stats);
        o.add("paperPageList", pages);
        o.add("answerDetailList", questions);
        return ok(o);
    }

    /** The student's latest answer to a question (HomeworkTestAnswerBean), or null when none was sent. */
    private JsonObject answerOf(Backend.User u, String homeworkId, JsonObject q, JsonObject sub, boolean submitted) {
        String qid = str(q, "id");
        JsonObject sent = sub == null || !sub.getAsJsonObject("answers").has(qid) ? null : sub.getAsJsonObject("answers").getAsJsonObject(qid);
        if (sent == null) return null;
        JsonObject a = new JsonObject();
        a.addProperty("questionId", qid);
        a.addProperty("seqNum", q.get("seqNum").getAsInt());
        a.addProperty("answerString", str(sent, "submitAnswer"));
        a.addProperty("isSubmitted", submitted);
        a.addProperty("userName", u.name);
        JsonArray media = new JsonArray();
        JsonElement contents = sent.get("submitContents");
        if (contents != null && contents.isJsonArray()) {
            for (JsonElement c : contents.getAsJsonArray()) {
                JsonObject f = c.getAsJsonObject(), m = new JsonObject();
                m.addProperty("id", str(f, "fileId"));
                m.addProperty("path", str(f, "fileUrl"));
                m.addProperty("name", str(f, "fileUrl").substring(str(f, "fileUrl").lastIndexOf('/') + 1));
                m.addProperty("localStorageFileUrl", str(f, "localStorageFileUrl"));
                m.addProperty("playTime", f.has("playTime") ? f.get("playTime").getAsInt() : 0);
                media.add(m);
            }
        }
        a.add("answerImageList", media);
        JsonObject self = selfReviews.get(u.userId + "|" + homeworkId + "|" + qid);
        if (submitted && objective(q) && !str(q, "answer").isEmpty()) {
            boolean right = values(str(q, "answer")).equals(values(str(sent, "submitAnswer")));
            a.addProperty("isCheck", true);
            a.addProperty("isRight", right);
            a.addProperty("myScore", right ? str(q, "score") : "0");
        } else if (self != null) {
            String rw = str(self, "reviewRightWrong"), score = str(self, "reviewScore");
            a.addProperty("isCheck", true);
            a.addProperty("isRight", "1".equals(rw) || !score.isEmpty() && parseDouble(score) >= parseDouble(str(q, "score")));
            a.addProperty("myScore", score);
        } else {
            a.addProperty("isCheck", false);
            a.addProperty("myScore", "");
        }
        return a;
    }

    /**
     * Keeps a class task submission (OnlineHomeworkSubmitReqBean): submitStatus 0 is a temporary
     * save, 1/2 a final submit; answers of later saves replace earlier ones per question.
     */
    private Backend.Reply submitTask(Request r, Backend.User u) {
        JsonObject req = r.jsonObject();
        String id = str(req, "homeworkId");
        if (id.isEmpty()) return fail(Backend.FAIL, "缺少作业id");
        JsonObject sub = submissions.computeIfAbsent(u.userId + "|" + id, k -> {
            JsonObject o = new JsonObject();
            o.add("answers", new JsonObject());
            o.addProperty("submitStatus", "0");
            return o;
        });
        if ("1".equals(str(sub, "submitStatus"))) return ok(""); // already handed in: later sends change nothing
        int status = req.has("submitStatus") ? req.get("submitStatus").getAsInt() : 0;
        JsonElement list = req.get("questionDetailList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                sub.getAsJsonObject("answers").add(str(q, "questionId"), q);
            }
        }
        if (status != 0) sub.addProperty("submitStatus", "1");
        return ok("");
    }

    /** Vote counts of a vote question (HomeworkVoteResultBean): the class's votes and the student's own. */
    private Backend.Reply voteResult(Request r, Backend.User u) {
        String id = r.param("homeworkId"), qid = r.param("questionId");
        JsonObject task = task(id);
        if (task == null) return fail(Backend.FAIL, "未找到该投票");
        Map<String, String> votes = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : submissions.entrySet()) {
            String[] key = e.getKey().split("\\|");
            JsonObject answers = e.getValue().getAsJsonObject("answers");
            if (key[1].equals(id) && answers.has(qid)) votes.put(key[0], str(answers.getAsJsonObject(qid), "submitAnswer"));
        }
        JsonArray options = new JsonArray();
        for (JsonObject q : questions(task)) {
            if (!str(q, "id").equals(qid) || !q.has("choose_item_list")) continue;
            for (JsonElement c : q.getAsJsonArray("choose_item_list")) {
                String value = str(c.getAsJsonObject(), "value");
                int n = 0;
                for (String v : votes.values()) if (values(v).contains(value)) n++;
                JsonObject opt = new JsonObject();
                opt.addProperty("option", value);
                opt.addProperty("count", n);
                options.add(opt);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalNum", votes.size());
        o.addProperty("myVote", votes.getOrDefault(u.userId, ""));
        o.add("optionList", options);
        return ok(o);
    }

    /** The student marks own answers (StudentSelfReviewReqBean); later reads of the task show the marks. */
    private Backend.Reply selfReview(Request r, Backend.User u) {
        JsonObject req = r.jsonObject();
        String id = str(req, "homeworkId");
        JsonElement list = req.get("questionList");
        if (id.isEmpty() || list == null || !list.isJsonArray()) return fail(Backend.FAIL, "缺少自评内容");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            selfReviews.put(u.userId + "|" + id + "|" + str(q, "questionId"), q);
        }
        return ok("");
    }

    /** The student's revision of a question (OnlineHomeworkReviseDetailBean), with the tags to choose from. */
    private Backend.Reply reviseDetail(Request r, Backend.User u) {
        JsonObject rev = revisions.get(u.userId + "|" + r.param("homeworkId") + "|" + r.param("questionId"));
        JsonObject o = new JsonObject();
        o.addProperty("reviseStatus", rev == null ? "0" : "1");
        o.addProperty("reviseContent", rev == null ? "" : str(rev, "reviseContent"));
        o.addProperty("reviseTime", rev == null ? "" : str(rev, "reviseTime"));
        o.add("fileList", rev != null && rev.has("fileSubmit") ? rev.get("fileSubmit") : new JsonArray());
        o.add("tagIds", rev != null && rev.has("tagIds") ? rev.get("tagIds") : new JsonArray());
        JsonArray tags = new JsonArray();
        list("reviseTags").forEach(tags::add);
        o.add("tagList", tags);
        return ok(o);
    }

    private Backend.Reply revise(Request r, Backend.User u) {
        JsonObject req = r.jsonObject();
        if (str(req, "homeworkId").isEmpty() || str(req, "questionId").isEmpty()) return fail(Backend.FAIL, "缺少题目");
        if (str(req, "reviseContent").isEmpty() && (!req.has("fileSubmit") || req.getAsJsonArray("fileSubmit").isEmpty())) {
            return fail(Backend.FAIL, "请填写订正内容");
        }
        revisions.put(u.userId + "|" + str(req, "homeworkId") + "|" + str(req, "questionId"), req);
        return ok("");
    }

    /** An answer as the pad writes it: option values joined by ",". */
    private static Set<String> values(String answer) {
        Set<String> out = new HashSet<>();
        for (String v : answer.split(",")) if (!v.isBlank()) out.add(v.trim());
        return out;
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Keeps an uploaded file and serves it at <server>/class-files/<n>/<name>; returns that address. */
    private String keepFile(Request.FilePart f) {
        String name = f.fileName().isEmpty() ? "file" : f.fileName().replaceAll("[/\\\\\\s]", "_");
        String path = "class-files/" + (++fileCounter) + "/" + name;
        byte[] bytes = f.bytes();
        String type = f.contentType().isEmpty() ? "application/octet-stream" : f.contentType();
        routes.put(path, r -> new Backend.Reply(200, null, bytes, type));
        return b.host() + "/" + path;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
