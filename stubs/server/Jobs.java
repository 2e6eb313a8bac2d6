// Part of the stand-in for the app's server: jobs (publish, edit, refresh, list, filter, search, collect, apply, the match
// analysis page), job hunters (lists, nearby by distance, résumés), interview invites and contact number requests with their
// answers, organisations (certification requests, pages, introductions), daily sign-in and review orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.s;

final class Jobs {
    private static final String[] JOB_FIELDS = {"cityId", "education", "expireDate", "honorRequire", "introduction", "isTemplate", "isUse",
            "jobCount", "jobNature", "leastSalary", "mostSalary", "mySkillHonor", "positionName", "positionType", "positionTypeFirst",
            "provinceId", "salaryType", "schoolType", "skillRequire", "welfare", "workYear"};

    private Jobs() {
    }

    static JsonObject company(Call c, String userId) {
        return c.store.first("company", "userId", userId);
    }

    /** The organisation's name, or the user's own name before any certification request. */
    static String companyName(Call c, String userId) {
        JsonObject company = company(c, userId);
        return company != null ? s(company, "name") : s(c.store.get("user", userId), "nickname");
    }

    static String salary(Call c, JsonObject job) {
        JsonObject type = c.data.item("salaryType", "value", s(job, "salaryType"));
        return s(job, "leastSalary") + (job.has("mostSalary") && !s(job, "mostSalary").isEmpty() ? "-" + s(job, "mostSalary") : "") + s(type, "unit");
    }

    private static String texts(Call c, String list, String values) {
        StringBuilder texts = new StringBuilder();
        for (JsonElement value : Json.split(values)) {
            texts.append(texts.length() == 0 ? "" : "/").append(c.data.text(list, value.getAsString()));
        }
        return texts.toString();
    }

    /** Published jobs still open: switched on and not past their expiry. */
    private static boolean open(JsonObject job) {
        return "1".equals(s(job, "isUse")) && (Store.num(job, "expireTime") == 0 || Store.num(job, "expireTime") > System.currentTimeMillis());
    }

    /** A job as the list rows carry it (WorkBean, ShouCangBean rows). */
    static JsonObject row(Call c, JsonObject job) {
        JsonObject company = company(c, s(job, "userId"));
        return Json.obj("id", s(job, "id"), "jobPositionId", s(job, "id"), "jobPositionKey", s(job, "id"),
                "companyLogoPicture", Accounts.fileUrl(c, s(company, "logoPictureId")), "positionName", s(job, "positionName"),
                "positionTypeFirstName", c.data.name("positionTypes", s(job, "positionTypeFirst")),
                "jobNature", c.data.text("jobNature", s(job, "jobNature")), "jobNatureName", c.data.text("jobNature", s(job, "jobNature")),
                "workYear", texts(c, "workYear", s(job, "workYear")), "education", c.data.text("education", s(job, "education")),
                "salary", salary(c, job), "companyName", companyName(c, s(job, "userId")), "viewCount", s(job, "viewCount"));
    }

    private static JsonObject page(Call c, List<JsonObject> jobs) {
        JsonObject page = Store.page(jobs, c.page());
        JsonArray rows = new JsonArray();
        page.getAsJsonArray("rows").forEach(job -> rows.add(row(c, job.getAsJsonObject())));
        page.add("rows", rows);
        return page;
    }

    private static JsonObject share(Call c, String title, String contents, String imgUrl, String type, String id) {
        return Json.obj("title", title, "contents", contents, "imgUrl", imgUrl, "url", s(c.data.root, "shareUrl") + "?type=" + type + "&id=" + id);
    }

    private static boolean has(String list, String value) {
        return Accounts.strings(Json.split(list)).contains(value);
    }

    /** The job list with the filters that were sent. */
    private static List<JsonObject> jobs(Call c) {
        Predicate<JsonObject> test = job -> open(job)
                && (!c.has("cityName") || !"1".equals(c.p("isOpen")) || Accounts.city(c, s(job, "cityId")).equals(c.p("cityName")))
                && (!c.has("education") || s(job, "education").equals(c.p("education")))
                && (!c.has("jobNature") || s(job, "jobNature").equals(c.p("jobNature")))
                && (!c.has("positionTypeFirst") || has(c.p("positionTypeFirst"), s(job, "positionTypeFirst")))
                && (!c.has("salaryType") || s(job, "salaryType").equals(c.p("salaryType")))
                && (!c.has("leastSalary") || Store.num(job, "mostSalary") >= Double.parseDouble(c.p("leastSalary")))
                && (!c.has("schoolType") || Accounts.strings(Json.split(c.p("schoolType"))).stream().anyMatch(type -> has(s(job, "schoolType"), type)))
                && (!c.has("workYear") || has(s(job, "workYear"), c.p("workYear")))
                && (!c.has("searchName") || s(job, "positionName").contains(c.p("searchName")) || companyName(c, s(job, "userId")).contains(c.p("searchName")));
        List<JsonObject> jobs = c.store.where("job", test);
        jobs.sort((a, b) -> Double.compare(Store.num(b, "refreshTime"), Store.num(a, "refreshTime")));
        return jobs;
    }

