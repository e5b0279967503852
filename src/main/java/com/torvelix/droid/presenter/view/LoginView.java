/*
 * Every callback has an empty default, so an implementer overrides only the outcomes it handles.
 */
package com.torvelix.droid.presenter.view;

/**
 * 登录结果（页面按需覆写）
 */
public interface LoginView {

    default void onLoginSuccess() {
    }

    default void onLoginFailure() {
    }

    default void skipToMain() {
    }

    default void finishToMain() {
    }
}
