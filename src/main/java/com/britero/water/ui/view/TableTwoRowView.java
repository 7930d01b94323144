/*
 * Builds a two-cell table row from table_two_row_view. showDivider follows the same rule as
 * TableThreeRowView: when it is false the cells turn special_blue and the divider is hidden but
 * keeps its space. The one-argument constructor inflates nothing.
 */
package com.britero.water.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britero.water.ui.R;

public class TableTwoRowView {

    private TextView leftText;
    private TextView rightText;
    private LinearLayout viewGroup;
    private Context context;
    private ImageView diver;

    public TableTwoRowView(Context context) {
        this.context = context;
    }

    public TableTwoRowView(Context context, String str1, String str2, boolean showDivider) {
        this.context = context;
        this.setupView(str1, str2, showDivider);
    }

    private void setupView(String str1, String str2, boolean showDivider) {

        viewGroup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.table_two_row_view, null);
        // The left and right cells reuse the ids text_pro and text_limit from the other row
        // layouts.
        leftText = (TextView) viewGroup.findViewById(R.id.text_pro);
        rightText = (TextView) viewGroup.findViewById(R.id.text_limit);
        diver = (ImageView) viewGroup.findViewById(R.id.diver);

        leftText.setText(str1);
        rightText.setText(str2);

        if(!showDivider){
            leftText.setTextColor(context.getResources().getColor(R.color.special_blue));
            rightText.setTextColor(context.getResources().getColor(R.color.special_blue));
        }
        // INVISIBLE keeps the divider's width, so header and data rows keep the same cell
        // alignment.
        diver.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
    }

    public LinearLayout getViewGroup() {
        return viewGroup;
    }

    public TextView getLeftText() {
        return leftText;
    }

    /**
     * Exposed so callers can change the divider after construction.
     */
    public ImageView getDiver(){return diver;}

    public TextView getRightText() {
        return rightText;
    }
}
