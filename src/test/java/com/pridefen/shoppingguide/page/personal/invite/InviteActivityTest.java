/*
 * Robolectric tests of the invite screen against a local HTTP server that serves files from
 * stubs/api at the host and port of api_base_url. open starts the server when asked, builds the
 * activity and polls until posters are laid out or the error shows. waitFor alternates real
 * sleeps, which let the io thread finish, with advancing the main looper so posted results run.
 * Native graphics mode lets pixels and JPEG output be checked.
 */
package com.pridefen.shoppingguide.page.personal.invite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dataoke.shoppingguide.app1186671.R;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.image.ViewShotUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteActivityTest {

    private HttpServer api;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        if (api != null) {
            // A delay of 0 closes the server at once, freeing the port for the next test's
            // startApi.
            api.stop(0);
        }
    }

    @Test
    public void showsTheInviteFromTheApi() throws Exception {
        InviteActivity activity = open(true);
        waitFor(() -> activity.qr_img.getDrawable() != null);
        // The code SG8K2Q and the three posters come from the file under stubs/api that matches
        // the request path.
        assertEquals("SG8K2Q", activity.tv_invite_code.getText().toString());
        assertEquals(3, activity.recycerview.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.layout_action.getVisibility());

        // In a reply with an empty poster list every other field is null, and the screen must then
        // hide its action bar.
        activity.showInvitePoster(new Gson().fromJson("{posterList: []}", InvitePosterEntity.class));
        assertEquals(View.GONE, activity.layout_action.getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPosterIntoTheCard() throws Exception {
        InviteActivity activity = open(true);
        // Scrolling by one page width plus 10 px goes well past half a page, so the pager settles
        // on the second poster.
        activity.recycerview.smoothScrollBy(activity.recycerview.getChildAt(0).getWidth() + 10, 0);
        waitFor(() -> pixel(activity.image) == Color.GREEN);
    }

    @Test
    public void backFinishes() throws Exception {
        InviteActivity activity = open(false);
        // addBackButton returns the button the screen already added, so this click runs the
        // screen's own listener.
        activity.topBar.addBackButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryAfterAFailedLoadLoadsTheCodeThatCopyPutsOnTheClipboard() throws Exception {
        InviteActivity activity = open(false);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        View copy = activity.findViewById(R.id.tv_copy);
        // The load failed, so there is no code yet, and copying must neither set a clip nor show a
        // toast.
        copy.performClick();
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getLatestToast());

        // The server starts only now, so the retry tap sends the first request that can succeed.
        startApi();
        // Child 1 of LoadStatusView is the error text, which carries the retry listener.
        activity.load_status_view.getChildAt(1).performClick();
        waitFor(() -> activity.load_status_view.getVisibility() == View.GONE);
        assertEquals("SG8K2Q", activity.tv_invite_code.getText().toString());
        copy.performClick();
        assertEquals("SG8K2Q", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareSavesTheCardWithPermissionOrSendsItToAReceiver() throws Exception {
        InviteActivity activity = open(true);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        activity.tv_share.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED, given here for both results.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        // Lets main-thread work queued by the denial run before the toast is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, pictures.list().length);

        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.tv_share.performClick();
        waitFor(() -> pictures.list().length > 0);
        assertTrue(pictures.list()[0].matches("shop_invite_\\d+\\.jpg") && pictures.listFiles()[0].length() > 0);

        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(
                activity.getComponentName(), new IntentFilter(Intent.ACTION_SEND, "image/*"));
        activity.tv_share.performClick();
        // The chooser wraps the send intent in EXTRA_INTENT; its EXTRA_STREAM URI is read back and
        // must decode to a bitmap as wide as layout_invite.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.layout_invite.getWidth(), BitmapFactory.decodeStream(activity.getContentResolver()
                .openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))).getWidth());
    }

    private InviteActivity open(boolean withApi) throws Exception {
        if (withApi) {
            startApi();
        }
        // setup() drives the activity through create, start and resume, so the load in onCreate
        // has begun.
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Child 1 is the error text, visible only after a failed load.
        View error = activity.load_status_view.getChildAt(1);
        // With a server, ready means the pager has laid out a poster; without one, it means the
        // failed request has shown the error.
        waitFor(() -> withApi ? activity.recycerview.getChildCount() > 0 : error.getVisibility() == View.VISIBLE);
        return activity;
    }

    private void startApi() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        // Binding the host and port of api_base_url lets the app's requests reach this server
        // unchanged; a backlog of 0 means the system default.
        api = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        api.createContext("/", exchange -> {
            // The request path maps straight to a file under stubs/api; a missing file makes
            // readAllBytes throw before any response is sent.
            byte[] body = Files.readAllBytes(Paths.get("stubs/api", exchange.getRequestURI().getPath()));
            // Sending the exact length first lets the client read a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
    }

    private static int pixel(View view) {
        // Samples the centre pixel of the view drawn off-screen; the view must be laid out with a
        // non-zero size.
        return ViewShotUtil.viewToBitmap(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep plus 20 ms of looper time, about 5 s of wall time
        // before the final assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // The real sleep gives background threads time to finish their network work; idleFor
            // then runs the results they posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }
}
