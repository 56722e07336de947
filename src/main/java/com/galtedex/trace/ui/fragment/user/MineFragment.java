/*
 * Shows the signed-in user's head photo, name, phone and company, and opens related pages from
 * four buttons. initData sets up the top bar and fills the views from the info cached in
 * UserManager. onResume and setUserVisibleHint(true) each start a network request. A successful
 * response is stored back into UserManager and redrawn through initInfo, so the views always show
 * the cache rather than the response object.
 */
package com.galtedex.trace.ui.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtedex.trace.R;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.image.ImageLoader;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.ui.fragment.BaseFragment;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.util.StringUtils;

public class MineFragment extends BaseFragment {


    @BindView(R.id.mine_im_user_headphoto)
    ImageView mineImUserHeadphoto;
    @BindView(R.id.fragment_mine_name)
    TextView fragmentMineName;
    @BindView(R.id.fragment_mine_phone)
    TextView fragmentMinePhone;
    @BindView(R.id.fragment_mine_company)
    TextView fragmentMineCompany;

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    Unbinder unbinder;
    int flag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;

    }

    @Override
    public void lazyInitData() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("我的");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(false);
        initInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        requestMyinfo();
    }

    /**
     * Fills the four views from UserManager's cached entity, which must not be null; only its user
     * and company parts are null-checked. A missing part is replaced by a new empty object so the
     * reads below do not dereference null, and every string goes through StringUtils.getInfostr
     * before display.
     */
    private void initInfo() {
        MyInfoEntity entity = UserManager.getInstance().getMyInfo();
        MyInfoEntity.UcUser ucUser = entity.getUcUser();
        MyInfoEntity.UcCompany ucCompany = entity.getUcCompany();

        if (ucUser == null)
            ucUser = new MyInfoEntity.UcUser();
        if (ucCompany == null)
            ucCompany = new MyInfoEntity.UcCompany();

        // The same mipmap is passed as both trailing image arguments.
        ImageLoader.load(mContext, mineImUserHeadphoto, StringUtils.getInfostr(ucUser.getHeadUrl()), R.mipmap.img_headphoto, R.mipmap.img_headphoto);
        fragmentMineName.setText(StringUtils.getInfostr(ucUser.getUserName()));
        fragmentMinePhone.setText(StringUtils.getInfostr(ucUser.getPhone()));
        fragmentMineCompany.setText(StringUtils.getInfostr(ucCompany.getCompanyName()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Requests only when the fragment becomes visible. With onResume also requesting, a
        // visible fragment can send two requests in a row.
        if (getUserVisibleHint()) {
            requestMyinfo();
        }
    }


    @OnClick({R.id.mine_btn_friend, R.id.mine_btn_setting, R.id.mine_share_card, R.id.mine_rl_editinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mine_btn_friend:
                //合作伙伴
                PageManager.openPartnersActivity(getContext());
                break;
            case R.id.mine_btn_setting:
                //设置
                PageManager.openSettingActivity(getContext());
                break;
            case R.id.mine_share_card:
                PageManager.openCardDetailsActivity(getContext());
                break;
            case R.id.mine_rl_editinfo:
                PageManager.openEditMyInfoActivity(getContext());

                break;
        }
    }

    /**
     * Results are applied only while mContext is non-null, so a late response does not touch the
     * cache or the views. On error nothing changes and the views keep their cached values.
     */
    private void requestMyinfo() {
        RequestManager.MyInfo(new HttpRequestCallBack<MyInfoEntity>() {
            @Override
            public void onSuccess(MyInfoEntity myInfoEntity) {
                if (mContext == null)return;

                // The cache is updated first because initInfo reads from UserManager, not from
                // this response.
                UserManager.getInstance().updateMyInfo(myInfoEntity);

                initInfo();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext == null)return;
            }
        });
    }


}
