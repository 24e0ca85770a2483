/*
 * Drives MainActivity in Robolectric on a paused frame clock. launch() starts it from the
 * manifest's launch intent, idle() moves the main looper forward by chosen milliseconds, and
 * frame() gives the step that timed checks land on. The tests cover the intro's drums, fade,
 * couple flips and drum sound; the switch to the 25-row song list at four seconds; opening a row's
 * full text; and stopping the intro on pause or back. Launch reuses launch(), idle() and frame(),
 * so it shares the same clock.
 */
package com.eldarel.dadre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reset by start() before each test, and again inside the pause-and-back test for a second,
     * fresh activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * Starts the launcher activity that the manifest names, as the launcher does. The clock stays
     * where idle() puts it, and the host knows the drum's media.
     */
    static ActivityController<MainActivity> launch() {
        // With the choreographer paused, frames advance only as idle() moves the clock, so each
        // check lands on a known frame.
        ShadowChoreographer.setPaused(true);
        // Every media source reports a 300 ms length and no preparation delay, so the drum player
        // can be prepared and started in the host.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The intent comes from the package manager, so this fails if the manifest's launcher
        // entry stops naming MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static void idle(long millis) {
        // Runs every main-looper task that falls due within the span, and moves the clock by
        // exactly that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** While the drums turn, a timed step waits for the next frame, as on a device. */
    static long frame() {
        return ShadowChoreographer.getFrameDelay().toMillis();
    }

    static int resourceOf(Drawable drawable) {
        // Images are compared by the resource id the drawable was created from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Before
    public void start() {
        controller = launch();
        activity = controller.get();
    }

    @Test
    public void introTurnsDrumsFadesKalashFlipsTheCoupleAndPlaysTheDrum() {
        assertTrue(activity.dholak1.getAnimation() instanceof RotateAnimation);
        assertTrue(activity.dholak2.getAnimation() instanceof RotateAnimation);
        // Each drum must have its own rotation object.
        assertNotSame(activity.dholak1.getAnimation(), activity.dholak2.getAnimation());
        Animation fadeIn = activity.kalashView.getAnimation();
        assertTrue(fadeIn instanceof AlphaAnimation);
        // The couple has no image until the first flip.
        assertNull(activity.dulhaDulhan.getDrawable());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());

        // Each step flips the couple by its time's frame, and not a millisecond before.
        float scale = 1f;
        // The milliseconds idled so far, so each idle below stops just short of the next step.
        long now = 0;
        for (long step : new long[] {500, 1000, 1500, 2000, 2500, 2900}) {
            // For step 500 with now at 0, this idles 499 ms and the couple must not have flipped.
            // One frame later it must have, and now becomes 499 plus a frame, so the next idle
            // brings the total to 999.
            idle(step - 1 - now);
            assertEquals(scale, activity.dulhaDulhan.getScaleX(), 0f);
            idle(frame());
            now = step - 1 + frame();
            scale = -scale;
            assertEquals(scale, activity.dulhaDulhan.getScaleX(), 0f);
        }
        // Six flips bring the scale back to 1.
        assertEquals(1f, scale, 0f);
        assertEquals(R.mipmap.dulha_dulhan, resourceOf(activity.dulhaDulhan.getDrawable()));
        // The couple reuses the kalash's fade object.
        assertSame(fadeIn, activity.dulhaDulhan.getAnimation());
    }

    @Test
    public void atFourSecondsTheSongListReplacesTheIntro() {
        Animation fadeIn = activity.kalashView.getAnimation();
        idle(1000); // the kalash fades in meanwhile
        // 3999 ms in all, one short of the switch.
        idle(2999);
        assertNull(activity.listView.getAdapter());
        idle(frame());

        assertEquals(R.mipmap.change_b, resourceOf(activity.homeLin.getBackground()));
        assertNull(activity.relativeLayout.getParent());
        assertNull(activity.dulhaDulhan.getAnimation());
        assertIntroStopped();
        // The kalash's fade ended long ago; the list's starts now.
        assertSame(fadeIn, activity.listView.getAnimation());
        assertFalse(fadeIn.hasEnded());

        ListView list = activity.listView;
        // Each letter names its row's title string: row 0 uses a_track, and row 3 uses i_track.
        String order = "adeifyocmwlghjknbpqrstuvx";
        assertEquals(25, list.getAdapter().getCount());
        for (int i = 0; i < 25; i++) {
            View row = list.getAdapter().getView(i, null, list);
            int title = activity.getResources().getIdentifier(order.charAt(i) + "_track", "string",
                    activity.getPackageName());
            assertEquals(activity.getString(title),
                    ((TextView) row.findViewById(R.id.textView_name)).getText().toString());
            // Row images are checked against the song data, and rows 0 and 5 are then pinned to
            // fixed images.
            assertEquals(activity.songTitles.get(i).getSongImage(),
                    resourceOf(((ImageView) row.findViewById(R.id.imageView_poster)).getDrawable()));
        }
        assertEquals(R.mipmap.ganeshji_img, activity.songTitles.get(0).getSongImage());
        assertEquals(R.mipmap.haldi_img, activity.songTitles.get(5).getSongImage());
    }

    @Test
    public void tappingARowOpensThatSongsFullText() {
        idle(4000 + frame());
        // Lays out the rows so that getChildAt returns a view to click.
        shadowOf(activity.listView).populateItems();
        activity.listView.getChildAt(3).performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullSong.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("index", -1));
        FullSong song = Robolectric.buildActivity(FullSong.class, open).setup().get();
        // Row 3 is the letter i in the title order, so its full text is i_full.
        assertEquals(activity.getString(R.string.i_full), song.fullSongText.getText().toString());
    }

    @Test
    public void leavingDuringTheIntroReleasesTheDrumAndStopsTheAnimations() {
        idle(1000);
        controller.pause();
        assertIntroStopped();
        // The intro's own end comes later and releases the player a second time.
        idle(3000 + frame());
        // After the pause, the list still replaces the intro on time.
        assertEquals(25, activity.listView.getAdapter().getCount());

        // Launches a fresh activity to test the back key.
        start();
        idle(1000);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertIntroStopped();
    }

    private void assertIntroStopped() {
        // END is the player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
        assertNull(activity.dholak1.getAnimation());
        assertNull(activity.dholak2.getAnimation());
        assertNull(activity.kalashView.getAnimation());
    }
}
