/*
 * Robolectric tests of the task list fragment in MainActivity, run against TestBackend, which
 * setUp resets and logs in before each test. setUp waits until the first page is on screen. The
 * helpers then drive the UI as a user would: reload runs an action and waits for the fragment to
 * set a new adapter, click idles the main looper after each click, row and text read a view from
 * an on-screen row, and port walks the two-level port dialog. The tests cover paging, two searches
 * at once, keyword and drop-down filters with the empty view, and the drawer's filters with its
 * reset.
 */
package com.galtedex.trace.ui.fragment.task;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.net.task.PortEntity;
import com.galtedex.trace.ui.activity.MainActivity;
import com.galtedex.trace.util.DataCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private MainActivity main;
    private TaskFragment fragment;
    /**
     * The list's own adapter wraps the fragment's adapter with a header row at position 0, so its
     * count is one more than fragment.adapter's and task rows start at position 1.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Both run before the activity is built; the activity loads the first page by itself, so
        // setUp only waits for it.
        TestBackend.fresh();
        TestBackend.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the task fragment is the first fragment the activity added.
        fragment = (TaskFragment) main.getSupportFragmentManager().getFragments().get(0);
        list = (RecyclerView) main.findViewById(R.id.task_pulltorecycler);
        // 11 positions are the header plus a first page of ten rows.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Runs the action, waits for the list to be set again, and checks its rows (header aside). */
    private void reload(Runnable action, int rows) throws Exception {
        // Waits on a new adapter object rather than on a count, because the count alone cannot
        // tell a finished reload from the old list when both have the same size. The check after
        // it is on the inner adapter, without the header.
        RecyclerView.Adapter before = list.getAdapter();
        action.run();
        TestBackend.await(() -> list.getAdapter() != before);
        assertEquals(rows, fragment.adapter.getItemCount());
    }

    /** A ButterKnife click: its listener takes the next click only after the looper has run. */
    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView row(int position, int id) throws Exception {
        // RecyclerView only makes holders for laid-out rows, so the row is scrolled into view and
        // the wait lasts until its holder exists.
        list.scrollToPosition(position);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) throws Exception {
        return row(position, id).getText().toString();
    }

    /** Picks a port in the MultistageDialog: a region, then a port under it. */
    private void port(int viewId, int region, int port) throws Exception {
        click(viewId);
        DialogFragment dialog = (DialogFragment) fragment.getFragmentManager().findFragmentByTag("");
        // Level 0 clicks the region row and level 1 the port row; row becomes port only after the
        // first pass.
        for (int level = 0, row = region; level < 2; level++, row = port) {
            final int n = level;
            // One-element array, so the lambda can hand the found page back out; n copies level
            // into a final variable for the same lambda.
            Fragment[] page = new Fragment[1];
            TestBackend.await(() -> {
                for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                    // A page counts only once its view exists, since the click goes to its
                    // ListView; if several pages match, the last one in the list wins.
                    if (f.getArguments().getInt("index") == n && f.getView() != null) {
                        page[0] = f;
                    }
                }
                return page[0] != null;
            });
            ((ListView) page[0].getView().findViewById(R.id.lv_address)).performItemClick(null, row, row);
        }
    }

    @Test
    public void listsTenAPageUntilAllAreLoadedAndRefreshesToPageOne() throws Exception {
        // Position 1 is the first task row, after the header.
        assertEquals("东方之星1号", text(1, R.id.item2_tv5));
        assertEquals("装货港", text(1, R.id.tv_zhg));
        assertEquals("未完成", text(1, R.id.tv_isfinish));
        assertEquals("上海港--天津港", text(1, R.id.item2_tv2));
        assertEquals("2018-03-01±0天", text(1, R.id.item2_tv4));
        assertEquals("卸货港", text(2, R.id.tv_zhg));
        // Row 2's port label is checked by colour as well as by text.
        assertEquals(main.getResources().getColor(R.color.text_orange), row(2, R.id.tv_zhg).getCurrentTextColor());
        assertEquals("已完成", text(3, R.id.tv_isfinish));

        // onLoadMore is called directly instead of scrolling. Pages hold ten rows, so the count
        // goes 10, 20, then 23 when the third page brings the last three.
        fragment.onLoadMore();
        TestBackend.await(() -> fragment.adapter.getItemCount() == 20);
        fragment.onLoadMore();
        TestBackend.await(() -> fragment.adapter.getItemCount() == 23);
        fragment.onLoadMore();
        // The count cannot change on the fourth call, so the wait is on the toast instead, and the
        // count is checked after it.
        TestBackend.await(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(23, fragment.adapter.getItemCount());

        // A refresh gives a new adapter holding only the first page, 10 rows.
        reload(() -> fragment.mRecyclerView.onRefresh(), 10);
    }

    @Test
    public void twoSearchesAtOnceLeavePageTwoNext() throws Exception {
        // Two searches are sent before the main looper runs either reply.
        fragment.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        fragment.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.awaitReplies(); // both first pages answer before the looper runs their replies
        fragment.onLoadMore();
        // Exactly 20 means page two came next: had the page number moved on twice, page three's
        // three rows would make 13.
        TestBackend.await(() -> fragment.adapter.getItemCount() > 10);
        assertEquals(20, fragment.adapter.getItemCount());
    }

    @Test
    public void keywordAndDropDownsFilterAndNoMatchShowsTheEmptyView() throws Exception {
        fragment.etSearch.setText("远洋");
        // The keyword narrows the first page to 5 rows.
        reload(() -> fragment.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH), 5);
        assertEquals("远洋2号", text(1, R.id.item2_tv5));

        // The keyword is cleared first, so the 7 rows that follow are not limited to the 5 above.
        fragment.etSearch.setText("");
        click(R.id.f_ll_wancheng);
        // click opens the drop-down and TestBackend.pick chooses an entry in it; index 2 gives 7
        // finished tasks.
        reload(() -> TestBackend.pick(2), 7);
        assertEquals("已完成", text(1, R.id.tv_isfinish));
        click(R.id.f_ll_zhuang);
        // Index 0 of the port drop-down leaves 4 rows, and row 4 carries the loading-port label.
        reload(() -> TestBackend.pick(0), 4);
        assertEquals("装货港", text(4, R.id.tv_zhg));

        fragment.etSearch.setText("不存在的船");
        reload(() -> fragment.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH), 0);
        // The empty view is a row inside the list, so it is looked up under the list once laid
        // out.
        TestBackend.await(() -> list.findViewById(R.id.lv_text) != null);
        assertEquals("暂无数据", ((TextView) list.findViewById(R.id.lv_text)).getText().toString());
    }

    @Test
    public void drawerFiltersApplyOnSureAndResetClearsThem() throws Exception {
        // Waits for the port list to be cached before the drawer and its port dialogs are used.
        TestBackend.await(() -> DataCacheUtils.loadListCache(main, PortEntity.class) != null);
        click(R.id.f_t_more);
        // Selects the second tag of flowLayout2; the filter only goes out when sure is clicked.
        fragment.flowLayout2.getChildAt(1).performClick();
        reload(() -> click(R.id.tv_tasksearch_sure), 1);
        assertEquals("远洋2号", text(1, R.id.item2_tv5));

        click(R.id.tv_tasksearch_reset);
        // Reset clears the tag selection right away, without a reload.
        assertEquals(0, fragment.flowLayout2.getSelectedList().size());
        port(R.id.tv_address_start, 1, 1);
        // Region 1, port 1 fills the start field with the port checked below; region 0, port 0
        // fills the end.
        port(R.id.tv_address_end, 0, 0);
        assertEquals("青岛港", fragment.tvAddressStart.getText().toString());
        click(R.id.tv_data_error);
        ((NumberPicker) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0)).setValue(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Start port, end port and the picked margin together leave 2 rows.
        reload(() -> click(R.id.tv_tasksearch_sure), 2);

        click(R.id.tv_data);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from 0, so month 2 is March and the field reads 2018-03-15.
        date.updateDate(2018, 2, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button listener is delivered through the main looper, so the date is only
        // set after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2018-03-15", fragment.tvData.getText().toString());
        // Adding the date leaves 1 row.
        reload(() -> click(R.id.tv_tasksearch_sure), 1);
        assertEquals("长航15号", text(1, R.id.item2_tv5));

        click(R.id.tv_tasksearch_reset);
        // The joined text is empty only if all four fields are.
        assertEquals("", fragment.tvData.getText().toString() + fragment.tvDataError.getText()
                + fragment.tvAddressStart.getText() + fragment.tvAddressEnd.getText());
        // With no filters left, the list is back to a first page of ten.
        reload(() -> click(R.id.tv_tasksearch_sure), 10);
    }
}
