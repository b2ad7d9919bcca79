package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stub backend: the current wallet (overview, history, cash-out), product detail,
 * purchase with an SMS code and its status, and the user's cards. SMS codes are written to the
 * backend's log. Data keys: products, walletCards (the cards the wallet pays with), wallets,
 * walletDetails, investments, unpaidOrders;
 * payRequests and walletCodes live only until the next reset.
 */
final class WalletApi {
    private static final Random RANDOM = new Random();

    private WalletApi() {
    }

    static void register(final Backend backend) {
        backend.register("/api/user/currentInfo", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> wallet = wallet(backend, call);
                if (wallet == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("productId", wallet.get("productId"));
                info.put("totalAssetAmt", num(wallet.get("corpus")).add(num(wallet.get("profit"))));
                info.put("corpus", wallet.get("corpus"));
                info.put("yesterdayTotalProfit", wallet.get("yesterdayProfit"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("currentInfo", info);
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/user/current/details", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                if (backend.user(call) == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                String status = call.param("status");
                String type = call.param("type");
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> row : backend.list("walletDetails")) {
                    if (!Backend.same(row.get("userId"), call.param("userId"))) {
                        continue;
                    }
                    if ("decrease".equals(status) && !Backend.same(row.get("status"), 0)) {
                        continue;
                    }
                    if (type != null && !"all".equals(type) && !type.equals(row.get("type"))) {
                        continue;
                    }
                    rows.add(row);
                }
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return num(b.get("date")).compareTo(num(a.get("date")));
                    }
                });
                int pageSize = call.intParam("pageSize", 20);
                int from = (call.intParam("currentPage", 1) - 1) * pageSize;
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("list", new ArrayList<Map<String, Object>>(
                        rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + pageSize, rows.size()))));
                return Backend.Answer.ok(data).page(rows.size());
            }
        });
        backend.register("/api/product/detail", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> product = backend.find("products", "id", call.param("id"));
                if (product == null) {
                    return Backend.Answer.fail("1", "产品不存在");
                }
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                detail.put("id", product.get("id"));
                detail.put("name", product.get("name"));
                detail.put("interestRate", product.get("rate"));
                detail.put("amt", product.get("amt"));
                detail.put("remianAmt", product.get("remainAmt"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("product", detail);
                return Backend.Answer.ok(data);
            }
        });
        Backend.Api payInfo = new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                if (backend.user(call) == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                Map<String, Object> product = orderProduct(backend, call);
                if (product == null) {
                    return Backend.Answer.fail("1", "产品不存在");
                }
                Map<String, Object> pro = new LinkedHashMap<String, Object>();
                pro.put("id", product.get("id"));
                pro.put("name", product.get("name"));
                pro.put("rate", product.get("rate"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("product", pro);
                data.put("remainAmt", product.get("remainAmt"));
                data.put("card", card(backend, call));
                data.put("ownCards", cards(backend, call.param("userId")));
                return Backend.Answer.ok(data);
            }
        };
        backend.register("/api/invest/pay", payInfo);
        backend.register("/api/invest/repeatpay", payInfo);
        Backend.Api pay = new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                Map<String, Object> product = orderProduct(backend, call);
                if (product == null) {
                    return Backend.Answer.fail("1", "产品不存在");
                }
                Map<String, Object> card = card(backend, call);
                if (card == null || !Backend.same(card.get("id"), call.param("cardId"))) {
                    return Backend.Answer.fail("1", "请选择银行卡");
                }
                BigDecimal amt;
                try {
                    amt = new BigDecimal(call.param("investAmt"));
                } catch (RuntimeException e) {
                    return Backend.Answer.fail("1", "投资金额不正确");
                }
                if (amt.signum() <= 0) {
                    return Backend.Answer.fail("1", "投资金额不正确");
                }
                if (amt.compareTo(num(product.get("remainAmt"))) > 0) {
                    return Backend.Answer.fail("1", "剩余可投金额不足");
                }
                Map<String, Object> req = new LinkedHashMap<String, Object>();
                req.put("requestid", "R" + (backend.list("payRequests").size() + 1) + "-" + RANDOM.nextInt(100000));
                req.put("userId", user.get("id"));
                req.put("productId", product.get("id"));
                req.put("cardId", card.get("id"));
                req.put("orderId", call.param("orderId"));
                req.put("investAmt", amt);
                req.put("state", "new");
                backend.list("payRequests").add(req);
                sendCode(backend, req, user);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("requestid", req.get("requestid"));
                return Backend.Answer.ok(data);
            }
        };
        backend.register("/api/pay/invest", pay);
        backend.register("/api/pay/repeatpay", pay);
        backend.register("/api/pay/sendmsg", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> req = backend.find("payRequests", "requestid", call.param("requestid"));
                if (req == null || !"new".equals(req.get("state"))) {
                    return Backend.Answer.fail("1", "支付请求不存在");
                }
                sendCode(backend, req, backend.find("users", "id", req.get("userId")));
                return Backend.Answer.ok(new LinkedHashMap<String, Object>());
            }
        });
        backend.register("/api/pay/invest/confirm", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> req = backend.find("payRequests", "requestid", call.param("requestid"));
                if (req == null || !Backend.same(req.get("userId"), call.param("userId"))) {
                    return Backend.Answer.fail("1", "支付请求不存在");
                }
                if (!"new".equals(req.get("state")) || !String.valueOf(req.get("code")).equals(call.param("validatecode"))) {
                    return Backend.Answer.fail("1", "验证码错误");
                }
                req.put("state", "paying");
                return Backend.Answer.ok(new LinkedHashMap<String, Object>());
            }
        });
        backend.register("/api/pay/invest/status", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> req = backend.find("payRequests", "requestid", call.param("requestid"));
                if (req == null || "new".equals(req.get("state"))) {
                    return Backend.Answer.fail("1", "支付未确认");
                }
                if ("paying".equals(req.get("state"))) {
                    // the bank answers on the second look
                    req.put("state", "settling");
                    return Backend.Answer.fail("2", "支付处理中");
                }
                if ("settling".equals(req.get("state"))) {
                    settle(backend, req);
                }
                if ("failed".equals(req.get("state"))) {
                    return Backend.Answer.fail("1", String.valueOf(req.get("msg")));
                }
                return Backend.Answer.ok(asMap(req.get("result")));
            }
        });
        backend.register("/api/card/list", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                if (backend.user(call) == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("cards", cards(backend, call.param("userId")));
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/user/cashInfo", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> wallet = wallet(backend, call);
                if (wallet == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                Map<String, Object> cashInfo = new LinkedHashMap<String, Object>();
                cashInfo.put("profit", wallet.get("profit"));
                cashInfo.put("remainNum", wallet.get("remainNum"));
                cashInfo.put("incAmt", wallet.get("incAmt"));
                cashInfo.put("corpus", wallet.get("corpus"));
                cashInfo.put("limitAmt", wallet.get("limitAmt"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("cashInfo", cashInfo);
                data.put("card", card(backend, call));
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/user/current/profit", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> wallet = wallet(backend, call);
                if (wallet == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                BigDecimal cash;
                try {
                    cash = new BigDecimal(call.param("cashAmt"));
                } catch (RuntimeException e) {
                    cash = BigDecimal.ZERO;
                }
                BigDecimal corpus = num(wallet.get("corpus"));
                BigDecimal profit = BigDecimal.ZERO;
                if (corpus.signum() > 0) {
                    // the profit goes out with its share of the corpus
                    profit = num(wallet.get("profit")).multiply(cash.min(corpus).max(BigDecimal.ZERO))
                            .divide(corpus, 2, RoundingMode.DOWN);
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("profit", profit);
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/user/current/code", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                backend.sendCode("walletCodes", user, "提现验证码");
                return Backend.Answer.ok(new LinkedHashMap<String, Object>());
            }
        });
        backend.register("/api/user/current/cash", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> wallet = wallet(backend, call);
                if (wallet == null) {
                    return Backend.Answer.fail("-2", "请先登录");
                }
                Map<String, Object> code = backend.sentCode("walletCodes", call.param("userId"), call.param("validatecode"));
                if (code == null) {
                    return Backend.Answer.fail("1", "验证码错误");
                }
                BigDecimal cash;
                try {
                    cash = new BigDecimal(call.param("cashAmt"));
                } catch (RuntimeException e) {
                    return Backend.Answer.fail("1", "提现金额不正确");
                }
                BigDecimal corpus = num(wallet.get("corpus"));
                if (cash.compareTo(num(wallet.get("limitAmt"))) < 0 || cash.compareTo(corpus) > 0) {
                    return Backend.Answer.fail("1", "提现金额不正确");
                }
                if (num(wallet.get("remainNum")).signum() <= 0) {
                    return Backend.Answer.fail("1", "本月提现次数已用完");
                }
                code.remove("code");
                wallet.put("corpus", corpus.subtract(cash));
                wallet.put("remainNum", num(wallet.get("remainNum")).intValue() - 1);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("userId", wallet.get("userId"));
                row.put("info", "提现");
                row.put("status", 0);
                row.put("type", "corpus");
                row.put("amt", cash);
                row.put("totalCurrentAmt", corpus.add(num(wallet.get("profit"))).subtract(cash));
                row.put("date", System.currentTimeMillis());
                backend.list("walletDetails").add(row);
                return Backend.Answer.ok(new LinkedHashMap<String, Object>());
            }
        });
    }

    /** Records the confirmed purchase: the product's remaining amount drops, an investment is added. */
    private static void settle(Backend backend, Map<String, Object> req) {
        Map<String, Object> product = backend.find("products", "id", req.get("productId"));
        BigDecimal amt = num(req.get("investAmt"));
        BigDecimal remain = num(product.get("remainAmt"));
        if (amt.compareTo(remain) > 0) {
            req.put("state", "failed");
            req.put("msg", "剩余可投金额不足");
            return;
        }
        product.put("remainAmt", remain.subtract(amt));
        product.put("remaining", remain.subtract(amt));
        int days = num(product.get("duration")).intValue();
        BigDecimal profit = amt.multiply(num(product.get("rate"))).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
        long repayDate = System.currentTimeMillis() + days * 86400000L;
        Map<String, Object> investment = new LinkedHashMap<String, Object>();
        investment.put("id", backend.list("investments").size() + 1);
        investment.put("userId", req.get("userId"));
        investment.put("productId", product.get("id"));
        investment.put("productName", product.get("name"));
        investment.put("amt", amt);
        investment.put("profit", profit);
        investment.put("repayDate", repayDate);
        investment.put("status", "待还款");
        backend.list("investments").add(investment);
        if (req.get("orderId") != null) {
            backend.list("unpaidOrders").remove(backend.find("unpaidOrders", "orderId", req.get("orderId")));
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("productName", product.get("name"));
        result.put("investAmt", amt);
        result.put("profit", profit);
        result.put("repayDate", repayDate);
        req.put("result", result);
        req.put("state", "paid");
    }

    /** The product a purchase call names: by its unpaid order when it gives one, else by productId. */
    private static Map<String, Object> orderProduct(Backend backend, Backend.Call call) {
        String orderId = call.param("orderId");
        if (orderId != null && !orderId.isEmpty()) {
            Map<String, Object> order = backend.find("unpaidOrders", "orderId", orderId);
            if (order == null || !Backend.same(order.get("userId"), call.param("userId"))) {
                return null;
            }
            return backend.find("products", "id", order.get("productId"));
        }
        return backend.find("products", "id", call.param("productId"));
    }

    /** The user's card the call names by cardId, else the user's current card, else the first. */
    private static Map<String, Object> card(Backend backend, Backend.Call call) {
        List<Map<String, Object>> own = cards(backend, call.param("userId"));
        for (Map<String, Object> card : own) {
            if (Backend.same(card.get("id"), call.param("cardId"))) {
                return card;
            }
        }
        for (Map<String, Object> card : own) {
            if (Boolean.TRUE.equals(card.get("isCurrent"))) {
                return card;
            }
        }
        return own.isEmpty() ? null : own.get(0);
    }

    private static List<Map<String, Object>> cards(Backend backend, String userId) {
        List<Map<String, Object>> own = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> card : backend.list("walletCards")) {
            if (Backend.same(card.get("userId"), userId)) {
                Map<String, Object> copy = new LinkedHashMap<String, Object>(card);
                copy.put("name", card.get("bankName"));
                own.add(copy);
            }
        }
        return own;
    }

    private static Map<String, Object> wallet(Backend backend, Backend.Call call) {
        if (backend.user(call) == null) {
            return null;
        }
        return backend.find("wallets", "userId", call.param("userId"));
    }

    private static void sendCode(Backend backend, Map<String, Object> req, Map<String, Object> user) {
        req.put("code", newCode());
        backend.log("sms to " + user.get("telephone") + ": 支付验证码 " + req.get("code") + " (" + req.get("requestid") + ")");
    }

    private static String newCode() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static BigDecimal num(Object value) {
        return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
    }
}
