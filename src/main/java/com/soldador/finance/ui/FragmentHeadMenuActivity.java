/*
 * Adds only a per-screen copy of the application's static request queue reference, read when the
 * screen object is built.
 */
package com.soldador.finance.ui;

import com.android.volley.RequestQueue;
import com.soldador.finance.base.CustomApplication;

/**
 * A header screen that hosts fragments and reaches the request queue directly.
 */
public class FragmentHeadMenuActivity extends HeadMenuActivity {
    protected RequestQueue mQueue = CustomApplication.mQueue;
}