    /** The job hunters: users who filled in what they seek, the caller left out. */
    private static List<JsonObject> hunters(Call c, Predicate<JsonObject> test) {
        return c.store.where("user", u -> !s(u, "id").equals(c.myId()) && (u.has("firstPositionType") || u.has("positionName")) && test.test(u));
    }

    private static JsonObject hunterRow(Call c, JsonObject user) {
        String cover = Json.split(s(user, "styles")).size() > 0 ? Json.split(s(user, "styles")).get(0).getAsString() : "";
        JsonObject file = c.store.get("file", cover);
        JsonObject row = Accounts.person(c, s(user, "id"));
        row.addProperty("id", s(user, "id"));
        row.addProperty("jobHunterKey", s(user, "id"));
        row.addProperty("coverPicture", file == null ? s(user, "imgUrl") : s(file, "allPath"));
        row.addProperty("coverWidth", file == null ? "" : s(file, "width"));
        row.addProperty("coverHeight", file == null ? "" : s(file, "height"));
        row.addProperty("positionTypeName", Accounts.positionTypes(c, s(user, "firstPositionType")));
        row.addProperty("positionName", s(user, "positionName"));
        row.addProperty("schoolType", texts(c, "schoolType", s(user, "schoolType")));
        return row;
    }

    private static JsonObject hunterPage(Call c, List<JsonObject> users) {
        JsonObject page = Store.page(users, c.page());
        JsonArray rows = new JsonArray();
        page.getAsJsonArray("rows").forEach(user -> rows.add(hunterRow(c, user.getAsJsonObject())));
        page.add("rows", rows);
        return page;
    }

    /** Kilometres between two points on the earth. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether the viewer meets the job's education, work years and category (none without a viewer). */
    private static boolean[] matches(JsonObject job, JsonObject me) {
        return me == null ? new boolean[3] : new boolean[]{s(job, "education").equals(s(me, "education")),
                has(s(job, "workYear"), s(me, "workYear")), s(job, "positionTypeFirst").equals(s(me, "firstPositionType"))};
    }

    /** The match grade shown as a percentage: the share of matches met. */
    private static String grade(boolean[] matches) {
        int met = 0;
        for (boolean match : matches) {
            met += match ? 1 : 0;
        }
        return (met * 100 / matches.length) + "%";
    }

    /** How many jobs the user may publish: the free allowance plus the membership's. */
    static int allowance(Call c, JsonObject user) {
        JsonObject bid = Wallet.membership(c, user);
        return c.data.root.get("freeJobPositions").getAsInt() + (bid == null ? 0 : bid.get("jobCount").getAsInt());
    }

