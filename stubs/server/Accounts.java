// Part of the stand-in for the app's server: accounts (register and sign in by password or by an SMS code that is
// written to this log, since no SMS gateway exists here), profile, résumé, certification requests (left pending: no
// reviewer exists here), identity and chat tokens, uploads, reports, follows, and the app's start-up lists.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import static server.Store.s;

/**
 * Keeps no state of its own except the code generator; register attaches every account route to
 * the server, and the package-visible static helpers turn stored user and record objects into the
 * field names the replies carry.
 */
final class Accounts {
    /**
     * Used here only to draw SMS verification codes.
     */
    private static final Random random = new Random();

    private Accounts() {
    }

    // people as other calls show them

    /** The user's chat id on one side: "0" the personal side, "1" the recruiting side. */
    static String chatId(JsonObject user, String side) {
        // For a user whose id is "7", side "1" gives "c7"; any other side, null included, gives
        // "u7".
        return ("1".equals(side) ? "c" : "u") + s(user, "id");
    }

    static JsonObject byChatId(Store store, String chatId) {
        // Only the one-letter prefix is dropped, and it is not checked, so "c7" and "u7" both
        // resolve to user "7"; an id of fewer than two characters gives null instead of a lookup
        // with an empty id.
        return chatId.length() < 2 ? null : store.get("user", chatId.substring(1));
    }

    /** The author fields that lists and details carry, under the names the beans use. */
    static JsonObject person(Call c, String userId) {
        JsonObject user = c.store.get("user", userId);
        String name = s(user, "nickname");
        // The same name and picture go out under several keys because different beans read
        // different names; isAttention is the follow flag from the signed-in user to this one, and
        // both certification keys are "1" only when realNameStatus is "1".
        return Json.obj("userId", userId, "diyName", name, "nickname", name, "nickName", name, "userName", name, "userDiyName", name,
                "userImgUrl", s(user, "imgUrl"), "userImageUrl", s(user, "imgUrl"), "imgUrl", s(user, "imgUrl"), "avatar", s(user, "imgUrl"),
                "sex", s(user, "sex"), "subjectsText", subjects(c, user), "subjectstext", subjects(c, user),
                "isMyself", userId.equals(c.myId()) ? "1" : "0", "isMySelf", userId.equals(c.myId()) ? "1" : "0",
                "isAttention", c.store.flag("follow", c.myId(), userId), "isCertification", "1".equals(s(user, "realNameStatus")) ? "1" : "0",
                "isRealname", "1".equals(s(user, "realNameStatus")) ? "1" : "0");
    }

    /** A record's view with its author's fields added (the record's own fields win). */
    static JsonObject authored(Call c, JsonObject record) {
        // The author's fields go in first and each field of the record is then written over them,
        // so a record key that also appears in person, such as nickname, keeps the record's value.
        JsonObject view = person(c, s(record, "userId"));
        for (java.util.Map.Entry<String, JsonElement> field : record.entrySet()) {
            // deepCopy keeps later edits to the view from reaching the stored record.
            view.add(field.getKey(), field.getValue().deepCopy());
        }
        return view;
    }

    static String subjects(Call c, JsonObject user) {
        StringBuilder names = new StringBuilder();
        for (JsonElement id : Json.split(s(user, "subjects"))) {
            // Subject names are joined with single spaces, so ids that name a maths and a physics
            // subject give something like "Maths Physics".
            names.append(names.length() == 0 ? "" : " ").append(c.data.name("subjects", id.getAsString()));
        }
        return names.toString();
    }

    static String fileUrl(Call c, String fileId) {
        // Gives the stored file's allPath, the address that replies send to the client.
        return s(c.store.get("file", fileId), "allPath");
    }

    static String city(Call c, String cityId) {
        return c.data.name("provinces", cityId);
    }

    /** The user as sign-in replies carry it (UserBean). */
    static JsonObject userBean(JsonObject user) {
        // chatToken holds the chat id for the side the user last picked through /Chat/getToken,
        // which is "0" (personal) from registration on.
        return Json.obj("userId", s(user, "id"), "nickname", s(user, "nickname"), "mobile", s(user, "mobile"), "sex", s(user, "sex"),
                "imgUrl", s(user, "imgUrl"), "authRole", s(user, "authRole"), "authStatus", s(user, "authStatus"),
                "token", s(user, "token"), "chatToken", chatId(user, s(user, "side")));
    }

