/*
 * Gives subclasses a fixed view setup: onCreateView inflates the layout from getLayoutId, binds
 * annotated views with ButterKnife, then calls initViews and initData in that order, and
 * onDestroyView releases the binding.
 */
package com.telmeria.hongkong.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class  BaseFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached on attach so subclasses can use the host activity without calling getActivity
        // each time.
        activity = getActivity();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initViews, so bound fields are already set when subclasses use
        // them.
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        initData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super so bound views are released as the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    //初始化布局
    protected abstract int getLayoutId();

    //初始化视图
    protected abstract void initViews();

    //初始化数据
    protected abstract void initData();
}