    private static JsonObject saveJob(Call c, JsonObject job) {
        c.copy(job, JOB_FIELDS);
        job.addProperty("refreshTime", String.valueOf(System.currentTimeMillis()));
        int months = Integer.parseInt(s(job, "expireDate").isEmpty() ? "0" : s(job, "expireDate"));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, months);
        job.addProperty("expireTime", months == 0 ? "0" : String.valueOf(end.getTimeInMillis()));
        if ("1".equals(c.p("isTemplate"))) {
            c.me().add("jobTemplate", c.copy(new JsonObject(), JOB_FIELDS));
        }
        return job;
    }

    static void register(StubServer server) {
        server.on("/JobPosition/getJobPositionList", c -> page(c, jobs(c)));
        server.on("/JobPosition/jobPositionDetail", c -> {
            JsonObject job = c.store.need("job", c.has("jobPositionId") ? c.p("jobPositionId") : c.p("jobPositionKey"));
            job.addProperty("viewCount", String.valueOf((int) Store.num(job, "viewCount") + 1));
            JsonObject me = c.meOrNull();
            String myId = c.myId();
            JsonObject company = company(c, s(job, "userId"));
            JsonObject publisher = c.store.get("user", s(job, "userId"));
            String logo = Accounts.fileUrl(c, s(company, "logoPictureId"));
            boolean delivered = c.store.first("delivery", "userId", myId, "jobPositionId", s(job, "id")) != null;
            boolean complete = me != null && me.has("education") && me.has("positionName");
            JsonArray natures = new JsonArray();
            for (JsonElement nature : Json.split(s(company, "companyNature"))) {
                natures.add(Json.obj("text", c.data.text("companyNature", nature.getAsString())));
            }
            JsonArray skills = Json.split(s(job, "skillRequire"));
            skills.addAll(Json.split(s(job, "honorRequire")));
            skills.addAll(Json.split(s(job, "mySkillHonor")));
            String end = Store.num(job, "expireTime") == 0 ? "长期有效" : new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) Store.num(job, "expireTime"))) + "截止";
            return Json.with(row(c, job), "userId", s(job, "userId"), "companyNature", natures, "skillsRequired", skills,
                    "welfare", Json.split(s(job, "welfare")), "address", Accounts.city(c, s(job, "provinceId")) + Accounts.city(c, s(job, "cityId")) + s(company, "address"),
                    "totalGrade", grade(matches(job, me)), "introduction", s(job, "introduction"), "userAvatar", s(publisher, "imgUrl"),
                    "diyName", s(publisher, "nickname"), "createTime", Store.time(job, "yyyy-MM-dd"), "isMyself", s(job, "userId").equals(myId) ? "1" : "0",
                    "isAttention", c.store.flag("follow", myId, s(job, "userId")), "isCollection", c.store.flag("jobCollect", myId, s(job, "id")),
                    "jobCount", "-1".equals(s(job, "jobCount")) ? "不限" : s(job, "jobCount"), "endDate", end,
                    "resumeDeliverStatus", s(job, "userId").equals(myId) ? "0" : delivered ? "2" : "1", "resumeDeliverText", delivered ? "已投递" : "投递简历",
                    "deliverStatus", complete ? "2" : "1", "deliverStatusText", complete ? "确定投递该职位吗？" : "您的求职信息还不完整，完善后更容易获得面试机会",
                    "chatUserId", Accounts.chatId(publisher, "1"), "chatName", s(publisher, "nickname"),
                    "shareInfo", share(c, s(job, "positionName"), companyName(c, s(job, "userId")), logo, "job", s(job, "id")),
                    "analysisUrl", c.server.baseUrl() + "/JobPosition/jobPositionAnalysis?jobPositionId=" + s(job, "id") + "&userId=" + myId);
        });
        server.on("/JobPosition/jobPositionAnalysis", c -> {
            JsonObject job = c.store.need("job", c.p("jobPositionId"));
            JsonObject viewer = c.store.get("user", c.p("userId"));
            boolean[] matched = matches(job, viewer);
            String[][] items = {{"学历", c.data.text("education", s(job, "education")), c.data.text("education", s(viewer, "education"))},
                    {"工作年限", texts(c, "workYear", s(job, "workYear")), texts(c, "workYear", s(viewer, "workYear"))},
                    {"职位类别", c.data.name("positionTypes", s(job, "positionTypeFirst")), c.data.name("positionTypes", s(viewer, "firstPositionType"))}};
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>职位匹配度分析</title></head><body><h3>")
                    .append(s(job, "positionName").replace("&", "&amp;").replace("<", "&lt;")).append("</h3><p>职位匹配度 : ").append(grade(matched))
                    .append("</p><table><tr><th></th><th>职位要求</th><th>我的情况</th><th></th></tr>");
            for (int i = 0; i < items.length; i++) {
                html.append("<tr><td>").append(items[i][0]).append("</td><td>").append(items[i][1]).append("</td><td>").append(items[i][2])
                        .append("</td><td>").append(matched[i] ? "匹配" : "不匹配").append("</td></tr>");
            }
            return new StubServer.Page(html.append("</table></body></html>").toString());
        });
        server.on("/JobPosition/changeJobPostionCollection", c -> {
            c.store.need("job", c.p("jobPositionId"));
            return c.store.set("jobCollect", s(c.me(), "id"), c.p("jobPositionId"), "1".equals(c.p("status")));
        });
        server.on("/User/getJobPositionCollectionList", c -> {
            List<JsonObject> jobs = c.store.where("job", j -> c.store.has("jobCollect", s(c.me(), "id"), s(j, "id")));
            return page(c, jobs);
        });
        server.act("/JobPosition/resumeDeliver", c -> {
            JsonObject me = c.me();
            JsonObject job = c.store.need("job", c.p("jobPositionId"));
            if (c.store.first("delivery", "userId", s(me, "id"), "jobPositionId", s(job, "id")) != null) {
                throw new StubServer.Fail("您已投递过该职位");
            }
            JsonObject delivery = c.store.add("delivery", Json.obj("userId", s(me, "id"), "jobPositionId", s(job, "id"), "status", "0"));
            Messages.send(c, s(job, "userId"), "12", "收到新简历", s(me, "nickname") + " 投递了您的职位 " + s(job, "positionName"), delivery);
        });
        server.on("/User/getDeliveryList", c -> related(c, "delivery", "userId", s(c.me(), "id")));
        server.on("/User/getIntervieList", c -> related(c, "interview", "interviewUserId", s(c.me(), "id")));
        server.on("/JobPosition/getJobPositionDeliverList", c -> applicants(c, "delivery", "userId"));
        server.on("/JobPosition/getJobPositionInterviewList", c -> applicants(c, "interview", "interviewUserId"));
        server.on("/JobPosition/jobPositionSearchDataList", Jobs::filters);
        server.on("/JobHunter/jobHunterSearchList", Jobs::filters);
        server.on("/JobPosition/getSkillListByName", c -> {
            JsonArray names = new JsonArray();
            for (JsonElement skill : c.data.list("skills")) {
                if (skill.getAsString().contains(c.p("skillName"))) {
                    names.add(Json.obj("name", skill.getAsString()));
                }
            }
            return names;
        });

        // publishing

        server.on("/JobPosition/jobPositionInfo", c -> {
            JsonObject me = c.me();
            JsonObject job = c.has("jobPositionId") ? Accounts.mine(c, "job", c.p("jobPositionId")) : me.getAsJsonObject("jobTemplate");
            return form(c, me, job == null ? new JsonObject() : job, c.has("jobPositionId") || job != null);
        });
        server.act("/JobPosition/addJobPosition", c -> {
            JsonObject me = c.me();
            if (c.store.where("job", "userId", s(me, "id")).size() >= allowance(c, me)) {
                throw new StubServer.Fail("您可发布的职位数已用完，开通会员可发布更多职位");
            }
            saveJob(c, c.store.add("job", Json.obj("userId", s(me, "id"), "viewCount", "0")));
        });
        server.act("/JobPosition/editJobPosition", c -> saveJob(c, Accounts.mine(c, "job", c.p("jobPositionId"))));
        server.act("/JobPosition/refreshJobPosition", c -> {
            for (JsonObject job : c.store.where("job", "userId", s(c.me(), "id"))) {
                job.addProperty("refreshTime", String.valueOf(System.currentTimeMillis()));
            }
        });
        server.on("/JobPosition/getBossJobPositionList", c -> {
            boolean own = "1".equals(c.p("type"));
            String userId = own ? s(c.me(), "id") : c.p("userId");
            JsonArray list = new JsonArray();
            for (JsonObject job : c.store.where("job", j -> s(j, "userId").equals(userId) && (own || open(j)))) {
                list.add(Json.obj("positionId", s(job, "id"), "checked", false, "flag", false, "positionName", s(job, "positionName"),
                        "positionNature", c.data.text("jobNature", s(job, "jobNature")), "createTime", Store.time(job, "yyyy-MM-dd"),
                        "resumeCount", String.valueOf(c.store.where("delivery", "jobPositionId", s(job, "id")).size()),
                        "jobStatus", open(job) ? "1" : "0", "jobStatusText", open(job) ? "招聘中" : "已关闭"));
            }
            return list;
        });

        // job hunters, invites and contact numbers

        server.on("/JobHunter/getJobHunterList", c -> hunterPage(c, hunters(c, u ->
                (!c.has("cityName") || Accounts.city(c, s(u, "cityId")).equals(c.p("cityName")) || !u.has("cityId"))
                        && (!c.has("education") || s(u, "education").equals(c.p("education")))
                        && (!c.has("jobNature") || s(u, "jobNature").equals(c.p("jobNature")))
                        && (!c.has("positionType") || s(u, "firstPositionType").equals(c.p("positionType")))
                        && (!c.has("salaryType") || s(u, "salaryType").equals(c.p("salaryType")))
                        && (!c.has("mostSalary") || Store.num(u, "salary") <= Double.parseDouble(c.p("mostSalary")))
                        && (!c.has("schoolType") || has(s(u, "schoolType"), c.p("schoolType")))
                        && (!c.has("workYear") || s(u, "workYear").equals(c.p("workYear")))
                        && (!c.has("searchName") || s(u, "positionName").contains(c.p("searchName")) || s(u, "nickname").contains(c.p("searchName"))))));
        server.on("/JobHunter/getUserListByLatAndLng", c -> {
            double lat = Double.parseDouble(c.p("lat"));
            double lng = Double.parseDouble(c.p("lng"));
            double within = c.has("distance") ? Double.parseDouble(c.p("distance")) : Double.MAX_VALUE;
            List<JsonObject> users = hunters(c, u -> u.has("lat") && distance(lat, lng, Store.num(u, "lat"), Store.num(u, "lng")) <= within
                    && (!c.has("positionType") || s(u, "firstPositionType").equals(c.p("positionType"))));
            users.sort((a, b) -> Double.compare(distance(lat, lng, Store.num(a, "lat"), Store.num(a, "lng")), distance(lat, lng, Store.num(b, "lat"), Store.num(b, "lng"))));
            return hunterPage(c, users);
        });
        server.on("/JobHunter/getJobHunterInfo", c -> {
            JsonObject user = c.store.need("user", c.has("userId") ? c.p("userId") : c.p("jobHunterKey"));
            JsonObject me = c.meOrNull();
            JsonArray works = new JsonArray();
            for (JsonObject work : c.store.where("work", "userId", s(user, "id"))) {
                works.add(Accounts.workView(c, work, true));
            }
            JsonArray pictures = new JsonArray();
            for (JsonElement id : Json.split(s(user, "styles"))) {
                pictures.add(Json.obj("thumbImgUrl", Accounts.fileUrl(c, id.getAsString()), "imgUrl", Accounts.fileUrl(c, id.getAsString())));
            }
            JsonObject info = Accounts.person(c, s(user, "id"));
            info.addProperty("video", Accounts.fileUrl(c, s(user, "videoId")));
            info.addProperty("videoPicture", Accounts.fileUrl(c, s(user, "videoCoverId")));
            info.addProperty("cityName", Accounts.city(c, s(user, "cityId")));
            info.addProperty("age", user.has("birthday") ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(s(user, "birthday"))) : "");
            info.addProperty("education", c.data.text("education", s(user, "education")));
            info.addProperty("positionType", Accounts.positionTypes(c, s(user, "positionType")));
            info.addProperty("positionName", s(user, "positionName"));
            info.addProperty("salaryStr", Accounts.salaryText(c, s(user, "salary"), s(user, "salaryType")));
            info.add("pictures", pictures);
            boolean invited = me != null && c.store.first("interview", "userId", s(me, "id"), "interviewUserId", s(user, "id")) != null;
            boolean publisher = me != null && !c.store.where("job", j -> s(j, "userId").equals(s(me, "id")) && open(j)).isEmpty();
            return Json.obj("workList", works, "userInfo", info, "chatUserId", Accounts.chatId(user, "0"), "chatName", s(user, "nickname"),
                    "interviewInviteResult", invited ? Json.obj("status", "1", "msg", "已发送")
                            : publisher ? Json.obj("status", "0", "msg", "邀请面试") : Json.obj("status", "5", "msg", "请先发布职位再邀请面试"));
        });
        server.on("/JobHunter/getInterviewTemplates", c -> {
            List<JsonObject> mine = c.store.where("interview", "userId", s(c.me(), "id"));
            return mine.isEmpty() ? s(company(c, s(c.me(), "id")), "address") : s(mine.get(0), "address");
        });
        server.act("/JobHunter/sendInterviewInvite", c -> {
            JsonObject me = c.me();
            JsonObject job = Accounts.mine(c, "job", c.p("jobPositionId"));
            c.store.need("user", c.p("interviewUserId"));
            JsonObject invite = c.store.add("interview", c.copy(Json.obj("userId", s(me, "id"), "status", "0"),
                    "address", "interviewTime", "interviewUserId", "jobPositionId", "note"));
            Messages.send(c, c.p("interviewUserId"), "3", "面试邀请", companyName(c, s(me, "id")) + " 邀请您面试 " + s(job, "positionName"), invite);
        });
        server.act("/JobHunter/handInterviewInvite", c -> {
            JsonObject invite = c.store.need("interview", c.p("recordId"));
            if (!s(invite, "interviewUserId").equals(s(c.me(), "id"))) {
                throw new StubServer.Fail("无权操作");
            }
            invite.addProperty("status", "1".equals(c.p("status")) ? "1" : "2");
            Messages.send(c, s(invite, "userId"), "3", "面试邀请回复", s(c.me(), "nickname") + ("1".equals(c.p("status")) ? " 接受了" : " 拒绝了") + "您的面试邀请", invite);
        });
        server.act("/JobHunter/askForMobile", c -> {
            JsonObject me = c.me();
            c.store.need("user", c.p("beUserId"));
            if (c.store.first("mobileRequest", "userId", s(me, "id"), "beUserId", c.p("beUserId")) != null) {
                throw new StubServer.Fail("联系方式已索要");
            }
            JsonObject request = c.store.add("mobileRequest", Json.obj("userId", s(me, "id"), "beUserId", c.p("beUserId"), "status", "0"));
            Messages.send(c, c.p("beUserId"), "4", "索要联系方式", companyName(c, s(me, "id")) + " 想要获取您的联系方式", request);
        });
        server.act("/JobHunter/handleAskForMobile", c -> {
            JsonObject request = c.store.need("mobileRequest", c.p("recordId"));
            if (!s(request, "beUserId").equals(s(c.me(), "id"))) {
                throw new StubServer.Fail("无权操作");
            }
            request.addProperty("status", "1".equals(c.p("type")) ? "1" : "2");
            Messages.send(c, s(request, "userId"), "4", "联系方式回复", s(c.me(), "nickname") + ("1".equals(c.p("type")) ? " 同意了" : " 拒绝了") + "您的索要", request);
        });
        server.on("/Chat/getChatDetail", c -> {
            JsonObject me = c.me();
            JsonObject other = Accounts.byChatId(c.store, c.p("id"));
            if (other == null) {
                throw new StubServer.Fail("该用户不存在");
            }
            JsonObject request = c.store.first("mobileRequest", "userId", s(me, "id"), "beUserId", s(other, "id"));
            JsonObject company = company(c, s(other, "id"));
            JsonObject base = Accounts.person(c, s(other, "id"));
            base.addProperty("id", s(other, "id"));
            base.addProperty("positionName", s(other, "positionName"));
            base.addProperty("cityName", Accounts.city(c, s(other, "cityId")));
            base.addProperty("workYear", s(other, "workYear"));
            base.addProperty("education", c.data.text("education", s(other, "education")));
            base.addProperty("companyName", s(company, "name"));
            base.addProperty("companyShortName", s(company, "shortName"));
            base.addProperty("isAskforMobileStatus", request == null ? "0" : "1");
            base.addProperty("askforMobileMsg", request == null ? "索要电话" : "1".equals(s(request, "status")) ? "查看电话" : "已索要");
            base.addProperty("mobile", request != null && "1".equals(s(request, "status")) ? s(other, "mobile") : "");
            JsonObject job = c.has("jobPositionId") ? c.store.get("job", c.p("jobPositionId")) : null;
            return Json.obj("isShowJobPositionInfo", job == null ? "0" : "1", "baseInfo", base,
                    "jobPositionInfo", Json.obj("positionNameStr", s(job, "positionName"), "salaryStr", job == null ? "" : salary(c, job),
                            "workeYearStr", texts(c, "workYear", s(job, "workYear")), "educationStr", c.data.text("education", s(job, "education")),
                            "cityNameStr", Accounts.city(c, s(job, "cityId"))));
        });
        server.on("/Chat/getChatList", c -> {
            c.me();
            JsonArray contacts = new JsonArray();
            for (JsonElement element : c.has("listInfo") ? new JsonParser().parse(c.p("listInfo")).getAsJsonArray() : new JsonArray()) {
                JsonObject conversation = element.getAsJsonObject();
                JsonObject user = Accounts.byChatId(c.store, s(conversation, "id"));
                if (user != null) {
                    long sent = (long) Store.num(conversation, "date");
                    contacts.add(Json.with(Accounts.person(c, s(user, "id")), "id", s(conversation, "id"), "news", s(conversation, "news"),
                            "number", s(conversation, "number"), "date", sent == 0 ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(sent))));
                }
            }
            return contacts;
        });

        // organisations

        server.act("/Company/companyAuthentication", c -> {
            JsonObject me = c.me();
            JsonObject company = company(c, s(me, "id"));
            if (company == null) {
                company = c.store.add("company", Json.obj("userId", s(me, "id"), "introduction", new JsonArray()));
            }
            c.copy(company, "address", "cityId", "companyNature", "companyType", "companyTypeFirst", "licPictureId", "logoPictureId", "name",
                    "provinceId", "schoolLicPictureId", "shortName");
            me.addProperty("authStatus", "0");
        });
        server.on("/Company/getCompanyInfo", c -> {
            JsonObject user = c.store.need("user", c.has("userId") ? c.p("userId") : c.myId());
            JsonObject company = company(c, s(user, "id"));
            int total = allowance(c, user);
            int used = c.store.where("job", "userId", s(user, "id")).size();
            JsonArray properties = new JsonArray();
            for (JsonElement nature : Json.split(s(company, "companyNature"))) {
                properties.add(c.data.text("companyNature", nature.getAsString()));
            }
            return Json.obj("totalJobPositionCount", String.valueOf(total), "oddJobPositionCount", String.valueOf(Math.max(0, total - used)),
                    "introduction", introduction(c, company), "companyLogo", Accounts.fileUrl(c, s(company, "logoPictureId")),
                    "companyName", companyName(c, s(user, "id")), "address", Accounts.city(c, s(company, "cityId")) + s(company, "address"),
                    "companyProperties", properties, "companyId", s(company, "id"));
        });
        server.on("/User/getPromulgatorIndex", c -> {
            JsonObject user = c.store.need("user", c.has("userId") ? c.p("userId") : c.myId());
            JsonObject company = company(c, s(user, "id"));
            JsonObject info = (JsonObject) server.routes.get("/company/getcompanyinfo").on(c);
            return Json.obj("user", Accounts.person(c, s(user, "id")), "company", Json.with(info, "shortName", s(company, "shortName")));
        });
        server.act("/Company/editCompanyInfo", c -> {
            JsonObject company = ownCompany(c);
            company.add("introduction", Json.arr(Collections.singletonList(Json.obj("type", "text", "value", c.p("introduction")))));
        });
        server.act("/Company/uploadCompanyStyle", c ->
                ownCompany(c).add("introduction", new JsonParser().parse(c.p("pictures")).getAsJsonArray()));
        server.on("/company/getCompanyList", c -> {
            List<JsonObject> companies = c.store.where("company", co -> (!c.has("provinceId") || s(co, "provinceId").equals(c.p("provinceId")))
                    && (!c.has("cityId") || s(co, "cityId").equals(c.p("cityId")))
                    && (!c.has("positionTypeFirst") || s(co, "companyTypeFirst").equals(c.p("positionTypeFirst")))
                    && (!c.has("searchName") || s(co, "name").contains(c.p("searchName"))));
            JsonObject page = Store.page(companies, c.page());
            JsonArray rows = new JsonArray();
            for (JsonElement element : page.getAsJsonArray("rows")) {
                JsonObject company = element.getAsJsonObject();
                JsonObject user = c.store.get("user", s(company, "userId"));
                JsonArray natures = new JsonArray();
                Json.split(s(company, "companyNature")).forEach(n -> natures.add(c.data.text("companyNature", n.getAsString())));
                rows.add(Json.obj("userId", s(company, "userId"), "companyLogoPicture", Accounts.fileUrl(c, s(company, "logoPictureId")),
                        "companyName", s(company, "name"), "promulGator", s(user, "nickname"),
                        "positionCountStr", c.store.where("job", j -> s(j, "userId").equals(s(company, "userId")) && open(j)).size() + "个在招职位",
                        "isCertification", s(user, "authStatus").equals("1") ? "1" : "0", "isVR", "0", "companyNature", natures));
            }
            page.add("rows", rows);
            return page;
        });
        server.on("/Index/getInitData", c -> {
            JsonArray types = new JsonArray();
            for (JsonElement type : c.data.list("positionTypes")) {
                types.add(Json.obj("id", s(type.getAsJsonObject(), "id"), "name", s(type.getAsJsonObject(), "name"), "flag", false));
            }
            return types;
        });
        server.on("/Company/getCompanyBidType", c -> {
            JsonObject bid = Wallet.membership(c, c.me());
            return Json.obj("bidType", bid == null ? "0" : s(bid, "id"), "status", bid == null ? "0" : "1", "bidTypeLogo", s(bid, "logo"));
        });
        server.on("/JobPosition/isSignin", c -> signedToday(c) ? "1" : "0");
        server.on("/JobPosition/addSignin", c -> {
            JsonObject me = c.me();
            if (signedToday(c)) {
                throw new StubServer.Fail("今天已签到");
            }
            int integral = c.data.root.get("signinIntegral").getAsInt();
            c.store.add("signin", c.copy(Json.obj("userId", s(me, "id"), "day", today()), "address", "lat", "lng", "type"));
            me.addProperty("integral", String.valueOf((int) Store.num(me, "integral") + integral));
            return Json.obj("integral", s(me, "integral"), "prompt", "签到成功，积分+" + integral);
        });
        server.on("/ReviewOrder/editReviewOrder", c -> {
            JsonObject order = c.store.first("reviewOrder", "userId", s(c.me(), "id"));
            JsonArray types = new JsonArray();
            for (JsonElement type : c.data.list("reviewTypes")) {
                types.add(Json.obj("name", type.getAsString(), "select", type.getAsString().equals(s(order, "type")) ? "1" : "0"));
            }
            JsonObject reply = order != null ? order.deepCopy() : Json.obj("mobile", s(c.me(), "mobile"), "realName", s(c.me(), "realname"),
                    "date", "", "amorpm", "", "subject", "", "area", "");
            reply.addProperty("reviewOrderStatus", order == null ? "-1" : "0");
            reply.addProperty("reviewOrderStatusCN", order == null ? "未预约" : "已预约，等待老师联系");
            reply.addProperty("upDate", s(order, "date"));
            reply.addProperty("qq", s(c.data.root, "reviewQQ"));
            reply.add("type", types);
            return reply;
        });
        server.on("/ReviewOrder/addReviewOrder", c -> {
            JsonObject me = c.me();
            if (c.store.first("reviewOrder", "userId", s(me, "id")) != null) {
                throw new StubServer.Fail("您已预约");
            }
            c.store.add("reviewOrder", c.copy(Json.obj("userId", s(me, "id")), "amorpm", "area", "date", "mobile", "realName", "subject", "type"));
            return "预约成功";
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static boolean signedToday(Call c) {
        return c.store.first("signin", "userId", s(c.me(), "id"), "day", today()) != null;
    }

    private static JsonObject ownCompany(Call c) {
        JsonObject company = company(c, s(c.me(), "id"));
        if (company == null) {
            throw new StubServer.Fail("请先进行机构认证");
        }
        return company;
    }

    /** The organisation's introduction items, pictures with their sizes. */
    private static JsonArray introduction(Call c, JsonObject company) {
        JsonArray items = company == null ? new JsonArray() : company.getAsJsonArray("introduction").deepCopy();
        for (JsonElement item : items) {
            JsonObject ext = item.getAsJsonObject().has("ext") && item.getAsJsonObject().get("ext").isJsonObject() ? item.getAsJsonObject().getAsJsonObject("ext") : new JsonObject();
            JsonObject file = c.store.get("file", s(ext, "pictureId"));
            ext.addProperty("pictureId", s(ext, "pictureId"));
            ext.addProperty("width", file == null ? "0" : s(file, "width"));
            ext.addProperty("height", file == null ? "0" : s(file, "height"));
            if (file != null) {
                item.getAsJsonObject().addProperty("value", s(file, "allPath"));
            }
            item.getAsJsonObject().add("ext", ext);
        }
        return items;
    }

    /** Jobs the user has a record of the kind with (deliveries, invites), newest first, each with the record's own state. */
    private static JsonObject related(Call c, String kind, String key, String userId) {
        List<JsonObject> records = new java.util.ArrayList<>();
        for (JsonObject record : c.store.where(kind, key, userId)) {
            if (c.store.get("job", s(record, "jobPositionId")) != null && records.stream().noneMatch(r -> s(r, "jobPositionId").equals(s(record, "jobPositionId")))) {
                records.add(record);
            }
        }
        JsonObject page = Store.page(records, c.page());
        JsonArray rows = new JsonArray();
        for (JsonElement record : page.getAsJsonArray("rows")) {
            rows.add(Json.with(row(c, c.store.get("job", s(record.getAsJsonObject(), "jobPositionId"))), "status", s(record.getAsJsonObject(), "status")));
        }
        page.add("rows", rows);
        return page;
    }

    /** The people who applied to (or were invited for) one of the caller's jobs. */
    private static JsonObject applicants(Call c, String kind, String key) {
        JsonObject page = Store.page(c.store.where(kind, "jobPositionId", c.p("jobPositionId")), c.page());
        JsonArray rows = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("rows")) {
            JsonObject record = element.getAsJsonObject();
            JsonObject user = c.store.get("user", s(record, key));
            rows.add(Json.obj("userId", s(user, "id"), "contactMobile", s(user, "mobile"), "realName", s(user, "realname").isEmpty() ? s(user, "nickname") : s(user, "realname"),
                    "date", Store.time(record, "yyyy-MM-dd"), "workYear", s(user, "workYear"), "education", c.data.text("education", s(user, "education")),
                    "salary", Accounts.salaryText(c, s(user, "salary"), s(user, "salaryType")), "sex", s(user, "sex"), "imgUrl", s(user, "imgUrl"),
                    "status", s(record, "status"), "statusStr", "1".equals(s(record, "status")) ? "已接受" : "2".equals(s(record, "status")) ? "已拒绝" : "待处理"));
        }
        page.add("rows", rows);
        return page;
    }

    private static Object filters(Call c) {
        JsonArray hot = new JsonArray();
        for (JsonElement name : c.data.list("hotSearches")) {
            hot.add(Json.obj("name", name.getAsString()));
        }
        JsonArray categories = new JsonArray();
        for (JsonElement type : c.data.list("positionTypes")) {
            categories.add(Json.obj("id", s(type.getAsJsonObject(), "id"), "name", s(type.getAsJsonObject(), "name")));
        }
        return Json.obj("hotRecommend", hot, "categoryList", categories, "education", c.data.list("education"), "jobNature", c.data.list("jobNature"),
                "salaryType", c.data.list("salaryType"), "schoolType", c.data.list("schoolType"), "workYear", c.data.list("workYear"));
    }

    /** The publish form (PubishBean): reference lists marked by what the job (or template) holds. */
    private static JsonObject form(Call c, JsonObject me, JsonObject job, boolean filled) {
        JsonObject company = company(c, s(me, "id"));
        String provinceId = job.has("provinceId") ? s(job, "provinceId") : s(company, "provinceId");
        String cityId = job.has("cityId") ? s(job, "cityId") : s(company, "cityId");
        JsonArray skills = names(c.data.list("skills"), s(job, "skillRequire"));
        JsonArray honors = names(c.data.list("honors"), s(job, "honorRequire"));
        JsonArray welfare = names(c.data.list("welfare"), s(job, "welfare"));
        JsonArray mine = new JsonArray();
        Json.split(s(job, "mySkillHonor")).forEach(name -> mine.add(Json.obj("name", name.getAsString())));
        return Json.obj("isHaveTemplate", filled ? "1" : "0", "positionName", s(job, "positionName"), "introduction", s(job, "introduction"),
                "jobCount", s(job, "jobCount"), "leastSalary", s(job, "leastSalary"), "mostSalary", s(job, "mostSalary"),
                "expireDate", s(job, "expireDate"), "isUse", job.has("isUse") ? s(job, "isUse") : "1",
                "provinceId", provinceId, "provinceName", Accounts.city(c, provinceId), "cityId", cityId, "cityName", Accounts.city(c, cityId),
                "address", s(company, "address"), "jobNature", c.data.text("jobNature", s(job, "jobNature")),
                "salary", job.has("leastSalary") ? salary(c, job) : "", "workYear", texts(c, "workYear", s(job, "workYear")),
                "education", c.data.text("education", s(job, "education")),
                "skillRequireCount", String.valueOf(Json.split(s(job, "skillRequire")).size() + Json.split(s(job, "honorRequire")).size() + mine.size()),
                "welfareListCount", String.valueOf(Json.split(s(job, "welfare")).size()), "isOpenText", "",
                "skillRequireInfo", skills, "honorRequireInfo", honors, "mySkillHonorInfo", mine, "welfareList", welfare,
                "educationList", c.data.marked("education", "value", Collections.singleton(s(job, "education")), "isSelect", false),
                "schoolTypeList", c.data.marked("schoolType", "value", Accounts.strings(Json.split(s(job, "schoolType"))), "isSelect", false),
                "jobNatureList", c.data.marked("jobNature", "value", Collections.singleton(s(job, "jobNature")), "isSelect", false),
                "workYearList", c.data.marked("workYear", "value", Accounts.strings(Json.split(s(job, "workYear"))), "isSelect", false),
                "salaryTypeList", c.data.marked("salaryType", "value", Collections.singleton(s(job, "salaryType")), "isSelect", false),
                "isOpenList", c.data.marked("isOpen", "text", Collections.emptyList(), "isSelect", false));
    }

    /** {name, isSelect} items for reference names plus the chosen ones not among them. */
    static JsonArray names(JsonArray reference, String chosen) {
        List<String> picked = Accounts.strings(Json.split(chosen));
        List<String> all = Accounts.strings(reference);
        picked.stream().filter(name -> !all.contains(name)).forEach(all::add);
        JsonArray items = new JsonArray();
        all.forEach(name -> items.add(Json.obj("name", name, "isSelect", picked.contains(name) ? "1" : "0")));
        return items;
    }
}
