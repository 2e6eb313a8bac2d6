// Part of the stand-in for the app's server: wallet and membership. Collection accounts, pay password, balance
// and its trade records, withdrawals, coupons, orders and what a paid order gives (VIP, organisation membership,
// courses, audio subjects, rewards, paid watching). Payment through Alipay or WeChat never completes here (their
// stand-ins answer unpaid), so only balance payments are paid, at once.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static server.Store.s;

final class Wallet {
    private Wallet() {
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static List<JsonObject> paid(Call c, String objType, String objId) {
        return c.store.where("order", "objType", objType, "objId", objId, "status", "1");
    }

    static String total(List<JsonObject> orders) {
        return money(orders.stream().mapToDouble(order -> Store.num(order, "price")).sum());
    }

    static boolean vip(JsonObject user) {
        return Store.num(user, "vipEnd") > System.currentTimeMillis();
    }

    /** The organisation membership (a bidTypes item) while it lasts, else null. */
    static JsonObject membership(Call c, JsonObject user) {
        return Store.num(user, "bidEnd") > System.currentTimeMillis() ? c.data.item("bidTypes", "id", s(user, "bidType")) : null;
    }

    /** Records a trade on the user's balance: income (typeStatus 1) or expense (2). */
    private static void trade(Call c, String userId, double amount, String objType, String status) {
        c.store.add("trade", Json.obj("userId", userId, "amount", (amount >= 0 ? "+" : "") + money(amount), "typeStatus", amount >= 0 ? "1" : "2",
                "objType", c.data.text("tradeTypes", objType), "status", status));
    }

    /** Adds to a user's balance with its trade record. */
    static void credit(Call c, String userId, double amount, String objType) {
        JsonObject user = c.store.get("user", userId);
        user.addProperty("balance", money(Store.num(user, "balance") + amount));
        trade(c, userId, amount, objType, "已到账");
    }

    private static long addMonths(double from, int months) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis((long) Math.max(from, System.currentTimeMillis()));
        end.add(Calendar.MONTH, months);
        return end.getTimeInMillis();
    }

    /** What a paid order gives, by its objType (PayData's constants). */
    static void fulfil(Call c, JsonObject order) {
        JsonObject user = c.store.get("user", s(order, "userId"));
        String objId = s(order, "objId");
        double price = Store.num(order, "price");
        switch (s(order, "objType")) {
            case "1":
                credit(c, s(user, "id"), price, "1");
                break;
            case "4": {
                JsonObject bid = c.data.item("bidTypes", "id", objId);
                user.addProperty("bidType", objId);
                user.addProperty("bidEnd", String.valueOf(addMonths(Store.num(user, "bidEnd"), bid.get("months").getAsInt())));
                break;
            }
            case "8": {
                JsonObject item = c.data.item("vipItems", "priceItem", s(order, "priceItem"));
                user.addProperty("vipEnd", String.valueOf(addMonths(Store.num(user, "vipEnd"), item == null ? 12 : item.get("months").getAsInt())));
                user.addProperty("vipPaid", money(price));
                user.addProperty("vipSince", String.valueOf(System.currentTimeMillis()));
                break;
            }
            case "9":
                c.store.set("buy:course", s(user, "id"), objId, true);
                credit(c, s(c.store.get("course", objId), "userId"), price, "9");
                break;
            case "10":
                credit(c, s(c.store.get("course", objId), "userId"), price, "10");
                break;
            case "6":
                credit(c, s(c.store.get("answer", objId), "userId"), price, "6");
                break;
            case "7":
                credit(c, s(c.store.get("answer", objId), "userId"), price, "7");
                break;
            default: // 5 question reward (held until an answer is accepted), 17 audio subject
                break;
        }
        Messages.send(c, s(user, "id"), "16", "付款通知", "您已成功支付" + money(price) + "元（" + c.data.text("tradeTypes", s(order, "objType")) + "）", order);
    }

    /** The coupon's amount off, if the caller holds it unused for that order type. */
    private static double coupon(Call c, String couponId, String objType) {
        JsonObject coupon = c.store.get("coupon", couponId);
        if (coupon == null || !s(coupon, "userId").equals(c.myId()) || !"0".equals(couponStatus(coupon))
                || !(s(coupon, "objType").isEmpty() || s(coupon, "objType").equals(objType))) {
            return 0;
        }
        return Store.num(coupon, "amount");
    }

    private static String couponStatus(JsonObject coupon) {
        return "1".equals(s(coupon, "used")) ? "1" : Store.num(coupon, "endTime") < System.currentTimeMillis() ? "2" : "0";
    }

