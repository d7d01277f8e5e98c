/*
 * Builds by hand the response intent that arrives after a share: a SendMessageToWX.Resp written
 * into a Bundle, plus the message extras. It then creates the entry activity with that intent and
 * expects it to be finishing. Only create() runs, so finish() must be called during creation
 * itself.
 */
package com.vivo.assistant.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chat app's answer to a share (job A08): the entry screen takes it and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryActivityTest {

    @Test
    public void takesTheChatAppsResponseAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A cancelled share, not a success, so the screen must also close for an error code.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle, which then becomes the intent's
        // extras.
        resp.toBundle(bundle);

        // The response intent as the chat app sends it, signed with the SDK's own checksum.
        String content = "weixin://sendresp?appid=test";
        int sdkVersion = 638067200;
        String sender = "com.tencent.mm";
        // The checksum extra is computed from the same content, sdkVersion and sender values put
        // in the other extras. A change to any one of them has to reach both places.
        Intent sent = new Intent(app, WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_checksum", b.a(content, sdkVersion, sender));

        // Only create() is driven, so isFinishing being true means finish() was reached inside
        // onCreate.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, sent).create().get();
        assertTrue(activity.isFinishing());
    }
}
