// Part of the stand-in for the app's server: questions and answers (with rewards paid through orders, accepted
// answers, paid watching), answer comments and replies, likes, study groups (joined after an SMS check), and the
// random rewards a reader may draw on a rewarded question's answers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

import static server.Store.s;

final class Questions {
    private static final Random random = new Random();

    private Questions() {
    }

    private static String firstText(JsonArray items) {
        for (JsonElement item : items) {
            if ("text".equals(s(item.getAsJsonObject(), "type"))) {
                return s(item.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    /** Seconds left to accept answers ("0" once the question's time is up). */
    private static String endTime(Call c, JsonObject question) {
        long end = Long.parseLong(s(question, "createTime")) + c.data.root.get("questionDays").getAsLong() * 24 * 3600 * 1000;
        return String.valueOf(Math.max(0, (end - System.currentTimeMillis()) / 1000));
    }

    private static String rewardAmount(Call c, JsonObject question) {
        return Wallet.total(Wallet.paid(c, "5", s(question, "id")));
    }

    private static JsonObject questionRow(Call c, JsonObject question) {
        String id = s(question, "id");
        JsonArray items = Community.items(c, s(question, "contents"));
        return Json.with(Accounts.authored(c, question), "contents", items, "coverContents", firstText(items),
                "categoryName", c.data.name("questionCategories", s(question, "categoryId")),
                "categoryStr", c.data.name("questionCategories", s(question, "categoryId")),
                "answerCount", String.valueOf(c.store.where("answer", "questionId", id).size()), "rewardAmount", rewardAmount(c, question),
                "isReward", Wallet.paid(c, "5", id).isEmpty() ? "0" : "1", "isLate", "0".equals(endTime(c, question)) ? "1" : "0",
                "endTime", endTime(c, question), "formatTime", Community.formatTime(question), "day", Store.time(question, "dd"),
                "month", Store.time(question, "MM") + "月", "isCollection", c.store.flag("collect:question", c.myId(), id),
                "shareInfo", Json.obj("title", s(question, "title"), "contents", firstText(items), "imgUrl", "", "url", s(c.data.root, "shareUrl") + "?type=question&id=" + id));
    }

    /** Whether the reader must pay to watch the answer. */
    private static boolean locked(Call c, JsonObject answer) {
        String me = c.myId();
        JsonObject question = c.store.get("question", s(answer, "questionId"));
        return "1".equals(s(answer, "isonlooker")) && !me.equals(s(answer, "userId")) && !me.equals(s(question, "userId"))
                && Wallet.paid(c, "7", s(answer, "id")).stream().noneMatch(order -> s(order, "userId").equals(me));
    }

    /** An answer: contents are its items on the detail, its first text in lists (ListAnswerbean). */
    private static JsonObject answerView(Call c, JsonObject answer, boolean detail) {
        String id = s(answer, "id");
        JsonObject question = c.store.get("question", s(answer, "questionId"));
        boolean owner = c.myId().equals(s(question, "userId"));
        JsonArray items = locked(c, answer) ? new JsonArray() : Community.items(c, s(answer, "contents"));
        JsonArray pictures = new JsonArray();
        items.forEach(item -> {
            if (!"text".equals(s(item.getAsJsonObject(), "type"))) {
                pictures.add(item);
            }
        });
        long accepted = c.store.where("answer", "questionId", s(question, "id")).stream().filter(a -> "1".equals(s(a, "isAccept"))).count();
        return Json.with(Accounts.authored(c, answer), "contents", detail ? items : new com.google.gson.JsonPrimitive(firstText(items)), "pictureArray", pictures, "questionTitle", s(question, "title"),
                "formatTime", Community.formatTime(answer), "day", Store.time(answer, "dd"), "month", Store.time(answer, "MM") + "月",
                "isOnlooker", locked(c, answer) ? "1" : "0", "totalArewardAmount", Wallet.total(Wallet.paid(c, "6", id)),
                "sourceStr", "2".equals(s(answer, "source")) ? "转载" : "原创", "commentCount", String.valueOf(Community.commentCount(c, "answer", id)),
                "praiseCount", String.valueOf(c.store.count("praise:answer", id)), "isPraise", c.store.flag("praise:answer", c.myId(), id),
                "isOwner", owner ? "1" : "0", "isAccept", "1".equals(s(answer, "isAccept")) ? "1" : "0",
                "isCanAccept", owner && !"0".equals(endTime(c, question)) && accepted < Math.max(1, Store.num(question, "acceptCount")) ? "1" : "0",
                "endTime", endTime(c, question),
                "shareInfo", Json.obj("title", s(question, "title"), "contents", firstText(items), "imgUrl", "", "url", s(c.data.root, "shareUrl") + "?type=answer&id=" + id));
    }

    private static JsonObject page(Call c, List<JsonObject> records, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonObject page = Store.page(records, c.page());
        JsonArray rows = new JsonArray();
        page.getAsJsonArray("rows").forEach(record -> rows.add(view.apply(record.getAsJsonObject())));
        page.add("rows", rows);
        return page;
    }

    static void register(StubServer server) {
        server.on("/Question/addQuestion", c -> {
            if (!c.has("title")) {
                throw new StubServer.Fail("请输入问题标题");
            }
            JsonObject question = c.store.add("question", c.copy(Json.obj("userId", s(c.me(), "id")), "acceptCount", "categoryId", "contents", "isReward", "title"));
            return Json.obj("questionId", s(question, "id"));
        });
        server.on("/Question/getQuestionList", c -> page(c, c.store.where("question", q -> (!c.has("categoryId") || s(q, "categoryId").equals(c.p("categoryId")))
                && (!c.has("userId") || s(q, "userId").equals(c.p("userId"))) && s(q, "title").contains(c.p("keyWord"))), q -> questionRow(c, q)));
        server.on("/Question/getTodayRewardQuestionList", c -> page(c, c.store.where("question", q -> !Wallet.paid(c, "5", s(q, "id")).isEmpty()
                && !"0".equals(endTime(c, q))), q -> questionRow(c, q)));
        server.on("/Question/getNewQuestionDetail", c -> questionRow(c, c.store.need("question", c.p("questionId"))));
        server.act("/Question/delQuestion", c -> c.store.remove("question", Accounts.mine(c, "question", c.p("questionId"))));
        server.act("/Question/addNewAnswerQuestion", c -> {
            c.store.need("question", c.p("questionId"));
            c.store.add("answer", c.copy(Json.obj("userId", s(c.me(), "id"), "isAccept", "0"), "contents", "isonlooker", "questionId", "source"));
        });
        server.on("/Question/getAnswerNewList", c -> {
            List<JsonObject> answers = c.store.where("answer", a -> (!c.has("questionId") || s(a, "questionId").equals(c.p("questionId")))
                    && (!c.has("userId") || s(a, "userId").equals(c.p("userId"))));
            if ("praise".equals(c.p("order"))) {
                answers.sort((a, b) -> c.store.count("praise:answer", s(b, "id")) - c.store.count("praise:answer", s(a, "id")));
            }
            return page(c, answers, a -> answerView(c, a, false));
        });
        server.on("/Question/getAnswerNewDetail", c -> answerView(c, c.store.need("answer", c.p("answerId")), true));
        server.act("/Question/delAnswer", c -> c.store.remove("answer", Accounts.mine(c, "answer", c.p("answerId"))));
        server.act("/Question/questionAccept", c -> {
            JsonObject answer = c.store.need("answer", c.p("answerId"));
            JsonObject question = Accounts.mine(c, "question", s(answer, "questionId"));
            if (!"1".equals(answerView(c, answer, false).get("isCanAccept").getAsString())) {
                throw new StubServer.Fail("已不能采纳");
            }
            answer.addProperty("isAccept", "1");
            double share = Double.parseDouble(rewardAmount(c, question)) / Math.max(1, Store.num(question, "acceptCount"));
            if (share > 0) {
                Wallet.credit(c, s(answer, "userId"), share, "13");
            }
        });
        server.on("/Question/addPraise", c -> "3".equals(c.p("objType"))
                ? Community.praise(c, "comment", s(c.store.need("comment", c.p("objId")), "id"))
                : Community.praise(c, "answer", s(c.store.need("answer", c.p("objId")), "id")));
        server.act("/Question/addAnswerNewComment", c -> {
            c.store.need("answer", c.p("answerId"));
            Community.addComment(c, "answer", c.p("answerId"), c.p("content"));
        });
        server.on("/Question/getAnswerCommentList", c -> {
            JsonObject page = Community.comments(c, "answer", c.p("answerId"), "praise".equals(c.p("order")));
            return page;
        });
        server.on("/Question/getAnswerCommentReplyList", c -> Community.replies(c, c.p("commentId"), false));
        server.on("/Question/getAnswerCommentDetail", c -> Community.commentView(c, c.store.need("comment", c.p("commentId"))));

        // study groups and the question home

        server.on("/Question/getCategoryList", c -> {
            // my groups are named "parent·child" as the app builds them, leave the category list, and are the tabs once chosen
            JsonArray mine = new JsonArray();
            JsonArray myTabs = new JsonArray();
            JsonArray recommended = new JsonArray();
            JsonArray categories = new JsonArray();
            for (JsonElement group : c.data.list("questionCategories")) {
                JsonArray others = new JsonArray();
                for (JsonElement child : group.getAsJsonObject().getAsJsonArray("children")) {
                    String id = s(child.getAsJsonObject(), "id");
                    if (c.store.has("group", c.myId(), id)) {
                        mine.add(Json.obj("id", id, "categoryId", id, "name", s(group.getAsJsonObject(), "name") + "·" + s(child.getAsJsonObject(), "name")));
                        myTabs.add(Json.obj("categoryId", id, "name", s(child.getAsJsonObject(), "name")));
                    } else {
                        others.add(child);
                        if (recommended.size() < 4) {
                            recommended.add(Json.obj("categoryId", id, "name", s(child.getAsJsonObject(), "name")));
                        }
                    }
                }
                categories.add(Json.obj("name", s(group.getAsJsonObject(), "name"), "children", others));
            }
            return Json.obj("categoryList", categories, "mycategoryList", mine, "recommendCategoryList", mine.size() > 0 ? myTabs : recommended);
        });
        server.on("/question/getCategoryUserList", c -> {
            JsonArray members = new JsonArray();
            for (JsonObject rel : c.store.where("rel:group", "objId", c.p("categoryId"))) {
                members.add(Json.obj("userImgUrl", s(c.store.get("user", s(rel, "userId")), "imgUrl")));
            }
            return Json.obj("categoryUserCount", String.valueOf(members.size()), "isShow", members.size() > 0 ? "1" : "0", "categoryList", members);
        });
        server.on("/question/index", c -> Json.obj("menuList", c.data.list("findMenu")));
        server.on("/Question/newIndex", c -> {
            Calendar now = Calendar.getInstance();
            List<JsonObject> questions = c.store.where("question", q -> Store.time(q, "yyyy-MM-dd").equals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(now.getTime())));
            JsonObject index = c.data.obj("questionIndex");
            return Json.obj("url", s(index, "url"), "month", (now.get(Calendar.MONTH) + 1) + "月", "day", String.valueOf(now.get(Calendar.DAY_OF_MONTH)),
                    "week", "星期" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1),
                    "menuList", Json.obj("count", String.valueOf(questions.size()), "contents", questions.isEmpty() ? s(index, "contents") : s(questions.get(0), "title"),
                            "image", s(index, "image"), "href", s(index, "href")));
        });

        // random rewards on the answers of rewarded questions

        server.on("/Question/isReward", c -> {
            JsonObject answer = c.store.need("answer", c.p("objId"));
            JsonObject me = c.meOrNull();
            if (me == null || Wallet.paid(c, "5", s(answer, "questionId")).isEmpty()) {
                return Json.obj("isRewardIdButton", "0", "rewardId", "");
            }
            JsonObject reward = c.store.first("randomReward", "userId", s(me, "id"), "answerId", s(answer, "id"));
            if (reward == null) {
                JsonObject range = c.data.obj("randomReward");
                double amount = range.get("min").getAsDouble() + random.nextDouble() * (range.get("max").getAsDouble() - range.get("min").getAsDouble());
                reward = c.store.add("randomReward", Json.obj("userId", s(me, "id"), "answerId", s(answer, "id"), "amount", String.format("%.2f", amount), "status", "0"));
            }
            return Json.obj("isRewardIdButton", "0".equals(s(reward, "status")) ? "1" : "0", "rewardId", s(reward, "id"));
        });
        server.on("/Question/clickReward", c -> {
            JsonObject reward = Accounts.mine(c, "randomReward", c.p("rewardId"));
            if ("0".equals(s(reward, "status"))) {
                reward.addProperty("status", "1");
                Wallet.credit(c, s(reward, "userId"), Store.num(reward, "amount"), "2");
            }
            return Json.obj("amount", s(reward, "amount"));
        });
        server.act("/Question/doubleReward", c -> Accounts.mine(c, "randomReward", c.p("rewardId")).addProperty("shared", "1"));
        server.act("/Question/doubleRewardAmount", c -> {
            JsonObject reward = Accounts.mine(c, "randomReward", c.p("rewardId"));
            if (!"1".equals(s(reward, "shared")) || "2".equals(s(reward, "status"))) {
                throw new StubServer.Fail("分享后才能领取双倍奖励");
            }
            reward.addProperty("status", "2");
            Wallet.credit(c, s(reward, "userId"), Store.num(reward, "amount"), "2");
        });
    }
}