    private static JsonObject signIn(Call c, JsonObject user) {
        // Each sign-in writes a fresh 32-character hex token over the stored one.
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        // The position sent with the sign-in request is stored on the user.
        c.copy(user, "lat", "lng");
        return userBean(user);
    }

    /** Checks and uses up the last code sent to the mobile for that purpose. */
    private static void checkCode(Call c, String mobile, String objType) {
        // The record must match the mobile, the purpose and the code sent; a request that carries
        // no verifyCode fails as well.
        JsonObject sms = c.store.first("sms", "mobile", mobile, "objType", objType, "code", c.p("verifyCode"));
        if (sms == null || !c.has("verifyCode")) {
            throw new StubServer.Fail("验证码错误");
        }
        // Removing the matched record lets each code be used once, while other codes for the same
        // mobile and purpose stay valid.
        c.store.remove("sms", sms);
    }

    private static String mobileOf(Call c) {
        // The mobile parameter wins; without it the signed-in user's own number is used, which
        // lets purposes such as paypwd run with no mobile sent.
        return c.has("mobile") ? c.p("mobile") : s(c.me(), "mobile");
    }

    static void register(StubServer server) {
        server.act("/SMS/sendSms", c -> {
            String mobile = mobileOf(c);
            JsonObject user = c.store.first("user", "mobile", mobile);
            // Registration codes go only to unused numbers, and login and password-reset codes
            // only to registered ones; other purposes are sent either way.
            if ("register".equals(c.p("objType")) && user != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            if (("login".equals(c.p("objType")) || "revisepwd".equals(c.p("objType"))) && user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            // Zero-padded to six digits, so a draw of 4821 becomes "004821".
            String code = String.format("%06d", random.nextInt(1000000));
            c.store.add("sms", Json.obj("mobile", mobile, "objType", c.p("objType"), "code", code));
            // The code reaches nobody but this log, so it has to be read from there.
            StubServer.log("SMS to " + mobile + " (" + c.p("objType") + "): verification code " + code);
        });
        server.on("/SMS/verifySms", c -> {
            String objType = c.p("objType");
            String mobile = mobileOf(c);
            // The code is checked and used up before the purpose is looked at, so a wrong code
            // fails every branch, and a registration that then fails on an existing number has
            // still spent its code.
            checkCode(c, mobile, objType);
            JsonObject user = c.store.first("user", "mobile", mobile);
            switch (objType) {
                case "register":
                    if (user != null) {
                        throw new StubServer.Fail("该手机号已注册");
                    }
                    // New users start with authStatus and realNameStatus "2", which the status
                    // replies show as not certified, and on side "0", the personal side.
                    user = c.store.add("user", Json.obj("mobile", mobile, "password", c.p("userPwd"), "nickname", "", "sex", "0",
                            "imgUrl", "", "authRole", "0", "authStatus", "2", "realNameStatus", "2", "side", "0", "balance", "0.00",
                            "channels", c.p("channels"), "phoneid", c.p("phoneid"), "chatStatus", "1"));
                    Wallet.welcome(c, user);
                    return signIn(c, user);
                case "login":
                    // sendSms gives login codes only to registered numbers, so a matching code
                    // implies the user existed when it was sent.
                    return signIn(c, user);
                case "revisepwd":
                    user.addProperty("password", c.p("userPwd"));
                    return null;
                case "paypwd":
                    // The pay password goes on the signed-in user, not on the user that owns the
                    // mobile.
                    c.me().addProperty("payPwd", c.p("payPwd"));
                    return null;
                default: // questioncategory: the study groups kept are the comma-separated ids sent
                    String me = c.me().get("id").getAsString();
                    // Every existing group link of the user is removed first, so afterwards the
                    // links are exactly the ids sent.
                    c.store.where("rel:group", "userId", me).forEach(group -> c.store.remove("rel:group", group));
                    for (String id : c.p("questionCategoryId").split(",")) {
                        // Empty pieces, such as those from a trailing comma or an empty parameter,
                        // are skipped.
                        if (!id.isEmpty()) {
                            c.store.set("group", me, id, true);
                        }
                    }
                    return null;
            }
        });
        server.on("/Account/login", c -> {
            JsonObject user = c.store.first("user", "mobile", c.p("mobile"));
            // An unknown mobile and a wrong password get the same reply.
            if (user == null || !s(user, "password").equals(c.p("password"))) {
                throw new StubServer.Fail("手机号或密码错误");
            }
            return signIn(c, user);
        });
        server.on("/Chat/getToken", c -> {
            JsonObject me = c.me();
            // type "1" picks the recruiting side and any other value the personal side; the stored
            // side also decides chatToken in later user replies, so user "7" with type "1" gets
            // "c7" here and afterwards.
            me.addProperty("side", "1".equals(c.p("type")) ? "1" : "0");
            return chatId(me, s(me, "side"));
        });
        server.on("/User/getAuthRoleList", c -> c.data.marked("roles", "value", Collections.emptyList(), "checked", true));
        server.on("/User/getAvatarList", c -> {
            JsonObject reply = Json.obj("first", Json.obj("avatar", new JsonArray()), "second", Json.obj("avatar", new JsonArray()));
            for (JsonElement avatar : c.data.list("avatars")) {
                // Each avatar lands under "first" or "second" according to its own side field, so
                // that field must hold one of those two names.
                reply.getAsJsonObject(s(avatar.getAsJsonObject(), "side")).getAsJsonArray("avatar").add(Json.with(avatar.getAsJsonObject(), "checked", false));
            }
            return reply;
        });
        server.on("/User/editAvatarSex", c -> {
            JsonObject me = c.me();
            c.copy(me, "picId", "sex");
            JsonObject avatar = c.data.item("avatars", "id", c.p("picId"));
            // picId may name one of the preset avatars or an uploaded file; a preset with that id
            // wins.
            me.addProperty("imgUrl", avatar != null ? s(avatar, "imgUrl") : fileUrl(c, c.p("picId")));
            return userBean(me);
        });
        server.on("/User/editRole", c -> {
            JsonObject me = c.me();
            me.addProperty("authRole", c.p("role"));
            return userBean(me);
        });
        server.on("/User/editNickname", c -> {
            c.me().addProperty("nickname", c.p("nickName"));
            return c.p("nickName");
        });
        server.on("/User/upPictureId", c -> {
            c.me().addProperty("imgUrl", fileUrl(c, c.p("picId")));
            return fileUrl(c, c.p("picId"));
        });
        server.on("/User/authEnticateStatus", c -> {
            JsonObject me = c.me();
            JsonObject review = c.store.first("reviewOrder", "userId", s(me, "id"));
            String status = s(me, "authStatus");
            // authStatus "1" reads as certified, "0" as under review, anything else as not
            // certified; reviewStatus is "1" as soon as any review order exists for the user.
            return Json.obj("authRole", s(me, "authRole"), "authStatus", status,
                    "msg", "1".equals(status) ? "已认证" : "0".equals(status) ? "审核中" : "未认证",
                    "reviewStatus", review == null ? "0" : "1", "reviewMsg", review == null ? "未预约" : "已预约",
                    "activityUrl", s(c.data.root, "activityUrl"));
        });
        server.on("/User/getUsernewsInfo", c -> newsInfo(c, c.me()));
        server.on("/User/editUserInfo", c -> {
            JsonObject me = c.me();
            c.copy(me, "sex", "signature", "subjects");
            if (c.has("provinceId") || c.has("cityId")) {
                c.copy(me, "cityId", "provinceId"); // the editor sends the area empty unless it was picked again
            }
            // Presence of the key alone decides here, so a sent nickName replaces the stored one
            // whatever its value.
            if (c.params.containsKey("nickName")) {
                me.addProperty("nickname", c.p("nickName"));
            }
            return newsInfo(c, me);
        });
        server.on("/User/areaList", c -> {
            JsonArray areas = new JsonArray();
            for (JsonElement province : c.data.list("provinces")) {
                JsonObject p = province.getAsJsonObject();
                // With no pId, or pId "0", the reply lists the provinces by id and name only.
                if (!c.has("pId") || "0".equals(c.p("pId"))) {
                    areas.add(Json.obj("id", s(p, "id"), "name", s(p, "name")));
                } else if (s(p, "id").equals(c.p("pId"))) {
                    // A known pId returns that province's own children array; an unknown pId
                    // leaves the empty array.
                    areas = p.getAsJsonArray("children");
                }
            }
            return areas;
        });
        server.act("/User/editArea", c -> c.copy(c.me(), "cityId", "provinceId"));

        // résumé

        server.on("/User/userShow", c -> {
            JsonObject me = c.me();
            String real = s(me, "realNameStatus");
            // The three lists are counted together, so two required skills, one own skill and no
            // honours give "3".
            int skills = Json.split(s(me, "skillRequire")).size() + Json.split(s(me, "mySkillHonor")).size() + Json.split(s(me, "honorRequire")).size();
            // clickAuthStatus is "1" only while realNameStatus is "2", the value set at
            // registration and replaced with "0" by userCertification.
            return Json.obj("status", real, "realName", s(me, "realname"), "clickAuthStatus", "2".equals(real) ? "1" : "0",
                    "certificationRecordStatusMessage", "1".equals(real) ? "已认证" : "0".equals(real) ? "审核中" : "未认证",
                    "jobNature", c.data.text("jobNature", s(me, "jobNature")),
                    "birthday", me.has("birthday") ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(s(me, "birthday"))) : "",
                    "education", c.data.text("education", s(me, "education")), "positionType", positionTypes(c, s(me, "positionType")),
                    "salary", salaryText(c, s(me, "salary"), s(me, "salaryType")), "skillRequire", String.valueOf(skills),
                    "workYear", s(me, "workYear"), "positionName", s(me, "positionName"),
                    "ismanagerexperience", s(me, "ismanagerExperience"), "managerexperience", s(me, "managerExperience"));
        });
        server.act("/User/editBirthday", c -> c.copy(c.me(), "birthday"));
        server.act("/User/editWorkYear", c -> c.copy(c.me(), "workYear"));
        server.act("/User/editExpectposition", c -> c.me().addProperty("positionName", c.p("expectPosition")));
        server.on("/User/educaction", c -> {
            JsonObject me = c.me();
            List<String> mine = strings(Json.split(s(me, "schoolType")));
            return Json.obj("education", c.data.marked("education", "value", Collections.singleton(s(me, "education")), "flag", true),
                    "schoolType", c.data.marked("schoolType", "value", mine, "flag", true),
                    "myEducation", me.has("education") ? s(me, "education") : "0", "mySchoolType", mine);
        });
        server.act("/User/editEducaction", c -> {
            JsonObject me = c.me();
            me.addProperty("education", c.p("education"));
            // A trailing comma from the client is stripped, so "2,5," is stored as "2,5".
            me.addProperty("schoolType", c.p("schooltype").replaceAll(",$", ""));
        });
        server.on("/User/getJobRevise", c -> {
            // This route also serves callers that are not signed in, in which case both my* fields
            // fall back to "0".
            JsonObject me = c.meOrNull();
            JsonArray statuses = c.data.marked("jobStatus", "value", Collections.singleton(s(me, "jobStatus")), "flag", true);
            // The job-status rows also carry their flag under checked, a second key read on the
            // screen side.
            statuses.forEach(status -> status.getAsJsonObject().add("checked", status.getAsJsonObject().get("flag")));
            return Json.obj("jobNature", c.data.marked("jobNature", "value", Collections.singleton(s(me, "jobNature")), "flag", true),
                    "jobStatus", statuses,
                    "myJobNature", me != null && me.has("jobNature") ? s(me, "jobNature") : "0",
                    "myJobStatus", me != null && me.has("jobStatus") ? s(me, "jobStatus") : "0");
        });
        server.act("/User/jobRevise", c -> c.copy(c.me(), "jobNature", "jobStatus"));
        // The same list as getPositionTypeList, but marked from the stored choice rather than from
        // request parameters.
        server.on("/User/jobType", c -> positionTypeList(c, s(c.me(), "firstPositionType"), s(c.me(), "positionType")));
        server.on("/User/getPositionTypeList", c -> positionTypeList(c, c.p("positionTypeFirst"), c.p("positionType")));
        server.on("/User/editJobType", c -> {
            c.copy(c.me(), "firstPositionType", "positionType");
            return positionTypes(c, c.p("positionType"));
        });
        // Without a stored salary the reply defaults to salary "0" and salaryType "1".
        server.on("/User/salary", c -> Json.obj("salary", c.me().has("salary") ? s(c.me(), "salary") : "0",
                "salaryType", c.me().has("salaryType") ? s(c.me(), "salaryType") : "1"));
        server.on("/User/editSalary", c -> {
            c.copy(c.me(), "salary", "salaryType");
            return salaryText(c, c.p("salary"), c.p("salaryType"));
        });
        server.on("/User/renownAbility", c -> {
            JsonObject me = c.me();
            return Json.obj("skillRequire", Jobs.names(c.data.list("skills"), s(me, "skillRequire")), "honorRequire", Jobs.names(c.data.list("honors"), s(me, "honorRequire")),
                    "mySkillHonor", Json.split(s(me, "mySkillHonor")));
        });
        server.on("/User/editRenownAbility", c -> {
            c.copy(c.me(), "skillRequire", "mySkillHonor", "honorRequire");
            // The reply is the combined count of the three sent lists, the same figure userShow
            // gives as skillRequire.
            return Json.split(c.p("skillRequire")).size() + Json.split(c.p("mySkillHonor")).size() + Json.split(c.p("honorRequire")).size();
        });
        server.on("/User/editManagerexperience", c -> {
            c.copy(c.me(), "ismanagerExperience", "managerExperience");
            return Json.obj("ismanagerExperience", c.p("ismanagerExperience"), "managerExperience", c.p("managerExperience"));
        });
        server.on("/User/getPerfectInfoList", c -> {
            JsonObject me = c.me();
            JsonArray types = new JsonArray();
            for (JsonElement type : c.data.list("positionTypes")) {
                JsonObject t = type.getAsJsonObject();
                types.add(Json.obj("id", s(t, "id"), "name", s(t, "name"), "iconUrl", s(t, "iconUrl"),
                        "isSelect", s(t, "id").equals(s(me, "firstPositionType")) ? "1" : "0"));
            }
            return Json.obj("picationName", s(me, "positionName"), "positionType", types,
                    "education", c.data.marked("education", "value", Collections.singleton(s(me, "education")), "isSelect", false),
                    "schoolType", c.data.marked("schoolType", "value", strings(Json.split(s(me, "schoolType"))), "isSelect", false));
        });
        server.act("/User/editPerfectInfo", c -> {
            JsonObject me = c.me();
            c.copy(me, "education", "firstPositionType", "positionName", "schoolType");
        });
        server.on("/User/getCompanyNatureList", c -> {
            JsonArray natures = c.data.marked("companyNature", "value", strings(Json.split(c.p("companyNature"))), "isSelect", false);
            JsonArray rows = new JsonArray();
            // rows of two: the screen shows and toggles each row's pair
            for (int i = 0; i < natures.size(); i += 2) {
                JsonArray row = new JsonArray();
                // Five natures give rows of 2, 2 and 1; the last row may hold a single item.
                for (int j = i; j < Math.min(i + 2, natures.size()); j++) {
                    row.add(natures.get(j));
                }
                rows.add(row);
            }
            return rows;
        });
        server.on("/User/editPositionDescriptionLabel", c -> c.data.marked("positionLabels", "value", strings(Json.split(c.p("positionDescriptionLabelId"))), "isSelect", false));
        server.on("/User/editGradeDescriptionLabel", c -> c.data.marked("gradeLabels", "value", strings(Json.split(c.p("gradeDescriptionLabelId"))), "isSelect", false));
        server.on("/User/getLikeCompanyNameList", c -> {
            JsonArray names = new JsonArray();
            // Matching is by substring of the company name; without a companyName parameter
            // nothing matches and the list is empty.
            for (JsonObject company : c.store.where("company", r -> c.has("companyName") && s(r, "name").contains(c.p("companyName")))) {
                names.add(Json.obj("companyName", s(company, "name")));
            }
            return names;
        });
        // A new record is created with only the owner's id and filled by saveWork; an update must
        // first pass the ownership check in mine.
        server.on("/User/addWorkExperience", c -> saveWork(c, c.store.add("work", Json.obj("userId", s(c.me(), "id")))));
        server.on("/User/upWorkExperience", c -> saveWork(c, mine(c, "work", c.p("workExperienceId"))));
        server.on("/User/getWorkExperienceList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject work : c.store.where("work", "userId", s(c.me(), "id"))) {
                list.add(workView(c, work, true));
            }
            // The add button shows only while the user has fewer than five work records.
            return Json.obj("isShowButton", list.size() < 5 ? "1" : "0", "list", list);
        });
        server.on("/User/getWorkExperienceDetail", c -> workView(c, mine(c, "work", c.p("workExperienceId")), false));

