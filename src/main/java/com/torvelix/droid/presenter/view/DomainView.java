/*
 * Callbacks that DomainPresenter calls when the domain check succeeds or fails.
 */
package com.torvelix.droid.presenter.view;

/**
 * 域名检测结果
 */
public interface DomainView {

    void jumpToMainDelayed();

    void onRetry();
}
