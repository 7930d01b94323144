/*
 * Shared base for the water-level screens hosted as tabs: it takes the host from getParent, and
 * subclasses copy the city index and name from it before calling the setup methods.
 * setupDataAsyTask downloads a list of WaterQualityTableItem on a background thread into
 * waterQualityTableItemList. setupTableViewByList then turns that list into table rows and
 * collects each row's value view in textViewList. getWaterType, overridden per screen, decides
 * which item field marks a header item and how its dates are shown. The dropdown from
 * setupChooseView later rewrites the collected value views with average, minimum or maximum
 * values, so it relies on the table already being built.
 */
package com.britero.water.ui.level;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britero.water.manager.FindWaterDataManager;
import com.britero.water.manager.impl.FindWaterDataManagerImpl;
import com.britero.water.model.WaterQualityTableItem;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.DropDownView;
import com.britero.water.ui.view.TableRowView;
import com.britero.water.utils.StringUtils;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

public class BaseCityWaterLevelActivity extends BaseActivity {
    /**
     * Set in doOnCreate from getParent; when the activity has no parent it stays null, and
     * subclasses then keep the default city index 0.
     */
    protected TabActivity tabActivity;
    protected DropDownView dropDownView;
    /**
     * Value views of the table rows in item order, with header items left out; a new list is made
     * on each setupTableViewByList call.
     */
    protected List<TextView> textViewList;
    protected FindWaterDataManager findWaterDataManager = new FindWaterDataManagerImpl();
    /**
     * Null until a fetch succeeds; the background task replaces it as a whole.
     */
    protected List<WaterQualityTableItem> waterQualityTableItemList = null;
    /**
     * Appended as text to the query URL; the subclasses treat 0 as no city.
     */
    protected int cityIndex = 0;
    protected String cityName = "";

    @Override
    protected void doOnCreate() {
         // Subclasses call this first, before they read tabActivity.
         tabActivity = (TabActivity) getParent();
    }

