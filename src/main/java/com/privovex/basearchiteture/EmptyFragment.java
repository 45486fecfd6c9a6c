/*
 * Fragment that shows only R.layout.fragment_empty; it binds no views, loads no data and gives its
 * MVP base a null presenter and a null view.
 */
package com.privovex.basearchiteture;

import com.welnolin.finance.mvp.MvpView;
import com.welnolin.finance.mvp.Presenter;
import com.talrivia.kdarchitecture.mvp.BaseFragment;

/**
 * describe:这是一个空fragment
 */
public class EmptyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected MvpView getMvpView() {
        return null;
    }
}
