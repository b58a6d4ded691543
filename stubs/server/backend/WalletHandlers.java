/*
 * Answers the wallet requests from JSON data that the server keeps in memory, so balances, bills,
 * orders and VIP terms change only in that data; an order is marked paid only when notifyPaid is
 * called, unlike WeChat Pay, which reports a payment by calling the merchant's notify address.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

/**
 * Backend stand-in: the transactions of the wallet screens: the student card (一卡通) with its
 * balance and bills, recharges and VIP purchases paid through WeChat ("2") or Bestpay ("4"),
 * transfers to another card, the pay code, card purchase and the pick-up code scanned by a shop.
 */
public class WalletHandlers {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Random RANDOM = new Random();

    static void register(final BackendServer server) {
        server.on("queryStuCardInfo", request -> {
            request.checkSign("userId");
            JsonObject card = card(request.data(), "userId", request.user(request.get("userId")).get("userId").getAsString());
            JsonObject reply = BackendServer.ok();
            reply.add("certId", card.get("certId"));
            reply.add("avaBalance", card.get("balance"));
            return reply;
        });
        server.on("queryBalanceBillList", request -> {
            request.checkSign("userId");
            String userId = request.user(request.get("userId")).get("userId").getAsString();
            JsonArray bills = request.data().getAsJsonArray("balanceBills");
            JsonArray list = new JsonArray();
            for (int i = bills.size() - 1; i >= 0; i--) {
                if (bills.get(i).getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    list.add(bills.get(i));
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("billList", list);
            return reply;
        });
        server.on("queryStuRechargePayTypeList", request -> {
            request.checkSign("userId");
            request.user(request.get("userId"));
            JsonObject reply = BackendServer.ok();
            reply.add("orgPayTypeList", payTypes(server));
            return reply;
        });
        server.on("stuRecharge", request -> {
            request.checkSign("merId", "userId", "certId", "amount", "payType");
            String userId = request.user(request.get("userId")).get("userId").getAsString();
            String certId = card(request.data(), "certId", request.get("certId")).get("certId").getAsString();
            BigDecimal amount = amount(request.get("amount"), "充值金额有误");
            JsonObject order = order(server, request.get("payType"), userId, amount, "学生卡充值");
            order.addProperty("certId", certId);
            return payReply(server, order);
        });
        server.on("submitBuyVip", request -> {
            request.checkSign("merId", "userId", "vipTypeId", "payTypeId");
            String userId = request.user(request.get("userId")).get("userId").getAsString();
            JsonObject vipType = BackendServer.find(request.data().getAsJsonArray("vipTypes"), "vipTypeId",
                    request.get("vipTypeId"), "会员类型不存在");
            if (vipStat(request.data(), userId).equals("3")) {
                throw new BackendServer.Failure("您已续费，当前会员到期后方可再次购买");
            }
            JsonObject order = order(server, request.get("payTypeId"), userId,
                    vipType.get("price").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP), vipType.get("name").getAsString());
            order.addProperty("vipTypeId", vipType.get("vipTypeId").getAsString());
            return payReply(server, order);
        });
        server.on("queryRechargePayStat", request -> {
            request.checkSign("merId", "orderInfoId", "payType");
            JsonObject order = BackendServer.find(request.data().getAsJsonArray("payOrders"), "orderTranSeq",
                    request.get("orderInfoId"), "订单不存在");
            JsonObject reply = BackendServer.ok();
            reply.add("orderPayStat", order.get("payStat"));
            if (!order.get("payStat").getAsString().equals("SUCCESS")) {
                reply.addProperty("respMsg", "订单未支付");
            }
            return reply;
        });
        server.on("queryVipInit", request -> {
            request.checkSign("merId", "userId");
            String userId = request.user(request.get("userId")).get("userId").getAsString();
            JsonObject data = request.data();
            JsonObject standard = data.getAsJsonArray("vipTypes").get(0).getAsJsonObject();
            JsonObject vipType = new JsonObject();
            vipType.add("days", standard.get("days"));
            vipType.add("price", standard.get("price"));
            vipType.add("name", standard.get("name"));
            JsonObject reply = BackendServer.ok();
            reply.addProperty("vipInst", server.url() + data.get("vipInst").getAsString());
            reply.addProperty("hotLineUrl", server.url() + data.get("hotLineUrl").getAsString());
            reply.add("vipType", vipType);
            reply.add("benefitsList", data.get("vipBenefits"));
            reply.addProperty("vipStat", vipStat(data, userId));
            reply.addProperty("vipDueDate", dueDate(data, userId));
            return reply;
        });
        server.on("queryBuyVipInit", request -> {
            request.checkSign("merId", "userId");
            request.user(request.get("userId"));
            JsonObject reply = BackendServer.ok();
            reply.add("vipTypeList", request.data().get("vipTypes"));
            reply.add("payTypeList", payTypes(server));
            return reply;
        });
        server.on("queryBuyVipList", request -> {
            request.checkSign("merId", "userId", "pageNum", "pageSize");
            String userId = request.user(request.get("userId")).get("userId").getAsString();
            int pageSize = Integer.parseInt(request.get("pageSize"));
            int skip = (Integer.parseInt(request.get("pageNum")) - 1) * pageSize;
            String today = LocalDate.now().toString();
            JsonArray records = request.data().getAsJsonArray("vipRecords");
            JsonArray page = new JsonArray();
            for (int i = records.size() - 1; i >= 0 && page.size() < pageSize; i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                if (record.get("userId").getAsString().equals(userId) && skip-- <= 0) {
                    JsonObject row = record.deepCopy();
                    row.addProperty("vipUseStat", record.get("validTime").getAsString().compareTo(today) > 0 ? "3" : "0");
                    page.add(row);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("userVipRefList", page);
            return reply;
        });
        server.on("transFerCheckuserMp", request -> {
            JsonObject user = cardUser(request, request.get("inuserMp"));
            JsonObject reply = BackendServer.ok();
            reply.add("userName", user.get("userName"));
            return reply;
        });
        server.on("transferTransService", request -> {
            JsonObject user = request.userByMp(request.get("userMp"));
            // DonationActivity sends the password plain: compare its md5 form with the current one
            if (!server.payPwd(user).equals(BackendServer.md5(request.get("transPwd") + server.signKey()))) {
                throw new BackendServer.Failure("T", "交易密码错误，请重新输入");
            }
            JsonObject to = cardUser(request, request.get("inMp"));
            if (to == user) {
                throw new BackendServer.Failure("不能转给自己");
            }
            String ordId = request.get("ordId");
            JsonArray bills = request.data().getAsJsonArray("balanceBills");
            for (JsonElement bill : bills) {
                if (bill.getAsJsonObject().get("transNo").getAsString().equals(ordId)) {
                    throw new BackendServer.Failure("订单号重复");
                }
            }
            BigDecimal amount = amount(request.get("transAmt"), "转赠金额有误");
            JsonObject data = request.data();
            pay(data, card(data, "userId", user.get("userId").getAsString()), amount, ordId, "转赠转出");
            bill(data, card(data, "userId", to.get("userId").getAsString()), amount, ordId, "转赠转入");
            return BackendServer.ok();
        });
        server.on("queryPayCode", request -> {
            request.checkSign("userId");
            JsonObject card = card(request.data(), "userId", request.user(request.get("userId")).get("userId").getAsString());
            String payCode = String.format("28%016d", Math.floorMod(RANDOM.nextLong(), 10000000000000000L));
            card.addProperty("payCode", payCode);
            JsonObject reply = BackendServer.ok();
            reply.addProperty("payCode", payCode);
            return reply;
        });
        server.on("queryBuyCardInfo", request -> {
            request.checkSign("userId", "productSeq");
            request.user(request.get("userId"));
            JsonObject product = product(request);
            JsonObject reply = BackendServer.ok();
            reply.add("cardName", product.get("cardName"));
            reply.add("price", product.get("price"));
            reply.add("cardDesc", product.get("cardDesc"));
            reply.add("count", product.get("count"));
            return reply;
        });
        server.on("buyCard", request -> {
            request.checkSign("userId", "productSeq");
            String userId = request.user(request.get("userId")).get("userId").getAsString();
            JsonObject product = product(request);
            int count = product.get("count").getAsInt();
            if (count <= 0) {
                throw new BackendServer.Failure("该卡已售罄");
            }
            JsonObject data = request.data();
            pay(data, card(data, "userId", userId), new BigDecimal(product.get("price").getAsString()),
                    seq("C", data.getAsJsonArray("balanceBills")), "购卡：" + product.get("cardName").getAsString());
            product.addProperty("count", count - 1);
            return BackendServer.ok("购卡成功");
        });
        server.on("queryOrderByGetCode", request -> {
            request.checkSign("userId", "getCode");
            JsonObject order = pickUp(request, "getCode", request.get("getCode"), "取货码无效");
            JsonObject reply = BackendServer.ok();
            reply.add("orderInfoId", order.get("orderInfoId"));
            JsonArray goods = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("goodList")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject good = new JsonObject();
                good.add("goodName", item.get("goodName"));
                good.add("buyNum", item.get("buyCount"));
                good.add("special", item.get("special"));
                good.addProperty("transAmt", item.get("price").getAsBigDecimal()
                        .multiply(item.get("buyCount").getAsBigDecimal()).toPlainString());
                goods.add(good);
            }
            reply.add("orderGoodList", goods);
            return reply;
        });
        server.on("confirmGetGoods", request -> {
            request.checkSign("userId", "orderInfoId");
            JsonObject order = pickUp(request, "orderInfoId", request.get("orderInfoId"), "订单不存在");
            order.addProperty("stat", "2");
            return BackendServer.ok("验证通过，取件成功");
        });
    }

    /**
     * The pay service's notice that an order was paid (WeChat and Bestpay tell the backend, not
     * the app): a recharge goes to its card, a VIP purchase adds a term after the current one.
     * Tests call it where they make the payment stand-in answer paid.
     */
    public static void notifyPaid(BackendServer server, String orderTranSeq) throws BackendServer.Failure {
        synchronized (server) {
            JsonObject data = server.data();
            JsonObject order = BackendServer.find(data.getAsJsonArray("payOrders"), "orderTranSeq", orderTranSeq, "订单不存在");
            order.addProperty("payStat", "SUCCESS");
            BigDecimal amount = new BigDecimal(order.get("amount").getAsString());
            if (order.has("certId")) {
                bill(data, card(data, "certId", order.get("certId").getAsString()), amount, orderTranSeq, "充值");
                return;
            }
            String userId = order.get("userId").getAsString();
            JsonObject vipType = BackendServer.find(data.getAsJsonArray("vipTypes"), "vipTypeId",
                    order.get("vipTypeId").getAsString(), "会员类型不存在");
            LocalDate valid = LocalDate.now();
            String due = dueDate(data, userId);
            if (!due.isEmpty() && !LocalDate.parse(due).isBefore(valid)) {
                valid = LocalDate.parse(due).plusDays(1);
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.add("vipTypeName", vipType.get("name"));
            record.addProperty("transAmt", amount.toPlainString());
            record.addProperty("payTypeName", order.get("payType").getAsString().equals("2") ? "微信支付" : "翼支付");
            record.add("transTime", order.get("orderTime"));
            record.addProperty("validTime", valid.toString());
            record.addProperty("dueDate", valid.plusDays(vipType.get("days").getAsInt() - 1).toString());
            data.getAsJsonArray("vipRecords").add(record);
        }
    }

    private static JsonObject card(JsonObject data, String field, String value) throws BackendServer.Failure {
        return BackendServer.find(data.getAsJsonArray("stuCards"), field, value,
                field.equals("certId") ? "学生卡号不存在" : "未开通一卡通账户");
    }

    /** The user with this phone number, who must have a card to transfer from or to. */
    private static JsonObject cardUser(BackendServer.Request request, String userMp) throws BackendServer.Failure {
        try {
            JsonObject user = request.userByMp(userMp);
            card(request.data(), "userId", user.get("userId").getAsString());
            return user;
        } catch (BackendServer.Failure failure) {
            throw new BackendServer.Failure("该手机号未开通一卡通账户");
        }
    }

    /** An amount in yuan: positive, at most two decimals. */
    private static BigDecimal amount(String text, String message) throws BackendServer.Failure {
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() > 0 && amount.scale() <= 2) {
                return amount.setScale(2);
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new BackendServer.Failure(message);
    }

    private static void pay(JsonObject data, JsonObject card, BigDecimal amount, String transNo, String type)
            throws BackendServer.Failure {
        if (new BigDecimal(card.get("balance").getAsString()).compareTo(amount) < 0) {
            throw new BackendServer.Failure("余额不足");
        }
        bill(data, card, amount.negate(), transNo, type);
    }

    /** Changes the card's balance and writes the line of its bill. */
    private static void bill(JsonObject data, JsonObject card, BigDecimal change, String transNo, String type) {
        BigDecimal balance = new BigDecimal(card.get("balance").getAsString()).add(change);
        card.addProperty("balance", balance.toPlainString());
        JsonObject bill = new JsonObject();
        bill.addProperty("transNo", transNo);
        bill.add("userId", card.get("userId"));
        bill.addProperty("transType", type);
        bill.addProperty("transPrice", (change.signum() > 0 ? "+" : "") + change.toPlainString());
        bill.addProperty("transTime", LocalDateTime.now().format(TIME));
        bill.addProperty("balance", balance.toPlainString());
        data.getAsJsonArray("balanceBills").add(bill);
    }

    /** The pay ways of recharges and VIP purchases, banner links made absolute. */
    private static JsonArray payTypes(BackendServer server) {
        JsonArray list = server.data().getAsJsonArray("payTypes").deepCopy();
        for (JsonElement payType : list) {
            for (JsonElement banner : payType.getAsJsonObject().getAsJsonArray("bannerList")) {
                JsonObject entity = banner.getAsJsonObject();
                entity.addProperty("icon", server.url() + entity.get("icon").getAsString());
                entity.addProperty("url", server.url() + entity.get("url").getAsString());
            }
        }
        return list;
    }

    /** A new unpaid order to pay through WeChat or Bestpay. */
    private static JsonObject order(BackendServer server, String payType, String userId, BigDecimal amount,
                                    String productDesc) throws BackendServer.Failure {
        if (!payType.equals("2") && !payType.equals("4")) {
            throw new BackendServer.Failure("不支持的支付方式");
        }
        JsonArray orders = server.data().getAsJsonArray("payOrders");
        JsonObject order = new JsonObject();
        order.addProperty("orderTranSeq", seq("P", orders));
        order.addProperty("userId", userId);
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("payType", payType);
        order.addProperty("productDesc", productDesc);
        order.addProperty("orderTime", LocalDateTime.now().format(TIME));
        order.addProperty("payStat", "NOTPAY");
        orders.add(order);
        return order;
    }

    /** What the app needs to hand the order to WeChat ("2") or Bestpay ("4"), signed by the backend. */
    private static JsonObject payReply(BackendServer server, JsonObject order) {
        JsonObject data = server.data();
        String seq = order.get("orderTranSeq").getAsString();
        JsonObject reply = BackendServer.ok();
        reply.addProperty("orderTranSeq", seq);
        if (order.get("payType").getAsString().equals("2")) {
            JsonObject wxPay = data.getAsJsonObject("wxPay");
            String nonce = Long.toHexString(RANDOM.nextLong());
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            reply.add("appid", wxPay.get("appid"));
            reply.add("partnerid", wxPay.get("partnerid"));
            // The prepay id is made here from the order number, whereas WeChat Pay issues prepay
            // ids from its unified order call. The sign below is also different: here it is an md5
            // of appid, order number, nonce, timestamp and the server's sign key joined together,
            // while WeChat's app payment sign covers the sorted key=value pairs of the request
            // fields plus the merchant's API key.
            reply.addProperty("prepayid", "wx" + seq);
            reply.addProperty("noncestr", nonce);
            reply.addProperty("timestamp", timestamp);
            reply.addProperty("sign", BackendServer.md5(wxPay.get("appid").getAsString() + seq + nonce + timestamp
                    + server.signKey()));
        } else {
            String amount = new BigDecimal(order.get("amount").getAsString()).movePointRight(2).toBigInteger().toString();
            String time = order.get("orderTime").getAsString().replaceAll("[^0-9]", "");
            reply.addProperty("orderAmt", amount);
            reply.add("yzfMerchanid", data.get("bestpayMerchantId"));
            reply.addProperty("tradeNo", "T" + seq);
            reply.addProperty("orderSeq", seq);
            reply.addProperty("orderTime", time);
            reply.addProperty("orderValidityTime", LocalDateTime.now().plusHours(1).format(TIME).replaceAll("[^0-9]", ""));
            reply.add("productDesc", order.get("productDesc"));
            reply.addProperty("sign", BackendServer.md5(data.get("bestpayMerchantId").getAsString() + seq + amount + time
                    + server.signKey()));
        }
        return reply;
    }

    /** A new sequence number: the prefix, the time and the count of the list it goes into. */
    private static String seq(String prefix, JsonArray list) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", list.size() + 1);
    }

    /** The last day of the user's VIP terms, "" when none. */
    private static String dueDate(JsonObject data, String userId) {
        String due = "";
        for (JsonElement element : data.getAsJsonArray("vipRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsString().equals(userId) && record.get("dueDate").getAsString().compareTo(due) > 0) {
                due = record.get("dueDate").getAsString();
            }
        }
        return due;
    }

    /**
     * "1" never a member, "2" a member who may renew, "3" a member whose next term is already
     * bought (no renewing), "4" expired.
     */
    private static String vipStat(JsonObject data, String userId) {
        String today = LocalDate.now().toString();
        String due = dueDate(data, userId);
        if (due.isEmpty()) {
            return "1";
        }
        if (due.compareTo(today) < 0) {
            return "4";
        }
        for (JsonElement element : data.getAsJsonArray("vipRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsString().equals(userId) && record.get("validTime").getAsString().compareTo(today) > 0) {
                return "3";
            }
        }
        return "2";
    }

    private static JsonObject product(BackendServer.Request request) throws BackendServer.Failure {
        return BackendServer.find(request.data().getAsJsonArray("cardProducts"), "cardSeq", request.get("productSeq"),
                "卡产品不存在");
    }

    /** An order of the shop user's canteen still to be picked up. */
    private static JsonObject pickUp(BackendServer.Request request, String field, String value, String message)
            throws BackendServer.Failure {
        String cmpsId = request.user(request.get("userId")).get("cmpsId").getAsString();
        for (JsonElement element : request.data().getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has(field) && order.get(field).getAsString().equals(value)
                    && order.get("cmpsId").getAsString().equals(cmpsId)) {
                if (!order.get("stat").getAsString().equals("1")) {
                    throw new BackendServer.Failure("该订单已取货");
                }
                return order;
            }
        }
        throw new BackendServer.Failure(message);
    }
}
