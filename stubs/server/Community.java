// Part of the stand-in for the app's server: community posts (image-text diaries, slides, videos, rich image-text
// posts), their comments and replies, likes, collections, personal home pages and topics. Comments, replies and
// likes here also serve courses and answers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

import static server.Store.s;

final class Community {
    private Community() {
    }

    // comments, replies and likes, shared by every area

    /** A like is given once: the app counts it up at once, so a second one is refused. */
    static String praise(Call c, String kind, String id) {
        String me = s(c.me(), "id");
        if (c.store.has("praise:" + kind, me, id)) {
            throw new StubServer.Fail("您已经赞过了");
        }
        return c.store.set("praise:" + kind, me, id, true);
    }

    static String formatTime(JsonObject record) {
        long minutes = (System.currentTimeMillis() - Long.parseLong(s(record, "createTime"))) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 24 * 60 ? minutes / 60 + "小时前" : Store.time(record, "yyyy-MM-dd");
    }

    /** Adds a comment (no parentId) or a reply to one on a record of some kind. */
    static JsonObject addComment(Call c, String objKind, String objId, String contents) {
        JsonObject me = c.me();
        if (contents.trim().isEmpty()) {
            throw new StubServer.Fail("评论内容不能为空");
        }
        JsonObject comment = Json.obj("objKind", objKind, "objId", objId, "userId", s(me, "id"), "contents", contents,
                "parentId", c.p("parentId"), "toCommentId", c.p("toCommentId"), "toUserId", c.p("toUserId"));
        if (c.has("parentId") && !s(c.store.need("comment", c.p("parentId")), "objId").equals(objId)) {
            throw new StubServer.Fail("该评论不存在");
        }
        return c.store.add("comment", comment);
    }

    static JsonObject commentView(Call c, JsonObject comment) {
        List<JsonObject> replies = c.store.where("comment", "parentId", s(comment, "id"));
        JsonArray shown = new JsonArray();
        for (int i = replies.size() - 1; i >= Math.max(0, replies.size() - 3); i--) {
            shown.add(replyView(c, replies.get(i)));
        }
        // toComment ends with a "共N条回复" row (status 3) when not all replies are shown
        JsonArray toComment = shown.deepCopy();
        if (replies.size() > shown.size()) {
            toComment.add(Json.obj("status", "3", "commentCount", String.valueOf(replies.size()), "parentId", s(comment, "id")));
        }
        return Json.with(Accounts.authored(c, comment), "formatTime", formatTime(comment), "commentCount", String.valueOf(replies.size()),
                "praiseCount", String.valueOf(c.store.count("praise:comment", s(comment, "id"))),
                "isPraise", c.store.flag("praise:comment", c.myId(), s(comment, "id")), "isShow", "1", "toComment", toComment, "replyList", shown);
    }

    /** A reply under the names of every reply bean (toComment items, replyList items, reply rows). */
    static JsonObject replyView(Call c, JsonObject reply) {
        JsonObject from = Accounts.person(c, s(reply, "userId"));
        JsonObject to = Accounts.person(c, s(reply, "toUserId"));
        // the question screens send toCommentId "0" for a reply to the comment itself
        boolean direct = s(reply, "toCommentId").isEmpty() || "0".equals(s(reply, "toCommentId"));
        return Json.obj("id", s(reply, "id"), "replyId", s(reply, "id"), "parentId", s(reply, "parentId"),
                "tocommentId", s(reply, "toCommentId"), "toCommentId", s(reply, "toCommentId"), "status", direct ? "1" : "2", "commentCount", "0",
                "itemType", direct ? 1 : 2, "userId", s(reply, "userId"), "replyUserId", s(reply, "userId"),
                "replyNickname", s(from, "nickname"), "replyDiyName", s(from, "diyName"), "userDiyName", s(from, "diyName"),
                "replyUserImgUrl", s(from, "userImgUrl"), "userImgUrl", s(from, "userImgUrl"), "sex", s(from, "sex"),
                "toUserId", s(reply, "toUserId"), "replyToUserId", s(reply, "toUserId"), "replyToNickname", s(to, "nickname"),
                "replyToDiyName", s(to, "diyName"), "toUserDiyName", s(to, "diyName"),
                "contents", s(reply, "contents"), "replyContents", s(reply, "contents"),
                "formatTime", formatTime(reply), "replyFormatTime", formatTime(reply));
    }

