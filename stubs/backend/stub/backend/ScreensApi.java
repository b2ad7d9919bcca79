package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stub backend: the shipping address of the other version's address screen
 * (com.ralnevex.finance.ui.AddAddressActivity), one per user in "logistics".
 */
final class ScreensApi {
    private ScreensApi() {
    }

    static void register(final Backend backend) {
        backend.register("/api/activity/logisticsInfo", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                if (backend.user(call) == null) {
                    return Backend.Answer.fail("1", "用户不存在");
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("info", backend.find("logistics", "userId", call.param("userId")));
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/activity/savelogistics", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                if (backend.user(call) == null) {
                    return Backend.Answer.fail("1", "用户不存在");
                }
                Map<String, Object> address = backend.find("logistics", "userId", call.param("userId"));
                if (address == null) {
                    address = new LinkedHashMap<String, Object>();
                    address.put("userId", call.param("userId"));
                    backend.list("logistics").add(address);
                }
                for (String field : new String[]{"name", "telphone", "region", "address"}) {
                    address.put(field, call.param(field));
                }
                return Backend.Answer.ok(new LinkedHashMap<String, Object>());
            }
        });
    }
}
