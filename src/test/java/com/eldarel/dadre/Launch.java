package com.eldarel.dadre;

import static com.eldarel.dadre.MainActivityTest.frame;
import static com.eldarel.dadre.MainActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in its host, Robolectric, as a person would: the launcher activity's intro, the
 * song list, then the song that a tap on the third row opens. Each screen is written to
 * target/intro.png, target/list.png and target/song.png. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws IOException {
        MainActivity main = MainActivityTest.launch().get();
        play(2000);
        save(main, "intro");
        play(3000);
        save(main, "list");
        main.listView.getChildAt(2).performClick();
        FullSong song = Robolectric.buildActivity(FullSong.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle(frame());
        save(song, "song");
    }

    /** Lets the clock run frame by frame, so that the animations move as they would on screen. */
    static void play(long millis) {
        for (long played = 0; played < millis; played += frame()) {
            idle(frame());
        }
    }

    static void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Animations are drawn at the current time, which a device's ViewRootImpl sets before each draw.
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
                SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
