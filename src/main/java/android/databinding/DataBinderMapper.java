/*
 * Maps layout resources to their binding classes for the data binding library. getLayoutId turns a
 * root view tag such as "layout/base_empty_0" into a layout id, and getDataBinder uses that id to
 * pick the matching static bind call. convertBrIdToString turns a numeric binding field id back
 * into its name. The three lookups share no state, and unknown tags, layout ids and field ids
 * yield 0 or null instead of throwing.
 */
package android.databinding;

import com.soldador.finance.IndexBinding;
import com.soldador.finance.R;
import com.soldador.finance.databinding.ActivityChangeBankBinding;
import com.soldador.finance.databinding.BaseEmptyBinding;
import com.soldador.finance.databinding.BaseLoadingBinding;
import com.soldador.finance.databinding.BaseRetryBinding;
import com.soldador.finance.databinding.LoginPasswdActivityBinding;
import com.soldador.finance.databinding.PayCompleteBinding;
import com.soldador.finance.databinding.ProductFrgBinding;
import com.soldador.finance.databinding.ProductItemBinding;
import com.soldador.finance.databinding.ProductItemFooterBinding;
import com.soldador.finance.databinding.ProductListFrgBinding;
import com.soldador.finance.databinding.UserNameBinding;

class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 14;
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for a single-root layout by dispatching on layoutId. The view and
   * component are passed straight through, and any layout id outside the switch falls through to
   * return null.
   */
  public android.databinding.ViewDataBinding getDataBinder(
    android.databinding.DataBindingComponent component, android.view.View view,
    int layoutId) {
    // bind() of each generated class checks the view tag itself
    switch(layoutId) {
      case R.layout.activity_change_bank:
        return ActivityChangeBankBinding.bind(view, component);
      case R.layout.base_empty:
        return BaseEmptyBinding.bind(view, component);
      case R.layout.base_loading:
        return BaseLoadingBinding.bind(view, component);
      case R.layout.base_retry:
        return BaseRetryBinding.bind(view, component);
      // The index_frag layout is bound by IndexBinding, which sits in a different package from the
      // other binding classes imported here.
      case R.layout.index_frag:
        return IndexBinding.bind(view, component);
      case R.layout.login_passwd_activity:
        return LoginPasswdActivityBinding.bind(view, component);
      case R.layout.pay_complete:
        return PayCompleteBinding.bind(view, component);
      case R.layout.product_frg:
        return ProductFrgBinding.bind(view, component);
      case R.layout.product_item:
        return ProductItemBinding.bind(view, component);
      case R.layout.product_item_footer:
        return ProductItemFooterBinding.bind(view, component);
      case R.layout.product_list_frg:
        return ProductListFrgBinding.bind(view, component);
      case R.layout.user_name:
        return UserNameBinding.bind(view, component);
    }
    // Reached for every layout id outside the twelve cases, so callers must handle a null binding.
    return null;
  }
  /**
   * Overload for layouts with several root views. It returns null for every layout id, so none of
   * the layouts above is bound through this path.
   */
  android.databinding.ViewDataBinding getDataBinder(
    android.databinding.DataBindingComponent component, android.view.View[] views,
    int layoutId) {
    return null;
  }
  /**
   * Resolves a root view tag to a layout id in two steps. It first switches on the tag's hashCode
   * to narrow to one candidate, then confirms with equals because different strings can share a
   * hash.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag is reported as 0, the same as an unknown tag.
      return 0;
    }
    final int code = tag.hashCode();
    switch(code) {
      case -720843343: {
        if(tag.equals("layout/activity_change_bank_0")) {
          return com.soldador.finance.R.layout.activity_change_bank;
        }
        break;
      }
      // Example: "layout/base_empty_0" lands here by its hash, passes the equals check and yields
      // R.layout.base_empty. A different string with the same hash breaks out and ends at return
      // 0.
      case 636676373: {
        if(tag.equals("layout/base_empty_0")) {
          return com.soldador.finance.R.layout.base_empty;
        }
        break;
      }
      case 484019076: {
        if(tag.equals("layout/base_loading_0")) {
          return com.soldador.finance.R.layout.base_loading;
        }
        break;
      }
      case -936076368: {
        if(tag.equals("layout/base_retry_0")) {
          return com.soldador.finance.R.layout.base_retry;
        }
        break;
      }
      case 1993817077: {
        if(tag.equals("layout/index_frag_0")) {
          return com.soldador.finance.R.layout.index_frag;
        }
        break;
      }
      case -691276794: {
        if(tag.equals("layout/login_passwd_activity_0")) {
          return com.soldador.finance.R.layout.login_passwd_activity;
        }
        break;
      }
      case 216501286: {
        if(tag.equals("layout/pay_complete_0")) {
          return com.soldador.finance.R.layout.pay_complete;
        }
        break;
      }
      case 556035223: {
        if(tag.equals("layout/product_frg_0")) {
          return com.soldador.finance.R.layout.product_frg;
        }
        break;
      }
      case 144912601: {
        if(tag.equals("layout/product_item_0")) {
          return com.soldador.finance.R.layout.product_item;
        }
        break;
      }
      case 1838495171: {
        if(tag.equals("layout/product_item_footer_0")) {
          return com.soldador.finance.R.layout.product_item_footer;
        }
        break;
      }
      case 1362301824: {
        if(tag.equals("layout/product_list_frg_0")) {
          return com.soldador.finance.R.layout.product_list_frg;
        }
        break;
      }
      case -1227931893: {
        if(tag.equals("layout/user_name_0")) {
          return com.soldador.finance.R.layout.user_name;
        }
        break;
      }
    }
    // 0 signals that no layout matched, since Android never assigns 0 as a resource id.
    return 0;
  }
  /**
   * Returns the field name stored at position id, so each id must equal its index in sKeys. For
   * example, 0 gives "_all" and 29 gives "name".
   */
  String convertBrIdToString(int id) {
    // Negative ids and ids at or beyond the array length return null rather than throwing. The
    // array has 48 entries, so any id from 48 up returns null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * The key array sits in a nested holder class, so it is created only when convertBrIdToString
   * first touches it.
   */
  private static class InnerBrLookup {
    /**
     * The entries after "_all" are in alphabetical order. Inserting or reordering one shifts every
     * later index and changes the name returned for each of those ids.
     */
    static String[] sKeys = new String[] {
      "_all",
      "activity",
      "amt",
      "category",
      "collectDuration",
      "couponAmt",
      "couponName",
      "couponType",
      "createdAt",
      "digest",
      "displayOrder",
      "displayPlatform",
      "displayPosition",
      "duration",
      "extraInterestRate",
      "extraProfit",
      "extraRate",
      "handler",
      "id",
      "imageName",
      "incamt",
      "interestRate",
      "investAmt",
      "isDel",
      "isNew",
      "limitAmt",
      "link",
      "maxAmt",
      "msg",
      "name",
      "password",
      "payChecking",
      "payResult",
      "paySuccess",
      "percent",
      "product",
      "productName",
      "profit",
      "publishStaus",
      "rate",
      "remainAmt",
      "repayDate",
      "sortOrder",
      "status",
      "title",
      "type",
      "updateAt",
      "username"};
  }
}
