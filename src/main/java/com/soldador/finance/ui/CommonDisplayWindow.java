/*
 * Full-screen popup that inflates any given layout, shows itself from its constructor over a
 * translucent dark backdrop, and dismisses when the layout's close button is clicked. The passed
 * layout must contain a RelativeLayout with id closeButton, and the activity must have a view with
 * id topLayout to anchor the window.
 */
package com.soldador.finance.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.soldador.finance.R;

/**
 * 创建通用的全屏显示窗口，用于显示多种样式，只需要传入对应的样式布局
 */
public class CommonDisplayWindow extends PopupWindow {

    private View contentView;
    private RelativeLayout closeButton;
    protected ListView cardListview;

    public CommonDisplayWindow(final Activity context, int layoutId) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layoutId, null);
        closeButton = (RelativeLayout) contentView.findViewById(R.id.closeButton);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // MATCH_PARENT overrides the WRAP_CONTENT height above, so the window fills the screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Shown at once from the constructor, anchored at top center through the activity's
        // topLayout view, which must be in the activity's current layout.
        showAtLocation((View) context.findViewById(R.id.topLayout), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The constructor already displays the window, so this only constructs it and returns it for
     * later dismiss calls.
     */
    public static CommonDisplayWindow show(Activity context, int layoutId) {
        return new CommonDisplayWindow(context, layoutId);
    }

}
