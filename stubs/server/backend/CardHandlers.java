package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Backend stand-in: the transactions of the card screens. Binding a bank card with an SMS code
 * (bindBankCard* for withdrawals, checkCardIsBind/bindCard for quick pay), the user's bound cards,
 * unbinding after the trade password, and the shop user's commission and its withdrawal to the card.
 * Sent SMS codes are kept in smsCodes (a test reads the code there, as a user reads the phone).
 */
class CardHandlers {
    private static int seq = 1000;

    static void register(BackendServer server) {
        server.on("bindBankCardInit", request -> {
            request.checkSign("userId");
            JsonObject user = request.user(request.get("userId"));
            JsonObject reply = BackendServer.ok();
            reply.add("cmpsMp", user.get("userMp"));
            reply.add("bankCodeList", request.data().get("banks"));
            return reply;
        });
        server.on("bindBankCardVencode", request -> {
            request.checkSign("userId", "phone");
            JsonObject user = request.user(request.get("userId"));
            if (!user.get("userMp").getAsString().equals(request.get("phone"))) {
                throw new BackendServer.Failure("手机号与账户不符");
            }
            server.sendCode(request.get("phone"));
            return BackendServer.ok("短信验证码已发送");
        });
        server.on("bindBankCard", request -> {
            request.checkSign("userId", "bankCode", "bankCardNo", "phone", "authCode");
            JsonObject user = request.user(request.get("userId"));
            JsonObject bank = BackendServer.find(request.data().getAsJsonArray("banks"), "bankCode",
                    request.get("bankCode"), "银行不存在");
            server.usedCode(server.checkCode(request.get("phone"), request.get("authCode")));
            return bind(request, user, bank, request.get("bankCardNo"), request.get("userName"));
        });
        server.on("checkCardIsBind", request -> {
            JsonObject user = request.userByMp(request.get("userMp"));
            String cardId = request.get("cardId");
            JsonObject bank = bankOf(request, cardId);
            checkNotBound(request, user, cardId);
            // a resend for the same card keeps the smsSeq the screen holds, with the new code
            JsonObject last = null;
            for (JsonElement sent : request.data().getAsJsonArray("smsCodes")) {
                if (BackendServer.text(sent.getAsJsonObject(), "cardId").equals(cardId)
                        && BackendServer.text(sent.getAsJsonObject(), "phone").equals(request.get("bankPhone"))) {
                    last = sent.getAsJsonObject();
                }
            }
            JsonObject sms = server.sendCode(request.get("bankPhone"));
            sms.addProperty("cardId", cardId);
            if (last != null) {
                sms.add("smsSeq", last.get("smsSeq"));
            }
            JsonObject reply = BackendServer.ok("短信验证码已发送");
            reply.addProperty("acctDate", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
            reply.addProperty("sysSeqId", String.valueOf(++seq));
            reply.add("gateId", bank.get("bankCode"));
            reply.add("smsSeq", sms.get("smsSeq"));
            return reply;
        });
        server.on("bindCard", request -> {
            JsonObject user = request.userByMp(request.get("userMp"));
            String cardId = request.get("cardId");
            JsonObject sms = BackendServer.find(request.data().getAsJsonArray("smsCodes"), "smsSeq",
                    request.get("smsSeq"), "短信验证码已失效");
            if (!sms.get("cardId").getAsString().equals(cardId)) {
                throw new BackendServer.Failure("短信验证码已失效");
            }
            if (!sms.get("code").getAsString().equals(request.get("authCode"))) {
                throw new BackendServer.Failure("B", "验证码错误");
            }
            server.usedCode(sms);
            return bind(request, user, bankOf(request, cardId), cardId, request.get("userName"));
        });
        server.on("queryBindCardList", request -> {
            request.checkSign("userId");
            JsonArray list = new JsonArray();
            for (JsonObject card : cardsOf(request, request.user(request.get("userId")))) {
                String no = card.get("bankCardNo").getAsString();
                JsonObject item = new JsonObject();
                item.add("payId", card.get("payId"));
                item.add("bankId", card.get("bankCode"));
                item.add("bankName", card.get("bankName"));
                item.add("userName", card.get("userName"));
                item.addProperty("cardCode", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4));
                list.add(item);
            }
            JsonObject reply = BackendServer.ok();
            reply.add("cardList", list);
            return reply;
        });
        server.on("checkTransPwd", request -> {
            JsonObject user = request.userByMp(request.get("userMp"));
            if (!server.payPwd(user).equalsIgnoreCase(request.get("transPwd"))) {
                throw new BackendServer.Failure("T", "交易密码错误");
            }
            return BackendServer.ok();
        });
        server.on("deleteBindCard", request -> {
            JsonObject user = request.userByMp(request.get("userMp"));
            JsonObject card = BackendServer.find(request.data().getAsJsonArray("bankCards"), "payId",
                    request.get("payId"), "银行卡不存在");
            if (!card.get("userId").equals(user.get("userId"))) {
                throw new BackendServer.Failure("银行卡不存在");
            }
            request.data().getAsJsonArray("bankCards").remove(card);
            user.addProperty("bindCardFlag", cardsOf(request, user).isEmpty() ? "0" : "1");
            return BackendServer.ok("解绑成功");
        });
        server.on("getCommission", request -> {
            request.checkSign("userId", "type");
            JsonObject user = request.user(request.get("userId"));
            JsonObject data = request.data();
            TreeMap<String, JsonArray> months = new TreeMap<String, JsonArray>();
            for (JsonObject entry : entries(data, user)) {
                if (request.opt("type").isEmpty() || request.opt("type").equals(entry.get("type").getAsString())) {
                    String time = entry.get("time").getAsString();
                    months.computeIfAbsent(time.substring(0, 4) + "年" + time.substring(5, 7) + "月",
                            month -> new JsonArray()).add(entry);
                }
            }
            JsonArray monthList = new JsonArray();
            for (String month : months.descendingKeySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("month", month);
                item.add("transList", months.get(month));
                monthList.add(item);
            }
            BigDecimal[] amounts = amounts(data, user);
            JsonObject reply = BackendServer.ok();
            reply.add("sftx", user.get("withdrawFlag"));
            reply.addProperty("commisonAmt", amounts[0].toPlainString());
            reply.addProperty("withdrawAmt", amounts[1].toPlainString());
            reply.addProperty("banlanceAmt", amounts[0].subtract(amounts[1]).toPlainString());
            reply.add("commrate", data.getAsJsonObject("commissionRule").get("commrate"));
            reply.add("monthList", monthList);
            return reply;
        });
        server.on("withdrawShopInit", request -> {
            request.checkSign("userId");
            JsonObject user = request.user(request.get("userId"));
            JsonObject card = cardOf(request, user);
            JsonObject rule = request.data().getAsJsonObject("commissionRule");
            BigDecimal[] amounts = amounts(request.data(), user);
            JsonObject reply = BackendServer.ok();
            reply.add("txxzList", rule.get("txxzList"));
            reply.add("bandName", card.get("bankName"));
            reply.add("bankCardNo", card.get("bankCardNo"));
            reply.add("startAmt", rule.get("startAmt"));
            reply.addProperty("balance", amounts[0].subtract(amounts[1]).toPlainString());
            return reply;
        });
        server.on("shopWithdraw", request -> {
            request.checkSign("userId", "transAmt");
            JsonObject user = request.user(request.get("userId"));
            cardOf(request, user);
            BigDecimal transAmt = new BigDecimal(request.get("transAmt")).setScale(2);
            BigDecimal[] amounts = amounts(request.data(), user);
            String startAmt = request.data().getAsJsonObject("commissionRule").get("startAmt").getAsString();
            if (transAmt.compareTo(amounts[0].subtract(amounts[1])) > 0) {
                throw new BackendServer.Failure("提现金额大于可提现金额");
            }
            if (transAmt.compareTo(new BigDecimal(startAmt)) < 0) {
                throw new BackendServer.Failure("提现金额" + startAmt + "元起");
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.add("userId", user.get("userId"));
            withdrawal.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            withdrawal.addProperty("transAmt", transAmt.toPlainString());
            withdrawal.addProperty("stat", "1");
            withdrawal.addProperty("statName", "处理中");
            request.data().getAsJsonArray("withdrawals").add(withdrawal);
            return BackendServer.ok("提现申请已提交");
        });
    }



    /** The bank whose card numbers start with the card's first six digits. */
    private static JsonObject bankOf(BackendServer.Request request, String cardId) throws BackendServer.Failure {
        return BackendServer.find(request.data().getAsJsonArray("banks"), "bin",
                cardId.substring(0, Math.min(6, cardId.length())), "不支持该银行卡");
    }

    private static List<JsonObject> cardsOf(BackendServer.Request request, JsonObject user) {
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (JsonElement element : request.data().getAsJsonArray("bankCards")) {
            if (element.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                cards.add(element.getAsJsonObject());
            }
        }
        return cards;
    }

    /** The card withdrawals go to: the user's first bound card. */
    private static JsonObject cardOf(BackendServer.Request request, JsonObject user) throws BackendServer.Failure {
        List<JsonObject> cards = cardsOf(request, user);
        if (cards.isEmpty()) {
            throw new BackendServer.Failure("请先绑定银行卡");
        }
        return cards.get(0);
    }

    private static void checkNotBound(BackendServer.Request request, JsonObject user, String cardNo)
            throws BackendServer.Failure {
        for (JsonObject card : cardsOf(request, user)) {
            if (card.get("bankCardNo").getAsString().equals(cardNo)) {
                throw new BackendServer.Failure("该卡已绑定");
            }
        }
    }

    private static JsonObject bind(BackendServer.Request request, JsonObject user, JsonObject bank, String cardNo,
                                   String userName) throws BackendServer.Failure {
        checkNotBound(request, user, cardNo);
        JsonObject card = new JsonObject();
        card.addProperty("payId", "P" + (++seq));
        card.add("userId", user.get("userId"));
        card.add("bankCode", bank.get("bankCode"));
        card.add("bankName", bank.get("bankName"));
        card.addProperty("bankCardNo", cardNo);
        card.addProperty("userName", userName);
        request.data().getAsJsonArray("bankCards").add(card);
        user.addProperty("bindCardFlag", "1");
        return BackendServer.ok("绑卡成功");
    }

    /** The user's commissions and withdrawals (type "3"), newest first, as rows of the monthly list. */
    private static List<JsonObject> entries(JsonObject data, JsonObject user) {
        List<JsonObject> entries = new ArrayList<JsonObject>();
        for (JsonElement element : data.getAsJsonArray("commissions")) {
            if (element.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                entries.add(element.getAsJsonObject());
            }
        }
        for (JsonElement element : data.getAsJsonArray("withdrawals")) {
            JsonObject withdrawal = element.getAsJsonObject();
            if (withdrawal.get("userId").equals(user.get("userId"))) {
                JsonObject entry = new JsonObject();
                entry.add("time", withdrawal.get("time"));
                entry.addProperty("type", "3");
                entry.addProperty("typeName", "提现");
                entry.add("totalCommison", withdrawal.get("transAmt"));
                entry.add("stat", withdrawal.get("stat"));
                entry.add("statName", withdrawal.get("statName"));
                entries.add(entry);
            }
        }
        entries.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        return entries;
    }

    /** {commission earned, amount withdrawn} of the user. */
    private static BigDecimal[] amounts(JsonObject data, JsonObject user) {
        BigDecimal earned = new BigDecimal("0.00"), withdrawn = new BigDecimal("0.00");
        for (JsonElement element : data.getAsJsonArray("commissions")) {
            if (element.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                earned = earned.add(element.getAsJsonObject().get("totalCommison").getAsBigDecimal());
            }
        }
        for (JsonElement element : data.getAsJsonArray("withdrawals")) {
            if (element.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                withdrawn = withdrawn.add(element.getAsJsonObject().get("transAmt").getAsBigDecimal());
            }
        }
        return new BigDecimal[] {earned, withdrawn};
    }
}
