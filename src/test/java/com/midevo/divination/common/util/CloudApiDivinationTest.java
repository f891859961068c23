/*
 * Covers several pieces. It checks CloudApi's save and load round trip for a divination and
 * DateUtil's day boundary under shifted default time zones. It checks that errors from
 * findReplies, findDivinationById and loginByPhone reach their callbacks, and how
 * UserSettingActivity's name save reports its outcome. It also checks the ImageUtils and AesCrypto
 * stream and directory helpers. The cloud tests sign a user up first, drive callbacks by idling
 * the main looper, and use AVOSCloud.setTestOffline to make chosen requests fail. Global state
 * changed by a test, such as the default time zone or the files under encoded, is restored in a
 * finally block.
 */
package com.midevo.divination.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.UserSettingActivity;
import com.midevo.divination.divination.model.Divination;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * A divination saved through CloudApi reads back the same; the day rolls over with DateUtil;
 * failures reach the caller; the image and file helpers read and write whole files.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudApiDivinationTest {
    /**
     * Holds the source folder of the directory test; JUnit removes it after each test, while the
     * mirrored copy under encoded is deleted by the test itself.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedDivinationLoadsBackUnderTheScreensNames() throws Exception {
        AVUser user = new AVUser();
        user.setUsername("13800000001");
        user.setPassword("secret");
        user.signUpInBackground(null);
        // Idling completes the sign-up before saveDivination runs.
        shadowOf(Looper.getMainLooper()).idle();

        Divination divination = new Divination();
        divination.setQuestion("Will it rain?");
        divination.setResult("上上中平下下");
        divination.setCards("[[1,2],[3,4]]");
        divination.setScore("61,58,44");
        final AtomicReference<AVObject> saved = new AtomicReference<AVObject>();
        // The callback receives the saved AVObject; a null value after idling would mean the save
        // never reported a result.
        CloudApi.saveDivination(divination, new CloudApi.ResultCallback<AVObject>() {
            public void onResult(AVObject result) {
                saved.set(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(saved.get());

        final AtomicReference<List<Divination>> loaded = new AtomicReference<List<Divination>>();
        // Requests page 0 with up to 10 items; the one divination saved above is expected as the
        // first entry.
        CloudApi.loadMyDivinations(0, 10, new CloudApi.ResultCallback<List<Divination>>() {
            public void onResult(List<Divination> result) {
                loaded.set(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Divination back = loaded.get().get(0);
        // The local id survives the round trip, and the cloud object id comes back as sourceId;
        // the last assertion shows that each new Divination gets a distinct local id.
        assertEquals(divination.getLocalId(), back.getLocalId());
        assertEquals(saved.get().getObjectId(), back.getSourceId());
        assertEquals("Will it rain?", back.getQuestion());
        assertEquals("上上中平下下", back.getResult());
        assertEquals("[[1,2],[3,4]]", back.getCards());
        assertNotEquals(divination.getLocalId(), new Divination().getLocalId());
    }

    @Test
    public void todayFollowsTheDayChange() {
        // The JVM default zone is process-wide, so it is saved here and restored in finally to
        // keep later tests unaffected.
        TimeZone saved = TimeZone.getDefault();
        try {
            // The same instant is still yesterday at UTC-12 and already tomorrow at UTC+14.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            String before = DateUtil.getTodayString();
            Calendar start = Calendar.getInstance();
            start.setTime(DateUtil.now());
            // DateUtil.now() must be today's midnight in the default zone; hour plus minute sums
            // to 0 only when both are 0.
            assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE));
            assertEquals(before, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(DateUtil.now()));

            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            // UTC-12 and UTC+14 are 26 hours apart, so their calendar dates differ at every
            // instant; the assertion therefore holds whenever the test runs.
            assertNotEquals(before, DateUtil.getTodayString());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /**
     * Signs up and idles, so the user exists before the test's own calls run.
     */
    private static void signUp(String name) {
        AVUser user = new AVUser();
        user.setUsername(name);
        user.setPassword("secret");
        user.signUpInBackground(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repliesAndPublishPassTheirErrorsOn() {
        signUp("13800000002");
        final List<AVException> errors = new ArrayList<AVException>();
        FindCallback<AVObject> replies = new FindCallback<AVObject>() {
            public void done(List<AVObject> list, AVException e) {
                errors.add(e);
            }
        };
        // Fully offline, the first findReplies call's failure becomes errors[0] with
        // CONNECTION_FAILED.
        AVOSCloud.setTestOffline(true);
        CloudApi.findReplies(replies);
        shadowOf(Looper.getMainLooper()).idle();
        // the first query answers, the second (replies to the user's own comments) fails
        AVOSCloud.setTestOffline(false);
        CloudApi.findReplies(replies);
        // Going offline after the call but before the idle gives the second CONNECTION_FAILED
        // described in the comment above.
        AVOSCloud.setTestOffline(true);
        shadowOf(Looper.getMainLooper()).idle();
        // publishing a divination that the cloud doesn't hold
        AVOSCloud.setTestOffline(false);
        // A fresh Divination has no cloud record; only the presence of an error is checked, not
        // its code.
        CloudApi.findDivinationById(new Divination(), new SaveCallback() {
            public void done(AVException e) {
                errors.add(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly three entries means each findReplies call reported once rather than once per
        // query, and the publish reported once.
        assertEquals(3, errors.size());
        assertEquals(AVException.CONNECTION_FAILED, errors.get(0).getCode());
        assertEquals(AVException.CONNECTION_FAILED, errors.get(1).getCode());
        assertNotNull(errors.get(2));
    }

    @Test
    public void wrongSmsCodeLoginAnswersWithoutCrashing() {
        final List<AVException> errors = new ArrayList<AVException>();
        // The callback must receive INVALID_SMS_CODE for this code, rather than the call throwing.
        CloudApi.loginByPhone("13800000004", "000000", new LogInCallback<AVUser>() {
            public void done(AVUser user, AVException e) {
                errors.add(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AVException.INVALID_SMS_CODE, errors.get(0).getCode());
    }

    @Test
    public void profileNameSaveOfACloudOnlyUserShowsItsOutcome() {
        signUp("13800000003");
        // Clearing the app's stored user leaves only the cloud session, which is the case the test
        // name describes.
        UserApi.setCurrentUser(RuntimeEnvironment.getApplication(), null);
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_user_islogin_username)).setText("Renamed");
        View save = activity.findViewById(R.id.tv_user_info_setting_save);
        // Offline, the click must show edit_fail and leave the button clickable for a retry; back
        // online, the second click shows edit_success and hides the button.
        AVOSCloud.setTestOffline(true);
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.edit_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(save.isClickable());
        AVOSCloud.setTestOffline(false);
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.edit_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, save.getVisibility());
    }

    /** A stream whose available() counts only its first half, as a network stream's may. */
    private static InputStream inTwoParts(byte[] data) {
        // For a 10-byte array, half is 5: bytes 0 to 4 come from the first stream and 5 to 9 from
        // the second, and an odd length puts the extra byte in the second.
        int half = data.length / 2;
        return new SequenceInputStream(new ByteArrayInputStream(data, 0, half),
                new ByteArrayInputStream(data, half, data.length - half));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void streamsDecodeWhole() throws Exception {
        // A solid 300 by 200 image; reading pixel (299, 199), the last one, shows that the decoder
        // read past the first half that available() reports.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        byte[] png = ImageUtils.toPngBytes(red);
        assertEquals(Color.RED, ImageUtils.decodeStream(inTwoParts(png), 1).getPixel(299, 199));
        // The same check after encrypting the PNG bytes, so the decrypting path must also consume
        // the whole split stream.
        assertEquals(Color.RED, ImageUtils.decodeDecryptedStream(inTwoParts(AesCrypto.encrypt(png)), 1).getPixel(299, 199));
    }

    @Test
    public void directoryEncryptsIntoItsMirroredPath() throws Exception {
        File source = tmp.newFolder("cards");
        Files.write(new File(source, "a.txt").toPath(), "hello".getBytes("UTF-8"));
        // Top folder of the mirrored output: encoded plus the first component of the temp folder's
        // absolute path, deleted in finally so nothing is left in the working directory.
        File top = new File("encoded/" + source.toPath().getName(0));
        try {
            AesCrypto.encryptDirectory(source);
            // Each file is expected under encoded at its absolute path; for example,
            // /tmp/junit1/cards/a.txt becomes encoded/tmp/junit1/cards/a.txt.
            byte[] encoded = Files.readAllBytes(new File("encoded" + source.getPath(), "a.txt").toPath());
            assertArrayEquals("hello".getBytes("UTF-8"), AesCrypto.decrypt(encoded));
        } finally {
            deleteTree(top);
        }
    }

    /**
     * Deletes children before their folder, since File.delete fails on a non-empty directory;
     * listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
