/*
 * Writes a bitmap as full-quality JPEG to a cache file and passes it, with the text, to the Umeng
 * share call as a FileProvider URI. A write failure goes to the listener's onError and stops the
 * share.
 */
package com.dtk.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;

public class ShareHelper {

    public static ShareHelper getInstance() {
        return new ShareHelper();
    }

    public void shareImage(Activity activity, String text, Bitmap bitmap, UMShareListener listener) {
        // The fixed name means each share overwrites the previous file.
        File file = new File(activity.getCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            listener.onError(SHARE_MEDIA.MORE, e);
            return;
        }
        // The authority is the package name plus .share; getUriForFile throws
        // IllegalArgumentException unless a FileProvider with that authority covers the cache
        // directory.
        UMShareAPI.get(activity).share(activity, text,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".share", file), listener);
    }
}
