package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend: the home tab's notices, banners and featured product.
 */
public final class HomeApi {
    private HomeApi() {
    }

    public static void register(final Backend backend) {
        backend.register("/api/notice/getnotice", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> notice : backend.list("notices")) {
                    if (call.param("position") == null || Backend.same(notice.get("position"), call.param("position"))) {
                        all.add(notice);
                    }
                }
                int size = call.intParam("pageSize", 10);
                int from = Math.max(0, (call.intParam("currentPage", 1) - 1) * size);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("notices", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
                return Backend.Answer.ok(data).page(all.size());
            }
        });
        backend.register("/api/banner/homebanner", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                List<Map<String, Object>> banners = backend.list("homeBanners");
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("banners", banners.subList(0, Math.min(call.intParam("pageSize", 5), banners.size())));
                return Backend.Answer.ok(data);
            }
        });
        backend.register("/api/product/indexProduct", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                // the first featured id that names one of the products
                Map<String, Object> product = null;
                for (Map<String, Object> featured : backend.list("homeFeatured")) {
                    product = backend.find("products", "id", featured.get("productId"));
                    if (product != null) {
                        break;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("product", product);
                return Backend.Answer.ok(data);
            }
        });
    }
}
