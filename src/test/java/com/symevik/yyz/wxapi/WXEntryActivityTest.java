/*
 * Checks under Robolectric that the WeChat login entry activity closes itself on every launch,
 * passes a real WeChat reply on to the app as a broadcast, and ignores any other launch.
 */
package com.symevik.yyz.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.symevik.yyz.BuildConfig;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void handsWeChatLoginReplyOnAndCloses() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "login-code";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BuildConfig.APPLICATION_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The SDK's intent handling accepts only intents that carry this token, so without it the
        // reply would be dropped like a foreign launch.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
        // Robolectric records the intent that send started instead of launching it, so the test
        // can confirm it targets the entry activity in this app's package.
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).create().get();
        assertTrue(activity.isFinishing());
        Intent toLogin = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(AbsWXCallbackActivity.ACTION_WX_RESP, toLogin.getAction());
        // Rebuilding a Resp from the broadcast extras shows the code came through the bundle round
        // trip unchanged.
        assertEquals("login-code", new SendAuth.Resp(toLogin.getExtras()).code);
    }

    @Test
    public void ignoresLaunchNotFromWeChat() {
        // A bare intent has no token, so the SDK rejects it, yet the entry must still close and
        // broadcast nothing.
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
