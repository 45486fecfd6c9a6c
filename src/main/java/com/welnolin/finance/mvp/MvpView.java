/*
 * Marker type with no methods, which presenters accept as their attached view.
 */
package com.welnolin.finance.mvp;

public interface MvpView {
}
