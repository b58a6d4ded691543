package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Backend stand-in: login, the banners and the two home pages.
 */
class StartHandlers {
    /** The user fields the app keeps in its session after login. */
    private static final String[] SESSION_FIELDS = {"userId", "userMp", "userName", "loginName", "userType",
            "loginRoleType", "roleType", "cmpsId", "customerId", "orgId", "inviteCode", "certId", "payPwdFlg",
            "bindCardFlag", "withdrawFlag"};

    static void register(final BackendServer server) {
        server.on("login", request -> {
            request.checkSign("merId", "userMp", "loginPwd");
            JsonObject user;
            try {
                user = request.userByMp(request.get("userMp"));
            } catch (BackendServer.Failure failure) {
                throw new BackendServer.Failure("手机号或密码错误");
            }
            // A registered account keeps the md5 form the app sent (AccountHandlers "register").
            String loginPwd = user.has("loginPwdMd5") ? user.get("loginPwdMd5").getAsString()
                    : BackendServer.md5(user.get("loginPwd").getAsString() + server.signKey());
            if (!loginPwd.equals(request.get("loginPwd"))) {
                throw new BackendServer.Failure("手机号或密码错误");
            }
            JsonObject reply = BackendServer.ok();
            for (String field : SESSION_FIELDS) {
                reply.add(field, user.get(field));
            }
            return reply;
        });
        server.on("queryCommercialsList", request -> {
            request.checkSign("merId", "bannerWidth", "type", "userId", "pageNum");
            String type = request.get("type");
            // The banner lists ask for pages of ten (pageNum from 1); the launch ad asks for all.
            int pageNum = request.opt("pageNum").isEmpty() ? 0 : Integer.parseInt(request.get("pageNum"));
            int index = 0;
            JsonArray list = new JsonArray();
            for (JsonElement element : request.data().getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject();
                if (banner.get("type").getAsString().equals(type)
                        && (pageNum == 0 || index++ / 10 == pageNum - 1)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", banner.get("name").getAsString());
                    item.addProperty("icon", server.url() + banner.get("icon").getAsString());
                    item.addProperty("url", server.url() + banner.get("url").getAsString());
                    list.add(item);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("bannerList", list);
            return reply;
        });
        server.on("groupHomePage", request -> homePage(server, request, true));
        server.on("shopHomePage", request -> homePage(server, request, false));
        server.on("checkGoodReceive", request -> {
            request.checkSign("userId");
            String userId = request.get("userId");
            request.user(userId);
            JsonObject reply = BackendServer.ok();
            reply.addProperty("confirmReceive", "1");
            reply.addProperty("goodReceiveDate", "");
            reply.add("goodsDueChargeList", new JsonArray());
            for (JsonElement element : request.data().getAsJsonArray("goodsReceipts")) {
                JsonObject receipt = element.getAsJsonObject();
                if (receipt.get("userId").getAsString().equals(userId)) {
                    reply.add("confirmReceive", receipt.get("confirmReceive"));
                    reply.add("goodReceiveDate", receipt.get("goodReceiveDate"));
                    reply.add("goodsDueChargeList", receipt.get("goodsDueChargeList"));
                }
            }
            return reply;
        });
    }

    /**
     * Figures of the user's canteen: paid orders, their amounts by kind (tg = group buying,
     * ts = canteen pick-up), orders still to be picked up, unread messages, pending invoices.
     */
    private static JsonObject homePage(BackendServer server, BackendServer.Request request, boolean group)
            throws BackendServer.Failure {
        request.checkSign("userId");
        JsonObject user = request.user(request.get("userId"));
        String cmpsId = user.get("cmpsId").getAsString();
        JsonObject data = request.data();
        BigDecimal saleAmt = BigDecimal.ZERO, tgSaleAmt = BigDecimal.ZERO, tsSaleAmt = BigDecimal.ZERO;
        int orderNum = 0, goodNum = 0, unreceived = 0;
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!order.get("cmpsId").getAsString().equals(cmpsId)) {
                continue;
            }
            BigDecimal price = new BigDecimal(order.get("transPrice").getAsString());
            orderNum++;
            goodNum += Integer.parseInt(order.get("buyNum").getAsString());
            saleAmt = saleAmt.add(price);
            if ("tg".equals(order.get("orderType").getAsString())) {
                tgSaleAmt = tgSaleAmt.add(price);
            } else {
                tsSaleAmt = tsSaleAmt.add(price);
            }
            if ("1".equals(order.get("stat").getAsString())) {
                unreceived++;
            }
        }
        int unread = 0;
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("userId").equals(user.get("userId")) && !message.get("read").getAsBoolean()) {
                unread++;
            }
        }
        int billNum = 0;
        if (data.has("invoices")) {
            for (JsonElement element : data.getAsJsonArray("invoices")) {
                JsonObject invoice = element.getAsJsonObject();
                if (invoice.get("userId").equals(user.get("userId")) && "1".equals(invoice.get("stat").getAsString())) {
                    billNum++;
                }
            }
        }
        JsonObject reply = BackendServer.ok();
        if (data.has("hotLineUrl")) {
            reply.addProperty("hotLineUrl", server.url() + data.get("hotLineUrl").getAsString());
        }
        reply.addProperty("showGetCode", "1");
        reply.add("cmpsName", BackendServer.find(data.getAsJsonArray("canteens"), "cmpsId", cmpsId, "食堂不存在").get("cmpsName"));
        reply.addProperty("unReadMessNum", String.valueOf(unread));
        reply.addProperty("billNum", String.valueOf(billNum));
        reply.addProperty("deliveNum", String.valueOf(unreceived));
        reply.add("cardList", data.get("cardProducts"));
        if (group) {
            reply.addProperty("saleAmt", saleAmt.toPlainString());
            reply.addProperty("orderNum", String.valueOf(orderNum));
            reply.addProperty("goodNum", String.valueOf(goodNum));
            reply.addProperty("orderNum1", String.valueOf(unreceived));
        } else {
            reply.addProperty("orderNum", String.valueOf(orderNum));
            reply.addProperty("tgSaleAmt", tgSaleAmt.toPlainString());
            reply.addProperty("tsSaleAmt", tsSaleAmt.toPlainString());
            reply.add("tgCommAmt", user.get("commissionAmt"));
            reply.add("yjButton", user.get("yjButton"));
        }
        return reply;
    }
}
