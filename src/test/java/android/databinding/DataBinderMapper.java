package android.databinding;

import com.soldador.finance.R;
import com.soldador.finance.databinding.BaseEmptyBinding;
import com.soldador.finance.databinding.BaseLoadingBinding;
import com.soldador.finance.databinding.BaseRetryBinding;
import com.soldador.finance.databinding.ProductFrgBinding;
import com.soldador.finance.databinding.ProductItemBinding;
import com.soldador.finance.databinding.ProductItemFooterBinding;
import com.soldador.finance.databinding.ProductListFrgBinding;

/**
 * TEST-ONLY, TEMPORARY (issue 4): the checked-in src/main/java/android/databinding/DataBinderMapper
 * does not compile on this branch yet (it names the bindings of issues 3, 5, 6 and 7), and
 * DataBindingUtil needs a DataBinderMapper at run time. This one maps only the product tab's
 * layouts, as the checked-in one does. DELETE this file once the checked-in mapper compiles.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 14;

    public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
        if (layoutId == R.layout.base_empty) {
            return BaseEmptyBinding.bind(view, component);
        } else if (layoutId == R.layout.base_loading) {
            return BaseLoadingBinding.bind(view, component);
        } else if (layoutId == R.layout.base_retry) {
            return BaseRetryBinding.bind(view, component);
        } else if (layoutId == R.layout.product_frg) {
            return ProductFrgBinding.bind(view, component);
        } else if (layoutId == R.layout.product_item) {
            return ProductItemBinding.bind(view, component);
        } else if (layoutId == R.layout.product_item_footer) {
            return ProductItemFooterBinding.bind(view, component);
        } else if (layoutId == R.layout.product_list_frg) {
            return ProductListFrgBinding.bind(view, component);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        String[] names = {"base_empty", "base_loading", "base_retry", "product_frg", "product_item", "product_item_footer", "product_list_frg"};
        int[] ids = {R.layout.base_empty, R.layout.base_loading, R.layout.base_retry, R.layout.product_frg, R.layout.product_item, R.layout.product_item_footer, R.layout.product_list_frg};
        for (int i = 0; i < names.length; i++) {
            if (("layout/" + names[i] + "_0").equals(tag)) {
                return ids[i];
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