        // certification requests and the user's own pictures

        server.act("/User/userCertification", c -> {
            JsonObject me = c.me();
            c.copy(me, "cardFrontpictureId", "cardNum", "realname");
            // "0" marks the request as under review, as userShow and the status replies read it.
            me.addProperty("realNameStatus", "0");
        });
        server.on("/User/userStyle", c -> {
            JsonObject me = c.me();
            JsonArray pictures = new JsonArray();
            for (JsonElement id : Json.split(s(me, "styles"))) {
                pictures.add(Json.obj("id", id.getAsString(), "thumbImgUrl", fileUrl(c, id.getAsString()), "imgUrl", fileUrl(c, id.getAsString())));
            }
            return Json.obj("video", fileUrl(c, s(me, "videoId")), "videoCoverImgUrl", fileUrl(c, s(me, "videoCoverId")), "pictures", pictures,
                    "userCoverImgUrl", pictures.size() == 0 ? "" : fileUrl(c, pictures.get(0).getAsJsonObject().get("id").getAsString()));
        });
        server.act("/User/upCoverPictureId", c -> {
            JsonObject me = c.me();
            // The regex drops the leading comma left when no pictures were stored, so "" plus "9"
            // gives "9" and "3" plus "9" gives "3,9".
            me.addProperty("styles", (s(me, "styles") + "," + c.p("picId")).replaceAll("^,", ""));
        });
        server.act("/User/deleteUserStyle", c -> {
            JsonObject me = c.me();
            List<String> styles = strings(Json.split(s(me, "styles")));
            // Only the first equal id is removed; an id that is not in the list leaves it
            // unchanged.
            styles.remove(c.p("pictureId"));
            me.addProperty("styles", String.join(",", styles));
        });
        server.on("/User/upVideoId", c -> {
            JsonObject me = c.me();
            me.addProperty("videoId", c.p("videoId"));
            me.addProperty("videoCoverId", c.p("picId"));
            c.copy(me, "videoWidth", "videoHeight");
            // The reply is the address of the cover picture, not of the video.
            return fileUrl(c, c.p("picId"));
        });