    /**
     * 设置标题显示
     */
    protected void setupHeardView() {
        ImageView back = (ImageView) findViewById(R.id.btn_back);
        ImageView home = (ImageView) findViewById(R.id.btn_home);
        TextView textView = (TextView) findViewById(R.id.text_title);
        textView.setText(cityName + "水质水量");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home closes this screen and also the city chooser, which stores itself in
                // twoLevelActivity, then clears the reference so it is not finished a second time.
                finish();
                if (twoLevelActivity != null) {
                    twoLevelActivity.finish();
                    twoLevelActivity = null;
                }
            }
        });

    }

    /**
     * 此方法供子类具体实现
     */
    public int getWaterType(){
        // 0 to 3 select the branches in setupTableViewByList: 0 treats items with a dateTime as
        // header items, while 1 to 3 use startTime. Any other value adds no rows at all.
        return 0;
    }

    /**
     * 查询表格数据
     */
    protected void setupDataAsyTask(final Context context, final String url) {
        new AsyncTask<Void, Void, Void>() {
            int exception = 0;
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The city index is appended as text, e.g. a URL ending in code= with
                    // cityIndex 4 requests code=4. The list is replaced only when the call
                    // succeeds.
                    waterQualityTableItemList = findWaterDataManager.findWaterData(url + cityIndex);
                } catch (InterruptedIOException e) {
                    exception = 1;
                    e.printStackTrace();
                } catch (Exception e) {
                    exception = 2;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (exception == 1) {
                    Toast.makeText(context,"查询失败!",Toast.LENGTH_LONG).show();
                } else if(exception == 2) {
                    Toast.makeText(context,"网络连接失败,请确认您的网络已连接！",Toast.LENGTH_LONG).show();
                }
                // Runs after a failure too: if no list was loaded before, the table method shows a
                // no-data toast and closes the screen, so a failed first fetch shows two toasts.
                setupTableViewByList(context);
            }
        }.execute();
    }

    /**
     * 动态设置列表显示
     */
    protected void setupTableViewByList(Context context) {
        if (waterQualityTableItemList != null && waterQualityTableItemList.size() != 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_content);
            linearLayout.setVisibility(View.VISIBLE);
            textViewList = new ArrayList<TextView>();
            LinearLayout tabLayout = (LinearLayout) findViewById(R.id.layout_table);
            // Items with an empty header field become one TableRowView each, and their value views
            // go into textViewList. Items with the field set fill the date views instead. The
            // header field is dateTime for type 0 and startTime for the other types.
            for (int i = 0; i < waterQualityTableItemList.size(); i++) {
                switch (getWaterType()) {
                    case  0 :
                        if (StringUtils.isEmpty(waterQualityTableItemList.get(i).getDateTime())) {
                            // The row starts out showing the average, which matches the dropdown's
                            // default choice.
                            TableRowView rowView = new TableRowView(this, waterQualityTableItemList.get(i).getName(), waterQualityTableItemList.get(i).getXianzhi(), waterQualityTableItemList.get(i).getAve());
                            textViewList.add(rowView.getValueView());
                            tabLayout.addView(rowView.getViewGroup());
                        } else {
                            setupTodayView(waterQualityTableItemList.get(i).getShuiliang(),waterQualityTableItemList.get(i).getDateTime());
                        }
                        break;
                    case 1 :
                        if (StringUtils.isEmpty(waterQualityTableItemList.get(i).getStartTime())) {
                            TableRowView rowView = new TableRowView(this, waterQualityTableItemList.get(i).getName(), waterQualityTableItemList.get(i).getXianzhi(), waterQualityTableItemList.get(i).getAve());
                            textViewList.add(rowView.getValueView());
                            tabLayout.addView(rowView.getViewGroup());
                        } else {
                            // Type 1 shows a range, e.g. start a and end b give 时间段：a至b; type 2
                            // shows only the start, and type 3 joins start and end with a space.
                            setupDateView(waterQualityTableItemList.get(i).getStartTime()+"至"+waterQualityTableItemList.get(i).getEndTime());
                        }
                        break;
                    case 2 :
                        if (StringUtils.isEmpty(waterQualityTableItemList.get(i).getStartTime())) {
                            TableRowView rowView = new TableRowView(this, waterQualityTableItemList.get(i).getName(), waterQualityTableItemList.get(i).getXianzhi(), waterQualityTableItemList.get(i).getAve());
                            textViewList.add(rowView.getValueView());
                            tabLayout.addView(rowView.getViewGroup());
                        } else {
                            setupDateView(waterQualityTableItemList.get(i).getStartTime());
                        }
                        break;
                    //半年数据
                    case 3 :
                        if (StringUtils.isEmpty(waterQualityTableItemList.get(i).getStartTime())) {
                            TableRowView rowView = new TableRowView(this, waterQualityTableItemList.get(i).getName(), waterQualityTableItemList.get(i).getXianzhi(), waterQualityTableItemList.get(i).getAve());
                            textViewList.add(rowView.getValueView());
                            tabLayout.addView(rowView.getViewGroup());
                        } else {
                            setupDateView(waterQualityTableItemList.get(i).getStartTime()+" "+waterQualityTableItemList.get(i).getEndTime());
                        }
                        break;
                }
            }
        } else {
            Toast.makeText(context,"没有查询到任何数据!",Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * 动态设置当日水量及日期
     */
    protected void setupTodayView(String num,String date) {
        TextView textView = (TextView) findViewById(R.id.text_today_water);
        Button waterDate = (Button) findViewById(R.id.btn_water_num);
        // The date is shown only when it splits on '-' into exactly three parts, e.g. a-b-c
        // becomes a年b月c日; with any other part count the button is made visible but keeps its old
        // text.
        if (StringUtils.isNotEmpty(date) && StringUtils.stringAnalytical(date,'-') != null) {
            waterDate.setVisibility(View.VISIBLE);
            String[] valueStr = StringUtils.stringAnalytical(date,'-');
            if (valueStr.length == 3) {
                // 水量 is appended only when a volume is present.
                waterDate.setText(valueStr[0]+"年"+valueStr[1]+"月"+valueStr[2]+"日"+(StringUtils.isEmpty(num) ? "" : "水量"));
            }
        }
        if (StringUtils.isNotEmpty(num)) {
            // The volume is shown in units of ten thousand cubic metres, e.g. 12.5 gives 12.5万立方米;
            // with no volume the view is removed from the layout.
            textView.setText(num+"万立方米");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 动态设置时间
     */
    protected void setupDateView(String time) {
        TextView textView = (TextView) findViewById(R.id.water_update_time);
        textView.setText("时间段："+time);
    }

    /**
     * 设置公式选择框
     */
    protected void setupChooseView() {
        LinearLayout checkLayout = (LinearLayout) findViewById(R.id.layout_check_value);
        final TextView textArrow = (TextView) findViewById(R.id.text_arrow);
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupDropView(textArrow);
            }
        });
    }

    /**
     * 设置下拉框属性
     */
    private void setupDropView(final TextView textArrow){
        // Each click builds a new dropdown, so dismissing the previous one first keeps at most one
        // open.
        if(dropDownView != null) {
            dropDownView.dismiss();
        }
        dropDownView = new DropDownView(this, textArrow,false, false, false);
        // Each choice dismisses the dropdown, shows its label on the arrow view and passes its
        // index to updateTextValue: 0 average, 1 minimum, 2 maximum.
        dropDownView.appendChild(0, "默认平均值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownView.dismiss();
                textArrow.setText("默认平均值");
                updateTextValue(0);
            }
        });
        dropDownView.appendChild(0, "最小值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownView.dismiss();
                textArrow.setText("最小值");
                updateTextValue(1);
            }
        });
        dropDownView.appendChild(0, "最大值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownView.dismiss();
                textArrow.setText("最大值");
                updateTextValue(2);
            }
        });
        dropDownView.popupWindwShowing(DropDownView.Position.BOTTOM_CENTER_CONTACT);
    }

    /**
     * 动态更改TextView的值
     */
    private void updateTextValue(int index) {
        // Needs both the item list and textViewList, so it can only run after setupTableViewByList
        // has built the rows. textViewList holds only the value rows, so row counts those.
        int row = 0;
        for (int i = 0; i < waterQualityTableItemList.size(); i ++) {
             WaterQualityTableItem item = waterQualityTableItemList.get(i);
             // The same items as in setupTableViewByList count as value rows. Header items are
             // skipped.
             if (StringUtils.isEmpty(getWaterType() == 0 ? item.getDateTime() : item.getStartTime())) {
                 // Example: for items header, X, Y and index 2, row 0 gets X's maximum and row 1
                 // gets Y's maximum. Non-empty values go through Html.fromHtml, so markup in them
                 // is rendered; empty ones are set unchanged.
                 switch (index) {
                     case 0 :
                         textViewList.get(row).setText(StringUtils.isEmpty(item.getAve()) ? item.getAve() : Html.fromHtml(item.getAve()));
                         break;
                     case 1 :
                         textViewList.get(row).setText(StringUtils.isEmpty(item.getMin()) ? item.getMin() : Html.fromHtml(item.getMin()));
                         break;
                     case 2 :
                         textViewList.get(row).setText(StringUtils.isEmpty(item.getMax()) ? item.getMax() : Html.fromHtml(item.getMax()));
                         break;
                 }
                 row++;
             }
         }
    }
}
