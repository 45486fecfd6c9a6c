/*
 * Fragment that inflates a fixed shell once, holding a ViewStub and a loading layout, and reuses
 * that root when its view is recreated. The subclass layout is inflated and loadData is called
 * only on the first resume at which the fragment is not hidden. A fragment shown later through
 * onHiddenChanged goes through the same path.
 */
package com.privovex.basearchiteture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import org.veltarel.resource.loading.LoadingLayout;

/**
 * describe: fragment 的懒加载
 */
public abstract class BaseLazyXFragment extends Fragment {
    /**
     * True until the first visible load; reset to true only when a new root view is inflated.
     */
    private boolean needsLazyLoad = true;

    protected View rootView;
    private ViewStub stubView;

    private LoadingLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A view may have only one parent, so a reused root is first detached from the container
        // it was last attached to.
        if (null == rootView) {
            rootView = inflater.inflate(com.talrivia.kdarchitecture.R.layout.fragment_lazy_base, container, false);
            stubView = rootView.findViewById(com.talrivia.kdarchitecture.R.id.stub_import);

            loadingLayout = rootView.findViewById(com.talrivia.kdarchitecture.R.id.loading_layout);

            // Only records the layout; inflation waits until the stub is made visible in onResume.
            stubView.setLayoutResource(getLayoutResId());

            needsLazyLoad = true;
            setLoadingVisibility(View.VISIBLE);

        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 首次可见时才加载真实布局和数据
        if (needsLazyLoad && !isHidden()) {
            needsLazyLoad = false;
            // Making the ViewStub visible inflates getLayoutResId() in its place. A fragment that
            // is hidden at this resume waits until onHiddenChanged shows it.
            stubView.setVisibility(View.VISIBLE);
            loadData();
            // The loading layout is hidden right after loadData returns; a subclass that returns
            // false must hide it itself through setLoadingVisibility.
            if (shouldHideLoadingAfterInit()) {//默认隐藏，子类再决定显隐
                setLoadingVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show transaction brings no onResume, so a resumed fragment loads here when first shown.
        if (!hidden && isResumed()) {
            // Because needsLazyLoad is already false after the first load, later show events pass
            // through this call without reloading.
            onResume();
        }
    }

    public abstract int getLayoutResId();

    protected abstract void loadData();


    protected boolean shouldHideLoadingAfterInit() {//在非必要情况下，该方法不应该重写--------除非你自己确认需要这样
        return true;
    }

    protected void setLoadingVisibility(int visibility) {
        // Before onCreateView has run, loadingLayout is null and the call is ignored.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(visibility);
        }
    }
}
