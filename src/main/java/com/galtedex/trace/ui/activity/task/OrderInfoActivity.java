/*
 * Shows the details of one order or route in a set of labelled text views. initData sets up the
 * top bar and calls requestRouteInfo, which is also the page-loading view's reload action. A
 * successful reply fills every text view from one TaskDetailsEntity and hides the loading view.
 * requestTaskInfo fills the same views from RequestManager.TaskDetails, using the same intent
 * extra.
 */
package com.galtedex.trace.ui.activity.task;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.galtedex.trace.R;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.TaskDetailsEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.PageLoadingView;
import com.galtedex.trace.util.StringUtils;

public class OrderInfoActivity extends BaseActivity{

    /**
     * The extra key that both request methods read; the caller puts a long id under it.
     */
    public static final String ORDERID_KEY="orderId";
    /**
     * Only requestTaskInfo sets orderId, and only requestRouteInfo sets wayBillLineId. Each method
     * rereads its id from the intent on every call.
     */
    private long orderId,wayBillLineId;
    /**
     * Bound by OrderInfoActivity_ViewBinding before initData runs; the request callbacks write
     * into these views.
     */
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.item22_tv1)
    TextView item22Tv1;
    @BindView(R.id.item22_tv2)
    TextView item22Tv2;
    @BindView(R.id.item22_tv3)
    TextView item22Tv3;
    @BindView(R.id.item32_tv1)
    TextView item32Tv1;
    @BindView(R.id.item32_tv6)
    TextView item32Tv6;
    @BindView(R.id.item42_tv1)
    TextView item42Tv1;
    @BindView(R.id.item42_tv4)
    TextView item42Tv4;
    @BindView(R.id.item12_tv2)
    TextView item12Tv2;
    @BindView(R.id.item12_tv3)
    TextView item12Tv3;
    @BindView(R.id.item12_tv4)
    TextView item12Tv4;
    @BindView(R.id.item12_tv5)
    TextView item12Tv5;
    @BindView(R.id.mypageloading)
    PageLoadingView mypageloading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderinfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("航线详情");
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        // The first load and the reload after a failure both ask for route details.
        requestRouteInfo();
        mypageloading.setOnReloadListener(new PageLoadingView.ReloadListner() {
            @Override
            public void reload() {
                requestRouteInfo();
            }
        });
    }

    /**
     * 请求航线详情
     * */
    private void requestRouteInfo() {
        // The loading state is posted before the id is read and the request is sent, so a reload
        // from the failed state shows loading again before the new reply arrives.
        mypageloading.postLoadState(PageLoadingView.State.LOADING);
        // A missing extra gives 0, and that 0 is still sent to ShipRouteDetails.
        wayBillLineId = getIntent().getLongExtra(ORDERID_KEY, 0);
        RequestManager.ShipRouteDetails(wayBillLineId, new HttpRequestCallBack<TaskDetailsEntity>() {
            @Override
            public void onSuccess(TaskDetailsEntity taskDetailsEntity) {
                // The reply is applied only while mContext is non-null; otherwise the views keep
                // their current contents.
                if (mContext != null) {
                    mypageloading.postLoadState(PageLoadingView.State.GONE);
                    // Each value passes through StringUtils.getInfostr before display, so that
                    // method decides what a missing value looks like.
                    item12Tv2.setText(StringUtils.getInfostr(taskDetailsEntity.getMaterialCategoryName()));
                    // The two ports are joined with two dashes, so ports A and B show as A--B.
                    item12Tv3.setText(StringUtils.getInfostr(taskDetailsEntity.getFromPortName()) + "--" + StringUtils.getInfostr(taskDetailsEntity.getToPortName()));
                    item12Tv4.setText(StringUtils.getInfostr(taskDetailsEntity.getSignTotal()));
                    // The load date and its range give text like <load date>±3天 when the range is
                    // 3.
                    item12Tv5.setText(StringUtils.getInfostr(taskDetailsEntity.getLoadDate()) + "±" + StringUtils.getInfostr(taskDetailsEntity.getLoadingDateRangeDay()) + "天");
                    item22Tv1.setText(StringUtils.getInfostr(taskDetailsEntity.getShipCompanyName()));
                    item22Tv2.setText(StringUtils.getInfostr(taskDetailsEntity.getCargoCompanyName()));
                    item22Tv3.setText(StringUtils.getInfostr(taskDetailsEntity.getShipName()));
                    item32Tv1.setText(StringUtils.getInfostr(taskDetailsEntity.getWater()));
                    switch(taskDetailsEntity.getPaymentType()){
                        case 0:
                            break;
                        case 1:
                            break;
                    }
                    item32Tv6.setText(StringUtils.getInfostr(taskDetailsEntity.getLoss()));
                    item42Tv1.setText(StringUtils.getInfostr(taskDetailsEntity.getPoint()));
                    switch(taskDetailsEntity.getInvoiceType()){
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                    }
                    // As on the load-date line, a range of 2 gives "<shipment date>±2天".
                    String shipmentDate="", str1 = StringUtils.getInfostr(taskDetailsEntity.getShipmentDate()) + "±" + StringUtils.getInfostr(taskDetailsEntity.getShipmentDateRangeDay()) + "天";
                    if (str1.length() >= 2) shipmentDate = str1;
                    item42Tv4.setText(shipmentDate);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                    // Shows the failed state; a reload from there calls this method again.
                    mypageloading.postLoadState(PageLoadingView.State.LOADING_FALIED);
                }
            }
        });
    }

    /**
     * 请求任务详情
     * */
    private void requestTaskInfo(){
        // Fills the same fields as requestRouteInfo, but appends 吨 to the loss and leaves 天 off
        // both date ranges.
        mypageloading.postLoadState(PageLoadingView.State.LOADING);
        // Reads the same extra key as requestRouteInfo, but stores the id in orderId and sends it
        // to TaskDetails instead.
        orderId=getIntent().getLongExtra(ORDERID_KEY,0);
        RequestManager.TaskDetails(orderId, new HttpRequestCallBack<TaskDetailsEntity>() {
            @Override
            public void onSuccess(TaskDetailsEntity taskDetailsEntity) {
                if(mContext != null){
                    // The same order as the route reply: the loading view is hidden first, then
                    // the fields are filled.
                    mypageloading.postLoadState(PageLoadingView.State.GONE);
                    item12Tv2.setText(StringUtils.getInfostr(taskDetailsEntity.getMaterialCategoryName()));
                    item12Tv3.setText(StringUtils.getInfostr(taskDetailsEntity.getFromPortName()) + "--" + StringUtils.getInfostr(taskDetailsEntity.getToPortName()));
                    item12Tv4.setText(StringUtils.getInfostr(taskDetailsEntity.getSignTotal()));
                    // With no day suffix, a range of 3 shows as <load date>±3.
                    item12Tv5.setText(StringUtils.getInfostr(taskDetailsEntity.getLoadDate()) + "±" + StringUtils.getInfostr(taskDetailsEntity.getLoadingDateRangeDay()));
                    item22Tv1.setText(StringUtils.getInfostr(taskDetailsEntity.getShipCompanyName()));
                    item22Tv2.setText(StringUtils.getInfostr(taskDetailsEntity.getCargoCompanyName()));
                    item22Tv3.setText(StringUtils.getInfostr(taskDetailsEntity.getShipName()));
                    item32Tv1.setText(StringUtils.getInfostr(taskDetailsEntity.getWater()));
                    switch(taskDetailsEntity.getPaymentType()){
                        case 0:
                            break;
                        case 1:
                            break;
                    }
                    // If getInfostr returns 5 for the loss, the view shows 5吨.
                    item32Tv6.setText(StringUtils.getInfostr(taskDetailsEntity.getLoss())+"吨");
                    item42Tv1.setText(StringUtils.getInfostr(taskDetailsEntity.getPoint()));
                    switch(taskDetailsEntity.getInvoiceType()){
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                    }
                    item42Tv4.setText(StringUtils.getInfostr(taskDetailsEntity.getShipmentDate())+"±"+StringUtils.getInfostr(taskDetailsEntity.getShipmentDateRangeDay()));

                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(mContext != null){
                    // Shows the failed state.
                    mypageloading.postLoadState(PageLoadingView.State.LOADING_FALIED);
                }
            }
        });
    }
}