        // follows, reports, chat

        server.on("/User/changeAttention", Accounts::follow);
        // Both paths share one follow routine.
        server.on("/Course/changeAttention", Accounts::follow);
        server.on("/User/getMyAttentionList", c -> {
            TreeMap<String, JsonArray> groups = new TreeMap<>();
            for (String userId : c.store.objIds("follow", s(c.me(), "id"))) {
                JsonObject user = c.store.get("user", userId);
                JsonObject view = person(c, userId);
                // && binds tighter than ||, so a followed user is skipped when neither the
                // nickname contains the search nor the mobile equals it, or when a subject filter
                // is given and the user lacks that subject; an empty search text is contained in
                // every nickname.
                if (!s(user, "nickname").contains(c.p("seachContent")) && !s(user, "mobile").equals(c.p("seachContent"))
                        || c.has("subjectId") && !strings(Json.split(s(user, "subjects"))).contains(c.p("subjectId"))) {
                    continue;
                }
                view.addProperty("subjectsId", s(user, "subjects"));
                view.addProperty("role", s(user, "authRole"));
                view.addProperty("mobile", s(user, "mobile"));
                // The note is the one the signed-in user wrote about this followed user.
                view.addProperty("note", s(c.store.first("note", "userId", c.myId(), "noteUserId", userId), "note"));
                String name = s(user, "nickname");
                // "bob" goes under "B", while a name that starts with a non-letter or a letter
                // past 'z', such as "9x" or a Chinese name, goes under "#".
                String first = name.isEmpty() || !Character.isLetter(name.charAt(0)) || name.charAt(0) > 'z' ? "#" : name.substring(0, 1).toUpperCase();
                groups.computeIfAbsent(first, k -> new JsonArray()).add(view);
            }
            JsonArray list = new JsonArray();
            // TreeMap keeps the groups sorted by key, and "#" sorts before the capital letters, so
            // that group comes first.
            groups.forEach((first, result) -> list.add(Json.obj("firstChar", first, "result", result)));
            return list;
        });
        server.on("/User/getReportTypeList", c -> c.data.marked("reportReasons", "text", Collections.emptyList(), "checked", true));
        // Each report stores the reporter's id with the four fields sent.
        server.act("/User/report", c -> c.store.add("report", c.copy(Json.obj("userId", c.myId()), "contents", "objId", "objType", "type")));
        server.on("/Chat/getChatStatus", c -> c.data.marked("chatStatus", "value", Collections.singleton(s(c.me(), "chatStatus")), "isSelected", false));
        server.act("/Chat/changeChatStatus", c -> c.me().addProperty("chatStatus", c.p("chatStatus")));

