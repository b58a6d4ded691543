package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.text;

/**
 * Backend stand-in: the transactions of the shop screens. Orders ("orders") belong to a canteen;
 * the shop or group user of that canteen manages them: sales by day, the orders to hand out, the
 * goods the canteen receives ("goodsReceipts"), the group-buying performance and the invoices
 * customers asked for ("invoices", stat as the app's billStat: "1" pending, "2" refused, "3" issued).
 */
class ShopHandlers {
    static void register(final BackendServer server) {
        server.on("queryOrderManage", request -> {
            request.checkSign("userId");
            JsonObject user = request.user(request.get("userId"));
            JsonObject canteen = canteen(request, user);
            Map<String, JsonObject> days = new TreeMap<String, JsonObject>(java.util.Collections.reverseOrder());
            JsonArray deliveryList = new JsonArray(), unReceiveList = new JsonArray();
            for (JsonObject order : orders(request, user)) {
                JsonObject sale = days.get(day(order, "receiveDate"));
                if (sale == null) {
                    sale = new JsonObject();
                    sale.addProperty("receiveDate", day(order, "receiveDate"));
                    sale.addProperty("totalAmt", "0.00");
                    sale.addProperty("totalNum", "0");
                    days.put(day(order, "receiveDate"), sale);
                }
                sale.addProperty("totalAmt", add(sale, "totalAmt", order.get("transPrice").getAsString()));
                sale.addProperty("totalNum", add(sale, "totalNum", order.get("buyNum").getAsString()));
                JsonObject customer = request.user(order.get("userId").getAsString());
                JsonObject delivery = new JsonObject();
                delivery.add("userName", customer.get("userName"));
                delivery.add("userMp", customer.get("userMp"));
                delivery.add("transAmt", order.get("transPrice"));
                delivery.addProperty("getType", text(order, "getType"));
                delivery.add("receiveDate", order.get("receiveDate"));
                delivery.addProperty("sfSeq", text(order, "getCode"));
                delivery.addProperty("orderTime", time(text(order, "orderTime")));
                delivery.addProperty("acctDate", text(order, "orderTime"));
                delivery.addProperty("acctDateDesc", time(text(order, "orderTime")));
                JsonObject accept = new JsonObject();
                for (JsonElement element : request.data().getAsJsonArray("deliveries")) {
                    if (element.getAsJsonObject().get("orderInfoId").equals(order.get("orderInfoId"))) {
                        accept = element.getAsJsonObject();
                    }
                }
                for (String field : new String[]{"acceptName", "acceptMp", "acceptDt", "completeDt"}) {
                    delivery.addProperty(field, text(accept, field));
                }
                deliveryList.add(delivery);
                if ("1".equals(order.get("stat").getAsString())) {
                    for (JsonElement good : goods(order)) {
                        JsonObject row = new JsonObject();
                        row.add("userName", customer.get("userName"));
                        row.add("userMp", customer.get("userMp"));
                        row.addProperty("goodName", text(good.getAsJsonObject(), "goodName") + " x"
                                + text(good.getAsJsonObject(), "buyCount"));
                        row.add("orgName", canteen.get("cmpsName"));
                        unReceiveList.add(row);
                    }
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("limitNum", text(canteen, "maxStock"));
            JsonArray saleDataList = array(days.values());
            reply.add("saleDataList", saleDataList);
            reply.add("deliveryList", deliveryList);
            reply.add("unReceiveList", unReceiveList);
            return reply;
        });
        server.on("queryTypeNum", request -> {
            request.checkSign("userId", "receiveDate");
            JsonObject user = request.user(request.get("userId"));
            String receiveDate = request.get("receiveDate");
            Map<String, Integer> types = new LinkedHashMap<String, Integer>();
            for (JsonObject order : orders(request, user)) {
                if (day(order, "receiveDate").equals(receiveDate)) {
                    for (JsonElement element : goods(order)) {
                        JsonObject good = element.getAsJsonObject();
                        Integer num = types.get(text(good, "typeName"));
                        types.put(text(good, "typeName"), (num == null ? 0 : num) + good.get("buyCount").getAsInt());
                    }
                }
            }
            JsonArray typeNumList = new JsonArray();
            for (Map.Entry<String, Integer> type : types.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("typeName", type.getKey());
                row.addProperty("typeNum", String.valueOf(type.getValue()));
                typeNumList.add(row);
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("receiveDate", show(receiveDate));
            reply.add("typeNumList", typeNumList);
            return reply;
        });
        server.on("querySendMealUserName", request -> {
            request.checkSign("merId", "cmpsId", "searchType", "pageNum", "pageSize");
            JsonObject canteen = BackendServer.find(request.data().getAsJsonArray("canteens"), "cmpsId",
                    request.get("cmpsId"), "食堂不存在");
            String searchType = request.get("searchType");
            JsonArray found = new JsonArray();
            for (JsonElement element : request.data().getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                JsonObject customer = request.user(order.get("userId").getAsString());
                if (order.get("cmpsId").equals(canteen.get("cmpsId")) && order.get("stat").getAsString().equals(searchType)
                        && customer.get("userName").getAsString().contains(request.opt("userName"))) {
                    JsonObject row = new JsonObject();
                    row.add("orderInfoId", order.get("orderInfoId"));
                    row.add("custId", order.get("userId"));
                    row.add("userName", customer.get("userName"));
                    row.add("userMp", customer.get("userMp"));
                    row.addProperty("transPrice", order.get("transPrice").getAsBigDecimal());
                    row.add("receiveDate", order.get("receiveDate"));
                    row.add("transStat", order.get("stat"));
                    row.addProperty("transStatName", "1".equals(searchType) ? "待取餐" : "已取餐");
                    row.addProperty("getCode", text(order, "getCode"));
                    row.add("saleNum", order.get("buyNum"));
                    row.addProperty("getTime", time(text(order, "getTime")));
                    row.add("preGetTime", order.get("receiveDate"));
                    row.addProperty("mealType", text(order, "orderType"));
                    row.addProperty("orderTime", time(text(order, "orderTime")));
                    row.add("orgName", canteen.get("cmpsName"));
                    row.addProperty("merId", request.get("merId"));
                    JsonArray orderGoodList = new JsonArray();
                    for (JsonElement good : goods(order)) {
                        JsonObject item = new JsonObject();
                        item.add("goodName", good.getAsJsonObject().get("goodName"));
                        item.add("buyCount", good.getAsJsonObject().get("buyCount"));
                        item.add("orderInfoId", order.get("orderInfoId"));
                        item.addProperty("mealType", text(order, "orderType"));
                        orderGoodList.add(item);
                    }
                    row.add("orderGoodList", orderGoodList);
                    found.add(row);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("orderUnReceiveCountList", page(request, found));
            return reply;
        });
        server.on("confirmGetMeal", request -> {
            request.checkSign("userId", "orderInfoId", "getCode");
            JsonObject user = request.user(request.get("userId"));
            JsonObject order = null;
            for (JsonObject each : orders(request, user)) {
                if (each.get("orderInfoId").getAsString().equals(request.get("orderInfoId"))) {
                    order = each;
                }
            }
            if (order == null) {
                throw new BackendServer.Failure("订单不存在");
            }
            if (!text(order, "getCode").equals(request.get("getCode"))) {
                throw new BackendServer.Failure("取餐码错误");
            }
            if (!"1".equals(order.get("stat").getAsString())) {
                throw new BackendServer.Failure("该订单已取餐");
            }
            order.addProperty("stat", "2");
            order.addProperty("getTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            return BackendServer.ok();
        });
        server.on("setCmpsMaxStock", request -> {
            request.checkSign("userId", "stockNum");
            JsonObject canteen = canteen(request, request.user(request.get("userId")));
            if (!request.get("stockNum").matches("\\d{1,6}")) {
                throw new BackendServer.Failure("限购数量应为整数");
            }
            canteen.addProperty("maxStock", request.get("stockNum"));
            return BackendServer.ok();
        });
        server.on("goodReceiveList", request -> {
            request.checkSign("userId", "pageNum", "pageSize");
            String userId = request.user(request.get("userId")).get("userId").getAsString();
            Map<String, JsonObject> days = new TreeMap<String, JsonObject>(java.util.Collections.reverseOrder());
            for (JsonElement element : request.data().getAsJsonArray("goodsReceipts")) {
                JsonObject receipt = element.getAsJsonObject();
                if (receipt.get("userId").getAsString().equals(userId)) {
                    int dueCharge = 0;
                    for (JsonElement good : receipt.getAsJsonArray("goodsDueChargeList")) {
                        dueCharge += good.getAsJsonObject().get("dueCharge").getAsInt();
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("dueCharge", dueCharge);
                    row.addProperty("receiveDate", day(receipt, "goodReceiveDate"));
                    row.add("receiveDateShow", receipt.get("goodReceiveDate"));
                    row.addProperty("stat", "0".equals(receipt.get("confirmReceive").getAsString()) ? "0" : "1");
                    days.put(day(receipt, "goodReceiveDate"), row);
                }
            }
            JsonArray list = array(days.values());
            JsonObject reply = BackendServer.ok();
            reply.add("list", page(request, list));
            return reply;
        });
        server.on("queryGoodReceiveInfo", request -> {
            request.checkSign("userId", "receiveDate");
            JsonObject receipt = receipt(request);
            JsonArray goods = new JsonArray();
            for (JsonElement element : receipt.getAsJsonArray("goodsDueChargeList")) {
                JsonObject good = element.getAsJsonObject().deepCopy();
                good.addProperty("goodImg", server.url() + text(good, "goodImg"));
                goods.add(good);
            }
            JsonObject reply = BackendServer.ok();
            reply.add("goodReceiveDate", receipt.get("goodReceiveDate"));
            reply.add("goodsDueChargeList", goods);
            return reply;
        });
        server.on("confirmGoodReceive", request -> {
            request.checkSign("userId", "receiveDate", "goodsList");
            JsonObject receipt = receipt(request);
            if (!"0".equals(receipt.get("confirmReceive").getAsString())) {
                throw new BackendServer.Failure("该批货物已确认收货");
            }
            JsonArray goodsList = JsonParser.parseString(request.get("goodsList")).getAsJsonArray();
            for (JsonElement element : goodsList) {
                if (!text(element.getAsJsonObject(), "realCharge").matches("\\d{1,6}")) {
                    throw new BackendServer.Failure("实收数量应为整数");
                }
            }
            for (JsonElement element : goodsList) {
                BackendServer.find(receipt.getAsJsonArray("goodsDueChargeList"), "goodId",
                        text(element.getAsJsonObject(), "goodId"), "商品不存在")
                        .add("realCharge", element.getAsJsonObject().get("realCharge"));
            }
            receipt.addProperty("confirmReceive", "1");
            return BackendServer.ok();
        });
        server.on("queryRecentSaleDetail", request -> {
            request.checkSign("merId", "userId", "receiveDate");
            JsonObject user = request.user(request.get("userId"));
            String receiveDate = request.get("receiveDate");
            String totalAmt = "0.00";
            int orderNum = 0;
            java.util.Set<String> customers = new java.util.HashSet<String>();
            Map<String, JsonObject> sales = new LinkedHashMap<String, JsonObject>();
            for (JsonObject order : orders(request, user)) {
                if (!day(order, "receiveDate").equals(receiveDate)) {
                    continue;
                }
                orderNum++;
                customers.add(order.get("userId").getAsString());
                totalAmt = new BigDecimal(totalAmt).add(order.get("transPrice").getAsBigDecimal()).toPlainString();
                for (JsonElement element : goods(order)) {
                    JsonObject good = element.getAsJsonObject();
                    JsonObject sale = sales.get(text(good, "goodId"));
                    if (sale == null) {
                        sale = new JsonObject();
                        sale.add("goodName", good.get("goodName"));
                        sale.addProperty("imageUrl", server.url() + "img/" + text(good, "goodId") + ".png");
                        sale.addProperty("saleNum", "0");
                        sale.addProperty("totalAmt", "0.00");
                        sales.put(text(good, "goodId"), sale);
                    }
                    sale.addProperty("saleNum", add(sale, "saleNum", text(good, "buyCount")));
                    sale.addProperty("totalAmt", add(sale, "totalAmt",
                            good.get("price").getAsBigDecimal().multiply(good.get("buyCount").getAsBigDecimal()).toPlainString()));
                }
            }
            JsonArray goodSaleList = array(sales.values());
            JsonObject reply = BackendServer.ok();
            reply.addProperty("totalAmt", totalAmt);
            reply.addProperty("orderNum", String.valueOf(orderNum));
            reply.addProperty("customNum", String.valueOf(customers.size()));
            reply.add("goodSaleList", goodSaleList);
            return reply;
        });
        server.on("queryGroupYjInfo", request -> {
            request.checkSign("userId", "startDate", "endDate");
            JsonObject user = request.user(request.get("userId"));
            String startDate = request.opt("startDate"), endDate = request.opt("endDate");
            if (startDate.isEmpty() || endDate.isEmpty()) {
                // no range picked yet: every day the canteen has orders for
                for (JsonObject order : orders(request, user)) {
                    String day = day(order, "receiveDate");
                    startDate = startDate.isEmpty() || day.compareTo(startDate) < 0 ? day : startDate;
                    endDate = day.compareTo(endDate) > 0 ? day : endDate;
                }
            } else if (endDate.compareTo(startDate) < 0) {
                throw new BackendServer.Failure("结束日期应大于起始日期");
            }
            JsonObject reply = BackendServer.ok();
            for (String kind : new String[]{"tg", "ts"}) {
                Map<String, JsonObject> days = new TreeMap<String, JsonObject>();
                String saleAmt = "0.00";
                int orderNum = 0;
                for (JsonObject order : orders(request, user)) {
                    String day = day(order, "receiveDate");
                    if (!kind.equals(text(order, "orderType")) || day.compareTo(startDate) < 0 || day.compareTo(endDate) > 0) {
                        continue;
                    }
                    orderNum++;
                    saleAmt = new BigDecimal(saleAmt).add(order.get("transPrice").getAsBigDecimal()).toPlainString();
                    JsonObject row = days.get(day);
                    if (row == null) {
                        row = new JsonObject();
                        row.add("receiveDate", order.get("receiveDate"));
                        row.addProperty("orderNum", "0");
                        row.addProperty("transAmt", "0.00");
                        days.put(day, row);
                    }
                    row.addProperty("orderNum", add(row, "orderNum", "1"));
                    row.addProperty("transAmt", add(row, "transAmt", order.get("transPrice").getAsString()));
                }
                JsonArray list = array(days.values());
                reply.addProperty(kind + "SaleAmt", saleAmt);
                reply.addProperty(kind + "OrderNum", String.valueOf(orderNum));
                reply.add(kind + "List", list);
            }
            reply.addProperty("startDate", startDate);
            reply.addProperty("endDate", endDate);
            return reply;
        });
        server.on("queryOrderBillList", request -> {
            request.checkSign("userId", "pageNum", "pageSize");
            JsonObject user = request.user(request.get("userId"));
            JsonArray list = new JsonArray();
            for (JsonElement element : request.data().getAsJsonArray("invoices")) {
                JsonObject invoice = element.getAsJsonObject();
                if (invoice.get("userId").equals(user.get("userId"))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"orderBillId", "billNum", "billAmt", "billTime", "billTitle", "tin",
                            "email", "address", "phone", "bankName", "bankNum", "userName", "userMp", "errorMsg"}) {
                        row.add(field, invoice.get(field));
                    }
                    String stat = invoice.get("stat").getAsString();
                    row.addProperty("billStat", stat);
                    row.addProperty("billStatName", "1".equals(stat) ? "待开票" : "2".equals(stat) ? "已退回" : "已开票");
                    list.add(row);
                }
            }
            JsonObject reply = BackendServer.ok();
            reply.add("orderBillList", page(request, list));
            return reply;
        });
        server.on("queryOrderBillDetail", request -> {
            request.checkSign("userId", "orderBillId");
            JsonObject invoice = invoice(request, "orderBillId");
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"billNum", "billAmt", "billTitle", "tin", "email", "address", "phone", "bankNum"}) {
                detail.add(field, invoice.get(field));
            }
            JsonArray ordrInfoList = new JsonArray();
            for (JsonElement orderInfoId : invoice.getAsJsonArray("orderInfoIds")) {
                JsonObject order = BackendServer.find(request.data().getAsJsonArray("orders"), "orderInfoId",
                        orderInfoId.getAsString(), "订单不存在");
                JsonObject info = new JsonObject();
                info.add("orderNum", order.get("orderInfoId"));
                info.add("transPrice", order.get("transPrice"));
                info.addProperty("refundAmt", 0);
                info.addProperty("deliveryAmt", 0);
                info.addProperty("couponAmt", 0);
                JsonArray ordrGoodList = new JsonArray();
                for (JsonElement element : goods(order)) {
                    JsonObject item = new JsonObject();
                    item.add("goodsName", element.getAsJsonObject().get("goodName"));
                    item.add("buyCount", element.getAsJsonObject().get("buyCount"));
                    item.add("price", element.getAsJsonObject().get("price"));
                    ordrGoodList.add(item);
                }
                info.add("ordrGoodList", ordrGoodList);
                ordrInfoList.add(info);
            }
            detail.add("ordrInfoList", ordrInfoList);
            JsonObject reply = BackendServer.ok();
            reply.add("orderBillDetail", detail);
            return reply;
        });
        server.on("operOpenBill", request -> {
            // issuing ("2") signs the (empty) errorMsg too, refusing ("3") leaves it out
            if ("2".equals(request.get("billType"))) {
                request.checkSign("userId", "billNum", "billType", "errorMsg");
            } else {
                request.checkSign("userId", "billNum", "billType");
            }
            // billType "2" issues a pending invoice (stat "3"), "3" returns an issued one (stat "2")
            JsonObject invoice = invoice(request, "billNum");
            String stat = invoice.get("stat").getAsString();
            if ("2".equals(request.get("billType"))) {
                if (!"1".equals(stat)) {
                    throw new BackendServer.Failure("发票不是待开票状态");
                }
                invoice.addProperty("errorMsg", "");
                invoice.addProperty("stat", "3");
            } else if ("3".equals(request.get("billType"))) {
                if (!"3".equals(stat)) {
                    throw new BackendServer.Failure("发票未开具");
                }
                invoice.addProperty("errorMsg", request.get("errorMsg"));
                invoice.addProperty("stat", "2");
            } else {
                throw new BackendServer.Failure("开票类型错误");
            }
            return BackendServer.ok();
        });
    }

    /** The canteen the user manages. */
    private static JsonObject canteen(BackendServer.Request request, JsonObject user) throws BackendServer.Failure {
        return BackendServer.find(request.data().getAsJsonArray("canteens"), "cmpsId", user.get("cmpsId").getAsString(),
                "食堂不存在");
    }

    /** The orders of the user's canteen. */
    private static java.util.List<JsonObject> orders(BackendServer.Request request, JsonObject user) {
        java.util.List<JsonObject> orders = new java.util.ArrayList<JsonObject>();
        for (JsonElement element : request.data().getAsJsonArray("orders")) {
            if (element.getAsJsonObject().get("cmpsId").equals(user.get("cmpsId"))) {
                orders.add(element.getAsJsonObject());
            }
        }
        return orders;
    }

    private static JsonArray array(java.util.Collection<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static JsonArray goods(JsonObject order) {
        return order.has("goodList") ? order.getAsJsonArray("goodList") : new JsonArray();
    }

    /** The user's goods receipt of the day in receiveDate (yyyyMMdd or yyyy-MM-dd). */
    private static JsonObject receipt(BackendServer.Request request) throws BackendServer.Failure {
        String userId = request.user(request.get("userId")).get("userId").getAsString();
        for (JsonElement element : request.data().getAsJsonArray("goodsReceipts")) {
            JsonObject receipt = element.getAsJsonObject();
            if (receipt.get("userId").getAsString().equals(userId)
                    && day(receipt, "goodReceiveDate").equals(request.get("receiveDate").replace("-", ""))) {
                return receipt;
            }
        }
        throw new BackendServer.Failure("没有该日的收货单");
    }

    /** The user's invoice whose field has the request's value. */
    private static JsonObject invoice(BackendServer.Request request, String field) throws BackendServer.Failure {
        JsonObject user = request.user(request.get("userId"));
        JsonObject invoice = BackendServer.find(request.data().getAsJsonArray("invoices"), field, request.get(field),
                "发票不存在");
        if (!invoice.get("userId").equals(user.get("userId"))) {
            throw new BackendServer.Failure("发票不存在");
        }
        return invoice;
    }

    /** Page pageNum (from 1) of pageSize rows. */
    private static JsonArray page(BackendServer.Request request, JsonArray rows) throws BackendServer.Failure {
        int pageNum = Integer.parseInt(request.get("pageNum")), pageSize = Integer.parseInt(request.get("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < rows.size() && i < pageNum * pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }


    /** A date field as yyyyMMdd. */
    private static String day(JsonObject object, String field) {
        return object.get(field).getAsString().replace("-", "");
    }

    /** yyyyMMdd as yyyy-MM-dd. */
    private static String show(String day) {
        return day.length() == 8 ? day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) : day;
    }

    /** yyyyMMddHHmmss as yyyy-MM-dd HH:mm. */
    private static String time(String stamp) {
        return stamp.length() == 14 ? show(stamp.substring(0, 8)) + " " + stamp.substring(8, 10) + ":" + stamp.substring(10, 12)
                : stamp;
    }

    /** The number in the field plus the amount, in the field's scale. */
    private static String add(JsonObject object, String field, String amount) {
        return new BigDecimal(object.get(field).getAsString()).add(new BigDecimal(amount)).toPlainString();
    }
}
