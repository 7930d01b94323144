/*
 * Lets the user pick a city area and opens TabActivity for it. Four fixed tiles and a grid built
 * from suburbsList all call startActivityWithExtra. That method turns a tile's position into the
 * city index and passes it as an extra together with the display name. Tile sizes come from the
 * screen width, computed the same way for the fixed tiles and in the adapter. The activity also
 * stores itself in twoLevelActivity so that the home button of the level screens can close it.
 */
package com.britero.water.ui.level;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britero.water.IConstant;
import com.britero.water.model.GridItem;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CityWaterChooseActivity extends BaseActivity {

    /**
     * Holds suburbsList, whose positions the grid click listener maps to city indexes.
     */
    private CityGridViewAdapter adapterSuburbs;
    private List<GridItem> suburbsList;
    /**
     * Set to this in doOnCreate before setupGridView, which hands it to the adapter.
     */
    private Context context;

    @Override
    protected void doOnCreate() {
        setContentView(R.layout.city_water_choose_activity_new);
        // Lets the level screens' home button finish this chooser as well.
        twoLevelActivity = this;
        context = this;
        setupBackView();
        // Must run before setupGridView, which wraps suburbsList in the adapter.
        setupGridData();
        setupGridView();
        setupLayoutTwoView();
    }

    /**
     * 固定入口设置
     */
    private void setupLayoutTwoView() {
        LinearLayout PUDONG = (LinearLayout) findViewById(R.id.layout_PUDONG);
        LinearLayout CHON = (LinearLayout) findViewById(R.id.layout_CHON);
        LinearLayout CHENGTOU = (LinearLayout) findViewById(R.id.layout_CHENGTOU);
        LinearLayout VEOLIA = (LinearLayout) findViewById(R.id.layout_VEOLIA);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Each tile is a quarter of the screen width, or width/5.6 on screens of at most 320 px;
        // e.g. 1080 gives 270 and 320 gives 57. The margin is a quarter of the tile size, so 67 or
        // 14.
        int width = screenWidth/4;
        if (screenWidth <= 320) {
            width = (int) (screenWidth/5.6);
        }
        int margin = width/4;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width,width);
        // PUDONG and CHENGTOU get a right margin, CHON and VEOLIA a left one, which spaces the two
        // tiles of each pair apart.
        param.setMargins(0,0,margin,0);
        PUDONG.setLayoutParams(param);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width,width);
        param2.setMargins(margin,0,0,0);
        CHON.setLayoutParams(param2);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(width,width);
        param3.setMargins(0,0,margin,0);
        CHENGTOU.setLayoutParams(param3);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(width,width);
        param4.setMargins(margin,0,0,0);
        VEOLIA.setLayoutParams(param4);
        
        CHENGTOU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isSuburb false the index is position + 1. That gives 城投 2, 威立雅 1, 浦东 10 and 崇明
                // 11.
                startActivityWithExtra("城投水务(集团)",1,false);
            }
        });
        VEOLIA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithExtra("威立雅",0,false);
            }
        });
        PUDONG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithExtra("浦东新区",9,false);
            }
        });
        CHON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithExtra("崇明",10,false);
            }
        });
    }

    /**
     * 设置返回按钮
     */
    private void setupBackView() {
        ImageView imageView = (ImageView) findViewById(R.id.btn_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置区县水质部分
     */
    private void setupGridData() {
        // List order fixes each suburb's city index: 金山 at position 0 sends 4 and 松江 at position 5
        // sends 9, so reordering the list changes what each tile requests.
        suburbsList = new ArrayList<GridItem>();
        suburbsList.add(new GridItem("金山","JINSHAN",R.drawable.bg_gird_item4));
        suburbsList.add(new GridItem("青浦","QINGPU",R.drawable.bg_gird_item5));
        suburbsList.add(new GridItem("南汇","NANHUI",R.drawable.bg_gird_item6));
        suburbsList.add(new GridItem("嘉定","JIADING",R.drawable.bg_gird_item7));
        suburbsList.add(new GridItem("奉贤","FENGXIAN",R.drawable.bg_gird_item8));
        suburbsList.add(new GridItem("松江","SONGJIANG",R.drawable.bg_gird_item9));
    }

    /**
     * GridView设置
     */
    private void setupGridView() {
        GridView gridViewSuburbs = (GridView) findViewById(R.id.grid_suburbs_content);
        adapterSuburbs = new CityGridViewAdapter(context, suburbsList);
        gridViewSuburbs.setAdapter(adapterSuburbs);
        gridViewSuburbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the item's name is used here; the index comes from the clicked position.
                GridItem gridItem = (GridItem) adapterSuburbs.getItem(position);
                // Grid positions 0 to 5 with isSuburb true give indexes 4 to 9, after the fixed
                // entries' 1 and 2.
                startActivityWithExtra(gridItem.getName(),position,true);
            }
        });
    }

    /**
     * 设置Intent额外参数
     */
    private void startActivityWithExtra(String content, int position,boolean isSuburb) {
            Intent intent = new Intent(context, TabActivity.class);
            // Example: the grid's sixth tile, at position 5, gives 5 + 1 + 3 = 9. No entry on this
            // screen produces 0 or 3, and 0 is the value the level screens treat as no city.
            int index = position + 1;
            if (isSuburb) {
                index+=3;
            }
            intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_STRING,content);
            intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_INDEX, index);
            startActivity(intent);
    }

    /**
     * Adapter for the suburb grid; each cell shows the name, its pinyin and the item's background
     * drawable, and is sized square like the fixed tiles.
     */
    protected class CityGridViewAdapter extends BaseAdapter {
        protected Context context;
        protected List<GridItem> cityNameList;
        public CityGridViewAdapter(Context context, List<GridItem> objects) {
            this.context = context;
            this.cityNameList = objects;
        }

        @Override
        public int getCount() {
            return cityNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, and the click listener uses the position directly.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is filled again for this position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            }
            convertView.setBackgroundResource(cityNameList.get(position).getResourceId());
            // The holder is made anew on each call and is not kept as the tag; the tag holds the
            // GridItem for this position.
            GridItemView gridItemView = new GridItemView();
            gridItemView.text = (TextView) convertView.findViewById(R.id.item_text);
            gridItemView.pinyin = (TextView) convertView.findViewById(R.id.item_pinyin);
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int width = screenWidth/4;

            if (screenWidth <= 320) {
                width = (int) (screenWidth/5.6);
            }
            // 名称较长时缩小字号
            if (cityNameList.get(position).getName().length() > 3) {
                gridItemView.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            	// Same size formula as setupLayoutTwoView, so grid cells match the fixed tiles'
            	// size.
            	AbsListView.LayoutParams param = new AbsListView.LayoutParams(width,width);
            convertView.setLayoutParams(param);
            gridItemView.text.setText(splitStr(cityNameList.get(position).getName()));
            gridItemView.pinyin.setText(cityNameList.get(position).getPinyin());
            convertView.setTag(cityNameList.get(position));
            return convertView;
        }

        public class GridItemView {
            TextView text;
            TextView pinyin;
        }
    }

    /**
     * 拆分字符串
     */
    private String splitStr(String content) {
        // Two-character names get a space between their characters, e.g. 金山 becomes 金 山; names of
        // any other length pass unchanged.
        if (content.length() == 2) {
            return content.substring(0,1)+" "+content.substring(1,2);
        }
        return content;
    }

}
