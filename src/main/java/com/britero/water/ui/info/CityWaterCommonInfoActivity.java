/*
 * Shows one water-knowledge article. It reads an integer id from the launching Intent and fetches
 * the article on a background AsyncTask by appending that id to a fixed URL. It then fills the
 * title and HTML body views on the main thread. The task writes waterCommonItem off the main
 * thread and onPostExecute reads it afterwards, so the views are only filled once the fetch has
 * ended; if nothing was fetched, the screen shows a message and closes.
 */
package com.britero.water.ui.info;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britero.water.IConstant;
import com.britero.water.model.WaterCommonItem;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;

import java.io.InterruptedIOException;

public class CityWaterCommonInfoActivity extends BaseActivity {
    /**
     * Article id from the Intent extra; getInt yields -1 when the extras lack that key.
     */
    private int index;

    private WaterCommonItem waterCommonItem;

    @Override
    protected void doOnCreate() {
        setContentView(R.layout.city_water_common_info_activity);

        Bundle bundle = getIntent().getExtras();
        // Without any extras, index keeps its field default of 0 and so passes the -1 check below.
        if (null != bundle) {
            index = bundle.getInt(IConstant.Extra.CITY_WATER_EXTRA_INDEX,
                    -1);
        }
        if (index==-1){
            //错误的
            finish();
        }
        setupHeardView();
        setupAsyTask();
    }

    private void setupAsyTask(){
        new AsyncTask<Void,Void,Void>(){

            int exception = 0;//0代表没有异常，1代表读取中断，2代表其他异常

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The id is concatenated as text, so index 7 requests the URL string followed
                    // by "7"; any thrown exception leaves waterCommonItem null.
                    waterCommonItem = findManager.findWaterCommonInfoData(IConstant.URL.SHANGHAI_WATER_WATER_COMMON_INFO_URL + index);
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
                    Toast.makeText(CityWaterCommonInfoActivity.this, "查询失败!",
                            Toast.LENGTH_LONG).show();
                } else if (exception == 2) {
                    Toast.makeText(CityWaterCommonInfoActivity.this,
                            "网络连接失败,请确认您的网络已连接！", Toast.LENGTH_LONG)
                            .show();
                }
                // Runs even after a failure: waterCommonItem is then still null, so the error
                // toast is followed by the no-data toast and the screen closes.
                setupListContentView();
            }
        }.execute();
    }

    private void setupListContentView(){
        if(waterCommonItem==null){
            Toast.makeText(this,
                    "没有查询到任何数据!", Toast.LENGTH_LONG).show();
            finish();
        }else{
            TextView contextTextView = (TextView)findViewById(R.id.text_content);
            TextView titleTextView = (TextView)findViewById(R.id.text_title);
            // The content is parsed as HTML, with imgGetter supplying drawables for img tags and
            // no custom tag handler.
            contextTextView.setText(Html.fromHtml(waterCommonItem.getContent(),imgGetter,null));
            titleTextView.setText(waterCommonItem.getTitle());
        }

    }

    protected void setupHeardView() {
        ImageView back = (ImageView) findViewById(R.id.btn_back);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
