/*
 * Tests CAD's static ad slots and MediationReward under Robolectric. Ad loads answer later on the
 * main looper, so each step idles that looper before it checks the result. Each test first clears
 * CAD's three static slot fields by reflection, then calls CAD.init and builds a fresh Activity,
 * so no test depends on another test's ads. Callbacks add each Status to heard, and drainHeard
 * empties it between steps.
 */
package org.cyrovan.ad.pangle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cyrovan.ad.ADsCallback.Status;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CADTest {
    /**
     * These must match CAD's private static field names exactly, or getDeclaredField throws and
     * setUp fails.
     */
    private static final String[] SLOTS = {"rewardVideoAD", "mediationInterstitialFull", "mediationInterstitialHalf"};

    private final List<Status> heard = new ArrayList<>();
    private Activity activity;

    /** CAD keeps its ads in static fields, which outlive a test: each test starts with none. */
    @Before
    public void setUp() throws Exception {
        for (String name : SLOTS) {
            // The fields are static, so a null receiver is used both to read and to clear them.
            slotField(name).set(null, null);
        }
        CAD.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Field slotField(String name) throws Exception {
        Field field = CAD.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static BaseAd slot(String name) throws Exception {
        return (BaseAd) slotField(name).get(null);
    }

    /**
     * Runs every task queued on the main looper so far, including the posted load answers.
     */
    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a copy, so the caller's list is not emptied by the clear that follows.
     */
    private List<Status> drainHeard() {
        List<Status> copy = new ArrayList<>(heard);
        heard.clear();
        return copy;
    }

    @Test
    public void showRewardLoadsThenPlaysOneWholeView() throws Exception {
        // With no ad loaded yet, this call only starts a load, so nothing is heard until the
        // looper runs.
        CAD.showReward(activity, heard::add);
        assertEquals(List.of(), drainHeard());
        runMainLooper();
        assertEquals(List.of(Status.LOADED), drainHeard());

        CAD.showReward(activity, heard::add);
        // The second call plays the loaded ad: one whole view gives these four statuses in this
        // order, and the ad is then no longer ready.
        assertEquals(List.of(Status.SHOWED, Status.COMPLETE, Status.REWARD, Status.CLOSE), drainHeard());
        assertFalse(CAD.hasRewardAd(activity, true));
    }

    @Test
    public void rewardMarkedInvalidIsNotSent() throws Exception {
        MediationReward ad = new MediationReward();
        ad.setADsCallback(heard::add);
        ad.loadAd(activity);
        runMainLooper();
        Field field = MediationReward.class.getDeclaredField("mRewardVideoAdInteractionListener");
        field.setAccessible(true);
        RewardAdInteractionListener listener = (RewardAdInteractionListener) field.get(ad);
        // Both reward callbacks report an invalid reward, so neither may add REWARD and only
        // LOADED stays in heard.
        listener.onRewardVerify(false, 0, "", 0, "");
        listener.onRewardArrived(false, 0, new Bundle());
        assertEquals(List.of(Status.LOADED), heard);
    }

    @Test
    public void failedLoadReportsError() {
        MediationReward ad = new MediationReward();
        // An empty code id makes the load answer with ERROR instead of an ad.
        ad.mMediaId = "";
        ad.setADsCallback(heard::add);
        ad.loadAd(activity);
        runMainLooper();
        assertEquals(List.of(Status.ERROR), heard);
        assertFalse(ad.canShow());
    }

    @Test
    public void requestPermissionAsksOnlyForWhatIsMissing() {
        // READ_PHONE_STATE is granted beforehand, so only the two location permissions should be
        // requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CAD.requestPermission(activity);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // A fresh activity, so getLastRequestedPermission can only reflect this call.
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        CAD.requestPermission(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void onDestroyReleasesLoadedAd() {
        MediationReward ad = new MediationReward();
        // Calling onDestroy before any load must not throw or stop the later load from working.
        ad.onDestroy();
        ad.loadAd(activity);
        runMainLooper();
        assertTrue(ad.canShow());
        ad.onDestroy();
        assertFalse(ad.canShow());
    }

    @Test
    public void showCoverPlaysFullThenHalfScreenAd() throws Exception {
        // With a null callback, the looper stays idle, so no load may be queued.
        CAD.showCover(activity, null);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        CAD.showCover(activity, heard::add);
        // With a callback and no ad, NO_AD is heard at once, and the load then completes on the
        // looper.
        assertEquals(List.of(Status.NO_AD), drainHeard());
        runMainLooper();
        assertTrue(CAD.hasCoverAd(activity));
        drainHeard();

        CAD.showCover(activity, heard::add);
        // The full-screen slot is used first; the half-screen slot stays ready for the next call.
        assertEquals(List.of(Status.COMPLETE, Status.CLOSE), drainHeard());
        assertFalse(slot("mediationInterstitialFull").canShow());
        assertTrue(slot("mediationInterstitialHalf").canShow());

        CAD.showCover(activity, heard::add);
        assertEquals(List.of(Status.COMPLETE, Status.CLOSE), drainHeard());
        assertFalse(slot("mediationInterstitialHalf").canShow());
    }

    @Test
    public void showMixAdPrefersRewardThenCover() throws Exception {
        // A one-element array, because the lambda can only change the contents of an effectively
        // final local.
        int[] rewards = {0};
        assertFalse(CAD.showMixAd(activity, () -> rewards[0]++));
        assertEquals("广告加载中,请等一会", ShadowToast.getTextOfLatestToast());
        runMainLooper();

        // The test expects this call to play the reward ad, so the counter reaches 1 and the toast
        // text changes.
        assertTrue(CAD.showMixAd(activity, () -> rewards[0]++));
        assertEquals("观看完整广告可获得奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rewards[0]);

        // The reward ad is used up, so this call falls back to the cover ad: the counter stays 1,
        // and the full-screen slot is spent.
        assertTrue(CAD.showMixAd(activity, () -> rewards[0]++));
        assertEquals(1, rewards[0]);
        assertFalse(slot("mediationInterstitialFull").canShow());
    }
}
