package stub.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend: balances, bank cards and their branches, balance details, the bank
 * list, top-up pay orders and withdrawals (seed keys balances, cards, balanceDetails, banks,
 * bankAddrs; payOrders and withdrawCodes are made as the app calls).
 */
final class MoneyApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private MoneyApi() {
    }

    static void register(final Backend backend) {
        backend.register("/api/isDepositoryAcno", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-1", "用户不存在");
                }
                Map<String, Object> card = backend.find("cards", "userId", user.get("id"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("totalAmt", balance(backend, user.get("id")));
                data.put("isVerify", card != null && Boolean.TRUE.equals(card.get("isVerify")));
                data.put("card", card == null ? null : cardView(card));
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/queryAmountDetail", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-1", "用户不存在");
                }
                List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> detail : backend.list("balanceDetails")) {
                    if (Backend.same(detail.get("userId"), user.get("id"))) {
                        Map<String, Object> row = new LinkedHashMap<String, Object>();
                        row.put("info", detail.get("info"));
                        row.put("amt", detail.get("amt"));
                        row.put("date", detail.get("date"));
                        details.add(0, row);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("details", details);
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/bank", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("banks", backend.list("banks"));
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/pay/bindcard", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-1", "用户不存在");
                }
                String[] required = {"cardno", "idcardno", "username", "phone", "bankName", "province"};
                for (String name : required) {
                    if (isEmpty(call.param(name))) {
                        return Backend.Answer.fail("1", "缺少参数 " + name);
                    }
                }
                Map<String, Object> bank = bank(backend, call.param("bankName"));
                if (bank == null) {
                    return Backend.Answer.fail("1", "不支持该银行");
                }
                String cardNo = call.param("cardno");
                if (cardNo.length() < 4) {
                    return Backend.Answer.fail("1", "银行卡号有误");
                }
                Map<String, Object> card = backend.find("cards", "userId", user.get("id"));
                if (card == null) {
                    card = new LinkedHashMap<String, Object>();
                    card.put("userId", user.get("id"));
                    backend.list("cards").add(card);
                }
                card.put("bankName", bank.get("name"));
                card.put("bankCode", bank.get("bankCode"));
                card.put("cardNo", cardNo);
                card.put("lastNo", cardNo.substring(cardNo.length() - 4));
                card.put("oneLimitAmt", bank.get("oneLimitAmt"));
                card.put("dayLimitAmt", bank.get("dayLimitAmt"));
                card.put("mothLimitAmt", bank.get("mothLimitAmt"));
                card.put("username", call.param("username"));
                card.put("idcardno", call.param("idcardno"));
                card.put("phone", call.param("phone"));
                card.put("province", call.param("province"));
                card.put("city", call.param("city"));
                card.put("region", call.param("region"));
                card.put("isVerify", Boolean.TRUE);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("card", cardView(card));
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/auth", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-1", "用户不存在");
                }
                Map<String, Object> card = backend.find("cards", "userId", user.get("id"));
                if (card == null || !Boolean.TRUE.equals(card.get("isVerify"))) {
                    return Backend.Answer.fail("1", "银行卡未认证");
                }
                double amt;
                try {
                    amt = Double.parseDouble(call.param("amt"));
                } catch (RuntimeException e) {
                    return Backend.Answer.fail("1", "金额无效");
                }
                if (!(amt > 0)) {
                    return Backend.Answer.fail("1", "金额无效");
                }
                String orderId = "R" + System.currentTimeMillis() + RANDOM.nextInt(1000);
                Map<String, Object> order = new LinkedHashMap<String, Object>();
                order.put("orderId", orderId);
                order.put("userId", user.get("id"));
                order.put("amt", amt);
                order.put("payChannel", call.param("payChannel"));
                order.put("payPlatform", call.param("payPlatform"));
                order.put("status", "UNPAID");
                backend.list("payOrders").add(order);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("MCHNTCD", "0000000000000");
                data.put("AMT", String.valueOf(Math.round(amt * 100)));
                data.put("BACKURL", "http://api.finance.example/api/pay/notify");
                data.put("BANKCARD", card.get("cardNo"));
                data.put("MCHNTORDERID", orderId);
                data.put("IDTYPE", "0");
                data.put("USERID", String.valueOf(user.get("id")).replaceAll("\\.0$", ""));
                data.put("IDNO", card.get("idcardno"));
                data.put("NAME", card.get("username"));
                // The signature here is the hex of String.hashCode over the order id and amount,
                // at most eight hex digits, not the 32-digit MD5 digest that SIGNTP names.
                data.put("SIGN", Integer.toHexString((orderId + amt).hashCode()));
                data.put("SIGNTP", "MD5");
                data.put("TYPE", "02");
                data.put("VERSION", "2.0");
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/pay/balanceInvestCode", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-1", "用户不存在");
                }
                backend.sendCode("withdrawCodes", user, "withdraw code");
                return Backend.Answer.ok(new LinkedHashMap<String, Object>());
            }
        });
        backend.register("/api/accWithDraw", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-1", "用户不存在");
                }
                Map<String, Object> entry = backend.sentCode("withdrawCodes", user.get("id"), call.param("code"));
                if (entry == null) {
                    return Backend.Answer.fail("1", "验证码错误");
                }
                Map<String, Object> card = backend.find("cards", "userId", user.get("id"));
                if (card == null || !Boolean.TRUE.equals(card.get("isVerify"))) {
                    return Backend.Answer.fail("1", "银行卡未认证");
                }
                double amt;
                try {
                    amt = Double.parseDouble(call.param("withdrawAmt"));
                } catch (RuntimeException e) {
                    return Backend.Answer.fail("1", "金额无效");
                }
                double total = balance(backend, user.get("id"));
                if (!(amt > 0)) {
                    return Backend.Answer.fail("1", "金额无效");
                }
                if (amt > total) {
                    return Backend.Answer.fail("1", "超出可提现金额");
                }
                entry.remove("code");
                Map<String, Object> account = backend.find("balances", "userId", user.get("id"));
                account.put("totalAmt", Math.round((total - amt) * 100) / 100.0);
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                detail.put("userId", user.get("id"));
                detail.put("info", "余额提现");
                detail.put("amt", amt);
                detail.put("date", (double) System.currentTimeMillis());
                backend.list("balanceDetails").add(detail);
                return Backend.Answer.ok(new LinkedHashMap<String, Object>());
            }
        });
        backend.register("/api/card/addr/info", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-1", "用户不存在");
                }
                Map<String, Object> addr = backend.find("bankAddrs", "userId", user.get("id"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                if (addr != null) {
                    data.put("province", addr.get("province"));
                    data.put("city", addr.get("city"));
                    data.put("region", addr.get("region"));
                    data.put("addr", addr.get("addr"));
                }
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/card/addr", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.user(call);
                if (user == null) {
                    return Backend.Answer.fail("-1", "用户不存在");
                }
                if (isEmpty(call.param("addr")) || isEmpty(call.param("province")) || isEmpty(call.param("city"))) {
                    return Backend.Answer.fail("1", "请填入完整信息");
                }
                Map<String, Object> addr = backend.find("bankAddrs", "userId", user.get("id"));
                if (addr == null) {
                    addr = new LinkedHashMap<String, Object>();
                    addr.put("userId", user.get("id"));
                    backend.list("bankAddrs").add(addr);
                }
                addr.put("province", call.param("province"));
                addr.put("city", call.param("city"));
                addr.put("region", call.param("region"));
                addr.put("addr", call.param("addr"));
                return Backend.Answer.ok(new LinkedHashMap<String, Object>());
            }
        });
    }

    /** The user's balance; 0 when the user has no account yet. */
    private static double balance(Backend backend, Object userId) {
        Map<String, Object> account = backend.find("balances", "userId", userId);
        if (account == null) {
            account = new LinkedHashMap<String, Object>();
            account.put("userId", userId);
            account.put("totalAmt", 0.0);
            backend.list("balances").add(account);
        }
        return ((Number) account.get("totalAmt")).doubleValue();
    }

    /** The bank the app names: by its position in the bank list (as the bind form sends it) or name. */
    private static Map<String, Object> bank(Backend backend, String name) {
        List<Map<String, Object>> banks = backend.list("banks");
        try {
            int index = Integer.parseInt(name.trim());
            return index >= 0 && index < banks.size() ? banks.get(index) : null;
        } catch (NumberFormatException e) {
            return backend.find("banks", "name", name);
        }
    }

    /** The card as the app reads it (no full number or ID). */
    private static Map<String, Object> cardView(Map<String, Object> card) {
        Map<String, Object> view = new LinkedHashMap<String, Object>();
        view.put("bankName", card.get("bankName"));
        view.put("bankCode", card.get("bankCode"));
        view.put("lastNo", card.get("lastNo"));
        view.put("oneLimitAmt", card.get("oneLimitAmt"));
        view.put("dayLimitAmt", card.get("dayLimitAmt"));
        view.put("mothLimitAmt", card.get("mothLimitAmt"));
        return view;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
