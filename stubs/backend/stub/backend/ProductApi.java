package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub backend: the product list of the 理财产品 tab, one page of one status.
 */
final class ProductApi {
    private ProductApi() {
    }

    static void register(final Backend backend) {
        backend.register("/api/product/list2App", new Backend.Api() {
            @Override
            public Backend.Answer handle(Backend.Call call) {
                String status = call.param("status");
                int pageNum = Math.max(1, call.intParam("pageNum", 10));
                int currentPage = Math.max(1, call.intParam("currentPage", 1));
                List<Map<String, Object>> matching = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> product : backend.list("products")) {
                    if (status == null || Backend.same(product.get("status"), status)) {
                        matching.add(product);
                    }
                }
                int from = Math.min(matching.size(), (currentPage - 1) * pageNum);
                int to = Math.min(matching.size(), from + pageNum);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("products", new ArrayList<Map<String, Object>>(matching.subList(from, to)));
                return Backend.Answer.ok(data).page(matching.size());
            }
        });
    }
}
