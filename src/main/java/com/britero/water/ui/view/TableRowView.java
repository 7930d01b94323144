/*
 * Wraps one inflated table_row_view row holding three text cells and a location icon. The
 * four-argument constructor builds it, while the one-argument one leaves every view field null, so
 * the getters return null and the setters dereference null.
 */
package com.britero.water.ui.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britero.water.ui.R;
import com.britero.water.utils.StringUtils;

public class TableRowView {

    private TextView proView;
    private TextView limitView;
    private TextView valueView;
    private LinearLayout viewGroup;
    private Context context;
    private ImageView locationImage;

    public TableRowView(Context context) {
        this.context = context;
    }

    public TableRowView(Context context, String pro, String limit, String value) {
        this.context = context;
        this.setupView(pro, limit, value);
    }

    private void setupView(String pro, String limit, String value) {

        viewGroup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.table_row_view, null);
        proView = (TextView) viewGroup.findViewById(R.id.text_pro);
        limitView = (TextView) viewGroup.findViewById(R.id.text_limit);
        valueView = (TextView) viewGroup.findViewById(R.id.text_value);
        locationImage = (ImageView) viewGroup.findViewById(R.id.im_location);

        // Strings that StringUtils.isEmpty accepts are set unchanged. All others are parsed as
        // HTML, so markup such as <b> is rendered instead of shown.
        proView.setText(StringUtils.isEmpty(pro)?pro:Html.fromHtml(pro));
        limitView.setText(StringUtils.isEmpty(limit)?limit:Html.fromHtml(limit));
        valueView.setText(StringUtils.isEmpty(value)?value:Html.fromHtml(value));
    }

    /**
     * The limit cell is made clickable and focusable explicitly before the listener is attached.
     */
    public void setLimitViewOnClickListener(View.OnClickListener onClickListener){
        limitView.setClickable(true);
        limitView.setFocusable(true);
        limitView.setOnClickListener(onClickListener);
    }


    /**
     * GONE removes the icon's space from the row, whereas INVISIBLE would keep it.
     */
    public void setImageVisibility(boolean visible){

        locationImage.setVisibility(visible?View.VISIBLE:View.GONE);

    }

    public TextView getProView() {
        return proView;
    }

    public TextView getLimitView() {
        return limitView;
    }

    public TextView getValueView() {
        return valueView;
    }

    /**
     * This sets plain text, so unlike the constructor it does not parse HTML.
     */
    public void setValueViewText(String str){
        valueView.setText(str);
    }

    public LinearLayout getViewGroup() {
        return viewGroup;
    }
}
