/*
 * Shows a table of service offices for one region, where the region is chosen by an integer passed
 * in the launching Intent. doOnCreate reads that index and an optional title, then wires the
 * header buttons, the column chooser and the table. setupTableViewByList fills
 * waterInfoTableItemList from a fixed switch, then builds one row per entry and keeps each row's
 * value TextView in textViewList at the same position. The drop-down chooser later walks both
 * lists in step to show either phone numbers or opening hours. Tapping a row's address opens
 * CityWaterLocationActivity with that address.
 */
package com.britero.water.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britero.water.IConstant;
import com.britero.water.model.WaterInfoTableItem;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.DropDownView;
import com.britero.water.ui.view.DropDownView.Position;
import com.britero.water.ui.view.TableRowView;
import com.britero.water.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市供水-帮助-营业网点
 *
 */

public class CityWaterHelpWinInfoActivity extends BaseActivity {

	/**
	 * Region selector read from the Intent; it picks a case in setupTableViewByList. As an int
	 * field it starts at 0, so a missing extras bundle leaves it at 0 and shows the first region
	 * rather than closing.
	 */
	private int index;
	
	private Context context;
	/**
	 * Rows for the current region; rebuilt in setupTableViewByList and read again by
	 * updateTextValue when the user switches columns.
	 */
	private List<WaterInfoTableItem> waterInfoTableItemList;
	
	/**
	 * Value TextView of each row, kept in the same order as waterInfoTableItemList so position i
	 * in one list matches position i in the other.
	 */
	private ArrayList<TextView> textViewList;
	
	/**
	 * The popup currently on screen, if any; kept so a new tap can dismiss the old popup before
	 * opening another.
	 */
	protected DropDownView dropDownView;
	
	@Override
	protected void doOnCreate() {
		// The layout must be set first, because every findViewById below looks up views inside it.
		setContentView(R.layout.city_water_help_win_info_activity);
		
		context = this;
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			// -1 is the default when the extra is absent, which the check below treats as invalid.
			index = bundle.getInt(IConstant.Extra.CITY_WATER_EXTRA_INDEX,-1);
		}
		
		if(index == -1) {
			// finish() only asks for the activity to close; the rest of this method still runs,
			// and with -1 no switch case matches, so the table is built empty.
			finish();
		}
		
		// An empty or absent title hides the name view entirely instead of showing a blank line.
		String name = bundle != null ? bundle.getString(IConstant.Extra.CITY_WATER_EXTRA_STRING,"") : "";
		TextView nameText = (TextView) findViewById(R.id.text_name);
		if(StringUtils.isEmpty(name)) {
			nameText.setVisibility(View.GONE);
		} else {
			nameText.setText(name);
		}
		
		// Order matters only in that the views come from the layout set above; the chooser's
		// listener reads the row lists only when tapped, after they exist.
		setupHeardView();
		
		setupChooseView();
		
