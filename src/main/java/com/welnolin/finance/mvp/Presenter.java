/*
 * Contract for a presenter that is bound to one MvpView type between attachView and detachView.
 */
package com.welnolin.finance.mvp;

public interface Presenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