    /** A page of the comments on a record, newest first or (hot) most liked first. */
    static JsonObject comments(Call c, String objKind, String objId, boolean hot) {
        List<JsonObject> comments = c.store.where("comment", "objKind", objKind, "objId", objId, "parentId", "");
        if (hot) {
            comments.sort((a, b) -> c.store.count("praise:comment", s(b, "id")) - c.store.count("praise:comment", s(a, "id")));
        }
        JsonObject page = Store.page(comments, c.page());
        JsonArray rows = new JsonArray();
        page.getAsJsonArray("rows").forEach(comment -> rows.add(commentView(c, comment.getAsJsonObject())));
        page.add("rows", rows);
        return page;
    }

    /**
     * One comment with a page of its replies, oldest first, as toComment and as rows. Where pastEnd, page "-1" (the
     * thread's "no further page", asked for when a reply sent into an empty thread shows the load-more row) is empty; the
     * answer's thread asks it again to reload after a reply, and gets the first page.
     */
    static JsonObject replies(Call c, String commentId, boolean pastEnd) {
        JsonObject comment = c.store.need("comment", commentId);
        List<JsonObject> replies = pastEnd && "-1".equals(c.p("pageIndex")) ? new java.util.ArrayList<>() : c.store.where("comment", "parentId", commentId);
        java.util.Collections.reverse(replies);
        JsonObject page = Store.page(replies, c.page());
        JsonArray rows = new JsonArray();
        page.getAsJsonArray("rows").forEach(reply -> rows.add(replyView(c, reply.getAsJsonObject())));
        return Json.with(commentView(c, comment), "nextPageIndex", s(page, "nextPageIndex"), "toComment", rows, "rows", rows);
    }

    static int commentCount(Call c, String objKind, String objId) {
        return c.store.where("comment", "objKind", objKind, "objId", objId).size();
    }

    // posts

    /** Post types: 0 image-text diary, 1 video, 2 slides, 3 rich image-text post. */
    private static JsonObject post(Call c, JsonObject post) {
        post.addProperty("userId", s(c.me(), "id"));
        post.addProperty("viewCount", "0");
        c.copy(post, "contents", "isRealname", "lat", "lng", "pictures", "title", "topicId", "videoHeight", "videoId", "videoWidth");
        return c.store.add("weibo", post);
    }

    private static JsonObject picture(Call c, String id, String description) {
        JsonObject file = c.store.get("file", id);
        return Json.obj("id", id, "imgUrl", s(file, "allPath"), "thumbImgUrl", s(file, "allPath"), "description", description,
                "width", file == null ? "0" : s(file, "width"), "height", file == null ? "0" : s(file, "height"));
    }

    /** The post's pictures: ids joined by ",", or the slides' [{id, contents}]. */
    private static JsonArray pictures(Call c, JsonObject post) {
        JsonArray pictures = new JsonArray();
        String sent = s(post, "pictures");
        if ("3".equals(s(post, "type"))) {
            for (JsonElement item : items(c, post)) {
                if (!"text".equals(s(item.getAsJsonObject(), "type"))) {
                    pictures.add(Json.obj("imgUrl", s(item.getAsJsonObject(), "value"), "thumbImgUrl", s(item.getAsJsonObject(), "value"), "description", "",
                            "width", s(item.getAsJsonObject().getAsJsonObject("ext"), "width"), "height", s(item.getAsJsonObject().getAsJsonObject("ext"), "height")));
                }
            }
        } else if (sent.startsWith("[")) {
            for (JsonElement slide : new JsonParser().parse(sent).getAsJsonArray()) {
                pictures.add(picture(c, s(slide.getAsJsonObject(), "id"), s(slide.getAsJsonObject(), "contents")));
            }
        } else {
            Json.split(sent).forEach(id -> pictures.add(picture(c, id.getAsString(), "")));
        }
        return pictures;
    }

    private static JsonArray items(Call c, JsonObject post) {
        return "3".equals(s(post, "type")) ? items(c, s(post, "pictures")) : new JsonArray();
    }

