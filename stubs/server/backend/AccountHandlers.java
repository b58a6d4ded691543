package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static backend.BackendServer.copy;

/**
 * Backend stand-in: the transactions of the account screens (registration, SMS codes, trade password,
 * phone number, real name, delivery addresses, invitation rewards, messages).
 */
class AccountHandlers {

    static void register(final BackendServer server) {
        server.on("registerSendMessage", request -> {
            request.checkSign("merId", "userMp");
            String userMp = request.get("userMp");
            if (registered(request, userMp)) {
                throw new BackendServer.Failure("该手机号已注册");
            }
            server.sendCode(userMp);
            return BackendServer.ok();
        });
        server.on("register", request -> {
            request.checkSign("merId", "userMp", "loginPwd", "authCode");
            String userMp = request.get("userMp");
            String userName = request.get("userName");
            JsonObject sms = server.checkCode(userMp, request.get("authCode"));
            if (registered(request, userMp)) {
                throw new BackendServer.Failure("该手机号已注册");
            }
            JsonObject data = request.data();
            JsonArray users = data.getAsJsonArray("users");
            String number = String.valueOf(3000 + users.size());
            JsonObject user = new JsonObject();
            user.addProperty("userId", "U" + number);
            user.addProperty("userMp", userMp);
            // The app sends md5(password + key) only; login compares that form (loginPwdMd5).
            user.addProperty("loginPwdMd5", request.get("loginPwd"));
            user.addProperty("userName", userName);
            user.addProperty("loginName", userMp);
            user.addProperty("userType", "2");
            user.addProperty("loginRoleType", "2");
            user.addProperty("roleType", "2");
            // Registration asks for no canteen: a new account joins the merchant's first one.
            user.add("cmpsId", data.getAsJsonArray("canteens").get(0).getAsJsonObject().get("cmpsId"));
            user.addProperty("customerId", "");
            user.addProperty("orgId", "");
            user.addProperty("inviteCode", "INV" + number);
            user.addProperty("certId", "");
            user.addProperty("payPwdFlg", "0");
            user.addProperty("payPwd", "");
            user.addProperty("bindCardFlag", "0");
            user.addProperty("withdrawFlag", "0");
            user.addProperty("yjButton", "0");
            user.addProperty("commissionAmt", "0.00");
            users.add(user);
            server.usedCode(sms);
            return BackendServer.ok("注册成功");
        });
        server.on("sendPayPwdMessage", request -> {
            request.checkSign("merId", "userMp");
            String userMp = request.get("userMp");
            request.userByMp(userMp);
            server.sendCode(userMp);
            return BackendServer.ok();
        });
        server.on("updatePayPwd", request -> {
            request.checkSign("merId", "userMp", "payPwd", "smsCode");
            String userMp = request.get("userMp");
            JsonObject user = request.userByMp(userMp);
            JsonObject sms = server.checkCode(userMp, request.get("smsCode"));
            user.addProperty("payPwdMd5", request.get("payPwd"));
            user.addProperty("payPwdFlg", "1");
            server.usedCode(sms);
            return BackendServer.ok("交易密码设置成功");
        });
        server.on("sendCellPhoneMessage", request -> {
            request.checkSign("merId", "userMp", "newUserMp");
            String userMp = request.get("userMp");
            request.userByMp(userMp);
            String newUserMp = request.opt("newUserMp");
            if (newUserMp.isEmpty()) {
                server.sendCode(userMp);
            } else if (registered(request, newUserMp)) {
                throw new BackendServer.Failure("该手机号已注册");
            } else {
                server.sendCode(newUserMp);
            }
            return BackendServer.ok();
        });
        server.on("changeCellPhone", request -> {
            request.checkSign("merId", "userMp", "smsCode", "newUserMp", "newSmsCode");
            String userMp = request.get("userMp");
            String newUserMp = request.get("newUserMp");
            JsonObject user = request.userByMp(userMp);
            JsonObject sms = server.checkCode(userMp, request.get("smsCode"));
            JsonObject newSms = server.checkCode(newUserMp, request.get("newSmsCode"));
            if (registered(request, newUserMp)) {
                throw new BackendServer.Failure("该手机号已注册");
            }
            user.addProperty("userMp", newUserMp);
            // The login name is the phone number.
            user.addProperty("loginName", newUserMp);
            server.usedCode(sms);
            server.usedCode(newSms);
            return BackendServer.ok();
        });
        server.on("realNameAuth", request -> {
            request.checkSign("userId", "userName", "certId");
            JsonObject user = request.user(request.get("userId"));
            user.addProperty("userName", request.get("userName"));
            user.addProperty("certId", request.get("certId"));
            return BackendServer.ok();
        });
        server.on("queryRegionList", request -> {
            request.checkSign("merId", "userMp", "regionId");
            request.userByMp(request.get("userMp"));
            request.get("goodsMerId");
            JsonArray list = new JsonArray();
            for (JsonElement element : request.data().getAsJsonArray("regions")) {
                list.add(copy(element.getAsJsonObject(), "regionId", "regionDesc"));
            }
            JsonObject reply = BackendServer.ok();
            reply.add("regionList", list);
            return reply;
        });
        server.on("queryZoneList", request -> {
            request.checkSign("merId", "userMp", "regionId", "supGoodsFlag");
            request.userByMp(request.get("userMp"));
            request.get("goodsMerId");
            JsonArray list = new JsonArray();
            for (JsonElement element : region(request).getAsJsonArray("zones")) {
                JsonObject zone = element.getAsJsonObject();
                // supGoodsFlag "Y": only the zones goods are delivered to.
                if ("Y".equals(request.opt("supGoodsFlag")) && !"Y".equals(zone.get("supGoodsFlag").getAsString())) {
                    continue;
                }
                list.add(copy(zone, "zoneId", "zoneDesc"));
            }
            JsonObject reply = BackendServer.ok();
            reply.add("zoneList", list);
            return reply;
        });
        server.on("queryuserAddr", request -> {
            request.checkSign("merId", "userMp", "userAddrSeq");
            JsonObject user = request.userByMp(request.get("userMp"));
            String userAddrSeq = request.opt("userAddrSeq");
            JsonArray list = new JsonArray();
            for (JsonElement element : request.data().getAsJsonArray("userAddrs")) {
                JsonObject address = element.getAsJsonObject();
                if (address.get("userId").equals(user.get("userId"))
                        && (userAddrSeq.isEmpty() || userAddrSeq.equals(address.get("userAddrSeq").getAsString()))) {
                    JsonObject region = BackendServer.find(request.data().getAsJsonArray("regions"), "regionId",
                            address.get("regionId").getAsString(), "城市不存在");
                    JsonObject item = address.deepCopy();
                    item.remove("userId");
                    item.add("regionDesc", region.get("regionDesc"));
                    item.add("zoneDesc", BackendServer.find(region.getAsJsonArray("zones"), "zoneId",
                            address.get("zoneId").getAsString(), "小区不存在").get("zoneDesc"));
                    list.add(item);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("userAddrInfoList", list);
            return reply;
        });
        server.on("adduserAddr", request -> {
            request.checkSign("merId", "userMp", "isDefaultAddr", "receiverMp");
            JsonObject user = request.userByMp(request.get("userMp"));
            JsonArray addresses = request.data().getAsJsonArray("userAddrs");
            JsonObject address = new JsonObject();
            address.addProperty("userAddrSeq", String.format("A%04d", addresses.size() + 1));
            address.add("userId", user.get("userId"));
            fillAddress(request, address);
            if ("Y".equals(request.opt("isDefaultAddr"))) {
                for (JsonElement element : addresses) {
                    if (element.getAsJsonObject().get("userId").equals(user.get("userId"))) {
                        element.getAsJsonObject().addProperty("isDefaultAddr", "N");
                    }
                }
                address.addProperty("isDefaultAddr", "Y");
            } else {
                address.addProperty("isDefaultAddr", "N");
            }
            addresses.add(address);
            return BackendServer.ok();
        });
        server.on("modifyuserAddr", request -> {
            request.checkSign("merId", "userMp", "userAddrSeq", "isDefaultAddr", "receiverMp");
            JsonObject user = request.userByMp(request.get("userMp"));
            JsonObject address = BackendServer.find(request.data().getAsJsonArray("userAddrs"), "userAddrSeq",
                    request.get("userAddrSeq"), "地址不存在");
            if (!address.get("userId").equals(user.get("userId"))) {
                throw new BackendServer.Failure("地址不存在");
            }
            fillAddress(request, address);
            return BackendServer.ok();
        });
        server.on("queryMyReward", request -> {
            request.checkSign("merId", "userId");
            JsonObject user = request.user(request.get("userId"));
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement element : request.data().getAsJsonArray("rewards")) {
                JsonObject reward = element.getAsJsonObject();
                if (reward.get("userId").equals(user.get("userId"))) {
                    JsonObject item = reward.deepCopy();
                    item.remove("userId");
                    list.add(item);
                    total = total.add(new BigDecimal(reward.get("rewardAmt").getAsString()));
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("totalRewardCount", String.valueOf(list.size()));
            reply.addProperty("totalRewardAmt", total.setScale(2).toPlainString());
            reply.add("inviteAmt", request.data().get("inviteAmt"));
            reply.add("rewardInfoList", list);
            return reply;
        });
        server.on("queryMessageList", request -> {
            request.checkSign("userId");
            JsonObject user = request.user(request.get("userId"));
            JsonArray list = new JsonArray();
            for (JsonElement element : request.data().getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("userId").equals(user.get("userId"))) {
                    JsonObject item = copy(message, "title", "content", "issueTime");
                    item.add("msgId", message.get("messageId"));
                    item.addProperty("readStat", message.get("read").getAsBoolean() ? "1" : "0");
                    list.add(item);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("messageList", list);
            return reply;
        });
        server.on("readMessage", request -> {
            request.checkSign("userId", "msgId");
            JsonObject user = request.user(request.get("userId"));
            JsonObject message = BackendServer.find(request.data().getAsJsonArray("messages"), "messageId",
                    request.get("msgId"), "消息不存在");
            if (!message.get("userId").equals(user.get("userId"))) {
                throw new BackendServer.Failure("消息不存在");
            }
            message.addProperty("read", true);
            JsonObject reply = BackendServer.ok();
            reply.add("msgId", message.get("messageId"));
            return reply;
        });
    }


    private static boolean registered(BackendServer.Request request, String userMp) {
        try {
            request.userByMp(userMp);
            return true;
        } catch (BackendServer.Failure failure) {
            return false;
        }
    }



    private static JsonObject region(BackendServer.Request request) throws BackendServer.Failure {
        return BackendServer.find(request.data().getAsJsonArray("regions"), "regionId", request.get("regionId"),
                "城市不存在");
    }

    /** The form fields of an address, its city and zone checked against the region list. */
    private static void fillAddress(BackendServer.Request request, JsonObject address) throws BackendServer.Failure {
        request.get("goodsMerId");
        BackendServer.find(region(request).getAsJsonArray("zones"), "zoneId", request.get("zoneId"), "小区不存在");
        for (String field : new String[]{"regionId", "zoneId", "userAddr", "receiverName", "receiverMp"}) {
            address.addProperty(field, request.get(field));
        }
    }
}
