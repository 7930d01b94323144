/*
 * Builds a dropdown menu shown in a PopupWindow anchored under parentView. The constructor reads
 * the screen density first, because getPx turns every dp size and offset into pixels with it. It
 * then inflates the layout, creates the popup and arranges the bottom strip according to isScroll
 * and isBottomView. Callers fill the menu with appendChild for the scrolling list and
 * appendBottomView for the bottom strip, then call popupWindwShowing. Dismissal goes through
 * dismiss or through a tap outside, and both reach the listener given to setOnDismissListener.
 */
package com.britero.water.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britero.water.ui.R;

/**
 * 基于PopupWindow的下拉菜单
 */
public class DropDownView {
    private PopupWindow popupWindow;
    private Context context;
    private LinearLayout linearLayout_content;//popupWindow里面的内容列表
    private ViewGroup viewGroup;//popupWindow里面的主界面
    private ScrollView scrollView;//popupWindow里面的主界面scrollView
    private LinearLayout linearLayout_bottom;//popupWindow里面的底部布局
    private View parentView;
    /**
     * Pixels per dp, read once in the constructor and used by getPx and popupWindwShowing.
     */
    private float density;
    private boolean showIcon;
    private boolean isScroll;
    private boolean isBottomView;

    public DropDownView(Context context, View parentView, boolean showIcon, boolean isScroll, boolean isBottomView) {
        this.context = context;
        this.parentView = parentView;
        this.showIcon = showIcon;
        this.isScroll = isScroll;
        this.isBottomView = isBottomView;
        //得到屏幕密度用于之后的运算
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Must be set before initPopWindow runs, since the popup's 135dp width is converted with
        // getPx.
        density = dm.density;
        viewGroup = (ViewGroup) LayoutInflater.from(context).
                inflate(R.layout.middle_view_dropdown, null);

        scrollView = (ScrollView) viewGroup.findViewById(R.id.middle_drop_scroll);
        linearLayout_content = (LinearLayout) viewGroup.findViewById(R.id.middle_drop_Linear);
        linearLayout_bottom = (LinearLayout) viewGroup.findViewById(R.id.middle_drop_bottom);
        //创建popupWindow
        initPopWindow();

        // The bottom strip is made visible only here, so rows added by appendBottomView show only
        // when isBottomView was true.
        if (isBottomView) {
            linearLayout_bottom.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams_bottom = (RelativeLayout.LayoutParams) linearLayout_bottom.getLayoutParams();

            // With wrap-content height the strip flows under the list. RelativeLayout.BELOW needs
            // an id, so the scroll view's id is replaced by 123, and a later lookup by
            // R.id.middle_drop_scroll will no longer find it.
            if (!isScroll) {
                scrollView.setId(123);//设置scrollView的id
                layoutParams_bottom.addRule(RelativeLayout.BELOW, 123);//位于scrollView下方
                linearLayout_bottom.setLayoutParams(layoutParams_bottom);
            } else {
                // With the fixed 250dp height the strip is pinned to the popup's bottom edge
                // instead.
                layoutParams_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//固定在底部
                linearLayout_bottom.setLayoutParams(layoutParams_bottom);

                // The scroll view's rules from the layout file are dropped in favour of these new
                // params. The 40dp bottom margin leaves the space at the bottom where the pinned
                // strip is drawn.
                RelativeLayout.LayoutParams layoutParams_scroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams_scroll.setMargins(0, getPx(20), 0, getPx(40));//scrollView上下边距
                scrollView.setLayoutParams(layoutParams_scroll);//设置scrollView布局参数
            }
        }
    }

    /**
     * Width is always 135dp, and the height is 250dp only when isScroll is true. For example, at
     * density 2 that gives 270 by 500 px. The last argument makes the popup focusable.
     */
    private void initPopWindow() {
        if (isScroll) {
            popupWindow = new PopupWindow(viewGroup, getPx(135), getPx(250), true);//实例化一个PopuWindow
        } else {
            popupWindow = new PopupWindow(viewGroup, getPx(135), RelativeLayout.LayoutParams.WRAP_CONTENT, true);//实例化一个PopuWindow
        }
        popupWindow.setOutsideTouchable(true);//设置点击source以外的区域，自动dismiss掉popupdowwindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景，配合setOutsideTouchable使用
    }