    private static JsonObject couponView(JsonObject coupon) {
        return Json.with(coupon, "amountStr", money(Store.num(coupon, "amount")), "status", couponStatus(coupon),
                "endTimeStr", new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) Store.num(coupon, "endTime"))) + "到期");
    }

    /** Coupons a new account receives, from the data file. */
    static void welcome(Call c, JsonObject user) {
        for (JsonElement gift : c.data.list("registerCoupons")) {
            JsonObject coupon = gift.getAsJsonObject();
            coupon.addProperty("userId", s(user, "id"));
            coupon.addProperty("endTime", String.valueOf(System.currentTimeMillis() + coupon.get("days").getAsLong() * 24 * 3600 * 1000));
            coupon.remove("days");
            c.store.add("coupon", coupon);
        }
    }

    /** The amounts to choose from for an order type, each {value, text, priceItem, type, discount}. */
    private static JsonArray moneyItems(Call c) {
        String objType = c.p("objType");
        JsonArray items = new JsonArray();
        if ("8".equals(objType)) {
            items = c.data.list("vipItems");
        } else if ("9".equals(objType) || "17".equals(objType) || "7".equals(objType)) {
            String price = "9".equals(objType) ? s(c.store.need("course", c.p("objId")), "amount")
                    : "17".equals(objType) ? s(Study.audioSubject(c, c.p("objId")), "price") : s(c.data.root, "watchPrice");
            items.add(Json.obj("value", price, "text", price + "元", "priceItem", "", "type", "0", "discount", "0"));
        } else {
            for (JsonElement amount : c.data.list("rewardAmounts")) {
                items.add(Json.obj("value", amount.getAsString(), "text", amount.getAsString() + "元", "priceItem", amount.getAsString(), "type", "0", "discount", "0"));
            }
            // the amount of one's own choosing (type "1"), "0" until one is sent
            String own = c.has("price") && !c.data.list("rewardAmounts").contains(new com.google.gson.JsonPrimitive(c.p("price"))) ? c.p("price") : "0";
            items.add(Json.obj("value", own, "text", own, "priceItem", "", "type", "1", "discount", "0"));
        }
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            boolean chosen = c.has("priceItem") ? s(item, "priceItem").equals(c.p("priceItem")) : c.has("price") ? s(item, "value").equals(c.p("price")) : i == 0;
            item.addProperty("isSelect", chosen ? "1" : "0");
            item.remove("months");
        }
        return items;
    }

    /** The value of the money item the call picks, for orders sent with a priceItem only. */
    private static String picked(Call c) {
        for (JsonElement item : moneyItems(c)) {
            if ("1".equals(s(item.getAsJsonObject(), "isSelect"))) {
                return s(item.getAsJsonObject(), "value");
            }
        }
        return "0";
    }

    private static JsonArray payWays(Call c, String chosen) {
        return c.data.marked("payWays", "payWay", Collections.singleton(chosen), "isSelect", false);
    }

    /** An order for what was sent; a balance order is paid at once, the others wait for a payment that never comes. */
    private static JsonObject order(Call c, String objType) {
        JsonObject me = c.me();
        // a membership from its list price: PurchaseMemberActivity sends the price its voucher already lowered
        double price = "4".equals(objType) ? Store.num(c.data.item("bidTypes", "id", c.p("objId")), "amount")
                : Double.parseDouble(c.has("price") ? c.p("price") : picked(c));
        double off = Math.min(price, coupon(c, c.p("couponId"), objType));
        if (price <= 0) {
            throw new StubServer.Fail("金额有误");
        }
        if ("balance".equals(c.p("payWay")) && Store.num(me, "balance") < price - off) {
            throw new StubServer.Fail("余额不足");
        }
        JsonObject order = c.store.add("order", c.copy(Json.obj("userId", s(me, "id"), "objType", objType, "price", money(price - off), "status", "0",
                "orderNo", UUID.randomUUID().toString().replace("-", "")), "objId", "priceItem", "couponId", "payWay"));
        JsonObject reply = Json.obj("orderId", s(order, "id"));
        switch (c.p("payWay")) {
            case "balance":
                me.addProperty("balance", money(Store.num(me, "balance") - (price - off)));
                trade(c, s(me, "id"), -(price - off), objType, "已支付");
                if (off > 0) {
                    c.store.get("coupon", c.p("couponId")).addProperty("used", "1");
                }
                order.addProperty("status", "1");
                fulfil(c, order);
                return reply;
            case "alipay":
                reply.addProperty("result", "app_id=" + s(c.data.root, "alipayAppId") + "&out_trade_no=" + s(order, "orderNo")
                        + "&total_amount=" + s(order, "price") + "&subject=" + c.data.text("tradeTypes", objType));
                return reply;
            default:
                JsonObject wechat = Json.obj("appid", s(c.data.root, "wechatAppId"), "partnerid", s(c.data.root, "wechatPartnerId"),
                        "prepayid", s(order, "orderNo"), "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
                reply.add("result", wechat);
                wechat.entrySet().forEach(field -> reply.add(field.getKey(), field.getValue()));
                return reply;
        }
    }

    static void register(StubServer server) {
        server.on("/AccountInfo/getNewAccountInfo", c -> {
            JsonObject me = c.me();
            long coupons = c.store.where("coupon", "userId", s(me, "id")).stream().filter(coupon -> "0".equals(couponStatus(coupon))).count();
            return Json.obj("balanceNum", money(Store.num(me, "balance")), "userCouponCount", String.valueOf(coupons), "signature", s(me, "signature"),
                    "subjectstext", Accounts.subjects(c, me), "isAccountList", c.store.where("payAccount", "userId", s(me, "id")).isEmpty() ? "0" : "1");
        });
        server.on("/AccountInfo/getTradingRecordNewList", c -> {
            JsonObject page = Store.page(c.store.where("trade", "userId", s(c.me(), "id")), c.page());
            JsonArray rows = new JsonArray();
            page.getAsJsonArray("rows").forEach(t -> rows.add(Json.with(t.getAsJsonObject(), "createTime", Store.time(t.getAsJsonObject(), "yyyy-MM-dd HH:mm"))));
            page.add("rows", rows);
            String real = s(c.me(), "realNameStatus");
            return Json.obj("status", "1".equals(real) ? "1" : "0".equals(real) ? "0" : "3", "balanceList", page);
        });
        server.on("/AccountInfo/getBankNameList", c -> c.data.list("banks"));
        server.on("/AccountInfo/getAccountList", c -> {
            JsonArray accounts = new JsonArray();
            for (JsonObject account : c.store.where("payAccount", "userId", s(c.me(), "id"))) {
                boolean alipay = "alipay".equals(s(account, "type"));
                JsonObject bank = c.data.item("banks", "value", s(account, "bankName"));
                accounts.add(Json.with(account, "typeName", alipay ? "支付宝" : s(bank, "text"), "bankName", s(bank, "text"), "itemType", alipay ? 1 : 2,
                        "bankPicture", s(bank, "icon"), "pictureLog", s(bank, "icon"), "isDefault", accounts.size() == 0 ? "1" : "0",
                        "nameStr", s(account, "realName") + " " + s(account, "account")));
            }
            return accounts;
        });
        server.act("/AccountInfo/addNewCollectionAccount", c -> {
            if (!c.has("account")) {
                throw new StubServer.Fail("账号不能为空");
            }
            c.store.add("payAccount", c.copy(Json.obj("userId", s(c.me(), "id")), "account", "bankName", "realName", "type"));
        });
        server.act("/AccountInfo/delCollectionAccount", c -> c.store.remove("payAccount", Accounts.mine(c, "payAccount", c.p("collectionId"))));
        server.act("/AccountInfo/checkSetPayPwd", c -> {
            if (!c.me().has("payPwd")) {
                throw new StubServer.Fail("请先设置支付密码");
            }
        });
        server.act("/AccountInfo/checkPayPwd", c -> {
            if (!c.me().has("payPwd") || !s(c.me(), "payPwd").equals(c.p("password"))) {
                throw new StubServer.Fail("支付密码错误");
            }
        });
        server.act("/AccountInfo/withdrawAccount", c -> {
            JsonObject me = c.me();
            JsonObject account = Accounts.mine(c, "payAccount", c.p("withdrawAccountId"));
            double amount = Double.parseDouble(c.has("withdrawMoney") ? c.p("withdrawMoney") : "0");
            if (amount <= 0 || amount > Store.num(me, "balance")) {
                throw new StubServer.Fail("提现金额有误");
            }
            me.addProperty("balance", money(Store.num(me, "balance") - amount));
            trade(c, s(me, "id"), -amount, "3", "处理中");
            JsonObject withdrawal = c.store.add("withdrawal", Json.obj("userId", s(me, "id"), "accountId", s(account, "id"), "amount", money(amount)));
            Messages.send(c, s(me, "id"), "15", "提现通知", "您申请提现" + money(amount) + "元至" + s(account, "account") + "，正在处理", withdrawal);
        });

        // coupons and membership

        server.on("/User/getCouponList", c -> {
            JsonObject page = Store.page(c.store.where("coupon", coupon -> s(coupon, "userId").equals(s(c.me(), "id"))
                    && (!c.has("type") || s(coupon, "objType").isEmpty() || s(coupon, "objType").equals(c.p("type")))), c.page());
            JsonArray rows = new JsonArray();
            page.getAsJsonArray("rows").forEach(coupon -> rows.add(couponView(coupon.getAsJsonObject())));
            page.add("rows", rows);
            return page;
        });
        server.on("/User/getSelectCouponList", c -> {
            JsonArray usable = new JsonArray();
            for (JsonObject coupon : c.store.where("coupon", "userId", s(c.me(), "id"))) {
                if (coupon(c, s(coupon, "id"), c.p("type")) > 0) {
                    usable.add(couponView(coupon));
                }
            }
            return usable;
        });
        server.on("/User/getNewUserMemberInfo", c -> {
            JsonObject me = c.me();
            boolean vip = vip(me);
            return Json.obj("status", vip ? "1" : "0", "statusText", vip ? "签到" : "立即开通",
                    "validity", vip ? new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) Store.num(me, "vipEnd"))) : "", "roleList", c.data.list("vipFaq"));
        });
        server.on("/Course/memberSignin", c -> {
            JsonObject me = c.me();
            if (!vip(me)) {
                throw new StubServer.Fail("您还不是会员");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            boolean again = c.store.first("vipSignin", "userId", s(me, "id"), "day", today) != null;
            if (!again) {
                c.store.add("vipSignin", Json.obj("userId", s(me, "id"), "day", today));
            }
            long days = c.store.where("vipSignin", sign -> s(sign, "userId").equals(s(me, "id")) && Store.num(sign, "createTime") >= Store.num(me, "vipSince")).size();
            return Json.obj("percent", String.valueOf(Math.min(100, days * 100 / c.data.root.get("vipSigninDays").getAsInt())), "isSign", again ? "2" : "1");
        });
        server.act("/AccountInfo/userCancelMember", c -> {
            JsonObject me = c.me();
            long days = c.store.where("vipSignin", sign -> s(sign, "userId").equals(s(me, "id")) && Store.num(sign, "createTime") >= Store.num(me, "vipSince")).size();
            if (!vip(me) || days < c.data.root.get("vipSigninDays").getAsInt()) {
                throw new StubServer.Fail("签到天数不足");
            }
            me.addProperty("vipEnd", "0");
            credit(c, s(me, "id"), Store.num(me, "vipPaid"), "8");
        });
        server.on("/AccountInfo/purchasePageInfo", c -> {
            JsonObject me = c.me();
            JsonArray bids = c.data.list("bidTypes");
            String chosen = c.has("bidType") ? c.p("bidType") : s(bids.get(0).getAsJsonObject(), "id");
            JsonObject bid = c.data.item("bidTypes", "id", chosen);
            double amount = Math.max(0, Store.num(bid, "amount") - coupon(c, c.p("couponId"), "4"));
            for (JsonElement item : bids) {
                item.getAsJsonObject().addProperty("isSelect", chosen.equals(s(item.getAsJsonObject(), "id")) ? "1" : "0");
            }
            JsonObject current = membership(c, me);
            JsonObject company = Jobs.company(c, s(me, "id"));
            return Json.obj("currentAmount", money(amount), "currentAmountStr", "¥" + money(amount), "bidTypeList", bids, "payWayList", payWays(c, "balance"),
                    "purchaseImageUrl", s(c.data.root, "purchaseImageUrl"), "purchaseThumbImageUrl", s(c.data.root, "purchaseImageUrl"),
                    "companyInfo", Json.obj("companyLogo", Accounts.fileUrl(c, s(company, "logoPictureId")), "companyName", Jobs.companyName(c, s(me, "id")),
                            "bidTypeName", current == null ? "普通用户" : s(current, "name"),
                            "endTime", current == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) Store.num(me, "bidEnd"))),
                            "integralStr", "积分 " + (me.has("integral") ? s(me, "integral") : "0")));
        });

        // payment

        server.on("/Payment/getPaymentNewInfo", c -> {
            if (!c.has("objType")) {
                JsonArray amounts = new JsonArray();
                for (JsonElement amount : c.data.list("rewardAmounts")) {
                    amounts.add(Json.obj("money", amount.getAsString(), "type", "1", "checked", amounts.size() == 0));
                }
                return Json.obj("amountList", amounts);
            }
            JsonArray items = moneyItems(c);
            double price = 0;
            for (JsonElement item : items) {
                if ("1".equals(s(item.getAsJsonObject(), "isSelect"))) {
                    price = Store.num(item.getAsJsonObject(), "value");
                }
            }
            return Json.obj("moneyItemsList", items, "payWayList", payWays(c, "balance"),
                    "payMoney", money(Math.max(0, price - coupon(c, c.p("couponId"), c.p("objType")))));
        });
        server.on("/Payment/getPayWayList", c -> c.data.marked("payWays", "payWay", Collections.singleton("alipay"), "isSelect", false));
        server.on("/BookOrder/submitBookOrder", c -> order(c, c.p("objType")));
        server.on("/BookOrder/rechargeAccount", c -> {
            if ("balance".equals(c.p("payWay"))) {
                throw new StubServer.Fail("请选择充值方式");
            }
            return order(c, "1");
        });
        server.on("/payment/getPayStatus", c -> {
            JsonObject order = Accounts.mine(c, "order", c.p("orderId"));
            return s(order, "status");
        });
    }
}
