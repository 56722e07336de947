/*
 * List adapter for partner companies: convert fills each row with the company name and gives its
 * call button a listener that dials the company phone. Tapping the button requests a permission
 * with request code 3. Then, only if CALL_PHONE is already granted, it starts the call directly.
 */
package com.galtedex.trace.ui.activity.user.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.galtedex.trace.R;
import com.galtedex.trace.model.net.task.MyPartnersListEntity;
import com.galtedex.trace.util.PermissionUtils;
import com.galtedex.trace.util.StringUtils;

import java.util.List;

/**
 * @description: 合作伙伴列表
 */

public class PartnersAdapter extends BaseAdapter<MyPartnersListEntity.partners> {
    /**
     * Must be an Activity, since it is cast to one both for the permission request and to start
     * the call.
     */
    Context context;

    public PartnersAdapter(Context context, int layoutId, List<MyPartnersListEntity.partners> datas) {
        super(context, R.layout.item_partners, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final MyPartnersListEntity.partners partners) {
        ((TextView) holder.getView(R.id.par_company_name)).setText(StringUtils.getInfostr(partners.getCompanyName()));
        holder.getView(R.id.par_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telNum = StringUtils.getInfostr(partners.getCompanyPhone());
                // ACTION_CALL places the call without showing the dialer, and the number is
                // appended to a tel: URI.
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + telNum));
                // The grant callback is empty, so a permission granted from this request does not
                // start the call; a later tap does.
                PermissionUtils.requestPermission(((Activity) context), 3, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {

                    }
                });
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    ((Activity) context).startActivity(intent);
                }
            }
        });
    }
}
