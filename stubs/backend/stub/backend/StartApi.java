package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stub backend: the app's start, its startup banners.
 */
final class StartApi {
    private StartApi() {
    }

    static void register(final Backend backend) {
        backend.register("/api/banner/startupbanner", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("banners", backend.list("startupBanners"));
                return Backend.Answer.ok(data);
            }
        });
    }
}
