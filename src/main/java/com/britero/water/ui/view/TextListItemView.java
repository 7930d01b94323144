/*
 * Builds one list entry from text_list_item_view with an optional left icon, a middle label and a
 * right image. Clicks are taken by the inner layout_click area through setOnButtonClickListener.
 * The one-argument constructor inflates nothing, so its getters return null.
 */
package com.britero.water.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britero.water.ui.R;

public class TextListItemView {

    private TextView middleText;
    private ImageView leftImage;
    private ImageView rightImage;
    private LinearLayout viewGroup;
    private RelativeLayout clickLayout;
    private Context context;

    public TextListItemView(Context context) {
        this.context = context;
    }

    public TextListItemView(Context context, int resId, String str, int rightResId) {
        this.context = context;
        this.setupView(resId, str, rightResId);
    }

    private void setupView(int resId, String str, int rightResId) {

        viewGroup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.text_list_item_view, null);
        leftImage = (ImageView) viewGroup.findViewById(R.id.left_image);
        middleText = (TextView) viewGroup.findViewById(R.id.mid_text);
        rightImage = (ImageView) viewGroup.findViewById(R.id.right_image);
        clickLayout = (RelativeLayout) viewGroup.findViewById(R.id.layout_click);

        // A resId of 0 means no left icon. GONE also frees the icon's space, so the label moves to
        // the left edge.
        if (resId != 0) {
            // Icons are applied as backgrounds, so they stretch to the image view's size.
            leftImage.setBackgroundResource(resId);
        } else {
            leftImage.setVisibility(View.GONE);
        }

        middleText.setText(str);

        // The right image has no zero check like the left one, so rightResId is applied
        // unconditionally.
        rightImage.setBackgroundResource(rightResId);
    }

    public LinearLayout getViewGroup() {
        return viewGroup;
    }

    /**
     * The listener goes on the inner clickable layout, not on the outer viewGroup.
     */
    public void setOnButtonClickListener(View.OnClickListener onButtonClickListener){
        clickLayout.setOnClickListener(onButtonClickListener);
    }

    public TextView getMiddleText() {
        return middleText;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public ImageView getRightImage() {
        return rightImage;
    }
}
