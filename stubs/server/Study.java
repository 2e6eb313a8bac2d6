// Part of the stand-in for the app's server: courses (posted classes with their grade, subject, textbook and
// chapter, lists, search and its history, details, comments, likes, collections, purchases by command code or
// membership, notes on teachers), teachers, and the college's audio subjects.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.s;

final class Study {
    private Study() {
    }

    /** Whether the caller may play the course: free, their own, bought, or a member's course while a member. */
    static boolean playable(Call c, JsonObject course) {
        String me = c.myId();
        return "1".equals(s(course, "chargetype")) || s(course, "userId").equals(me) || c.store.has("buy:course", me, s(course, "id"))
                || "3".equals(s(course, "chargetype")) && Wallet.vip(c.meOrNull());
    }

    /**
     * The course's "expiredate": "0" when free; else what the caller holds of it (a purchase or unlock keeps no end), the
     * days left on the membership that opens it, or its charge type.
     */
    private static String access(Call c, JsonObject course) {
        String type = s(course, "chargetype");
        if ("1".equals(type)) {
            return "0";
        } else if (c.store.has("buy:course", c.myId(), s(course, "id"))) {
            return "4".equals(type) ? "已解锁" : "已购买";
        } else if ("3".equals(type) && Wallet.vip(c.meOrNull())) {
            return "会员剩余" + (long) Math.ceil((Store.num(c.meOrNull(), "vipEnd") - System.currentTimeMillis()) / 86400000.0) + "天";
        }
        return c.data.text("chargeType", type);
    }

    static JsonObject courseRow(Call c, JsonObject course) {
        String id = s(course, "id");
        JsonObject author = Accounts.person(c, s(course, "userId"));
        String cover = Accounts.fileUrl(c, s(course, "coverpictureid"));
        return Json.obj("id", id, "courseName", s(course, "name"), "contents", s(course, "contents"), "coverImgUrl", cover,
                "chargeType", s(course, "chargetype"), "isPlay", playable(c, course) ? "1" : "0", "isMySelf", s(author, "isMySelf"),
                "isCollection", c.store.flag("collect:course", c.myId(), id), "timelength", s(course, "timelength"),
                "playCount", s(course, "playCount"), "userName", s(author, "userName"), "amount", s(course, "amount"),
                "banstatus", c.store.where("report", "objType", "4", "objId", id).size() >= c.data.root.get("banReports").getAsInt() ? "2" : "1",
                "commentCount", String.valueOf(Community.commentCount(c, "course", id)), "courseType", c.data.name("contentsType", s(course, "type")),
                "subjectName", c.data.name("subjects", s(course, "subjectid")), "subjectsText", c.data.name("subjects", s(course, "subjectid")),
                "shareInfo", Json.obj("title", s(course, "name"), "contents", s(course, "contents"), "imgUrl", cover,
                        "url", s(c.data.root, "shareUrl") + "?type=course&id=" + id));
    }

    static JsonObject coursePage(Call c, List<JsonObject> courses) {
        JsonObject page = Store.page(courses, c.page());
        JsonArray rows = new JsonArray();
        page.getAsJsonArray("rows").forEach(course -> rows.add(courseRow(c, course.getAsJsonObject())));
        page.add("rows", rows);
        return page;
    }

    /** Grades (school stages), or the subjects of the grade pid. */
    private static JsonArray gradesOrSubjects(Call c) {
        JsonArray items = new JsonArray();
        if (c.has("pid")) {
            JsonObject grade = c.data.item("grades", "id", c.p("pid"));
            for (JsonElement id : grade == null ? new JsonArray() : grade.getAsJsonArray("subjects")) {
                items.add(c.data.item("subjects", "id", id.getAsString()));
            }
        } else {
            for (JsonElement item : c.data.list("grades")) {
                items.add(Json.obj("id", s(item.getAsJsonObject(), "id"), "name", s(item.getAsJsonObject(), "name"),
                        "imageName", s(item.getAsJsonObject(), "imageName")));
            }
        }
        for (JsonElement item : items) {
            item.getAsJsonObject().addProperty("checked", false);
            item.getAsJsonObject().remove("subjects");
        }
        return items;
    }