    /**
     * 定义三种弹出来的位置
     * Bottom Center Contact居中
     * Bottom Center Message居中
     * Bottom Center Call居中
     */
    public enum Position {
        /**
         * CONTACT and MESSAGE give identical offsets in popupWindwShowing, while CALL shifts
         * further right.
         */
        BOTTOM_CENTER_CONTACT, BOTTOM_CENTER_MESSAGE, BOTTOM_CENTER_CALL
    }

    /**
     * The popup is placed directly below parentView and shifted right by a dp offset. For example,
     * BOTTOM_CENTER_CALL at density 2 gives getPx(80) = 160 px, and at density 1.5 it gives
     * getPx(60) = 90 px. The float is compared exactly, so a density such as 2.625 takes the else
     * branch.
     */
    public void popupWindwShowing(Position pos) {
        switch (pos) {
            case BOTTOM_CENTER_CONTACT:
                if (density == 3) {
                    popupWindow.showAsDropDown(parentView, getPx(90 - 30), 0);
                } else if (density == 2) {
                    popupWindow.showAsDropDown(parentView, getPx(90 - 30), 0);
                } else {
                    popupWindow.showAsDropDown(parentView, getPx(60 - 20), 0);
                }
                break;
            case BOTTOM_CENTER_MESSAGE:
                if (density == 3) {
                    popupWindow.showAsDropDown(parentView, getPx(90 - 30), 0);
                } else if (density == 2) {
                    popupWindow.showAsDropDown(parentView, getPx(90 - 30), 0);
                } else {
                    popupWindow.showAsDropDown(parentView, getPx(60 - 20), 0);
                }
                break;
            case BOTTOM_CENTER_CALL:
                if (density == 3) {
                    popupWindow.showAsDropDown(parentView, getPx(120 - 40), 0);
                } else if (density == 2) {
                    popupWindow.showAsDropDown(parentView, getPx(120 - 40), 0);
                } else {
                    popupWindow.showAsDropDown(parentView, getPx(90 - 30), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The cast truncates, so 135 dp at density 2.625 gives 354.375, which becomes 354 px.
     */
    public int getPx(int dp) {
        return (int) (dp * density);
    }

    /**
     * Each row is appended after the earlier ones, so menu order is call order. The listener is
     * set on the whole row, and nothing here dismisses the popup after a click.
     */
    public void appendChild(int img_resID, String string, View.OnClickListener onClickListener) {

        //添加一个子项
        View itemView = LayoutInflater.from(context).inflate(R.layout.quickaction_dropdown2, null, false);

        TextView textView = (TextView) itemView.findViewById(R.id.dropdown_text);//左侧中间文本
        textView.setSingleLine(true);//设置为单行文本
        textView.setEllipsize(TextUtils.TruncateAt.END);//设置末尾生略号 ...

        ImageView imageView = (ImageView) itemView.findViewById(R.id.dropdown_image);//左侧图标
        textView.setText(string);//左侧中间文本
        imageView.setImageResource(img_resID);//左侧图标
        itemView.setOnClickListener(onClickListener);
        linearLayout_content.addView(itemView);

        // Icons are switched on only when showIcon is true; otherwise they keep the layout's
        // visibility.
        if (showIcon) {
            imageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * This works like appendChild, but the row goes into the bottom strip and its icon is always
     * made visible.
     */
    public void appendBottomView(int img_resID, String string, View.OnClickListener onClickListener) {

        //添加一个底部子项
        View itemView = LayoutInflater.from(context).inflate(R.layout.quickaction_dropdown2, null, false);

        TextView textView = (TextView) itemView.findViewById(R.id.dropdown_text);//左侧中间文本
        textView.setSingleLine(true);//设置为单行文本
        textView.setEllipsize(TextUtils.TruncateAt.END);//设置末尾生略号 ...

        ImageView imageView = (ImageView) itemView.findViewById(R.id.dropdown_image);//左侧图标
        textView.setText(string);//左侧中间文本
        imageView.setImageResource(img_resID);//左侧图标
        itemView.setOnClickListener(onClickListener);
        linearLayout_bottom.addView(itemView);
        imageView.setVisibility(View.VISIBLE);
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public Context getContext() {
        return context;
    }

    public LinearLayout getLinearLayout_content() {
        return linearLayout_content;
    }

    public LinearLayout getLinearLayout_bottom() {
        return linearLayout_bottom;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * Any exception thrown while dismissing is caught and only printed.
     */
    public void dismiss() {
        try {
            popupWindow.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
