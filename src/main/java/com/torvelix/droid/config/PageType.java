/*
 * Enumerates the page destinations; declaration order fixes each ordinal.
 */
package com.torvelix.droid.config;

/**
 * 页面跳转类型
 */

public enum PageType {
    SEARCH,ACCOUNT,USERINFO,ABOUT,DETAIL,COLLECT,DREAM,SECOND,SET,RELESE;
}
