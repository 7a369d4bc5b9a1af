/*
 * Checks the phone's marketing parts: the two face lists filled from the catalogue, the push
 * banner web view whose closed state lasts across app starts, and the promo banner whose
 * JavaScript click opens a dialog holding its own web view.
 */
package com.ixmelia.raldafen.challenger.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MarketingTest {
    private PhoneApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void bothPagesListTheCataloguesFaces() {
        app = new PhoneApp();
        RecyclerView faces = app.view(R.id.recyclerView_faces);
        // Position 3 has no view holder until the list is laid out, so the test scrolls to it,
        // measures with unspecified size and lays out at 1080 by 1920 before reading the name.
        assertEquals(4, faces.getAdapter().getItemCount());
        faces.scrollToPosition(3);
        faces.measure(0, 0);
        faces.layout(0, 0, 1080, 1920);
        assertEquals("Sample Face 4", ((TextView) faces.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.watch_name)).getText().toString());
        assertEquals(4, ((RecyclerView) app.view(R.id.recyclerView_marketing)).getAdapter().getItemCount());
    }

    @Test
    public void closedPushBannerStaysClosed() {
        app = new PhoneApp();
        assertEquals(RetrofitHttpUtil.getBaseUrl() + "pushbanner.php", shadowOf((WebView) app.view(R.id.push_web_view)).getLastLoadedUrl());
        app.click(R.id.image_close_push_card_view);
        // Stopping this app and building a new one shows that the closed state outlives the
        // activity.
        app.stop();
        app = new PhoneApp();
        assertEquals(View.GONE, app.view(R.id.push_card_view).getVisibility());
    }

    @Test
    public void promoBannerClickShowsThePromoPage() throws Exception {
        app = new PhoneApp();
        // The object registered under the name Android in the web view is called the way page
        // script would call it; getMethod finds public methods only.
        Object page = shadowOf((WebView) app.view(R.id.promoBannerWebView)).getJavascriptInterface("Android");
        Method onBannerClick = page.getClass().getMethod("onBannerClick");
        onBannerClick.setAccessible(true);
        onBannerClick.invoke(page);
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(RetrofitHttpUtil.getBaseUrl() + "promodialog", shadowOf(findWebView(dialog.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Searches the view tree depth first and returns the first WebView in pre-order, or null when
     * there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
