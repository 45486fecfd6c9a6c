/*
 * View contract for screens that can switch a loading state on or off.
 */
package com.talrivia.kdarchitecture.mvp;

import com.welnolin.finance.mvp.MvpView;

public interface LoadingView<M> extends MvpView {

    void setLoading(boolean loading);
}