    /** The items of rich contents sent as JSON (text, image, video), pictures given their sizes. */
    static JsonArray items(Call c, String json) {
        JsonArray items = json.startsWith("[") ? new JsonParser().parse(json).getAsJsonArray() : new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject ext = item.has("ext") && item.get("ext").isJsonObject() ? item.getAsJsonObject("ext") : new JsonObject();
            JsonObject file = c.store.get("file", s(ext, "pictureId"));
            ext.addProperty("width", file == null ? s(ext, "width") : s(file, "width"));
            ext.addProperty("height", file == null ? s(ext, "height") : s(file, "height"));
            // the app sends its local paths; the uploads it names are what others see
            JsonObject original = c.store.get("file", s(ext, "videoId")) != null ? c.store.get("file", s(ext, "videoId")) : file;
            if (file != null) {
                item.addProperty("value", s(file, "allPath"));
            }
            if (original != null) {
                item.addProperty("originalValue", s(original, "allPath"));
            }
            item.add("ext", ext);
            item.addProperty("tagPosition", i);
        }
        return items;
    }

    static JsonObject postRow(Call c, JsonObject post) {
        String id = s(post, "id");
        JsonArray pictures = pictures(c, post);
        String contents = s(post, "contents");
        for (JsonElement item : items(c, post)) {
            if (contents.isEmpty() && "text".equals(s(item.getAsJsonObject(), "type"))) {
                contents = s(item.getAsJsonObject(), "value");
            }
        }
        JsonObject row = Json.with(Accounts.authored(c, post), "pictures", pictures, "contents", contents,
                "coverImgUrl", "1".equals(s(post, "type")) ? Accounts.fileUrl(c, s(post, "pictures"))
                        : pictures.size() == 0 ? "" : s(pictures.get(0).getAsJsonObject(), "imgUrl"),
                "videoUrl", Accounts.fileUrl(c, s(post, "videoId")), "formatTime", formatTime(post),
                "day", Store.time(post, "dd"), "month", Store.time(post, "MM") + "月", "topicName", c.data.name("topics", s(post, "topicId")),
                "praiseCount", String.valueOf(c.store.count("praise:weibo", id)), "isPraise", c.store.flag("praise:weibo", c.myId(), id),
                "isCollection", c.store.flag("collect:weibo", c.myId(), id), "commentCount", String.valueOf(commentCount(c, "weibo", id)),
                "shareInfo", Json.obj("title", s(post, "title"), "contents", contents, "imgUrl", pictures.size() == 0 ? "" : s(pictures.get(0).getAsJsonObject(), "imgUrl"),
                        "url", s(c.data.root, "shareUrl") + "?type=weibo&id=" + id));
        if ("0".equals(s(post, "isRealname"))) {
            row.addProperty("diyName", "匿名用户");
            row.addProperty("userImgUrl", "");
        }
        return row;
    }

    private static JsonObject postPage(Call c, List<JsonObject> posts) {
        JsonObject page = Store.page(posts, c.page());
        JsonArray rows = new JsonArray();
        page.getAsJsonArray("rows").forEach(post -> rows.add(postRow(c, post.getAsJsonObject())));
        page.add("rows", rows);
        return page;
    }

    /** A user's posts of a weiboType: 1 all, 2 slides, 3 videos, 4 image-text. */
    private static Object userPosts(Call c) {
        List<String> types = Arrays.asList("2".equals(c.p("weiboType")) ? new String[]{"2"} : "3".equals(c.p("weiboType")) ? new String[]{"1"}
                : "4".equals(c.p("weiboType")) ? new String[]{"0", "3"} : new String[]{"0", "1", "2", "3"});
        String userId = c.has("userId") ? c.p("userId") : c.myId();
        return postPage(c, c.store.where("weibo", w -> s(w, "userId").equals(userId) && types.contains(s(w, "type"))
                && (userId.equals(c.myId()) || !"0".equals(s(w, "isRealname")))));
    }

    private static Object detail(Call c) {
        JsonObject post = c.store.need("weibo", c.p("weiboId"));
        post.addProperty("viewCount", String.valueOf((int) Store.num(post, "viewCount") + 1));
        return Json.with(postRow(c, post), "contentsArray", items(c, post));
    }

    static void register(StubServer server) {
        server.act("/Weibo/addNewImageText", c -> {
            JsonObject post = Json.obj("type", "2".equals(c.p("type")) ? "2" : c.p("pictures").startsWith("[") ? "3" : "0");
            if (!c.has("title") && !c.has("contents") && !c.has("pictures")) {
                throw new StubServer.Fail("内容不能为空");
            }
            post(c, post);
        });
        server.act("/Weibo/addNewVideo", c -> {
            if (!c.has("videoId")) {
                throw new StubServer.Fail("请上传视频");
            }
            post(c, Json.obj("type", "1"));
        });
        server.on("/Weibo/getNewList1", c -> {
            List<JsonObject> posts = c.store.where("weibo", w -> "2".equals(s(w, "type")) || "3".equals(s(w, "type")));
            if ("1".equals(c.p("isRecommend"))) {
                posts.sort((a, b) -> c.store.count("praise:weibo", s(b, "id")) - c.store.count("praise:weibo", s(a, "id")));
            }
            return postPage(c, posts);
        });
        server.on("/Weibo/getNewList", Community::userPosts);
        server.on("/Weibo/getList", Community::userPosts);
        server.on("/Weibo/getNewDetail", Community::detail);
        server.on("/Weibo/getNewDetail1", Community::detail);
        server.act("/Weibo/delWeibo", c -> c.store.remove("weibo", Accounts.mine(c, "weibo", c.p("weiboId"))));
        server.on("/Weibo/addPraise", c -> praise(c, "weibo", c.store.need("weibo", c.p("weiboId")).get("id").getAsString()));
        server.on("/Weibo/addCommentPraise", c -> praise(c, "comment", c.store.need("comment", c.p("commentId")).get("id").getAsString()));
        server.on("/Weibo/addCollection", c -> c.store.set("collect:weibo", s(c.me(), "id"), s(c.store.need("weibo", c.p("weiboId")), "id"), !"1".equals(c.p("status"))));
        server.on("/Weibo/getCollectionList", c -> postPage(c, c.store.where("weibo", w -> c.store.has("collect:weibo", s(c.me(), "id"), s(w, "id")))));
        server.on("/Weibo/addNewComment", c -> {
            c.store.need("weibo", c.p("weiboId"));
            JsonObject comment = addComment(c, "weibo", c.p("weiboId"), c.p("contents"));
            return c.has("parentId") ? replyView(c, comment) : commentView(c, comment);
        });
        server.on("/Weibo/getNewCommentList", c -> comments(c, "weibo", c.p("weiboId"), false));
        server.on("/Weibo/getNewReplyCommentList", c -> replies(c, c.p("commentId"), true));
        server.on("/Weibo/getTopicList", c -> c.data.marked("topics", "id", java.util.Collections.emptyList(), "checked", true));
        server.on("/Weibo/getNewsUserInfo", c -> {
            JsonObject user = c.store.need("user", c.has("userId") ? c.p("userId") : c.myId());
            String id = s(user, "id");
            JsonArray pictures = new JsonArray();
            Json.split(s(user, "styles")).forEach(p -> pictures.add(picture(c, p.getAsString(), "")));
            boolean mine = id.equals(c.myId());
            boolean jobs = !c.store.where("job", "userId", id).isEmpty();
            JsonArray menu = new JsonArray();
            for (JsonElement item : c.data.list("weiboMenu")) {
                String value = s(item.getAsJsonObject(), "value");
                if ("8".equals(value) ? user.has("positionName") : "9".equals(value) ? mine && jobs : !"10".equals(value) || !mine && jobs) {
                    menu.add(item);
                }
            }
            // chatStatus "1": the viewer may chat (setting 0 anyone, 1 those the user follows, 2 no one)
            String chat = s(user, "chatStatus");
            boolean open = "0".equals(chat) || "1".equals(chat) && (mine || c.store.has("follow", id, c.myId()));
            return Json.with(Accounts.person(c, id), "chatStatus", open ? "1" : "0", "pictures", pictures,
                    "cityName", Accounts.city(c, s(user, "cityId")), "myAttentionCount", String.valueOf(c.store.objIds("follow", id).size()),
                    "fansCount", String.valueOf(c.store.count("follow", id)), "weiboMenu", menu, "chatUserId", Accounts.chatId(user, "0"));
        });
    }
}
