// Part of the stand-in for the app's server: the messages that other calls create (interview invites, contact
// number requests, résumé deliveries, withdrawals, payments), their lists by type and their details.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.Store.s;

final class Messages {
    private Messages() {
    }

    /**
     * Leaves a message for a user. itemType is the row layout the list shows: 3 interview invite, 4 contact number
     * request, 12 résumé status, 13 course expiry, 14 subscription expiry, 15 withdrawal, 16 payment; record points
     * at the invite or request it is about.
     */
    static void send(Call c, String toUserId, String itemType, String title, String summary, JsonObject record) {
        JsonObject message = c.store.add("message", Json.obj("userId", toUserId, "fromUserId", c.myId(), "itemType", itemType,
                "title", title, "summary", summary, "recordId", s(record, "id")));
        String id = s(message, "id");
        String jump = "3".equals(itemType) ? "goJobInterView?jumpType=3&" : "4".equals(itemType) ? "goAskforMobile?jumpType=4&" : null;
        message.addProperty("jumpValue", jump != null ? "iteacher://" + jump + "messageId=" + id + "&objId=" + s(record, "id")
                : "12".equals(itemType) ? "iteacher://goJobPositionDeliveryList?jobPositionId=" + s(record, "jobPositionId") : "iteacher://getMessageList");
    }

    static void register(StubServer server) {
        server.on("/message/getMessageTypeList", c -> {
            String me = s(c.me(), "id");
            JsonArray types = new JsonArray();
            for (JsonElement type : c.data.list("messageTypes")) {
                JsonObject t = type.getAsJsonObject();
                List<String> itemTypes = Accounts.strings(t.getAsJsonArray("itemTypes"));
                List<JsonObject> messages = c.store.where("message", m -> s(m, "userId").equals(me) && itemTypes.contains(s(m, "itemType")));
                t.remove("itemTypes");
                types.add(Json.with(t, "messageCount", String.valueOf(messages.size()), "button", "",
                        "str", messages.isEmpty() ? "暂无消息" : s(messages.get(0), "summary"),
                        "dateStr", messages.isEmpty() ? "" : Store.time(messages.get(0), "MM-dd HH:mm"), "jumpvalue", "iteacher://getMessageList"));
            }
            return types;
        });
        server.on("/Message/getMessageListNew", c -> {
            JsonObject page = Store.page(c.store.where("message", "userId", s(c.me(), "id")), c.page());
            JsonArray rows = new JsonArray();
            for (JsonElement message : page.getAsJsonArray("rows")) {
                rows.add(row(c, message.getAsJsonObject()));
            }
            page.add("rows", rows);
            return page;
        });
        server.on("/Message/getMessageDetail", c -> detail(c, c.p("messageId")));
        server.on("/Message/jMessageDetail", c -> {
            JsonObject message = mine(c, c.p("messageId"));
            return Json.obj("objType", c.p("objType"), "objValue", s(message, "id"), "contents", s(message, "summary"), "extendId", c.p("extendId"));
        });
    }

    private static JsonObject mine(Call c, String id) {
        return Accounts.mine(c, "message", id);
    }

    private static JsonObject record(Call c, JsonObject message) {
        return c.store.get("3".equals(s(message, "itemType")) ? "interview" : "mobileRequest", s(message, "recordId"));
    }

    private static JsonObject row(Call c, JsonObject message) {
        JsonObject row = Json.with(message, "dateStr", Store.time(message, "yyyy-MM-dd HH:mm"), "itemType", Integer.parseInt(s(message, "itemType")));
        if ("3".equals(s(message, "itemType")) || "4".equals(s(message, "itemType"))) {
            JsonObject record = record(c, message);
            JsonObject job = c.store.get("job", s(record, "jobPositionId"));
            row.addProperty("diyName", s(c.store.get("user", s(message, "fromUserId")), "nickname"));
            row.addProperty("interviewUser", s(c.store.get("user", s(record, "interviewUserId")), "nickname"));
            row.addProperty("jobpositionName", s(job, "positionName"));
            row.addProperty("interViewDateStr", s(record, "interviewTime"));
            row.addProperty("interviewAddress", s(record, "address"));
            row.addProperty("note", s(record, "note"));
            row.addProperty("statusStr", statusText(message, record));
        }
        return row;
    }

    private static String statusText(JsonObject message, JsonObject record) {
        String status = s(record, "status");
        boolean invite = "3".equals(s(message, "itemType"));
        return "1".equals(status) ? (invite ? "已接受" : "已同意") : "2".equals(status) ? "已拒绝" : invite ? "待处理" : "对方正在考虑中";
    }

    /** Invite or request details as each side sees them; isRecruit "1" is the side that sent it, userInfo the other party. */
    private static JsonObject detail(Call c, String messageId) {
        JsonObject message = mine(c, messageId);
        JsonObject record = record(c, message);
        String sender = s(record, "userId");
        String other = s(record, "3".equals(s(message, "itemType")) ? "interviewUserId" : "beUserId");
        JsonObject job = c.store.get("job", s(record, "jobPositionId"));
        return Json.obj("title", s(message, "title"), "jobpositionName", s(job, "positionName"), "dateStr", s(record, "interviewTime"),
                "interviewAddress", s(record, "address"), "note", s(record, "note"), "statusStr", statusText(message, record),
                "isRecruit", sender.equals(c.myId()) ? "1" : "0", "status", s(record, "status"), "objId", s(record, "id"), "sendUserId", sender,
                "userInfo", contact(c, sender.equals(c.myId()) ? other : sender, record), "companyUserInfo", contact(c, sender, record));
    }

    /** A party of an invite or request; the mobile shows only once the request was agreed. */
    private static JsonObject contact(Call c, String userId, JsonObject record) {
        JsonObject person = Accounts.person(c, userId);
        person.addProperty("companyName", Jobs.companyName(c, userId));
        person.addProperty("positionName", s(c.store.get("user", userId), "positionName"));
        person.addProperty("mobile", "1".equals(s(record, "status")) ? s(c.store.get("user", userId), "mobile") : "");
        return person;
    }
}
