package stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend: the user's records. Investments ("investments": productName, amt,
 * profit, repayDate, status 待还款/已还款, userId), deal lines ("deals": type 充值/本金/兑付/提现,
 * title, amt, date, userId), unpaid orders ("unpaidOrders": orderId, productId, productName, amt,
 * createDate, userId) and messages ("messages": msgId, title, content, createDate, userId).
 * Dates are epoch milliseconds; lists come newest first, a page at a time.
 */
final class RecordsApi {
    private RecordsApi() {
    }

    static void register(final Backend backend) {
        backend.register("/api/user/invest/product", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                if (backend.user(call) == null) {
                    return Backend.Answer.fail("1", "用户不存在");
                }
                List<Map<String, Object>> investments = mine(backend, "investments", call, "status", "repayDate");
                return paged(call, "investments", investments);
            }
        });
        backend.register("/api/deal/alltypelist", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                if (backend.user(call) == null) {
                    return Backend.Answer.fail("1", "用户不存在");
                }
                List<Map<String, Object>> deals = mine(backend, "deals", call, "type", "date");
                return paged(call, "details", deals);
            }
        });
        backend.register("/api/user/invest/unpay", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null || !Backend.same(user.get("accessToken"), call.param("accessToken"))) {
                    return Backend.Answer.fail("-2", "请重新登录");
                }
                List<Map<String, Object>> orders = mine(backend, "unpaidOrders", call, null, "createDate");
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("orders", orders);
                return Backend.Answer.ok(data).page(orders.size());
            }
        });
        backend.register("/api/message/list", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                if (backend.user(call) == null) {
                    return Backend.Answer.fail("1", "用户不存在");
                }
                return paged(call, "messages", mine(backend, "messages", call, null, "createDate"));
            }
        });
        backend.register("/api/message/detail", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> message = backend.find("messages", "msgId", call.param("id"));
                if (message == null || !Backend.same(message.get("userId"), call.param("userId"))) {
                    return Backend.Answer.fail("1", "消息不存在");
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("messageItem", message);
                return Backend.Answer.ok(data);
            }
        });
    }

    /**
     * The call's user's items of the key, those whose field equals the call's parameter of the
     * same name when a field is given, newest first by the date field.
     */
    private static List<Map<String, Object>> mine(Backend backend, String key, Backend.Call call,
            String field, final String dateField) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : backend.list(key)) {
            if (Backend.same(item.get("userId"), call.param("userId"))
                    && (field == null || Backend.same(item.get(field), call.param(field)))) {
                items.add(item);
            }
        }
        Collections.sort(items, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare(number(b.get(dateField)), number(a.get(dateField)));
            }
        });
        return items;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** The page (currentPage from 1, pageSize rows) of the items under the name, and their count. */
    private static Backend.Answer paged(Backend.Call call, String name, List<Map<String, Object>> items) {
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        int currentPage = Math.max(1, call.intParam("currentPage", 1));
        long from = (long) (currentPage - 1) * pageSize;
        List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
        for (long i = from; i < items.size() && i < from + pageSize; i++) {
            page.add(items.get((int) i));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put(name, page);
        return Backend.Answer.ok(data).page(items.size());
    }
}
