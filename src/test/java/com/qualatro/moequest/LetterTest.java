/*
 * End-to-end Robolectric tests of the letter list screen, run against the local BackendServer.
 * They cover the first page and paging at the end, pull-to-refresh and the reload broadcast, the
 * error message and touch handling when the backend is down, and writing a new letter that then
 * appears first. Before each test the list is opened from the main screen's fourth item and waits
 * until its first page, 20 letters plus a footer row, is loaded. The @After method brings the
 * backend back up.
 */
package com.qualatro.moequest;

import static com.qualatro.moequest.AppTestSupport.screenText;
import static com.qualatro.moequest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.letter.EditLetterActivity;
import com.qualatro.moequest.module.letter.LetterListActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.zd.wananyulu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LetterTest {

    private LetterListActivity list;
    private RecyclerView recycler;

    /** Opens 信箱 from the 晚安 tab's item 4 and waits for its first page. */
    @Before
    public void openLetters() throws Exception {
        AppTestSupport.startApp();
        BackendServer.versionNum = 10;
        AppSplashActivity.isshowad = 0;
        // Stored as a String, which SPUtil.put writes with putString.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_first_open", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wan_item_ll4).performClick();
        list = Robolectric.buildActivity(LetterListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        recycler = list.findViewById(R.id.recycle);
        // Before the first page arrives, the adapter holds a single row.
        assertEquals(1, recycler.getAdapter().getItemCount());
        // Moves the main looper's clock forward 500 ms, so work delayed on it runs before polling
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 21 is a page of 20 letters plus the footer row.
        waitFor(() -> recycler.getAdapter().getItemCount() == 21);
    }

    @After
    public void backendUp() {
        BackendServer.down = false;
    }

    private String shown() {
        // Runs pending main-thread work, so the RecyclerView has laid out its latest data before
        // its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screenText(recycler);
    }

    private View footer() {
        // The footer is the last adapter position; this is null while that row is not laid out.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(recycler.getAdapter().getItemCount() - 1);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void firstPageThenLoadMoreAtTheEnd() throws Exception {
        assertEquals("信箱", ((android.widget.TextView) list.findViewById(R.id.tool_title_tv)).getText().toString());
        // Each letter shows as its title, its content, then a line starting with a slash.
        assertTrue(shown(), shown().contains("第25封信\n写给晚安的第25封信。\n/2020-06-25\n"));
        // Position 20 is the footer, so reaching it triggers loading the next page.
        recycler.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> recycler.getAdapter().getItemCount() > 21);
        int count = recycler.getAdapter().getItemCount();
        recycler.scrollToPosition(count - 1);
        // After scrolling to the new end, the footer is expected to end up GONE, with letter 1 as
        // the last one shown.
        waitFor(() -> footer() != null && footer().getVisibility() == View.GONE);
        assertTrue(shown(), shown().endsWith("第1封信\n写给晚安的第1封信。\n/2020-06-01\n"));
    }

    @Test
    public void pullToRefreshAndTheBroadcastReloadFromPageOne() throws Exception {
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh);
        // Calls the SwipeRefreshLayout's private listener field directly, in place of a pull
        // gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // A refresh cuts the list down to a single row at once, before the new first page arrives.
        assertEquals(1, recycler.getAdapter().getItemCount());
        waitFor(() -> recycler.getAdapter().getItemCount() == 21 && !swipe.isRefreshing());
        assertTrue(shown().contains("第25封信"));

        // With the backend down the cleared list stays cleared, so it can be checked; scrolling it
        // must not crash. Once the failed request is handled, the backend is up for the next one.
        BackendServer.down = true;
        list.sendBroadcast(new Intent("com.zd.wananyulu.letter"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recycler.getAdapter().getItemCount());
        recycler.scrollBy(0, 2000);
        String error = list.getString(R.string.error_message);
        // The error text is searched for in the whole window, not just the list.
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains(error));
        BackendServer.down = false;
        list.sendBroadcast(new Intent("com.zd.wananyulu.letter"));
        waitFor(() -> recycler.getAdapter().getItemCount() == 21);
        assertTrue(shown().contains("第25封信"));
    }

    @Test
    public void failingRequestShowsTheErrorMessage() throws Exception {
        BackendServer.down = true;
        list.sendBroadcast(new Intent("com.zd.wananyulu.letter"));
        String error = list.getString(R.string.error_message);
        waitFor(() -> screenText(list.getWindow().getDecorView()).contains(error));
        // A bare ACTION_DOWN at the origin is enough to query the touch listener.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        // false means the listener no longer consumes touches after the error is shown.
        assertFalse("the list takes touches again", shadowOf(recycler).getOnTouchListener().onTouch(recycler, touch));
    }

    @Test
    public void writingALetterPublishesItAndTheListShowsIt() throws Exception {
        // The right toolbar text opens EditLetterActivity.
        list.findViewById(R.id.ivRightTv).performClick();
        Intent write = shadowOf(list).getNextStartedActivity();
        assertEquals(EditLetterActivity.class.getName(), write.getComponent().getClassName());
        EditLetterActivity edit = Robolectric.buildActivity(EditLetterActivity.class, write).setup().get();
        // nanoTime makes the title unique, so the match below can only come from this run's
        // letter.
        String title = "今晚的信" + System.nanoTime();
        ((EditText) edit.findViewById(R.id.letter_title_et)).setText(title);
        ((EditText) edit.findViewById(R.id.letter_content_et)).setText("晚安，世界。");
        edit.findViewById(R.id.ivRightTv).performClick();
        // The request runs off the main thread, so the test polls until the edit screen finishes.
        waitFor(edit::isFinishing);
        waitFor(() -> shown().startsWith(title + "\n晚安，世界。\n/"));
        // A count of 21 with the new letter first means a page-one reload, not one more row
        // inserted.
        assertEquals(21, recycler.getAdapter().getItemCount());

        // The left toolbar icon closes the list screen.
        list.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(list.isFinishing());
    }
}