        // start-up and uploads

        server.on("/UpdateAppInfo/getVersionAndroid", c -> {
            JsonObject version = c.data.obj("version");
            // A missing curentVersionCode counts as 0; a stored versionCode of 12 against a sent
            // 11 gives result "1", and against 12 gives "0".
            boolean newer = Integer.parseInt(s(version, "versionCode")) > (c.has("curentVersionCode") ? Integer.parseInt(c.p("curentVersionCode")) : 0);
            return Json.obj("result", newer ? "1" : "0", "contents", s(version, "contents"), "url", s(version, "url"));
        });
        server.on("/Index/getAPPInit", c -> c.data.obj("appInit"));
        server.on("/Tools/getNearbyDistanceList", c -> c.data.marked("distances", "value", Collections.emptyList(), "flag", true));
        server.on("/Index/uploadImage", Accounts::upload);
        server.on("/Index/uploadFile", Accounts::upload);
        server.on("/Index/uploadFileOss", Accounts::upload);
        server.on("/Index/multUploadImage", c -> uploads(c));
        server.on("/Index/multUploadFile", c -> uploads(c));
    }

    private static Object upload(Call c) {
        // The single-file routes refuse a request with no file, while the multi-file routes below
        // return an empty list for one.
        if (c.files.isEmpty()) {
            throw new StubServer.Fail("请选择文件");
        }
        // Returns the first entry in the iteration order of the files map.
        return uploads(c).get(0);
    }

    private static JsonArray uploads(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject file : c.files.values()) {
            list.add(Json.obj("id", s(file, "id"), "allPath", s(file, "allPath")));
        }
        return list;
    }

    private static Object follow(Call c) {
        String me = s(c.me(), "id");
        // Following oneself is refused before the target is looked up.
        if (me.equals(c.p("beuserId"))) {
            throw new StubServer.Fail("不能关注自己");
        }
        // The target is fetched through need before the flag changes, which is the same lookup
        // mine relies on for its records.
        c.store.need("user", c.p("beuserId"));
        // status "1" follows and any other value unfollows.
        return c.store.set("follow", me, c.p("beuserId"), "1".equals(c.p("status")));
    }

    private static JsonObject newsInfo(Call c, JsonObject user) {
        // sexText is male for "1", female for "2" and empty for any other value.
        return Json.obj("userDiyName", s(user, "nickname"), "sex", s(user, "sex"), "sexText", "1".equals(s(user, "sex")) ? "男" : "2".equals(s(user, "sex")) ? "女" : "",
                "cityName", city(c, s(user, "cityId")), "signature", s(user, "signature"), "subjectsText", subjects(c, user));
    }

    /** A record of the kind that belongs to the signed-in user. */
    static JsonObject mine(Call c, String kind, String id) {
        // The record's userId must equal the signed-in user's id, or the call fails with a
        // no-permission message.
        JsonObject record = c.store.need(kind, id);
        if (!s(record, "userId").equals(s(c.me(), "id"))) {
            throw new StubServer.Fail("无权操作");
        }
        return record;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        // Each element is read with getAsString, so every element must be a JSON primitive.
        array.forEach(item -> list.add(item.getAsString()));
        return list;
    }

    static String positionTypes(Call c, String ids) {
        StringBuilder names = new StringBuilder();
        for (JsonElement id : Json.split(ids)) {
            // Position type names are joined with commas, unlike subjects and company natures,
            // which are joined with spaces.
            names.append(names.length() == 0 ? "" : ",").append(c.data.name("positionTypes", id.getAsString()));
        }
        return names.toString();
    }

    static String salaryText(Call c, String salary, String salaryType) {
        return salary.isEmpty() || "0".equals(salary) ? "" : salary + s(c.data.item("salaryType", "value", salaryType), "unit");
    }

    /** The position types, first level and children, marked isSelect by the chosen ids. */
    static JsonObject positionTypeList(Call c, String firstIds, String ids) {
        List<String> firsts = strings(Json.split(firstIds));
        List<String> chosen = strings(Json.split(ids));
        JsonArray types = new JsonArray();
        for (JsonElement type : c.data.list("positionTypes")) {
            JsonObject t = type.getAsJsonObject();
            // First-level types are marked from firstIds, and every child is marked from ids
            // whether or not its parent is marked.
            t.addProperty("isSelect", firsts.contains(s(t, "id")) ? "1" : "0");
            for (JsonElement child : t.getAsJsonArray("children")) {
                child.getAsJsonObject().addProperty("isSelect", chosen.contains(s(child.getAsJsonObject(), "id")) ? "1" : "0");
            }
            types.add(t);
        }
        return Json.obj("positionType", types);
    }

    private static Object saveWork(Call c, JsonObject work) {
        c.copy(work, "beginDate", "companyName", "companyNature", "endDate", "isEducation", "positionName", "salary", "salaryType");
        // Each pair maps a request key to the stored key; some request keys are lowercased or
        // spelt differently, and both spellings must be kept as they stand.
        String[][] names = {{"gradedescription", "gradeDescription"}, {"gradedescriptionLabel", "gradeDescriptionLabel"},
                {"positiondescription", "positionDescription"}, {"positiondescriptionLabel", "positionDescriptionLabel"},
                {"postionType", "positionType"}, {"postionTypeFirst", "positionTypeFirst"}};
        for (String[] name : names) {
            // Only keys that are present are written, so an update that leaves one out keeps the
            // value stored before.
            if (c.params.containsKey(name[0])) {
                work.addProperty(name[1], c.p(name[0]));
            }
        }
        return null;
    }

    private static JsonArray labelTexts(Call c, String list, String values) {
        JsonArray texts = new JsonArray();
        for (JsonElement value : Json.split(values)) {
            // Each stored value becomes its display text from the named list, one entry per value
            // and in the stored order.
            texts.add(c.data.text(list, value.getAsString()));
        }
        return texts;
    }

    static JsonObject workView(Call c, JsonObject work, boolean forList) {
        // The company is matched by name alone, and the logo comes from the first stored company
        // with that name.
        JsonObject company = c.store.first("company", "name", s(work, "companyName"));
        String natures = natureTexts(c, s(work, "companyNature"));
        // The dates are joined with a hyphen, so begin A and end B give "A-B", under both keys.
        JsonObject view = Json.with(work, "companyLogo", fileUrl(c, s(company, "logoPictureId")),
                "isEducationStr", c.data.text("industry", s(work, "isEducation")), "companyNatureStr", natures,
                "workDateStr", s(work, "beginDate") + "-" + s(work, "endDate"), "workDate", s(work, "beginDate") + "-" + s(work, "endDate"),
                "positionTypeStr", positionTypes(c, s(work, "positionType")), "salaryStr", salaryText(c, s(work, "salary"), s(work, "salaryType")));
        if (forList) {
            // Only the list form adds the label texts and the workInfo line, which holds industry,
            // company nature and position type in that order.
            view.add("positionDescriptionLabel", labelTexts(c, "positionLabels", s(work, "positionDescriptionLabel")));
            view.add("gradeDescriptionLabel", labelTexts(c, "gradeLabels", s(work, "gradeDescriptionLabel")));
            view.add("workInfo", Json.arr(Arrays.asList(s(view, "isEducationStr"), natures, s(view, "positionTypeStr"))));
        }
        return view;
    }

    static String natureTexts(Call c, String values) {
        StringBuilder texts = new StringBuilder();
        for (JsonElement value : Json.split(values)) {
            // Nature texts are joined with single spaces, in the stored order.
            texts.append(texts.length() == 0 ? "" : " ").append(c.data.text("companyNature", value.getAsString()));
        }
        return texts.toString();
    }
}
