/*
 * Shows one news item from the shared waterSpaceItems list that SpaceListActivity filled. The
 * index extra is a position in that list. The item's id is fetched on a background task, and the
 * title and HTML content are rendered when it finishes. The previous and next buttons move the
 * index within the list's bounds and fetch again. The home button finishes both this screen and
 * the list screen stored in spaceListActivity.
 */
package com.britero.water.ui.space;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britero.water.IConstant;
import com.britero.water.model.WaterSpaceItem;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;

import java.io.InterruptedIOException;

public class SpaceDetailActivity extends BaseActivity {

    private int index;
    private WaterSpaceItem waterSpaceItem;
    private TextView titleText;
    private TextView contentText;
    private Button lastBtn;
    private Button nextBtn;
    private Button homeBtn;
    private Button listBtn;

    @Override
    protected void doOnCreate() {
        setContentView(R.layout.space_detail_activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // -1 marks a missing extra; together with a null shared list, it makes the screen
            // close before any view is touched.
            index = bundle.getInt(IConstant.Extra.CITY_WATER_EXTRA_INDEX, -1);
        }
        if (index == -1 || waterSpaceItems == null) {
            finish();
            return;
        }
        setupView();
    }

    private void setupView() {
        titleText = (TextView) findViewById(R.id.text_title);
        contentText = (TextView) findViewById(R.id.text_content);

        lastBtn = (Button) findViewById(R.id.btn_last);
        nextBtn = (Button) findViewById(R.id.btn_next);
        homeBtn = (Button) findViewById(R.id.btn_home);
        listBtn = (Button) findViewById(R.id.btn_list);
        ImageView backImage = (ImageView) findViewById(R.id.btn_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpaceDetailActivity.this.finish();
            }
        });
        // Only the item's id is taken from the list entry; the full title and content come from
        // the network request.
        if (waterSpaceItems != null && waterSpaceItems.get(index) != null) {
            WaterSpaceItem item = waterSpaceItems.get(index);
            int id = item.getId();
            setupAsyTask(id);
        }
        setupActionView();
    }

    private void setupActionView() {
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no list screen has been recorded, pressing home does nothing at all, not
                // even closing this screen.
                if (spaceListActivity != null) {
                    spaceListActivity.finish();
                    SpaceDetailActivity.this.finish();
                }
            }
        });

        listBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpaceDetailActivity.this.finish();
            }
        });

        lastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With index 0, i becomes -1 and the "no previous item" toast shows; otherwise
                // index is updated before the fetch starts.
                int i = index - 1;
                if (i >= 0 && i < waterSpaceItems.size()) {
                    index = i;
                    if (waterSpaceItems != null && waterSpaceItems.get(index) != null) {
                        WaterSpaceItem item = waterSpaceItems.get(index);
                        int id = item.getId();
                        setupAsyTask(id);
                    }
                } else {
                    Toast.makeText(SpaceDetailActivity.this, "没有上一条动态了!", Toast.LENGTH_LONG).show();
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With index at size-1, i equals size and the "no next item" toast shows instead
                // of a fetch.
                int i = index + 1;
                if (i >= 0 && i < waterSpaceItems.size()) {
                    index = i;
                    if (waterSpaceItems != null && waterSpaceItems.get(index) != null) {
                        WaterSpaceItem item = waterSpaceItems.get(index);
                        int id = item.getId();
                        setupAsyTask(id);
                    }
                } else {
                    Toast.makeText(SpaceDetailActivity.this, "没有下一条动态了!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setupAsyTask(final int id) {

        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            // Result code that onPostExecute reads: 0 means success, 1 means an
            // InterruptedIOException (for example a socket timeout), and 2 means any other
            // failure.
            int exception = 0;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    waterSpaceItem = findManager.findWaterSpaceInfoData("http://demo.waterapp.example/alazls/index.php?s=/xml/hynewsrequest.html&id=" + id);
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
                    Toast.makeText(SpaceDetailActivity.this, "查询失败!", Toast.LENGTH_LONG).show();
                } else if (exception == 2) {
                    Toast.makeText(SpaceDetailActivity.this, "网络连接失败,请确认您的网络已连接！", Toast.LENGTH_LONG).show();
                }
                // Rendering runs even after a failure; because waterSpaceItem is only assigned on
                // success, the previously shown item stays, or the "no data" toast appears if
                // nothing has loaded yet.
                setupListContentView();
            }
        };
        asyncTask.execute();
    }

    private void setupListContentView() {
        if (waterSpaceItem == null) {
            Toast.makeText(this, "没有查询到任何数据!", Toast.LENGTH_LONG).show();
        } else {
            // The content is HTML; images in it are resolved through the inherited imgGetter.
            contentText.setText(Html.fromHtml(waterSpaceItem.getContent(), imgGetter, null));
            titleText.setText(waterSpaceItem.getTitle());
        }
    }
}
