/*
 * Drives the profile screen MyInfoActivity through nickname editing, avatar change by gallery or
 * camera plus crop, cache size and cleaning, navigation and logout. profile asks the server for
 * the signed-in user's data through the app's own presenter. open starts the screen with camera
 * permission granted and external storage mounted. photo picks a row in the photo dialog, and the
 * tests then feed the started intents back with receiveResult. Native graphics mode makes
 * Bitmap.compress and BitmapFactory work on real JPEG bytes, so sizes can be checked end to end.
 */
package com.lanvedex.fenxiao.activity;

import static com.lanvedex.fenxiao.TestServer.click;
import static com.lanvedex.fenxiao.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lanvedex.fenxiao.Bean.UserInfoResult;
import com.lanvedex.fenxiao.Mvp.Myinfo.MyFragmentPrenster;
import com.lanvedex.fenxiao.Mvp.Myinfo.UserView;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.TestServer;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyInfoActivityTest {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    /**
     * The device's media scanner, as far as starting the camera needs it: for an app targeting SDK 28, Android
     * turns the camera intent's file:// output into a content:// one by asking "media" to scan the file.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Every call gets the same kind of answer: a content URI under the images path whose
            // last segment is path.hashCode(), so a given file path always maps to the same id.
            // The method name and extras are not read.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + path.hashCode()));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. The query and change methods below
            // answer null or 0; the tests rely on call alone.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The signed-in user's profile, asked of the server through the app's own presenter. */
    private static UserInfoResult profile(Activity activity) {
        // A one-element array lets the lambda store the result, because a lambda may only capture
        // effectively final locals. An answer that never calls back leaves got[0] null, and
        // waitFor then decides how long the test waits.
        UserInfoResult[] got = new UserInfoResult[1];
        // The cast picks UserView as the lambda's target type. The request uses
        // Constant.userToken, so a sign-in must have set it beforehand.
        new MyFragmentPrenster(activity, (UserView) r -> got[0] = r).getUserInfo(Constant.userToken);
        TestServer.waitFor(() -> got[0] != null);
        return got[0];
    }

    private static MyInfoActivity open(UserInfoResult info) {
        // The camera permission and mounted storage are set before the screen is built, because
        // the camera path writes under the external cache directory. A null info starts the screen
        // with no "info" extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class);
        return Robolectric.buildActivity(MyInfoActivity.class, info == null ? intent : intent.putExtra("info", info))
                .setup().get();
    }

    /** Opens the photo dialog and picks one of its two rows; returns the intent started for a result. */
    private static Intent photo(MyInfoActivity a, int row) {
        // The header click must come first: it shows the dialog whose row is then looked up on the
        // latest AlertDialog. The started intent is taken off the queue, so each call returns only
        // the launch its own click caused.
        click(a.findViewById(R.id.ivHeader));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(row).performClick();
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static void waitForToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nicknameAndAvatarReachTheServer() throws Exception {
        TestServer.signIn("13900009002");
        // The profile is fetched through a throwaway plain Activity, because MyInfoActivity needs
        // the profile in its intent before it can open.
        MyInfoActivity a = open(profile(Robolectric.buildActivity(Activity.class).setup().get()));
        EditText nick = a.findViewById(R.id.etNickName);
        assertEquals("周九", nick.getText().toString());
        // Change stays disabled while the nickname equals the loaded one and turns on as soon as
        // the text differs.
        assertFalse(a.findViewById(R.id.Change).isEnabled());
        nick.setText("周小九");
        assertTrue(a.findViewById(R.id.Change).isEnabled());
        click(a.findViewById(R.id.Change));
        waitForToast("修改成功");
        // Reading the profile back from the server proves the new nickname was stored, not merely
        // shown on screen.
        assertEquals("周小九", profile(a).data.nickname);

        Intent pick = photo(a, R.id.tv_select_gallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/9");
        // The picked URI must come back unchanged as the crop intent's data, which the next two
        // checks confirm.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(chosen, crop.getData());
        Bitmap cropped = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        // No crop app runs here, so the test plays it: it writes a 40×30 blue JPEG to the file
        // path that the crop intent named in EXTRA_OUTPUT.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty result intent is enough, because the test expects the screen to read the
        // cropped picture from that output file and upload it.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("头像更新成功");
        String url = profile(a).data.headimgurl;
        // Only the prefix of the uploaded name is checked, because the part after "9002_" changes
        // from run to run.
        assertTrue(url, url.contains("/uploads/head/9002_"));
        // Fetching the served image and finding 40×30 shows that the bytes the server keeps are
        // the cropped picture itself.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(40, served.getWidth());
            assertEquals(30, served.getHeight());
        }
    }

    @Test
    public void cancelledLostOrMissingPhotoCrashesNothing() {
        // A profile holding only a phone number is enough to open the screen without asking the
        // server.
        UserInfoResult info = new UserInfoResult();
        info.data = new UserInfoResult.DataBean();
        info.data.phone = "13812345678";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class).putExtra("info", info)).setup();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Intent camera = photo(screen.get(), R.id.tv_select_camera);
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled camera result must start no crop.
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
        // recreate rebuilds the activity as a configuration change would. An OK result that
        // arrives afterwards must still crop a file under the external cache's photo folder, so
        // the shot's path has to survive the rebuild.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertTrue(crop.getData().getPath().startsWith(screen.get().getExternalCacheDir() + "/photo/IMG"));

        // Deleting the crop output leaves the upload step with no file. The test expects the
        // failure toast then, and no crash.
        new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).delete();
        shadowOf(screen.get()).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals("头像更新失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileScreenRules() throws Exception {
        // Without the "info" extra the screen finishes at once.
        assertTrue(open(null).isFinishing());

        // A 2048-byte file in the cache directory should show as 2048 / 1024 = 2kB. Cleaning
        // deletes it, and the label drops to 0kB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        UserInfoResult info = new UserInfoResult();
        info.data = new UserInfoResult.DataBean();
        info.data.nickname = "阿九";
        info.data.phone = "13812345678";
        MyInfoActivity a = open(info);
        // The phone is masked, keeping the first three and the last four digits: 13812345678
        // becomes 138****5678.
        assertEquals("138****5678", text(a, R.id.tvPhone));
        assertEquals("4.0.25", text(a, R.id.tvVersionNow));
        assertEquals("2kB", text(a, R.id.cacheSize));
        click(a.findViewById(R.id.cleanData));
        assertFalse(cached.exists());
        assertEquals("0kB", text(a, R.id.cacheSize));
        click(a.findViewById(R.id.version));
        assertEquals("无升级信息", ShadowToast.getTextOfLatestToast());

        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Intent camera = photo(a, R.id.tv_select_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.hasExtra(MediaStore.EXTRA_OUTPUT));
        // A camera result with null data still leads to a crop, whose input is a file named IMG…
        // in the photo folder of the external cache.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Uri shot = shadowOf(a).getNextStartedActivityForResult().intent.getData();
        assertTrue(shot.getPath().startsWith(a.getExternalCacheDir() + "/photo/IMG"));

        click(a.findViewById(R.id.changePhone));
        assertEquals(ChangePhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Opening the change-phone screen finishes the profile screen, so a fresh one is opened
        // for the password check.
        assertTrue(a.isFinishing());
        MyInfoActivity b = open(info);
        click(b.findViewById(R.id.chanePwd));
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());

        MyInfoActivity c = open(info);
        // The token is set both in preferences and in Constant, so logout can be seen clearing
        // each of them.
        SPUtils.setString(c, "userToken", "t9");
        Constant.userToken = "t9";
        click(c.findViewById(R.id.loginOut));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The default passed is also "", so this passes whether logout removed the key or stored
        // an empty value.
        assertEquals("", SPUtils.getString(c, "userToken", ""));
        assertEquals(null, Constant.userToken);
        assertTrue(c.isFinishing());
    }
}
