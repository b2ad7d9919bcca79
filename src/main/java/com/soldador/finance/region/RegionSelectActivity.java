package com.soldador.finance.region;

import android.app.Activity;

/**
 * Smallest version for issue 9 (AddAddressActivity only starts it); the region picker is issue 6's.
 */
public class RegionSelectActivity extends Activity {
}
