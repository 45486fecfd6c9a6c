/*
 * Ties a presenter to its view. The first onCreateView inflates the layout, creates the presenter
 * and calls initData. Later calls reuse the cached rootView, reattach the presenter and rebind
 * views. onDestroyView detaches the presenter each time the view is torn down.
 */
package com.welnolin.finance.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseMVPFragment<T extends Presenter> extends Fragment {

    protected T presenter;

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView outlives onDestroyView, so returning to this fragment reuses the same view
        // objects.
        if (rootView == null) {
            int layoutId = getLayoutId();
            presenter = createPresenter();
            rootView = getActivity().getLayoutInflater().inflate(layoutId, null);
            // createPresenter may return null, and then no attach or detach happens.
            if (presenter != null) {
                presenter.attachView(getMvpView());
            }
            bindViews();
            initData();
        } else {
            // Reuse the cached view: detach it from its old parent first
            if (rootView.getParent() != null) {
                ViewGroup parent = ((ViewGroup) rootView.getParent());
                parent.removeView(rootView);
            }
            if (presenter != null) {
                presenter.attachView(getMvpView());
            }
            bindViews();
        }
        return rootView;
    }
    protected abstract void initData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void bindViews();

    protected abstract int getLayoutId();

    protected abstract MvpView getMvpView();

    public abstract T createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