    /** A textbook's chapters for a grade and subject: the chapter names of the data file, ids made of all four. */
    private static JsonObject chapters(Call c) {
        List<JsonObject> chapters = new ArrayList<>();
        JsonArray names = c.data.list("chapters");
        for (int i = 0; i < names.size(); i++) {
            String id = c.p("gradeId") + "-" + c.p("subjectId") + "-" + c.p("publishingId") + "-" + (i + 1);
            List<JsonObject> courses = c.store.where("course", "chapterid", id);
            chapters.add(Json.obj("id", id, "name", names.get(i).getAsString(), "chapterName", names.get(i).getAsString(), "checked", false,
                    "coursecount", String.valueOf(courses.size()), "imgUrl", courses.isEmpty() ? "" : Accounts.fileUrl(c, s(courses.get(0), "coverpictureid"))));
        }
        return Store.page(chapters, c.page());
    }

    private static JsonObject teacherRow(Call c, String userId) {
        JsonObject teacher = Accounts.person(c, userId);
        teacher.addProperty("note", s(c.store.first("note", "userId", c.myId(), "noteUserId", userId), "note"));
        return teacher;
    }

    /** The courses of a teacher (or the caller), grouped by month. */
    private static JsonObject teacherCourses(Call c, String userId) {
        JsonObject page = coursePage(c, c.store.where("course", "userId", userId));
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonElement row : page.getAsJsonArray("rows")) {
            JsonObject course = c.store.get("course", s(row.getAsJsonObject(), "id"));
            months.computeIfAbsent(Store.time(course, "yyyy年MM月"), k -> new JsonArray()).add(row);
        }
        JsonArray result = new JsonArray();
        months.forEach((date, rows) -> result.add(Json.obj("date", date, "rows", rows)));
        JsonObject teacher = c.store.get("user", userId);
        JsonObject person = Accounts.person(c, userId);
        return Json.with(page, "result", result, "userDiyName", s(person, "diyName"), "subjectsText", s(person, "subjectsText"),
                "imgurl", s(person, "imgUrl"), "sex", s(person, "sex"), "isAttention", s(person, "isAttention"), "isMyself", s(person, "isMyself"),
                "chatUserId", Accounts.chatId(teacher, "0"));
    }

    private static List<JsonObject> courses(Call c, String relation) {
        String me = s(c.me(), "id");
        return c.store.where("course", course -> c.store.has(relation, me, s(course, "id")));
    }

    static JsonObject audioSubject(Call c, String id) {
        JsonObject subject = c.data.item("audioSubjects", "id", id);
        if (subject == null) {
            throw new StubServer.Fail("该专题不存在");
        }
        JsonArray lessons = subject.getAsJsonArray("courses");
        for (JsonElement lesson : lessons) {
            Path file = c.server.uploads.resolve(s(lesson.getAsJsonObject(), "file"));
            lesson.getAsJsonObject().addProperty("fileUrl", c.server.baseUrl() + "/files/" + file.getFileName());
            lesson.getAsJsonObject().addProperty("size", String.valueOf(file.toFile().length() / 1024));
        }
        subject.addProperty("audioTotalCount", String.valueOf(lessons.size()));
        subject.addProperty("hasCount", String.valueOf(lessons.size()));
        subject.addProperty("totalCount", String.valueOf(lessons.size()));
        subject.addProperty("lastName", lessons.size() == 0 ? "" : s(lessons.get(lessons.size() - 1).getAsJsonObject(), "name"));
        subject.addProperty("objType", s(subject, "collegeType"));
        return subject;
    }

    private static JsonArray audioSubjects(Call c, String collegeType) {
        JsonArray subjects = new JsonArray();
        for (JsonElement subject : c.data.list("audioSubjects")) {
            if (collegeType == null || collegeType.equals(s(subject.getAsJsonObject(), "collegeType"))) {
                subjects.add(audioSubject(c, s(subject.getAsJsonObject(), "id")));
            }
        }
        return subjects;
    }

    /** The college's recordings, kept as files the server serves: a short silent WAV clip for each lesson. */
    private static void recordings(StubServer server) {
        for (JsonElement subject : server.data.list("audioSubjects")) {
            for (JsonElement lesson : subject.getAsJsonObject().getAsJsonArray("courses")) {
                ByteBuffer wav = ByteBuffer.allocate(44 + 8000 * 20).order(ByteOrder.LITTLE_ENDIAN);
                wav.put("RIFF".getBytes()).putInt(36 + 8000 * 20).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                        .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000 * 20);
                while (wav.hasRemaining()) {
                    wav.put((byte) 128);
                }
                try {
                    Files.write(server.uploads.resolve(s(lesson.getAsJsonObject(), "file")), wav.array());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    static void register(StubServer server) {
        recordings(server);
        server.on("/Course/getBaseList", c -> {
            JsonArray grades = c.data.list("grades");
            JsonObject grade = grades.get(0).getAsJsonObject();
            JsonObject subject = c.data.item("subjects", "id", grade.getAsJsonArray("subjects").get(0).getAsString());
            JsonObject publishing = c.data.list("publishing").get(0).getAsJsonObject();
            return Json.obj("contentsType", c.data.marked("contentsType", "id", Collections.emptyList(), "checked", true),
                    "chargeType", c.data.list("chargeType"), "newChargeType", c.data.list("newChargeType"),
                    "selectedCourseParam", Json.obj("gread", Json.obj("id", s(grade, "id"), "name", s(grade, "name")),
                            "subject", Json.obj("id", s(subject, "id"), "name", s(subject, "name")),
                            "publishing", Json.obj("id", s(publishing, "value"), "name", s(publishing, "text"))));
        });
        server.on("/Course/getTextbookType", c -> c.data.marked("publishing", "value", Collections.emptyList(), "checked", true));
        server.on("/Course/getGradeOrSubjectList", Study::gradesOrSubjects);
        server.on("/Course/getSubjectList", Study::gradesOrSubjects);
        server.on("/Course/getNewSubjectList", Study::gradesOrSubjects);
        server.on("/Course/getChapterList", Study::chapters);
        server.on("/Course/getUpListParam", c -> {
            List<JsonObject> mine = c.store.where("course", "userId", s(c.me(), "id"));
            JsonObject last = mine.isEmpty() ? new JsonObject() : mine.get(0);
            return Json.obj("gradeid", Json.obj("id", s(last, "gradeid"), "text", c.data.name("grades", s(last, "gradeid"))),
                    "subjectid", Json.obj("id", s(last, "subjectid"), "text", c.data.name("subjects", s(last, "subjectid"))),
                    "publishing", Json.obj("id", s(last, "publishing"), "text", c.data.text("publishing", s(last, "publishing"))));
        });
        server.on("/Course/getMySubjectNewList", c -> {
            JsonArray mine = new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement grade : c.data.list("grades")) {
                JsonArray children = new JsonArray();
                grade.getAsJsonObject().getAsJsonArray("subjects").forEach(id -> children.add(Json.obj("id", id.getAsString(), "name", c.data.name("subjects", id.getAsString()))));
                all.add(Json.obj("name", s(grade.getAsJsonObject(), "name"), "childrenList", children));
            }
            // the screen names a chosen subject "grade·subject", under the first grade that has it
            for (JsonElement id : Json.split(s(c.me(), "subjects"))) {
                String grade = "";
                for (JsonElement g : c.data.list("grades")) {
                    if (grade.isEmpty() && g.getAsJsonObject().getAsJsonArray("subjects").contains(id)) {
                        grade = s(g.getAsJsonObject(), "name") + "·";
                    }
                }
                mine.add(Json.obj("categoryId", id.getAsString(), "name", grade + c.data.name("subjects", id.getAsString())));
            }
            return Json.obj("mySubject", mine, "subject", all);
        });
        server.on("/Course/addNewCourse", c -> {
            JsonObject me = c.me();
            if (!c.has("name") || !c.has("videoid")) {
                throw new StubServer.Fail("请填写课程名称并上传视频");
            }
            return s(c.store.add("course", c.copy(Json.obj("userId", s(me, "id"), "playCount", "0"), "amount", "chapterid", "chargetype", "commandCode",
                    "contents", "coverpictureid", "gradeid", "name", "publishing", "subjectid", "timelength", "type", "videoheight", "videoid", "videowidth")), "id");
        });
        server.act("/Course/delCourse", c -> c.store.remove("course", Accounts.mine(c, "course", c.p("courseId"))));
        server.on("/Course/getNewCourseList", c -> {
            String search = c.p("courseSearch");
            if (!search.isEmpty() && c.meOrNull() != null) {
                c.store.add("courseSearch", Json.obj("userId", c.myId(), "text", search));
            }
            return coursePage(c, c.store.where("course", course -> (!c.has("contentTypeId") || s(course, "type").equals(c.p("contentTypeId")))
                    && (!c.has("chargeType") || "0".equals(c.p("chargeType")) || s(course, "chargetype").equals(c.p("chargeType")))
                    && (!c.has("gradeId") || s(course, "gradeid").equals(c.p("gradeId")))
                    && (!c.has("subjectId") || s(course, "subjectid").equals(c.p("subjectId")))
                    && (search.isEmpty() || s(course, "name").contains(search) || s(course, "contents").contains(search))));
        });
        server.on("/Course/courseSearchHistorical", c -> {
            List<String> texts = new ArrayList<>();
            c.store.where("courseSearch", "userId", s(c.me(), "id")).forEach(search -> {
                if (!texts.contains(s(search, "text"))) {
                    texts.add(s(search, "text"));
                }
            });
            return texts;
        });
        server.act("/course/delCourseSearch", c ->
                c.store.where("courseSearch", "userId", s(c.me(), "id")).forEach(search -> c.store.remove("courseSearch", search)));
        server.on("/Course/getCourseDetails", c -> {
            JsonObject course = c.store.need("course", c.p("courseId"));
            String id = s(course, "id");
            course.addProperty("playCount", String.valueOf((int) Store.num(course, "playCount") + 1));
            if (c.meOrNull() != null) {
                c.store.set("view:course", c.myId(), id, false);
                c.store.set("view:course", c.myId(), id, true);
            }
            JsonObject author = Accounts.person(c, s(course, "userId"));
            JsonObject video = c.store.get("file", s(course, "videoid"));
            JsonArray rewards = new JsonArray();
            for (JsonObject order : Wallet.paid(c, "10", id)) {
                JsonObject giver = Accounts.person(c, s(order, "userId"));
                rewards.add(Json.obj("userImageUrl", s(giver, "userImgUrl"), "userDiyName", s(giver, "diyName"), "amount", s(order, "price")));
            }
            return Json.with(courseRow(c, course), "userId", s(course, "userId"), "nickName", s(author, "diyName"), "userImgUrl", s(author, "userImgUrl"),
                    "sex", s(author, "sex"), "createTime", Store.time(course, "yyyy-MM-dd"), "viewCount", s(course, "playCount"),
                    "totalAreWardAmount", Wallet.total(Wallet.paid(c, "10", id)), "fileUrl", playable(c, course) ? s(video, "allPath") : "",
                    "imgUrl", Accounts.fileUrl(c, s(course, "coverpictureid")), "attention", s(author, "isAttention"),
                    "collectionCount", String.valueOf(c.store.count("collect:course", id)), "isPraise", c.store.flag("praise:course", c.myId(), id),
                    "praiseCount", String.valueOf(c.store.count("praise:course", id)), "width", s(course, "videowidth"), "height", s(course, "videoheight"),
                    "expiredate", access(c, course), "chatUserId", Accounts.chatId(c.store.get("user", s(course, "userId")), "0"), "chatUserDiyName", s(author, "diyName"),
                    "rewardRecord", rewards);
        });
        server.on("/Course/getNewCourseDetail", c -> {
            JsonObject course = Accounts.mine(c, "course", c.p("courseId"));
            return Json.obj("subjectName", c.data.name("subjects", s(course, "subjectid")), "chargetype", s(course, "chargetype"),
                    "chargetypeName", c.data.text("chargeType", s(course, "chargetype")), "saleAmount", Wallet.total(Wallet.paid(c, "9", s(course, "id"))),
                    "totalAreWardAmount", Wallet.total(Wallet.paid(c, "10", s(course, "id"))));
        });
        server.on("/Course/getNewCourseRecordList", c -> {
            JsonArray records = new JsonArray();
            for (JsonObject order : Wallet.paid(c, "9", Accounts.mine(c, "course", c.p("courseId")).get("id").getAsString())) {
                JsonObject buyer = Accounts.person(c, s(order, "userId"));
                records.add(Json.obj("userId", s(order, "userId"), "userDiyName", s(buyer, "diyName"), "userImageUrl", s(buyer, "userImgUrl"),
                        "amount", s(order, "price"), "createTime", Store.time(order, "yyyy-MM-dd HH:mm")));
            }
            return records;
        });
        // A question is collected through this call too, its id sent as courseId.
        server.on("/Course/addUserCourseCollection", c -> c.store.get("question", c.p("courseId")) != null
                ? c.store.set("collect:question", s(c.me(), "id"), c.p("courseId"), !"1".equals(c.p("status")))
                : c.store.set("collect:course", s(c.me(), "id"), s(c.store.need("course", c.p("courseId")), "id"), !"1".equals(c.p("status"))));
        server.on("/Course/praiseInterface", c -> "1".equals(c.p("objType"))
                ? Community.praise(c, "course", s(c.store.need("course", c.p("praiseId")), "id"))
                : Community.praise(c, "comment", s(c.store.need("comment", c.p("praiseId")), "id")));
        server.on("/Course/addNewCourseComment", c -> {
            c.store.need("course", c.p("courseId"));
            JsonObject comment = Community.addComment(c, "course", c.p("courseId"), c.p("contents"));
            return c.has("parentId") ? Community.replyView(c, comment) : Community.commentView(c, comment);
        });
        server.on("/Course/getCourseCommentList", c -> Community.comments(c, "course", c.p("courseId"), "1".equals(c.p("isHot"))));
        server.on("/Course/getNewReplyCommentList", c -> Community.replies(c, c.p("commentId"), true));
        server.on("/Course/getUserCourseCollectionList", c -> coursePage(c, courses(c, "collect:course")));
        server.on("/Course/getCourseCollectionNewList", c -> coursePage(c, courses(c, "collect:course")));
        server.on("/Course/getUserCourseRecordList", c -> coursePage(c, courses(c, "view:course")));
        server.on("/Course/getUserCourseList", c -> coursePage(c, courses(c, "buy:course")));
        server.on("/Course/getNewsMyCourseList", c -> teacherCourses(c, s(c.me(), "id")));
        server.on("/Course/getNewsCourseListByTeacher", c -> teacherCourses(c, c.store.need("user", c.p("userId")).get("id").getAsString()));
        server.on("/Course/getTeacherList", c -> {
            List<JsonObject> teachers = c.store.where("user", u -> !c.store.where("course", "userId", s(u, "id")).isEmpty()
                    && (s(u, "nickname").contains(c.p("seachContent")) || s(u, "mobile").equals(c.p("seachContent"))) && (!c.has("subjectId") || Accounts.strings(Json.split(s(u, "subjects"))).contains(c.p("subjectId"))));
            JsonObject page = Store.page(teachers, c.page());
            JsonArray rows = new JsonArray();
            page.getAsJsonArray("rows").forEach(u -> rows.add(teacherRow(c, s(u.getAsJsonObject(), "id"))));
            page.add("rows", rows);
            return page;
        });
        server.on("/Course/getTeacherOfAttention", c -> {
            JsonArray teachers = new JsonArray();
            List<String> ids = c.store.objIds("follow", s(c.me(), "id"));
            for (String id : ids.subList(0, Math.min(ids.size(), c.has("limitNum") ? Integer.parseInt(c.p("limitNum")) : ids.size()))) {
                teachers.add(teacherRow(c, id));
            }
            return teachers;
        });
        server.act("/Course/noteDown", c -> {
            JsonObject note = c.store.first("note", "userId", s(c.me(), "id"), "noteUserId", c.p("noteUserId"));
            if (note == null) {
                note = c.store.add("note", Json.obj("userId", s(c.me(), "id"), "noteUserId", c.p("noteUserId")));
            }
            note.addProperty("note", c.p("noteC"));
        });
        server.act("/Course/commandCodeBuyCourse", c -> {
            JsonObject course = c.store.need("course", c.p("courseId"));
            if (!"4".equals(s(course, "chargetype")) || !s(course, "commandCode").equals(c.p("commandCode"))) {
                throw new StubServer.Fail("口令错误");
            }
            c.store.set("buy:course", s(c.me(), "id"), s(course, "id"), true);
        });
        server.on("/Course/checkVipByUser", c -> Wallet.vip(c.me()) ? "1" : "0");
        server.act("/Course/vipBuyCourse", c -> {
            if (!Wallet.vip(c.me())) {
                throw new StubServer.Fail("您还不是会员");
            }
            c.store.set("buy:course", s(c.me(), "id"), s(c.store.need("course", c.p("courseId")), "id"), true);
        });

        // college

        server.on("/College/collegeIndex", c -> {
            JsonObject college = c.data.obj("college");
            JsonObject life = audioSubjects(c, "1").size() == 0 ? new JsonObject() : audioSubjects(c, "1").get(0).getAsJsonObject();
            JsonArray lessons = new JsonArray();
            for (JsonElement lesson : life.has("courses") ? life.getAsJsonArray("courses") : new JsonArray()) {
                lessons.add(Json.obj("name", s(lesson.getAsJsonObject(), "name")));
            }
            return Json.obj("slideList", college.getAsJsonArray("slideList"),
                    "gardenerLife", Json.obj("id", s(life, "id"), "collegeType", "1", "objType", "1", "name", s(life, "name"), "courseList", lessons),
                    "subscription", Json.with(Store.page(list(audioSubjects(c, "2")), 1), "collegeType", "2"),
                    "lectureRoom", Json.obj("collegeType", "3", "rows", audioSubjects(c, "3")),
                    "interviewSkill", Json.obj("url", s(college, "interviewSkillUrl")), "jobTrain", Json.obj("url", s(college, "jobTrainUrl")));
        });
        server.on("/college/getSubjectPagingList", c -> Store.page(list(audioSubjects(c, c.p("collegeType"))), c.page()));
        server.on("/college/changeAudioSubject", c -> {
            List<JsonObject> subjects = list(audioSubjects(c, null));
            Collections.shuffle(subjects);
            return subjects.subList(0, Math.min(3, subjects.size()));
        });
        server.on("/College/getAudioCourseDetail", c -> {
            JsonObject subject = audioSubject(c, c.p("audioSubjectId"));
            boolean bought = Store.num(subject, "price") == 0 || c.meOrNull() != null && !Wallet.paid(c, "17", s(subject, "id")).stream().noneMatch(o -> s(o, "userId").equals(c.myId()));
            JsonArray lessons = subject.getAsJsonArray("courses");
            JsonArray shown = new JsonArray();
            for (int i = 0; i < lessons.size(); i++) {
                JsonObject lesson = lessons.get("1".equals(c.p("sort")) ? lessons.size() - 1 - i : i).getAsJsonObject();
                shown.add(Json.with(lesson, "checked", false, "fileUrl", bought ? s(lesson, "fileUrl") : ""));
            }
            return Json.with(subject, "audioCourseList", shown, "isBuy", bought ? "1" : "0", "buyButton", bought ? "已订阅" : "订阅 ¥" + s(subject, "price"),
                    "shareInfo", Json.obj("title", s(subject, "name"), "contents", s(subject, "teacher"), "imgUrl", s(subject, "coverPicture"),
                            "url", s(c.data.root, "shareUrl") + "?type=audio&id=" + s(subject, "id")));
        });
        server.on("/college/getMyAudioSubjectList", c -> {
            JsonArray mine = new JsonArray();
            for (JsonObject order : c.store.where("order", o -> s(o, "userId").equals(s(c.me(), "id")) && "17".equals(s(o, "objType")) && "1".equals(s(o, "status")))) {
                JsonObject subject = audioSubject(c, s(order, "objId"));
                mine.add(Json.obj("audioSubjectId", s(subject, "id"), "name", s(subject, "name"),
                        "endTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(s(order, "createTime")) + 365L * 24 * 3600 * 1000))));
            }
            return mine;
        });
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(item -> list.add(item.getAsJsonObject()));
        return list;
    }
}
