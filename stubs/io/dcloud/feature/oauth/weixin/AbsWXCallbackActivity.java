/*
 * Stand-in for the DCloud runtime's base of the WeChat-login entry, which no
 * registry serves: it lets the WeChat SDK check and parse WeChat's reply and
 * hands the reply on to the app's login as a broadcast inside the app.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    public static final String ACTION_WX_RESP = "io.dcloud.feature.oauth.weixin.RESP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Bundle reply = new Bundle();
        resp.toBundle(reply);
        sendBroadcast(new Intent(ACTION_WX_RESP).setPackage(getPackageName()).putExtras(reply));
    }
}
