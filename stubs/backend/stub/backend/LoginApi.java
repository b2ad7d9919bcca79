package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stub backend: the sign-in service over the data's users (telephone, password,
 * accessToken, userKey, badCount): whether a number is registered, the password log-in, which
 * counts the failures of a user, and the failure count that decides the captcha.
 */
final class LoginApi {
    /** From this many failures on, the app asks for the captcha. */
    static final int CAPTCHA_FROM = 3;

    private LoginApi() {
    }

    static void register(final Backend backend) {
        backend.register("/api/validateTelephone", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("isExist", backend.find("users", "telephone", call.param("telephone")) != null);
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/pclogin", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.find("users", "telephone", call.param("userName"));
                if (user == null) {
                    return Backend.Answer.fail("1", "该手机号未注册");
                }
                if (!String.valueOf(user.get("password")).equals(call.param("passwd"))) {
                    user.put("badCount", badCount(user) + 1);
                    return Backend.Answer.fail("1", "密码错误");
                }
                user.put("badCount", 0);
                Map<String, Object> answered = new LinkedHashMap<String, Object>();
                answered.put("id", user.get("id"));
                answered.put("telephone", user.get("telephone"));
                answered.put("accessToken", user.get("accessToken"));
                answered.put("userKey", user.get("userKey"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("user", answered);
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/checkbadcount", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> user = backend.find("users", "telephone", call.param("userName"));
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("check", user != null && badCount(user) >= CAPTCHA_FROM);
                data.put("isexist", user != null);
                return Backend.Answer.ok(data);
            }
        });
    }

    private static int badCount(Map<String, Object> user) {
        Object count = user.get("badCount");
        return count == null ? 0 : ((Number) count).intValue();
    }
}
