/*
 * On a gift button tap, an existing code is copied to the clipboard, labelled with the gift title.
 * Without a code, a signed claim URL is built and posted to the host fragment's handler with
 * message code 127.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tortemex.android.games.bean.GameGift;

final class GiftClickListener implements View.OnClickListener {
    private final GameGift gift;
    final GiftAdapter adapter;

    GiftClickListener(GiftAdapter adapter, GameGift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(gift.code)) {
            ClipboardManager cm = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(gift.title, gift.code);
            cm.setPrimaryClip(clip);
            Toast.makeText(adapter.context, "复制成功", Toast.LENGTH_SHORT).show();
        } else {
            // Any exception while building or sending the request is swallowed, and the tap then
            // has no visible effect.
            try {
                String device = AppUtils.getDeviceId2(adapter.context);
                // The signature is the uppercase MD5 of gameId, bookId, device id and the app
                // secret, joined with no separators in that order. The first three also appear in
                // the query.
                String sign = AppUtils.md5(String.valueOf(gift.gameId) + gift.bookId + device + DownloadConstants.appSecret).toUpperCase();

                StringBuilder builder = new StringBuilder("http://games.example/dldversion/acquiregift");
                // The base has no "?", so one is appended, and each parameter then starts with
                // "&", giving "?&gameId=…".
                if (!builder.toString().contains("?")) {
                    builder.append("?");
                }
                builder.append("&gameId=").append(gift.gameId);
                builder.append("&bookId=").append(gift.bookId);
                builder.append("&device=").append(device);
                builder.append("&sign=").append(sign);

                Bundle bd = new Bundle();
                bd.putString("http_request_url", builder.toString());
                Message msg = new Message();
                msg.what = 127;
                msg.obj = bd;
                adapter.host.handler.sendMessage(msg);
            } catch (Exception ignored) {

            }
        }
    }
}
