/*
 * Checks screens that only show content. The intro screen fills its text from the server and
 * leaves it empty when the server is down, while the bill screens load fixed pages into their
 * WebView. The back button finishes the screen.
 */
package com.britero.water.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.britero.water.ui.intro.CityWaterIntroActivity;
import com.britero.water.ui.web.CityWaterBillInquiryActivity;
import com.britero.water.ui.web.CityWaterSendBillActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentTest extends AppTestCase {

    @Test
    public void introShowsTheFetchedText() throws Exception {
        final TextView note = (TextView) view(start(CityWaterIntroActivity.class), R.id.text_note);
        // The text arrives through an AsyncTask, so the test polls until the view is non-empty
        // instead of asserting right after start.
        await(() -> note.length() > 0);
        assertTrue(note.getText().toString().startsWith("本市供水行业由中心城区的两家供水企业"));
    }

    @Test
    public void introKeepsItsTextWhenTheServerIsDown() throws Throwable {
        withServerDown(() -> {
            TextView note = (TextView) view(start(CityWaterIntroActivity.class), R.id.text_note);
            // The network failure toast confirms that the request ran and failed before the text
            // is checked.
            awaitToast(NETWORK_FAILED);
            // On failure the text stays empty rather than being replaced by an error message.
            assertEquals("", note.getText().toString());
        });
    }

    @Test
    public void billInquiryLoadsItsPage() {
        Activity inquiry = start(CityWaterBillInquiryActivity.class);
        // getLastLoadedUrl shows that setup loaded exactly this address into the WebView.
        assertEquals("http://citywater.example/phoneweb/pages/zdfw_zdcx.aspx",
                shadowOf((WebView) view(inquiry, R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void sendBillLoadsItsPage() {
        Activity send = start(CityWaterSendBillActivity.class);
        assertEquals("http://citywater.example/pages/zdfw_bjzd.aspx",
                shadowOf((WebView) view(send, R.id.webview)).getLastLoadedUrl());
        // btn_back comes from the web base class, and its only action is finish.
        view(send, R.id.btn_back).performClick();
        assertTrue(send.isFinishing());
    }
}
