package com.symevik.yyz.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信授权登录入口Activity
 */

public class WXEntryActivity extends AbsWXCallbackActivity {
}