		setupTableViewByList();
		
	}
	
	
	/**
	 * Back closes only this screen. Home also closes the inherited twoLevelActivity, so the user
	 * skips that screen on the way back.
	 */
	protected void setupHeardView() {
		ImageView back = (ImageView)findViewById(R.id.btn_back);
		ImageView home = (ImageView)findViewById(R.id.btn_home);
		
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				if(twoLevelActivity != null) {
					twoLevelActivity.finish();
					// Clearing the reference stops a later tap or screen from calling finish on
					// the same activity again.
					twoLevelActivity = null;
				}
			}
		});
		
	}
	
	/**
	 * Each case from 0 to 11 is one region. An index outside that range adds nothing, yet the
	 * content layout is still made visible, with no rows.
	 */
	protected void setupTableViewByList() {
		
		waterInfoTableItemList  = new ArrayList<WaterInfoTableItem>();
		// Each item holds a name, an address (read with getXianzhi), a phone number and opening
		// hours, in that constructor order.
		switch(index) {
		case 0:
			waterInfoTableItemList.add(new WaterInfoTableItem("江浦路营业站","江浦路175号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("市光路营业站","市光路1292号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("曲阳路营业站","曲阳路819号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("武宁路营业站","武宁路500号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("曹杨路营业站","曹杨路1955号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("大宁路营业站","大宁路575号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("海防路营业站","海防路200号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("瞿溪路营业站","瞿溪路905号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("昌平路营业站","昌平路1035号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("天钥桥路营业站","天钥桥路1168号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("平塘路营业站","平塘路195号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("纪鹤公路营业厅","纪鹤公路2628号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("盈港东路营业厅","盈港东路1998号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("中春路营业站","中春路4900号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("龙吴路营业厅","龙吴路5450弄4号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("景谷路营业站","景谷路230号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("沪亭路营业厅","九亭镇沪亭路209号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("江川北路营业厅","泗泾镇江川北路138号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("新镇街营业厅","新镇街1004-1008号", "962740", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("华夏东路营业厅","华夏东路1691弄65号", "962740", "8:30-16:30"));
			break;
			
		case 1:
			waterInfoTableItemList.add(new WaterInfoTableItem("大道营业站","浦东大道840号", "962323", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("雪野营业站","上南路4111号", "962323", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("曹路办事处营业厅","上川路1638弄1-6号", "962323", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("浦江办事处营业厅","浦江镇闸航路2725弄98支弄58号", "962323", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("高南办事处营业厅","杨高北路1500号", "962323", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("高南办事处外高桥营业站","和龙路649号", "962323", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("供水业务受理中心","浦建路703号", "962323", "8:30-16:30"));
			break;
			
		case 2:
			waterInfoTableItemList.add(new WaterInfoTableItem("华夏东路营业站","华夏东路1691弄65号", "50925572", "8:30-16:30"));
			break;
			
		case 3:
			waterInfoTableItemList.add(new WaterInfoTableItem("人民路营业站","南桥镇人民中路280号", "57106784", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("奉浦营业站","南桥镇环城东路580号", "67100390", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("西渡营业站","西渡镇闸元路229号", "57150153", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("奉城营业站","奉城镇城大路10号", "57522618", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("胡桥营业站","柘林镇胡桥社区胡迎路55号", "57456026", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("庄行营业站","庄行镇南亭公路2781号", "57465310", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("柘林营业站","柘林镇沪杭公路3263号", "57446207", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("金汇营业站","金汇镇东街38号", "57483682", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("青村营业站","青村镇人民路48号", "57565144", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("泰日营业站","金汇镇泰日社区振泰路41号", "57587489", "8:00-16:30"));
			break;
			
		case 4:
			waterInfoTableItemList.add(new WaterInfoTableItem("营业所","嘉定环城路2351号", "59532505", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("安亭营业厅","安亭镇昌吉路153号", "59577120", "8:00-16:30"));
			break;
			
		case 5:
			waterInfoTableItemList.add(new WaterInfoTableItem("营业业务受理中心","乐都路460号", "57705392", "8:00-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("中山营业站","中山中路18号", "5823454", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("华亭营业站","华亭老街缸甏行166号", "57721091", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("荣乐营业站","荣乐一村83号（荣乐水塔）大门", "57727047", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("玉树营业站","玉树路2625号", "57705392", "8:00-16:30"));
			break;
			
		case 6:
			waterInfoTableItemList.add(new WaterInfoTableItem("上南路营业厅","上南路7984号", "58115522", "8:30-16:30"));
			break;
			
		case 7:
			waterInfoTableItemList.add(new WaterInfoTableItem("朱泾营业站","朱泾镇万安街374号", "57317066", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("新农营业站","池金路24号", "57341430", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("张堰营业站","张堰镇新华中路171号", "57215104", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("枫泾营业站","枫泾枫丽路148号", "57350206", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("亭林路营业站","亭林镇华亭路43号", "57234140", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("松隐营业站","松隐中心路243号", "57384074", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("吕巷营业站","吕巷镇康兴路231号", "57356222", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("干巷营业站","干巷干新路25号", "57201144", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("钱圩营业站","钱圩镇建圩路69号", "57294780", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("朱行营业站","朱行珠港街54号", "57270554", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("山阳营业站","山阳镇向阳西路129号", "57241108", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("漕泾营业站","漕泾镇中一东路333号", "57255703", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("兴塔营业厅","枫泾镇强兴路58号", "57317008", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("廊下营业站","廊下镇新村路162号", "57392274", "8:30-16:30"));
			break;
			
		case 8:
			waterInfoTableItemList.add(new WaterInfoTableItem("城桥水厂营业站","城桥镇崇安路1号", "69693002", "8:30-16:30"));
			break;
			
		case 9:
			waterInfoTableItemList.add(new WaterInfoTableItem("山龙营业站","金山石化卫零路638号", "37908060", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("卫一路营业厅","金山石化卫一路297号", "37908060", "8:30-16:30"));
			break;
			
		case 10:
			waterInfoTableItemList.add(new WaterInfoTableItem("书院营业站","浦东新区书院镇首善街617号", "33753151", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("泥城营业站","浦东新区泥城镇彩云号91号", "58070635", "8:30-16:30"));
			break;
			
		case 11:
			waterInfoTableItemList.add(new WaterInfoTableItem("营业大厅","五厍浜路111号", "59733593", "8:30-16:30"));
			waterInfoTableItemList.add(new WaterInfoTableItem("客服中心","青湖路783号", "61459174", "8:30-16:30"));
			break;
		}
		
		// The content area is shown only here, after the list is known.
		LinearLayout contentLayout = (LinearLayout)findViewById(R.id.layout_content);
		contentLayout.setVisibility(View.VISIBLE);
		
		// Recreated on each call so it stays aligned with the freshly built
		// waterInfoTableItemList.
		textViewList = new ArrayList<TextView>();
		
		LinearLayout tabLayout = (LinearLayout)findViewById(R.id.layout_table);
		
		for(int i = 0; i < waterInfoTableItemList.size(); i++) {
			
			// Copied into a final local so each row's click listener keeps its own address, not
			// the loop variable.
			final String location = waterInfoTableItemList.get(i).getXianzhi();
			
			// Passes name, address and phone. The row's value column starts out showing the phone
			// number, which matches the first option in the drop-down.
			TableRowView tableRowView = new TableRowView(this, waterInfoTableItemList.get(i).getName(),  
					   								waterInfoTableItemList.get(i).getXianzhi(),  
					   								waterInfoTableItemList.get(i).getTel());
			
			// Shows the icon on the address cell that marks it as tappable.
			tableRowView.setImageVisibility(true);
			tableRowView.setLimitViewOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLocationActivity(location);
				}
			});
			
			
			// Must be added at index i, in the same order as the items, because updateTextValue
			// pairs them by position.
			textViewList.add(tableRowView.getValueView());
			tabLayout.addView(tableRowView.getViewGroup());
		}
	
	}
	
	/**
	 * Sends the address text under the same extra key used for this screen's title; the location
	 * screen reads it from there.
	 */
	private void startLocationActivity(String value) {
		    Intent intent = new Intent(this,CityWaterLocationActivity.class);
	        intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_STRING, value);
	        startActivity(intent);
	}
	
	/**
	 * Tapping the whole check-value bar opens the chooser. The arrow TextView is used both as the
	 * popup's anchor and as the label that shows the chosen column.
	 */
	protected void setupChooseView() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_check_value);
		final TextView textView = (TextView)findViewById(R.id.text_arrow);
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 setupDropView(textView);
	        }
		});
		
	}
	
    /**
     * Builds a fresh popup on every tap instead of reusing one. Dismissing the previous popup
     * first keeps at most one on screen.
     */
    private void setupDropView(final TextView textArrow) {
    	
    	if(dropDownView != null) {
        	dropDownView.dismiss();
        }
    	
    	dropDownView = new DropDownView(this, textArrow, false, false, false); 
    	// Both options are added with the same first argument, 0. The column each one selects
    	// comes from the value passed to updateTextValue in its own listener.
    	dropDownView.appendChild(0, "联系电话",new OnClickListener() {
	            public void onClick(View v) {
	            	dropDownView.dismiss();	
	            	// The anchor label is set to the chosen column's name, so the bar shows which
	            	// column is displayed.
	            	textArrow.setText("联系电话");
	            	updateTextValue(0);
	            }
	        });
        // Choosing opening hours passes 1 to updateTextValue, which swaps every value cell to the
        // item's time.
        dropDownView.appendChild(0, "营业时间",new OnClickListener() {
            public void onClick(View v) {
            	dropDownView.dismiss();	
            	textArrow.setText("营业时间");
            	updateTextValue(1);
            }
        });	
        
        dropDownView.popupWindwShowing(Position.BOTTOM_CENTER_CONTACT);
    	
    	
	}
    
    /**
     * This parameter hides the index field, so it means the column (0 phone, 1 hours), not the
     * region. Any other value leaves the cells unchanged. Example: with 7 rows and a value of 1,
     * each of the 7 cells gets that row's getTime().
     */
    private void updateTextValue(int index) {
    	for(int i = 0; i < waterInfoTableItemList.size(); i++) {
    		WaterInfoTableItem tableItem = waterInfoTableItemList.get(i);
    		switch(index) {
			case 0:
				textViewList.get(i).setText(tableItem.getTel());
				break;
				
			case 1:
				textViewList.get(i).setText(tableItem.getTime());
				break;
    		}
    	}
    }
    
}
