/*
 * Loads a city's water plan entries off the main thread and shows them as table rows. The header's
 * back button closes this screen, and its home button also closes the registered list screen.
 * Subclasses set their layout and index in doOnCreate, call setupHeardView, and then call
 * setupDataAsyTask with the request address.
 */
package com.britero.water.ui.plan;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.britero.water.model.WaterPlanItem;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.TableRowView;

import java.io.InterruptedIOException;
import java.util.List;

public class BaseCityWaterPlanActivity extends BaseActivity {

	protected List<WaterPlanItem> waterPlanItems;
	protected int index;
	
	protected void setupHeardView() {

		ImageView back = (ImageView) findViewById(R.id.btn_back);
		ImageView home = (ImageView) findViewById(R.id.btn_home);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
				if(twoLevelActivity!=null) {
					twoLevelActivity.finish();
					twoLevelActivity = null;
				}
			}
		});
	}

	
	protected void setupDataAsyTask(final Context context,final String url) {
		new AsyncTask<Void, Void, Void>() {
			// 0 means the load ran without an exception, 1 an interrupted read and 2 any other
			// failure; it is set on the worker thread and read in onPostExecute.
			int exception = 0;
			@Override
			protected Void doInBackground(Void... params) {
				try {
					waterPlanItems = findManager.findWaterPlanInfoData(url);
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
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if(exception==1) {
					Toast.makeText(context,"查询失败!", Toast.LENGTH_LONG).show();
				} else if(exception==2) {
					Toast.makeText(context,"网络连接失败,请确认您的网络已连接！",Toast.LENGTH_LONG).show();
				} 
				// The table step runs even after a failure; with no list loaded, it shows the
				// no-data message and closes the screen.
				setupTableViewByList(context);
			}
		}.execute();
	}
	protected void setupTableViewByList(Context context) {
		if(waterPlanItems==null||waterPlanItems.size()==0) {
			Toast.makeText(context,"没有查询到任何数据!",Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// The content area is made visible only once at least one row is there to show.
		findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
		LinearLayout content = (LinearLayout) findViewById(R.id.layout_table);
		for(int i=0;i<waterPlanItems.size();i++) {
			TableRowView view = new TableRowView(this,waterPlanItems.get(i).getTitle(),waterPlanItems.get(i).getStartTime(),waterPlanItems.get(i).getEndTime());
			content.addView(view.getViewGroup());
		}
	}
	protected void doOnCreate() {
	}

}
