/*
 * Builds one four-column table row from table_three_row_view, with four text cells separated by
 * three divider images. The six-argument constructor fills the cells as plain text, and
 * showDivider decides both the cell colour and whether the dividers are drawn. The one-argument
 * constructor inflates nothing, so its getters return null.
 */
package com.britero.water.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britero.water.ui.R;

public class TableThreeRowView {

    private TextView proView;
    private TextView limitView;
    private TextView valueView;
    /**
     * This cell is protected and has no getter, so only subclasses or classes in the same package
     * can reach it.
     */
    protected TextView numView;
    private ImageView diver1;
    private ImageView diver2;
    private ImageView diver3;
    private LinearLayout viewGroup;
    private Context context;

    public TableThreeRowView(Context context) {
        this.context = context;
    }

    /**
     * Pass showDivider as false for a header row and true for a data row.
     */
    public TableThreeRowView(Context context, String pro, String limit, String value, String num, boolean showDivider) {
        this.context = context;
        this.setupView(pro, limit, value, num, showDivider);
    }

    private void setupView(String pro, String limit, String value, String num, boolean showDivider) {

        viewGroup = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.table_three_row_view, null);
        proView = (TextView) viewGroup.findViewById(R.id.text_pro);
        limitView = (TextView) viewGroup.findViewById(R.id.text_limit);
        valueView = (TextView) viewGroup.findViewById(R.id.text_value);
        numView = (TextView) viewGroup.findViewById(R.id.text_num);
        diver1 = (ImageView) viewGroup.findViewById(R.id.diver1);
        diver2 = (ImageView) viewGroup.findViewById(R.id.diver2);
        diver3 = (ImageView) viewGroup.findViewById(R.id.diver3);

        // The text is set as given, with no HTML parsing, unlike TableRowView.
        proView.setText(pro);
        limitView.setText(limit);
        valueView.setText(value);
        numView.setText(num);

        // Rows without dividers (the callers' header rows) are recolored. The others keep the
        // color set in the layout.
        if(!showDivider){
            proView.setTextColor(context.getResources().getColor(R.color.special_blue));
            limitView.setTextColor(context.getResources().getColor(R.color.special_blue));
            valueView.setTextColor(context.getResources().getColor(R.color.special_blue));
            numView.setTextColor(context.getResources().getColor(R.color.special_blue));
        }
        // INVISIBLE keeps the dividers' space, so cells line up in both kinds of row.
        diver1.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
        diver2.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
        diver3.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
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
     * This replaces only the value cell's text, leaving its colour and the dividers as built.
     */
    public void setValueViewText(String str){
        valueView.setText(str);
    }

    public LinearLayout getViewGroup() {
        return viewGroup;
    }
}
