/*
 * Adds no members, so every behavior comes unchanged from the inherited WXCallbackActivity.
 */
package com.jalrelor.jiemeng.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
