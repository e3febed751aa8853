/*
 * Base fragment that inflates its view through initContentView, then, if it is attached to an
 * activity, creates a FragmentPresenter and runs initView, loadData and initListener in that
 * order. It also offers view lookup in its root and navigation helpers that copy String map
 * entries into Intent extras.
 */
package com.telvilor.jztq.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvilor.jztq.presenter.FragmentPresenter;

import java.util.Iterator;
import java.util.Map;

public abstract class BaseFragment extends NetFragment {
    public Context mContext;
    public View rootView;

    protected LayoutInflater inflater;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        mContext = getActivity();


        rootView = initContentView(inflater, container, savedInstanceState);
        // A fragment not attached to an activity returns its view without a presenter and without
        // running any init hooks.
        if(mContext != null){
            presenter = new FragmentPresenter(this,mContext);

            initView(rootView);
            loadData();
            initListener();
        }

        return rootView;
    }


    /**
     * Searches rootView, so it throws if called before onCreateView has set it.
     */
    protected <T extends View> T findViewById(int id){
        return rootView.findViewById(id);
    }


    protected abstract View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void loadData();

    protected void goActivity(Class goClass){
        Intent intent = new Intent(mContext, goClass);
        startActivity(intent);
    }

    //带参数的直接跳转
    protected void goActivity(Class goClass, Map<String, String> map){
        // Uses mContext, so it only works after onCreateView ran while attached; each map entry
        // becomes a String extra.
        Intent intent = new Intent(mContext, goClass);
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> mapNext = iterator.next();
            intent.putExtra(mapNext.getKey(), mapNext.getValue());
        }
        startActivity(intent);
    }
}
