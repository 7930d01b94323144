/*
 * Home screen that sends the user on to eight other screens. Once created, it sets its layout and
 * attaches a click listener to each of eight layouts, each opening its own activity through an
 * explicit intent. It also registers a broadcast receiver for two SDK error actions, which shows a
 * short toast for each, and posts a one-time upgrade check. The receiver is registered in
 * doOnCreate and released in onDestroy, so the same instance must be kept in mReceiver between the
 * two.
 */
package com.britero.water.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.britero.water.manager.UpgradeManager;
import com.britero.water.manager.impl.UpgradeManagerImpl;
import com.britero.water.ui.info.CityWaterHelpListActivity;
import com.britero.water.ui.intro.CityWaterIntroActivity;
import com.britero.water.ui.level.CityWaterChooseActivity;
import com.britero.water.ui.plan.stop.CityWaterStopWaterListActivity;
import com.britero.water.ui.plan.table.CityWaterPlanTableListActivity;
import com.britero.water.ui.space.SpaceListActivity;
import com.britero.water.ui.web.CityWaterBillInquiryActivity;
import com.britero.water.ui.web.CityWaterSendBillActivity;
import com.britero.water.utils.StringUtils;

public class CityWaterStartActivity extends BaseActivity {

	/**
	 * Created along with the activity and used once, from the runnable posted in doOnCreate.
	 */
	private UpgradeManager upgradeManager = new UpgradeManagerImpl();
	
	/**
	 * Set to the activity itself in doOnCreate; the click listeners and the posted upgrade
	 * runnable all read it, so none of them may run before that assignment.
	 */
	private Context context;
	
	/**
	 * The handler binds to the thread that builds the activity, so the posted upgrade runnable
	 * runs on that same thread.
	 */
	private Handler handler = new Handler();
	
	@Override
	protected void doOnCreate() {
		// The layout must be in place before setupActionView, or each findViewById there returns
		// null and the following setOnClickListener throws a NullPointerException.
		setContentView(R.layout.city_water_start_activity);
		
		context = this;
		
		setupActionView();
		
		setupSDKReceiver();

		// Posted rather than called directly, so the upgrade check starts only after doOnCreate
		// has returned.
		handler.post(new Runnable() {
            public void run() {
            	upgradeManager.upgradeVersion(context);
            }
        });
	}
	
	/**
	 * Keeps the exact receiver instance that was registered, because unregisterReceiver needs that
	 * same object.
	 */
	private SDKReceiver mReceiver;

	@Override
    protected void onDestroy() {
		super.onDestroy();
        // Releases the receiver registered in setupSDKReceiver, so no broadcasts reach this
        // activity after it is destroyed.
        unregisterReceiver(mReceiver);
    }
	
	/**
	 * 注册 SDK 广播监听者
	 */
	private void setupSDKReceiver() {
        IntentFilter iFilter = new IntentFilter();
        // These action strings must match the ones compared in SDKReceiver.onReceive character for
        // character; an action added here without a matching branch there is received but ignored.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);
    }
	
	/**
	 * The casts follow the layout file: the first three views must be RelativeLayout and the other
	 * five LinearLayout, so changing an element type in the XML throws a ClassCastException here.
	 */
	private void setupActionView() {
		RelativeLayout levelLayout = (RelativeLayout)findViewById(R.id.layout_water_num);
		levelLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Written as CityWaterStartActivity.this because plain this inside the anonymous
				// listener refers to the listener, not the activity.
				CityWaterStartActivity.this.startActivity(new Intent(context, CityWaterChooseActivity.class));
			}
		});

		
		RelativeLayout planLayout = (RelativeLayout)findViewById(R.id.layout_water_table);
		planLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				CityWaterStartActivity.this.startActivity(new Intent(context, CityWaterPlanTableListActivity.class));
			}
		});
		
		RelativeLayout infoLayout = (RelativeLayout)findViewById(R.id.layout_water_info);
		infoLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				CityWaterStartActivity.this.startActivity(new Intent(context, CityWaterHelpListActivity.class));
			}
		});
		LinearLayout introLayout = (LinearLayout)findViewById(R.id.layout_water_intro);
		introLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				CityWaterStartActivity.this.startActivity(new Intent(context, CityWaterIntroActivity.class));
			}
		});

        LinearLayout stopLayout = (LinearLayout)findViewById(R.id.layout_water_stop);
        stopLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CityWaterStartActivity.this.startActivity(new Intent(context, CityWaterStopWaterListActivity.class));
            }
        });
        LinearLayout spaceLayout = (LinearLayout)findViewById(R.id.layout_water_space);
        spaceLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CityWaterStartActivity.this.startActivity(new Intent(context, SpaceListActivity.class));
            }
        });
        LinearLayout billLayout = (LinearLayout)findViewById(R.id.layout_water_bill);
        billLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CityWaterStartActivity.this.startActivity(new Intent(context, CityWaterBillInquiryActivity.class));
            }
        });
        LinearLayout sendLayout = (LinearLayout)findViewById(R.id.layout_water_send);
        sendLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CityWaterStartActivity.this.startActivity(new Intent(context, CityWaterSendBillActivity.class));
            }
        });
	}
	
	/**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        /**
         * This context parameter hides the activity's context field, so the toasts use the context
         * that delivered the broadcast.
         */
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any action other than these two falls through both branches and shows nothing.
            if (StringUtils.equals(action, "permission check error")) {
                Toast.makeText(
                		context, 
                        "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置!",
                        Toast.LENGTH_SHORT).show();
            } else if (StringUtils.equals(action, "network error")) {
            	Toast.makeText(
            			context, "网络出错!", 
            			Toast.LENGTH_SHORT).show();
            }
        }
    }
}
