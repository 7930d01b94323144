/*
 * Fetches an introduction text in the background and shows it in the note view. doOnCreate
 * inflates the layout, wires the back button, starts the download and fills the note once from
 * whatever content holds at that moment. The task writes the fetched string into the shared
 * content field off the UI thread. onPostExecute then reports any failure with a toast and calls
 * setupNoateView again, so the text normally appears only after this second call.
 */
package com.britero.water.ui.intro;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.utils.StringUtils;

import java.io.InterruptedIOException;

/**
 * 介绍页面：从服务器加载介绍文字
 */
public class CityWaterIntroActivity extends BaseActivity {
    /**
     * Written by the background task and read on the UI thread in setupNoateView; null until a
     * fetch succeeds.
     */
    private String content;

    @Override
    protected void doOnCreate() {
        setContentView(R.layout.city_water_intro_activity);
        setupHeardView();
        setupAsyTask();
        // The task has normally not finished yet, so content is still null here and the layout's
        // own text stays.
        setupNoateView();
    }

    private void setupAsyTask() {
        new AsyncTask<Void, Void, Void>() {
            // 0 means success, 1 marks an InterruptedIOException and 2 any other exception;
            // onPostExecute picks its toast from this value.
            int exception = 0;
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    content = findManager.findWaterIntroData("http://water-data.example/alazls/index.php?s=/xml/hyjj.html");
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
                    Toast.makeText(CityWaterIntroActivity.this,"查询失败!",Toast.LENGTH_LONG).show();
                } else if(exception == 2) {
                    Toast.makeText(CityWaterIntroActivity.this,"网络连接失败,请确认您的网络已连接！",Toast.LENGTH_LONG).show();
                }
                setupNoateView();
            }
        }.execute();
    }

    private void setupNoateView() {
        TextView textView = (TextView) findViewById(R.id.text_note);
        // An empty or failed result leaves whatever text the view already shows.
        if (StringUtils.isNotEmpty(content)) {
            textView.setText(content);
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
