/*
 * Shows one level of the tree as a list and reports each tap to the parent dialog. get packs the
 * level number and the item list into the fragment arguments. initData reads them back, attaches a
 * LinkageAdapter and looks up the parent fragment as IMultistageSelected. A tap marks the row in
 * the adapter, then sends the level, row position and display name to that parent.
 */
package com.galtedex.trace.ui.widget.mulitistageAbout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class MultistageItemFragment<T extends IMultistageItem> extends BaseFragment {

    @BindView(R.id.lv_address)
    ListView lvAddress;  // item


    private LinkageAdapter linkageAdapter;    //Adapter
    /**
     * Items of this level, read back from the arguments in initData.
     */
    private ArrayList<IMultistageItem> mList;      //Item的数据
    private IMultistageSelected iTripleLinkageSelected;
    /**
     * Level number; 0 is the root list.
     */
    private int index;  // 所在的级别
    Unbinder unbinder;

    /**
     * Stores the list with putSerializable so initData can read it back from the arguments, which
     * is why an ArrayList is required.
     */
    public static <T extends IMultistageItem> MultistageItemFragment get(int index, ArrayList<T> mList) {
        Bundle args = new Bundle();
        args.putSerializable("list", mList);
        args.putInt("index", index);

        MultistageItemFragment<T> multistageItemFragment = new MultistageItemFragment<>();
        multistageItemFragment.setArguments(args);
        return multistageItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void lazyInitData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linkage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
       Bundle bundle= getArguments();
        if (bundle != null) {
            mList = (ArrayList<IMultistageItem>) bundle.getSerializable("list");
            index = bundle.getInt("index");
        }
        linkageAdapter = new LinkageAdapter(getActivity(), mList);
        //设置适配器
        lvAddress.setAdapter(linkageAdapter);
        // 得到Dialog的Fragment
        iTripleLinkageSelected = (IMultistageSelected) getParentFragment();
    }

    @Override
    public void setBundle(Bundle bundle) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnItemClick(R.id.lv_address)
    public void onViewClicked(int position) {
        // Marks the row before the callback runs, since the callback may dismiss the dialog or
        // open the next level.
        linkageAdapter.setSelectedPos(position);
        // index当前的page 位置，position点击项，content点击项内容
        iTripleLinkageSelected.onSelected(index, position, linkageAdapter.getItem(position).getDisplayName());
    }




}
