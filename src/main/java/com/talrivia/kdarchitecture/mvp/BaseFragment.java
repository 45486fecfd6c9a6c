/*
 * Adds view binding and page-hit tracking on top of the MVP fragment. onCreate registers a
 * page-hit helper on the fragment lifecycle. The parent's onCreateView calls bindViews, which
 * binds ButterKnife fields onto rootView, and onDestroy releases that binding. The page, click and
 * result handlers are empty hooks for subclasses.
 */
package com.talrivia.kdarchitecture.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnolin.finance.mvp.BaseMVPFragment;
import com.welnolin.finance.mvp.MvpView;
import com.welnolin.finance.mvp.Presenter;

import java.util.Map;

import org.ellalix.analytics.MANPageHitHelper;

public abstract class BaseFragment<T extends Presenter> extends BaseMVPFragment<T> implements MANPageHitHelper.PageHitCallback {
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper gets the lifecycle, this callback and the class's simple name, and no
        // reference to it is kept here.
        new MANPageHitHelper(getLifecycle(), this, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void bindViews() {
        // The parent calls this on every onCreateView, including when a cached rootView is reused,
        // so the field holds the latest binder.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract MvpView getMvpView();

    public void onPageShow() {

    }

    public void onPageHide() {

    }

    public void onPageReload() {

    }

    @Override
    public boolean shouldTrack() {
        return true;
    }

    @Override
    public Map<String, String> getProperties() {
        return null;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onClick(View view) {
    }
}
