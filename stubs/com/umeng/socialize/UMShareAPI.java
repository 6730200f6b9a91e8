// Stand-in for the Umeng share SDK: it shares through the system share chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int REQUEST_SHARE = 0x5348;
    private static UMShareListener listener;

    public static UMShareAPI get(Context context) {
        // A new instance on each call, whereas the Umeng SDK's get returns one shared instance.
        return new UMShareAPI();
    }

    public void share(Activity activity, String text, Uri image, UMShareListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        listener.onStart(SHARE_MEDIA.MORE);
        activity.startActivityForResult(Intent.createChooser(send, null), REQUEST_SHARE);
        UMShareAPI.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHARE && listener != null) {
            if (resultCode == Activity.RESULT_OK) {
                listener.onResult(SHARE_MEDIA.MORE);
            } else {
                listener.onCancel(SHARE_MEDIA.MORE);
            }
            listener = null;
        }
    }
}
