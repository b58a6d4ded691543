package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.text;
import static backend.BackendServer.copy;

/**
 * Backend stand-in: the transactions of the ordering screens. Canteens (start.json) with their
 * ordering settings (shops), menus by canteen and date with the day's, category and goods limits,
 * the users' coupons, and orders (start.json's orders, which this adds to). Order states are the
 * letters the app shows: P unpaid, D paid and waiting for pick-up, H cancelled.
 */
class OrderingHandlers {
    private static final String[][] STAT_NAMES = {{"E", "已完成"}, {"H", "已取消"}, {"I", "已关闭"}, {"J", "已退款"},
            {"P", "待付款"}, {"S", "交易成功"}, {"F", "团购失败"}, {"D", "团购成功"}};

    static void register(final BackendServer server) {
        server.on("queryShopList", request -> {
            request.checkSign("merId", "userId", "latitude", "longitude");
            JsonObject user = request.user(request.get("userId"));
            JsonArray list = new JsonArray();
            for (JsonElement element : request.data().getAsJsonArray("canteens")) {
                JsonObject canteen = element.getAsJsonObject();
                JsonObject shop = shop(request, text(canteen, "cmpsId"));
                JsonObject item = copy(canteen, "cmpsId", "cmpsName", "address", "busTime");
                item.add("shortName", shop.get("shortName"));
                item.add("latitude", shop.get("latitude"));
                item.add("longitude", shop.get("longitude"));
                item.addProperty("isDefault", text(canteen, "cmpsId").equals(text(user, "cmpsId")) ? "1" : "0");
                item.addProperty("distance", distance(request.opt("latitude"), request.opt("longitude"), shop));
                list.add(item);
            }
            JsonObject reply = BackendServer.ok();
            reply.add("cmpsInfoList", list);
            return reply;
        });
        server.on("queryReceiveDateAxis", request -> {
            request.checkSign("merId", "userId", "cmpsId", "loginRoleType");
            String userId = text(request.user(request.get("userId")), "userId");
            String cmpsId = request.get("cmpsId");
            JsonArray list = new JsonArray();
            for (JsonElement element : request.data().getAsJsonArray("menus")) {
                JsonObject menu = element.getAsJsonObject();
                if (text(menu, "cmpsId").equals(cmpsId)) {
                    JsonObject item = copy(menu, "receiveDate", "week");
                    item.addProperty("buyStat", bought(request.data(), userId, cmpsId, text(menu, "receiveDate")) > 0 ? "1" : "0");
                    list.add(item);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("receiveDateList", list);
            return reply;
        });
        server.on("queryGoodInfoList", request -> request.params.containsKey("merOrgId")
                ? orgGoods(server, request) : dayMenu(server, request));
        server.on("submitOrder", request -> submitOrder(server, request));
        server.on("orderGroupReverse", request -> {
            // The merchant id comes under the name the app hides ("").
            String userId = request.get("userId");
            request.checkSignedValues(request.opt(""), userId, request.get("orderInfoId"));
            JsonObject order = userOrder(request, request.get("orderInfoId"), userId);
            if (!"P".equals(text(order, "transStat"))) {
                throw new BackendServer.Failure("订单不能取消");
            }
            order.addProperty("transStat", "H");
            return BackendServer.ok();
        });
        server.on("orderPay", request -> orderPay(server, request));
        server.on("queryIsCardAndIdChkNoToken", request -> {
            JsonObject user = request.userByMp(request.get("userMp"));
            request.get("transType");
            JsonObject reply = BackendServer.ok();
            reply.addProperty("haveCard", "1".equals(text(user, "bindCardFlag")) ? "Y" : "N");
            return reply;
        });
        server.on("goodsPay", request -> goodsPay(server, request));
        server.on("queryOrderDetailInfo", request -> {
            request.checkSign("merId", "orderInfoId");
            JsonObject order = BackendServer.find(request.data().getAsJsonArray("orders"), "orderInfoId",
                    request.get("orderInfoId"), "订单不存在");
            JsonObject user = request.user(text(order, "userId"));
            JsonObject info = copy(order, "transStat", "receiveDate", "preGetTime", "payType", "getCode");
            info.addProperty("transStatName", statName(text(order, "transStat")));
            info.add("userName", user.get("userName"));
            info.add("userMp", user.get("userMp"));
            info.add("orderNum", order.get("orderInfoId"));
            info.add("strTransPrice", order.get("transPrice"));
            info.addProperty("orgName", text(canteen(request, text(order, "cmpsId")), "cmpsName"));
            info.addProperty("strDiscount", order.has("discount") ? text(order, "discount") : "0.00");
            info.add("strCouponPrice", order.has("couponPrice") ? order.get("couponPrice") : new JsonPrimitive("0.00"));
            JsonArray goods = new JsonArray();
            for (JsonElement element : order.has("goodList") ? order.getAsJsonArray("goodList") : new JsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonObject good = copy(item, "goodName");
                good.add("goodPrice", item.get("price"));
                good.add("buyNum", item.get("buyCount"));
                good.addProperty("goodImg", server.url() + text(item, "goodImg"));
                goods.add(good);
            }
            info.add("orderGoodList", goods);
            JsonObject reply = BackendServer.ok();
            reply.add("orderDetailInfo", info);
            reply.add("cmpsTimeList", times(shop(request, text(order, "cmpsId"))));
            return reply;
        });
        server.on("updatePreGetTime", request -> {
            request.checkSign("merId", "userId", "orderInfoId", "preGetTime");
            JsonObject order = userOrder(request, request.get("orderInfoId"), request.get("userId"));
            if (!"D".equals(text(order, "transStat"))) {
                throw new BackendServer.Failure("当前订单不能修改取餐时间");
            }
            String preGetTime = pickupTime(request, text(order, "cmpsId"), request.get("preGetTime"));
            order.addProperty("preGetTime", preGetTime);
            return BackendServer.ok("取餐时间已改为" + preGetTime);
        });
    }

    /** OptionalMealActivity: one day's menu of a canteen by category, with the day's limits. */
    private static JsonObject dayMenu(BackendServer server, BackendServer.Request request) throws BackendServer.Failure {
        request.checkSign("merId", "userId", "cmpsId", "receiveDate", "loginRoleType");
        String userId = text(request.user(request.get("userId")), "userId");
        String cmpsId = request.get("cmpsId");
        JsonObject canteen = canteen(request, cmpsId);
        JsonObject shop = shop(request, cmpsId);
        String recent = "";
        String receiveDate = request.opt("receiveDate");
        JsonObject menu = null;
        for (JsonElement element : request.data().getAsJsonArray("menus")) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "cmpsId").equals(cmpsId)) {
                if (recent.isEmpty()) {
                    recent = text(item, "receiveDate");
                }
                if (text(item, "receiveDate").equals(receiveDate.isEmpty() ? recent : receiveDate)) {
                    menu = item;
                }
            }
        }
        if (receiveDate.isEmpty()) {
            receiveDate = recent;
        }
        JsonObject info = copy(canteen, "cmpsName", "address", "busTime", "shopMp");
        info.addProperty("foodSafe", server.url() + text(shop, "foodSafe"));
        info.add("orderRemind", shop.get("orderRemind"));
        JsonArray categories = new JsonArray();
        if (menu != null) {
            for (JsonElement element : menu.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject item = copy(category, "goodTypeCode", "goodTypeName", "typeGoodLimit", "memo");
                item.addProperty("goodTypeIoc", server.url() + "img/" + text(category, "goodTypeCode") + ".png");
                JsonArray goods = new JsonArray();
                for (JsonElement good : category.getAsJsonArray("goods")) {
                    goods.add(good(server, menu, category, good.getAsJsonObject()));
                }
                item.add("goodInfoList", goods);
                categories.add(item);
            }
        }
        // Every top-level value stays one word: the app reads the limits back from the reply
        // map's "{key=value, ...}" text.
        JsonObject reply = BackendServer.ok();
        reply.add("cmpsInfo", info);
        reply.addProperty("recentReceiveDate", recent);
        reply.addProperty("receiveDate", receiveDate);
        reply.addProperty("buyNum", String.valueOf(bought(request.data(), userId, cmpsId, receiveDate)));
        reply.addProperty("priceLimit", menu == null ? "0.00" : text(menu, "priceLimit"));
        reply.addProperty("goodLimit", menu == null ? "0" : text(menu, "goodLimit"));
        reply.addProperty("orderLimit", menu == null ? "0" : text(menu, "orderLimit"));
        reply.add("customGoodInfoList", categories);
        return reply;
    }

    /** OrderMealActivity: every goods on the menus of the user's canteen, as one list. */
    private static JsonObject orgGoods(BackendServer server, BackendServer.Request request) throws BackendServer.Failure {
        request.checkSign("merId", "merOrgId", "userMp");
        JsonObject user = request.userByMp(request.get("userMp"));
        if (!text(user, "orgId").equals(request.get("merOrgId"))) {
            throw new BackendServer.Failure("机构不符");
        }
        JsonArray goods = new JsonArray();
        for (JsonElement element : request.data().getAsJsonArray("menus")) {
            JsonObject menu = element.getAsJsonObject();
            if (text(menu, "cmpsId").equals(text(user, "cmpsId"))) {
                for (JsonElement category : menu.getAsJsonArray("categories")) {
                    for (JsonElement good : category.getAsJsonObject().getAsJsonArray("goods")) {
                        goods.add(good(server, menu, category.getAsJsonObject(), good.getAsJsonObject()));
                    }
                }
            }
        }
        JsonObject reply = BackendServer.ok();
        reply.add("customGoodInfoList", goods);
        return reply;
    }

    private static JsonObject good(BackendServer server, JsonObject menu, JsonObject category, JsonObject good) {
        JsonObject item = good.deepCopy();
        String date = text(menu, "receiveDate");
        item.add("goodId", good.get("orgGoodId"));
        item.add("goodTypeCode", category.get("goodTypeCode"));
        item.add("goodTypeName", category.get("goodTypeName"));
        item.addProperty("receiveDate", date);
        item.addProperty("strReceiveDate", date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6)
                + " " + text(menu, "week"));
        item.addProperty("imageUrl1", server.url() + "img/" + text(good, "orgGoodId") + ".png");
        item.add("imageUrl2", item.get("imageUrl1"));
        item.addProperty("isDiscount", "0");
        return item;
    }

    /**
     * The cart of OptionalMealActivity becomes an unpaid order. buyGoodList holds one entry per
     * day (its goods and that day's limits, in the app's single-quoted JSON); the limits checked
     * are the server's own.
     */
    private static JsonObject submitOrder(BackendServer server, BackendServer.Request request) throws BackendServer.Failure {
        // The app hides the names of two fields (""): the merchant id and one more value both come
        // under the name "", so the form keeps the later one.
        String userId = request.get("userId");
        request.checkSignedValues(text(request.data(), "merId"), userId, request.opt(""), request.get("transPrice"),
                request.get("buyGoodList"), request.get("loginRoleType"));
        JsonObject user = request.user(userId);
        JsonObject data = request.data();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        String cmpsId = null;
        String firstDate = null;
        JsonArray goods = new JsonArray();
        for (JsonElement element : JsonParser.parseString(request.get("buyGoodList")).getAsJsonArray()) {
            JsonObject day = element.getAsJsonObject();
            String date = text(day, "receiveDate");
            Map<String, Integer> perType = new HashMap<String, Integer>();
            int dayCount = 0;
            JsonObject menu = null;
            for (JsonElement line : day.getAsJsonArray("buyGoodList")) {
                JsonObject buy = line.getAsJsonObject();
                JsonObject[] found = locate(data, text(buy, "cmpsGoodId"));
                JsonObject good = found[2];
                menu = found[0];
                int num = Integer.parseInt(text(buy, "buyNum"));
                if (!text(menu, "receiveDate").equals(date) || (cmpsId != null && !cmpsId.equals(text(menu, "cmpsId")))) {
                    throw new BackendServer.Failure("商品不在当日菜单");
                }
                cmpsId = text(menu, "cmpsId");
                if (new BigDecimal(text(good, "goodPrice")).compareTo(new BigDecimal(text(buy, "goodPrice"))) != 0) {
                    throw new BackendServer.Failure(text(good, "goodName") + "价格已变化");
                }
                limit(num, text(good, "cmpsGoodLimit"), "本日" + text(good, "goodName") + "限购");
                if (!"-1".equals(text(good, "stockNum")) && num > Integer.parseInt(text(good, "stockNum"))) {
                    throw new BackendServer.Failure(text(good, "goodName") + "库存不足");
                }
                String type = text(found[1], "goodTypeCode");
                perType.put(type, (perType.containsKey(type) ? perType.get(type) : 0) + num);
                limit(perType.get(type), text(found[1], "typeGoodLimit"), "本日" + text(found[1], "goodTypeName") + "限购");
                dayCount += num;
                total = total.add(new BigDecimal(text(good, "goodPrice")).multiply(new BigDecimal(num)));
                goods.add(orderItem(good, found[1], num));
            }
            if (menu == null) {
                continue;
            }
            limit(dayCount, text(menu, "goodLimit"), "本日限购");
            int orders = bought(data, userId, cmpsId, date);
            if (!"0".equals(text(menu, "orderLimit")) && orders >= Integer.parseInt(text(menu, "orderLimit"))) {
                throw new BackendServer.Failure("您已购买" + orders + "次已达当日购买上限");
            }
            count += dayCount;
            if (firstDate == null || date.compareTo(firstDate) < 0) {
                firstDate = date;
            }
        }
        if (count == 0) {
            throw new BackendServer.Failure("请选择商品");
        }
        if (total.compareTo(new BigDecimal(request.get("transPrice"))) != 0) {
            throw new BackendServer.Failure("订单金额不符");
        }
        JsonArray orders = data.getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderInfoId", String.format("GO%04d", orders.size() + 1));
        order.addProperty("userId", userId);
        order.addProperty("cmpsId", cmpsId);
        order.addProperty("orderType", "ts");
        order.addProperty("transPrice", total.setScale(2).toPlainString());
        order.addProperty("buyNum", String.valueOf(count));
        order.addProperty("stat", "0");
        order.addProperty("receiveDate", dashed(firstDate));
        order.addProperty("transStat", "P");
        order.add("goodList", goods);
        orders.add(order);

        JsonObject shop = shop(request, cmpsId);
        JsonArray coupons = new JsonArray();
        int useNum = 0;
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (text(coupon, "userId").equals(userId) && "0".equals(text(coupon, "couponStat"))) {
                JsonObject item = coupon.deepCopy();
                boolean canUse = total.compareTo(new BigDecimal(text(coupon, "startPrice"))) >= 0;
                item.addProperty("canUse", canUse ? "1" : "0");
                useNum += canUse ? 1 : 0;
                coupons.add(item);
            }
        }
        JsonObject reply = BackendServer.ok();
        reply.addProperty("groupOrderNum", text(order, "orderInfoId"));
        reply.addProperty("discountFlg", new BigDecimal(text(shop, "discount")).signum() > 0 ? "1" : "0");
        reply.add("discount", shop.get("discount"));
        reply.add("hasPayPwd", user.get("payPwdFlg"));
        reply.add("cmpsName", canteen(request, cmpsId).get("cmpsName"));
        reply.add("memo", shop.get("memo"));
        reply.add("cmpsTimeList", times(shop));
        reply.add("myUserCouponList", coupons);
        reply.addProperty("useNum", String.valueOf(useNum));
        return reply;
    }

    /**
     * PaywaysActivity: an unpaid order paid through WeChat (payType "2"). The amount must be the
     * order's less the canteen's discount and the coupon; the reply is the WeChat prepay order.
     * The order stays unpaid: WeChat's answer goes to the app.
     */
    private static JsonObject orderPay(BackendServer server, BackendServer.Request request) throws BackendServer.Failure {
        request.checkSign("merId", "userId", "orderInfoId", "couponId", "preGetTime", "transPrice", "payType");
        String userId = request.get("userId");
        JsonObject order = userOrder(request, request.get("orderInfoId"), userId);
        if (!"P".equals(text(order, "transStat"))) {
            throw new BackendServer.Failure("订单状态不能支付");
        }
        if (!"2".equals(request.get("payType"))) {
            throw new BackendServer.Failure("不支持的支付方式");
        }
        BigDecimal price = new BigDecimal(text(order, "transPrice"));
        BigDecimal discount = new BigDecimal(text(shop(request, text(order, "cmpsId")), "discount"));
        BigDecimal couponPrice = BigDecimal.ZERO;
        String couponId = request.opt("couponId");
        if (!couponId.isEmpty()) {
            JsonObject coupon = BackendServer.find(request.data().getAsJsonArray("coupons"), "userCouponId", couponId, "优惠券不存在");
            if (!text(coupon, "userId").equals(userId) || !"0".equals(text(coupon, "couponStat"))) {
                throw new BackendServer.Failure("优惠券不可用");
            }
            if (price.compareTo(new BigDecimal(text(coupon, "startPrice"))) < 0) {
                throw new BackendServer.Failure("未达到使用金额");
            }
            // couponType "2" is a free-order coupon: one cent is left to pay.
            couponPrice = "2".equals(text(coupon, "couponType")) ? price.subtract(discount).subtract(new BigDecimal("0.01"))
                    : new BigDecimal(text(coupon, "discountPrice"));
        }
        BigDecimal due = price.subtract(discount).subtract(couponPrice).max(BigDecimal.ZERO);
        if (due.compareTo(new BigDecimal(request.get("transPrice"))) != 0) {
            throw new BackendServer.Failure("订单金额不符");
        }
        order.addProperty("preGetTime", pickupTime(request, text(order, "cmpsId"), request.get("preGetTime")));
        order.addProperty("couponId", couponId);
        order.addProperty("discount", discount.toPlainString());
        order.addProperty("couponPrice", couponPrice.setScale(2).toPlainString());
        order.addProperty("payType", "微信支付");
        JsonObject reply = BackendServer.ok();
        JsonObject wx = request.data().getAsJsonObject("orderWxPay");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + timestamp + text(order, "orderInfoId");
        String nonce = Integer.toHexString(new Random().nextInt());
        reply.add("appid", wx.get("appid"));
        reply.add("partnerid", wx.get("partnerid"));
        reply.addProperty("prepayid", prepayId);
        reply.addProperty("noncestr", nonce);
        reply.addProperty("timestamp", timestamp);
        reply.addProperty("sign", BackendServer.md5(text(wx, "appid") + text(wx, "partnerid") + prepayId + nonce + timestamp
                + server.signKey()));
        reply.add("orderTranSeq", order.get("orderInfoId"));
        return reply;
    }

    /**
     * OrderMealSubmitActivity: one goods paid with the bound bank card and the trade password;
     * a paid order waits for pick-up (D) with its pick-up code. A wrong password is "T".
     */
    private static JsonObject goodsPay(BackendServer server, BackendServer.Request request) throws BackendServer.Failure {
        JsonObject user = request.userByMp(request.get("userMp"));
        if (!"1".equals(text(user, "bindCardFlag"))) {
            throw new BackendServer.Failure("请先绑定银行卡");
        }
        if (!server.payPwd(user).equals(request.get("transPwd"))) {
            throw new BackendServer.Failure("T", "交易密码错误");
        }
        JsonObject[] found = locate(request.data(), request.get("goodsId"));
        JsonObject good = found[2];
        int num = Integer.parseInt(request.get("buyNum"));
        if (!"-1".equals(text(good, "stockNum")) && num > Integer.parseInt(text(good, "stockNum"))) {
            throw new BackendServer.Failure(text(good, "goodName") + "库存不足");
        }
        BigDecimal price = new BigDecimal(text(good, "goodPrice")).multiply(new BigDecimal(num));
        if (price.compareTo(new BigDecimal(request.get("transAmt"))) != 0) {
            throw new BackendServer.Failure("订单金额不符");
        }
        JsonArray orders = request.data().getAsJsonArray("orders");
        String ordId = request.get("ordId");
        for (JsonElement element : orders) {
            if (text(element.getAsJsonObject(), "orderInfoId").equals(ordId)) {
                throw new BackendServer.Failure("订单号重复");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderInfoId", ordId);
        order.add("userId", user.get("userId"));
        order.add("cmpsId", found[0].get("cmpsId"));
        order.addProperty("orderType", "ts");
        order.addProperty("transPrice", price.setScale(2).toPlainString());
        order.addProperty("buyNum", String.valueOf(num));
        order.addProperty("stat", "1");
        order.addProperty("receiveDate", dashed(text(found[0], "receiveDate")));
        order.addProperty("transStat", "D");
        order.addProperty("getCode", String.valueOf(100000 + new Random().nextInt(900000)));
        order.addProperty("preGetTime", "");
        order.addProperty("payType", "银行卡");
        JsonArray goods = new JsonArray();
        goods.add(orderItem(good, found[1], num));
        order.add("goodList", goods);
        orders.add(order);
        JsonObject reply = BackendServer.ok("支付成功");
        reply.addProperty("orderInfoId", ordId);
        return reply;
    }


    /** Refused when the count passes the limit ("0" = no limit). */
    private static void limit(int count, String limit, String message) throws BackendServer.Failure {
        if (!"0".equals(limit) && count > Integer.parseInt(limit)) {
            throw new BackendServer.Failure(message + limit + "份");
        }
    }

    /** The menu, category and goods of a goods id. */
    private static JsonObject[] locate(JsonObject data, String orgGoodId) throws BackendServer.Failure {
        for (JsonElement menu : data.getAsJsonArray("menus")) {
            for (JsonElement category : menu.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement good : category.getAsJsonObject().getAsJsonArray("goods")) {
                    if (text(good.getAsJsonObject(), "orgGoodId").equals(orgGoodId)) {
                        return new JsonObject[]{menu.getAsJsonObject(), category.getAsJsonObject(), good.getAsJsonObject()};
                    }
                }
            }
        }
        throw new BackendServer.Failure("商品不存在");
    }

    /** The user's orders at the canteen on the day (yyyyMMdd), cancelled and closed ones aside. */
    private static int bought(JsonObject data, String userId, String cmpsId, String date) {
        int count = 0;
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (text(order, "userId").equals(userId) && text(order, "cmpsId").equals(cmpsId)
                    && text(order, "receiveDate").equals(dashed(date)) && !text(order, "transStat").matches("[HI]")) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject userOrder(BackendServer.Request request, String orderInfoId, String userId)
            throws BackendServer.Failure {
        JsonObject order = BackendServer.find(request.data().getAsJsonArray("orders"), "orderInfoId", orderInfoId, "订单不存在");
        if (!text(order, "userId").equals(userId)) {
            throw new BackendServer.Failure("订单不存在");
        }
        return order;
    }

    private static String pickupTime(BackendServer.Request request, String cmpsId, String time) throws BackendServer.Failure {
        for (JsonElement element : shop(request, cmpsId).getAsJsonArray("pickupTimes")) {
            if (element.getAsString().equals(time)) {
                return time;
            }
        }
        throw new BackendServer.Failure("取餐时间不可选");
    }

    private static JsonArray times(JsonObject shop) {
        JsonArray list = new JsonArray();
        for (JsonElement element : shop.getAsJsonArray("pickupTimes")) {
            JsonObject item = new JsonObject();
            item.add("begTime", element);
            list.add(item);
        }
        return list;
    }

    private static JsonObject canteen(BackendServer.Request request, String cmpsId) throws BackendServer.Failure {
        return BackendServer.find(request.data().getAsJsonArray("canteens"), "cmpsId", cmpsId, "食堂不存在");
    }

    private static JsonObject shop(BackendServer.Request request, String cmpsId) throws BackendServer.Failure {
        return BackendServer.find(request.data().getAsJsonArray("shops"), "cmpsId", cmpsId, "食堂不存在");
    }

    /** Metres between the user's place and the canteen, "0" when the app sends no place. */
    private static String distance(String latitude, String longitude, JsonObject shop) {
        if (latitude.isEmpty() || longitude.isEmpty()) {
            return "0";
        }
        double lat1 = Math.toRadians(Double.parseDouble(latitude));
        double lat2 = Math.toRadians(Double.parseDouble(text(shop, "latitude")));
        double dLon = Math.toRadians(Double.parseDouble(text(shop, "longitude")) - Double.parseDouble(longitude));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
    }

    private static String statName(String transStat) {
        for (String[] name : STAT_NAMES) {
            if (name[0].equals(transStat)) {
                return name[1];
            }
        }
        return "";
    }

    /** yyyyMMdd as yyyy-MM-dd, the form orders keep. */
    private static String dashed(String date) {
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }

    /** A line of an order's goodList: the dish of the menu, its category and the count bought. */
    private static JsonObject orderItem(JsonObject good, JsonObject category, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("goodId", text(good, "orgGoodId"));
        item.addProperty("goodName", text(good, "goodName"));
        item.addProperty("typeName", text(category, "goodTypeName"));
        item.addProperty("price", text(good, "goodPrice"));
        item.addProperty("buyCount", String.valueOf(num));
        item.addProperty("goodImg", "img/" + text(good, "orgGoodId") + ".png");
        return item;
    }


}
