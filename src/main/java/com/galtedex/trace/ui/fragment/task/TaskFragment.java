/*
 * Shows a paged task list with pull-to-refresh and load-more, filtered by controls on screen and
 * in an end-side drawer. lazyInitData sets up the top bar, tags, search box and drawer, then asks
 * for page 1 and the port list. The filter values live only as the text and selections of views,
 * and requestTaskListData reads all of them each time it sends a request. page_num is shared by
 * onRefresh, onLoadMore, the reload listener and the request callback, which moves it on. The port
 * list comes from the network or a cache and feeds the port picker dialog.
 */
package com.galtedex.trace.ui.fragment.task;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.manager.PulltoRecycleManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.PortEntity;
import com.galtedex.trace.model.net.task.PortListRspEntity;
import com.galtedex.trace.model.net.task.TaskListEntity;
import com.galtedex.trace.ui.activity.task.adapter.TaskFragmentAdapter;
import com.galtedex.trace.ui.fragment.BaseFragment;
import com.galtedex.trace.ui.widget.EditTextWithIcon;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.PickerViewManager;
import com.galtedex.trace.ui.widget.PopWindowManager;
import com.galtedex.trace.ui.widget.mulitistageAbout.MultistageDialog;
import com.galtedex.trace.ui.widget.spinerPWAbout.AbstractSpinerAdapter;
import com.galtedex.trace.util.DataCacheUtils;
import com.galtedex.trace.util.KeyBoxUtils;
import com.galtedex.trace.util.MaxLengthWatcher;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class TaskFragment extends BaseFragment implements PullToRefreshListener {
    /**
     * Rows asked for per page. Load-more never compares the returned count with it, so a short
     * last page still lets one more page be requested; that page comes back empty and shows the
     * all-loaded toast.
     */
    private static int PAGE_SIZE = 10;
    @BindView(R.id.et_Search)
    EditTextWithIcon etSearch;
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    /**
     * Anchor view for both spinner pop windows.
     */
    @BindView(R.id.tab_lan1)
    View tab_lan1;
    /**
     * The label shown here is the completion filter, and requestTaskListData turns it into a
     * status code.
     */
    @BindView(R.id.f_t_wancheng)
    TextView fTWancheng;
    /**
     * The label shown here is the load/discharge port filter, and requestTaskListData turns it
     * into portType.
     */
    @BindView(R.id.f_t_zhuang)
    TextView fTZhuang;
    @BindView(R.id.f_t_more)
    TextView fTMore;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    /**
     * Date text sent as startLoadTime; an empty label means no date filter.
     */
    @BindView(R.id.tv_data)
    TextView tvData;
    /**
     * Day-range text, parsed into laydaysRange; an empty label is sent as -1.
     */
    @BindView(R.id.tv_data_error)
    TextView tvDataError;
    @BindView(R.id.tv_address_start)
    TextView tvAddressStart;
    @BindView(R.id.tv_address_end)
    TextView tvAddressEnd;
    /**
     * Event-type tags; the selected positions become eventType.
     */
    @BindView(R.id.flowLayout2)
    TagFlowLayout flowLayout2;
    @BindView(R.id.task_pulltorecycler)
    PullToRefreshRecyclerView mRecyclerView;
    TagAdapter<String> tagAdapter;
    /**
     * Rebuilt each time a first page arrives, so other code must not hold on to an older instance.
     */
    TaskFragmentAdapter adapter;
    PulltoRecycleManager recycleManager;
    /**
     * Only the first adapter made in lazyInitData gets this list; after a first page lands, the
     * adapter is built on the response rows instead.
     */
    List<TaskListEntity.TaskInfo> taskinfo_list=new ArrayList<>();
    /**
     * Next page to request. At 1 or below, onLoadMore does nothing.
     */
    private int page_num = 1;
    /**
     * Top-level port tree. It stays null until the cache is read or a non-empty network list
     * arrives.
     */
    private List<PortEntity> portEntityList;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
    //切换tab重新请求数据
    @Override
    public void onPause() {
        super.onPause();
        // Set here and never reset in this class, so after the first pause every later qualifying
        // resume refreshes.
        flag_isbackground=true;
    }
    boolean flag_isbackground=false;
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the background flag is still false, so the request made in
        // lazyInitData is not sent twice.
        if (flag_CreateView&&flag_UIVisible&&flag_isbackground) {
            onRefresh();
        }
    }
    @Override
    public void lazyInitData() {
        myTopbar.setTitle("任务");
        myTopbar.setActionText("消息");
        myTopbar.setActionTextVisibility(true);
        myTopbar.setBackVisibility(false);
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.openTaskMsgActivity(mContext);
            }
        });
        initButton();
        setSearchState();
        recycleManager = PulltoRecycleManager.getInstance(mContext, mRecyclerView, true, false);

        mRecyclerView.setPullToRefreshListener(this);
        // A reload from the manager starts over at page 1 with the current filters.
        recycleManager.setRloadListner(new PulltoRecycleManager.ReloadListner() {
            @Override
            public void reload() {
                page_num = 1;
                requestTaskListData(page_num);
            }
        });
        adapter = new TaskFragmentAdapter(getActivity(), R.layout.item_task, taskinfo_list);
        mRecyclerView.setAdapter(adapter);
        page_num = 1;
        requestTaskListData(page_num);
        requestPortList();
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            /**
             * Drawer收起时更新筛选按钮状态
             *
             * @param drawerView
             */
            @Override
            public void onDrawerClosed(View drawerView) {
                // Recolors the More label from whatever was left in the drawer, including values
                // that were never confirmed.
                setSearchState();
                KeyBoxUtils.closeKeybox(mContext);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Hides the keyboard on every state change, including when a drag starts.
                KeyBoxUtils.closeKeybox(mContext);
            }
        });
        etSearch.setbuttonOnclickListenr(new EditTextWithIcon.MyEdittexbuttonInterface() {
            @Override
            public void addbuttononclickLestener() {
                 // The search icon refreshes with the keyword as typed.
                 mRecyclerView.onRefresh();
            }
        });
        // Attaches MaxLengthWatcher with a limit argument of 20.
        etSearch.addTextChangedListener(new MaxLengthWatcher(mContext, etSearch, 20));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other actions return false, so the
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoxUtils.closeKeybox(mContext);
                        mRecyclerView.onRefresh();

                    return true;
                }
                return false;
            }
        });

    }

    /**
     * More turns blue when any drawer filter is set: date, day range, start port, end port or any
     * tag. It is black only when all are empty. The completion and port-type labels play no part.
     */
    private void setSearchState() {
        if (tvData.getText().toString().equals("")&&tvDataError.getText().toString().equals("")
                &&tvAddressStart.getText().toString().equals("")
                &&tvAddressEnd.getText().toString().equals("")&&(flowLayout2.getSelectedList().size()==0)){
            fTMore.setTextColor(getResources().getColor(R.color.text_black));
        }else {
            fTMore.setTextColor(getResources().getColor(R.color.text_blue));
        }
    }

    /**
     * Every filter is read from its view at call time. Drawer values that were changed but not
     * confirmed are therefore sent by any refresh or load-more too.
     */
    private void requestTaskListData(final int page_index) {
        String keyword = etSearch.getText().toString();
        String startLoadTime = tvData.getText().toString();
        String endLoadTime = "";
        String date_str = tvDataError.getText().toString();
        int laydaysRange;
        if (date_str.equals("")) {
            laydaysRange = -1;
        } else {
            laydaysRange = StringUtils.String2int(date_str);
        }
        recycleManager.loading();
        String status = "";//完成状态
        // A label outside the three cases leaves status empty, the same as 全部. For example, 未完成
        // sends "2".
        switch (fTWancheng.getText().toString()) {
            case "全部":
                status = "";
                break;
            case "已完成":
                status = "3";
                break;
            case "未完成":
                status = "2";
                break;
        }
        String portType = "";//装卸港
        // For example, 装港 sends "0", 卸港 sends "1", and 装/卸港 or any other label sends "".
        switch (fTZhuang.getText().toString()) {
            case "装/卸港":
                portType = "";
                break;
            case "卸港":
                portType = "1";
                break;
            case "装港":
                portType = "0";
                break;
        }
        String fromPort = tvAddressStart.getText().toString();
        String toPort = tvAddressEnd.getText().toString();
        String eventType = "";//异常事件为0； 纠纷为1；事故为2
        Set<Integer> selectedList = flowLayout2.getSelectedList();
        // Only one event type is sent, and the lowest selected index wins: with tags {1, 2}
        // selected, eventType is "1".
        if (selectedList.contains(0)) {
            eventType = "0";
        } else if (selectedList.contains(1)) {
            eventType = "1";
        } else if (selectedList.contains(2)) {
            eventType = "2";
        }

        RequestManager.TaskList(endLoadTime, "", eventType, fromPort, keyword, page_index, PAGE_SIZE, portType, startLoadTime
                , "", status, toPort, laydaysRange, new HttpRequestCallBack<TaskListEntity>() {

            @Override
            public void onSuccess(TaskListEntity taskListEntity) {
                // Once mContext is null, a late response touches no views.
                if (mContext != null) {
                    // A null response or null rows count as an empty page, so page 1 goes to the
                    // empty state.
                    if (taskListEntity == null) {
                        taskListEntity = new TaskListEntity();
                    }
                    List<TaskListEntity.TaskInfo> rows= taskListEntity.getTaskInfoList();
                    if (rows == null) {
                        rows = new ArrayList<>();
                    }
                    // A first page replaces the adapter instead of clearing the old one. page_num
                    // advances only when rows came back, so it always names the next page to
                    // fetch: 10 rows on page 1 make it 2, however many first pages land.
                    if (page_index == 1) {
                        adapter = new TaskFragmentAdapter(mContext, R.layout.item_task, rows);
                        mRecyclerView.setAdapter(adapter);
                        if (rows.size() > 0) {
                                page_num = 2;
                            mRecyclerView.setLoadingMoreEnabled(true);
                            mRecyclerView.setPullRefreshEnabled(true);
                        } else {
                            // An empty first page shows the empty view and turns off both the pull
                            // and load-more gestures.
                            recycleManager.loadEmpty();
                            mRecyclerView.setPullRefreshEnabled(false);
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }
                        mRecyclerView.setRefreshComplete();
                    } else {
                        if (rows.size() > 0) {
                            // Rows are added to the current adapter, which the page-1 branch
                            // replaced, and page_num moves forward by one: 3 after page 2 loads.
                            adapter.addDatas(rows);
                            page_num ++;
                        } else {
                            // page_num is left as it is, so the next load-more asks for the same
                            // page again.
                            ToastUtils.showToast(mContext, "已加载全部");
                        }
                        mRecyclerView.setLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                    // The failure ends whichever gesture matches the page. page_num is unchanged,
                    // so a retry asks for the same page.
                    if (page_index == 1) {
                        mRecyclerView.setRefreshFail();
                    } else {
                        mRecyclerView.setLoadMoreFail();
                    }
                    recycleManager.loadFail();

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Posted to the view's queue, so the reset and request run after the current event has
        // finished.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                page_num = 1;
                requestTaskListData(page_num);
            }
        });
    }

    @Override
    public void onLoadMore() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // While page_num is 1 or less (no first page with rows yet), the load-more gesture
                // just ends and nothing is sent. After a full page 1, page_num is 2 and page 2 is
                // requested.
                if (page_num <= 1) {
                    mRecyclerView.setLoadMoreComplete();
                } else {
                    requestTaskListData(page_num);
                }
            }
        });

    }

    //查看选择港口的tree
    private void showPortSelectDialog(final TextView textView) {
        // The field is filled from the cache on the first dialog, and requestPortList replaces
        // it when it stores a newer list.
        if (portEntityList == null) {
            portEntityList = DataCacheUtils.loadListCache(mContext, PortEntity.class);
        }
        MultistageDialog dialog = new MultistageDialog();
        dialog.setTitle("选择港口");
        //先取出第一级，再逐级取子港口
        dialog.setOnSelectedListener(new MultistageDialog.OnSelectedListener() {
            @Override
            public void onSelected(List<Integer> positionList) {
                // positionList holds one index per level. For [3, 0], the code takes top-level
                // port 3 and then that port's first child.
                PortEntity portEntity = portEntityList.get(positionList.get(0));
                for (int i = 1; i < positionList.size(); i++) {

                    portEntity = portEntity.getChildrens().get(positionList.get(i));
                }
                textView.setText(portEntity.getPortName());
                ToastUtils.showToast(mContext, "选择的港口名字是：" + portEntity.getPortName());
            }
        });
        dialog.setData(portEntityList).show(getFragmentManager(), "");

    }

    /**
     * Only a non-empty list replaces the cache and the field. A null or empty response keeps the
     * older data.
     */
    private void requestPortList() {
        RequestManager.getPortList(new HttpRequestCallBack<PortListRspEntity>() {
            @Override
            public void onSuccess(PortListRspEntity baseEntity) {
                if (mContext != null) {
                    if (baseEntity == null) {
                        return;
                    }
                    // This list is written to the cache and to the field the port dialog reads.
                    List<PortEntity> portEntityList = baseEntity.getPortListEntity();
                    if (portEntityList != null && !portEntityList.isEmpty()) {
                        DataCacheUtils.saveListCache(mContext, portEntityList);
                        TaskFragment.this.portEntityList = portEntityList;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failures are ignored, so the dialog keeps using cached data.
                if (mContext == null) {
                }
            }
        });
    }

    private void initButton() {
        // The order of this list sets tag positions 0, 1 and 2, which requestTaskListData maps to
        // eventType.
        final List<String> mstring2 = new ArrayList<>();
        mstring2.add("异常");
        mstring2.add("纠纷");
        mstring2.add("事故");
        tagAdapter = new TagAdapter<String>(mstring2) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                RelativeLayout tv = (RelativeLayout) mContext.getLayoutInflater().inflate(R.layout.flowlayout_item,
                        flowLayout2, false);
                TextView viewById = (TextView) tv.findViewById(R.id.fl_item_tv);
                viewById.setText(s);
                return tv;
            }

            //当前被选中时调用的迷方法,修改样式
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView viewById = (TextView) view.findViewById(R.id.fl_item_tv);
                // A selected tag turns blue and an unselected one turns gray, so the color always
                // matches the state requestTaskListData will read.
                viewById.setTextColor(mContext.getResources().getColor(R.color.text_blue));
            }

            //当前不被选择时更改样式
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView viewById = (TextView) view.findViewById(R.id.fl_item_tv);
                viewById.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
        };
        flowLayout2.setAdapter(tagAdapter);

    }

    @OnClick({R.id.f_ll_wancheng, R.id.f_t_more, R.id.tv_data,
            R.id.f_ll_zhuang, R.id.tv_data_error,
            R.id.tv_address_start, R.id.tv_address_end,
            R.id.tv_tasksearch_sure, R.id.tv_tasksearch_reset})
    public void onViewClicked(View view) {
        // The date and number pickers share this instance; the other branches ignore it.
        PickerViewManager pickerViewManager = PickerViewManager.getInstance(getActivity());
        switch (view.getId()) {
            case R.id.f_ll_wancheng://完成状态
                KeyBoxUtils.closeKeybox(getActivity());
                // The label stays blue while the pop window is open, and onPopDismiss sets it back
                // to black.
                fTWancheng.setTextColor(getResources().getColor(R.color.text_blue));
                final List<String> list = new ArrayList<>();
                list.add("全部");
                list.add("未完成");
                list.add("已完成");
                // The current label is passed along with the option list.
                PopWindowManager.getInstance(getActivity()).showSpinerPopWindow(list, tab_lan1, fTWancheng.getText().toString(), new AbstractSpinerAdapter.IOnItemSelectListener() {
                    @Override
                    public void onItemClick(int pos) {
                        fTWancheng.setText("" + list.get(pos));
                        // Because the label is the filter, picking an option rewrites it and
                        // refreshes the list right away.
                        mRecyclerView.onRefresh();

                    }

                    @Override
                    public void onPopDismiss() {
                        fTWancheng.setTextColor(getResources().getColor(R.color.text_black));

                    }
                });
                break;
            case R.id.f_ll_zhuang://装卸港判断
                KeyBoxUtils.closeKeybox(getActivity());
                fTZhuang.setTextColor(getResources().getColor(R.color.text_blue));
                final List<String> list2 = new ArrayList<>();
                list2.add("装港");
                list2.add("卸港");
                list2.add("装/卸港");
                // The option order differs from the completion list, but requestTaskListData maps
                // by text, not by position.
                PopWindowManager.getInstance(getActivity()).showSpinerPopWindow(list2, tab_lan1, fTZhuang.getText().toString(), new AbstractSpinerAdapter.IOnItemSelectListener() {
                    @Override
                    public void onItemClick(int pos) {
                        fTZhuang.setText("" + list2.get(pos));
                        mRecyclerView.onRefresh();
                    }

                    @Override
                    public void onPopDismiss() {
                        fTZhuang.setTextColor(getResources().getColor(R.color.text_black));
                    }
                });
                break;
            case R.id.f_t_more:
                KeyBoxUtils.closeKeybox(getActivity());

                // Toggles the end-side drawer that holds the detailed filters.
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
            case R.id.tv_data:// 选择日期 年月
                pickerViewManager.showDatePickerView(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only fills the label; the list is refreshed when the drawer is
                        // confirmed.
                        tvData.setText(StringUtils.Date2String(date));
                    }
                });


                break;
            case R.id.tv_data_error://与当前日期间隔
                // The current day count is passed to the picker, or -1 when none is set.
                String s = tvDataError.getText().toString();
                int select_Num;
                if (s.equals("")) {
                    select_Num = -1;
                } else {
                    select_Num = StringUtils.String2int(s);
                }
                pickerViewManager.showNumberPickerView(select_Num, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The picked first-column index is written as the value: index 5 becomes
                        // "5".
                        tvDataError.setText(options1 + "");
                    }
                });
                break;
            case R.id.tv_address_start://起始港
                showPortSelectDialog(tvAddressStart);
                break;
            case R.id.tv_address_end://目的港
                showPortSelectDialog(tvAddressEnd);

                break;

            case R.id.tv_tasksearch_reset://重置
                // Reset clears only the drawer fields and sends no request. The completion and
                // port-type labels are left as they are.
                tvData.setText("");
                tvDataError.setText("");
                tvAddressStart.setText("");
                tvAddressEnd.setText("");
                fTMore.setTextColor(getResources().getColor(R.color.text_black));
                // The tag adapter is set again on the tag view.
                flowLayout2.setAdapter(tagAdapter);
                break;
            case R.id.tv_tasksearch_sure:
                // Confirming closes the drawer, then refreshes with the drawer's values.
                drawerLayout.closeDrawer(GravityCompat.END);
                mRecyclerView.onRefresh();

                break;
        }
    }

    /**
     * 返回键：侧边栏打开时关闭侧边栏
     */
    public boolean onKeyDown() {
        // Returns true only when an open drawer was closed, so the caller can treat that back
        // press as handled. It returns false if views were never bound and drawerLayout is null.
        boolean flag = false;
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
            flag = true;
        }
        return flag;
    }
}
