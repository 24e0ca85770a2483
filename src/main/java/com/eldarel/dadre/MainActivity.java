/*
 * Runs a four-second intro and then replaces it with a tappable list of songs. The intro has two
 * rotating images, a fading image, a second image that is mirrored back and forth, and a drum
 * sound. onCreate starts the animations and the sound at once and posts main-thread callbacks at
 * fixed delays. It also builds every Song and the adapter up front, but attaches the adapter only
 * in the 4000 ms callback, which ends the intro. onPause and onBackPressed stop the sound and the
 * rotations if the user leaves early.
 */
package com.eldarel.dadre;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    // creating data member for intro animation
    ImageView dholak1, dholak2, kalashView, dulhaDulhan;
    LinearLayout homeLin;
    RelativeLayout relativeLayout;
    /**
     * Created and started in onCreate, then released in the 4000 ms callback, and again in onPause
     * or onBackPressed when those run.
     */
    MediaPlayer mediaPlayer;
    int i;

    // data member for displaying title of song
    ListView listView;
    SongAdapter songAdapter;
    /**
     * Rows in display order; built once in onCreate and handed to songAdapter, which reads each
     * entry by list position.
     */
    ArrayList<Song> songTitles;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // initializing java object
        listView = findViewById(R.id.listview);
        homeLin = findViewById(R.id.home_lin);
        relativeLayout = findViewById(R.id.relative_layout);
        dholak1 = findViewById(R.id.dholak_left);
        dholak2 = findViewById(R.id.dholak_right);
        kalashView = findViewById(R.id.kalash_view);
        dulhaDulhan = findViewById(R.id.dulha_dulhan);

        // Shared by kalashView, the delayed dulhaDulhan image and the list. It is not declared
        // final, but it is effectively final, which lets the anonymous Runnables below capture it.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
        final Animation leftDholakRotation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotation);
        final Animation rightDholakRotation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotation_revere);

        // These are attached before the first layout pass, so the rotations and the fade begin as
        // soon as the screen is drawn.
        dholak1.setAnimation(leftDholakRotation);
        dholak2.setAnimation(rightDholakRotation);
        kalashView.setAnimation(fadeInAnimation);

        // Resource id 0 leaves dulhaDulhan empty, so the image appears only once the 500 ms
        // callback sets it.
        dulhaDulhan.setImageResource(0);
        // Each Handler is created on the main thread, so its callback runs there and may touch
        // views. Every delay counts from this point in onCreate, not from the previous callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dulhaDulhan.setImageResource(R.mipmap.dulha_dulhan);
                dulhaDulhan.setAnimation(fadeInAnimation);
                // A negative X scale mirrors the image horizontally. The later callbacks alternate
                // 1 and -1, so the image flips at 500, 1000, 1500, 2000, 2500 and 2900 ms and ends
                // unmirrored.
                dulhaDulhan.setScaleX(-1f);

            }
        },500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dulhaDulhan.setScaleX(1f);
            }
        },1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dulhaDulhan.setScaleX(-1f);
            }
        },1500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dulhaDulhan.setScaleX(1f);
            }
        },2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dulhaDulhan.setScaleX(-1f);
            }
        },2500);

        // This last flip restores the unmirrored orientation about 1.1 s before the teardown at
        // 4000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dulhaDulhan.setScaleX(1f);
            }
        },2900);

        // MediaPlayer.create returns a prepared player, so start can follow directly; the drum
        // plays alongside the animations until release stops it.
        mediaPlayer = MediaPlayer.create(MainActivity.this,R.raw.drum);
        mediaPlayer.start();



        // Each Song constructor call also appends its url and full text to Song's static lists.
        // The order of these calls therefore fixes both the row order and the indices in those
        // shared lists.
        songTitles = new ArrayList<Song>();
        // The arguments are the row image, the title string, the literal kept as url, and the
        // full-text string; each title and full-text pair comes from matching _track and _full
        // resources.
        songTitles.add(new Song(R.mipmap.ganeshji_img,getResources().getString(R.string.a_track),
                "1d9f8tqI5Y-0PxbwTanZaCZ-n5La0yx6m",getResources().getString(R.string.a_full)));

        songTitles.add(new Song(R.mipmap.dadra_img,getResources().getString(R.string.d_track),
                "1WxYMQH50rK0wqmWa3IIq8fA9uaKzvUIm",getResources().getString(R.string.d_full)));
        songTitles.add(new Song(R.mipmap.bani_img, getResources().getString(R.string.e_track),
                "1fkWzFrfAbGyxDeCPDJ3ZN6xYz6bP9_8X",getResources().getString(R.string.e_full)));

        songTitles.add(new Song(R.mipmap.banna_img,getResources().getString(R.string.i_track),
                "18KWKO-rm71Zvypa11XwCUcE26z95ZHho",getResources().getString(R.string.i_full)));
        songTitles.add(new Song(R.mipmap.dadra_img, getResources().getString(R.string.f_track),
                "1KVVmHHq4ouqOu6wwtrFqzO-_rYeYYwxI",getResources().getString(R.string.f_full)));
        songTitles.add(new Song(R.mipmap.haldi_img, getResources().getString(R.string.y_track),
                "1croa-BwJEAhtQjqauhCzzYroGHe0qOp_",getResources().getString(R.string.y_full)));
        songTitles.add(new Song(R.mipmap.banna_img, getResources().getString(R.string.o_track),
                "1EsJARerrHkLY2QBTWwe9girTRW_q1Eg3",getResources().getString(R.string.o_full)));

        songTitles.add(new Song(R.mipmap.bani_img, getResources().getString(R.string.c_track),
                "1uOvfy4We6OaR7tQ8cwPgdUI2xak1rKey",getResources().getString(R.string.c_full)));
        songTitles.add(new Song(R.mipmap.dadra_img, getResources().getString(R.string.m_track),
                "12v6j5LwxxDKg1BXtVibKz1ATHhWDvdUT",getResources().getString(R.string.m_full)));
        songTitles.add(new Song(R.mipmap.dadra_img, getResources().getString(R.string.w_track),
                "1QQ0_5XmO5qT8rQomjgO-MFkTo2-71JiX",getResources().getString(R.string.w_full)));
        songTitles.add(new Song(R.mipmap.dadra_img, getResources().getString(R.string.l_track),
                "19X0jCIDqB3CnrkPTYXVJTYD8yparlw3N",getResources().getString(R.string.l_full)));
        songTitles.add(new Song(R.mipmap.dadra_img, getResources().getString(R.string.g_track),
                "1ZQSkZaTHHc5cbE6oycLDv14NeFB5cmQs",getResources().getString(R.string.g_full)));
        songTitles.add(new Song(R.mipmap.banna_img, getResources().getString(R.string.h_track),
                "142gGPD3qn2cX_3QEM1jIgEJ5_yHAmF8V",getResources().getString(R.string.h_full)));
        songTitles.add(new Song(R.mipmap.dadra_img,getResources().getString(R.string.j_track),
                "1Dwk34P_EPAsqVFbe1Y2zmrWZRf9Kmg26",getResources().getString(R.string.j_full)));
        songTitles.add(new Song(R.mipmap.banna_img, getResources().getString(R.string.k_track),
                "1IQOFrlP9Ugij96POBDTP74G83rmZsjme",getResources().getString(R.string.k_full)));
        songTitles.add(new Song(R.mipmap.dadra_img, getResources().getString(R.string.n_track),
                "1cW879Sa_2OPzyVtpGURF1d9xXswlJkzd",getResources().getString(R.string.n_full)));
        songTitles.add(new Song(R.mipmap.bani_img, getResources().getString(R.string.b_track),
                "1goG0RB9Rekq9l-Ws4yjrjy8Oo0Mt-4r3",getResources().getString(R.string.b_full)));
        songTitles.add(new Song(R.mipmap.dadra_img, getResources().getString(R.string.p_track),
                "1kQD9W2Ntk5FcW5KbheJgs0VZ7-YmUr1L",getResources().getString(R.string.p_full)));
        songTitles.add(new Song(R.mipmap.dadra_img,getResources().getString(R.string.q_track),
                "1zqmSr0AdCBWullTyHabXll8JtIahMOj4",getResources().getString(R.string.q_full)));
        songTitles.add(new Song(R.mipmap.dadra_img,getResources().getString(R.string.r_track),
                "1YKm_iPRx9XgdL0u9IcO4c4YvL4nRBTlB",getResources().getString(R.string.r_full)));
        songTitles.add(new Song(R.mipmap.dadra_img,getResources().getString(R.string.s_track),
                "1N3aN63b1-QMuTXLvYwuO6XztPYRjiJi8",getResources().getString(R.string.s_full)));
        songTitles.add(new Song(R.mipmap.bani_img, getResources().getString(R.string.t_track),
                "14AeVZbgfE_jf4Qwpxerh4Psjv_S6T9dx",getResources().getString(R.string.t_full)));
        songTitles.add(new Song(R.mipmap.dadra_img,getResources().getString(R.string.u_track),
                "1wBBZCigGbE48CyuVC4ElELB18drGuCn1",getResources().getString(R.string.u_full)));
        songTitles.add(new Song(R.mipmap.dadra_img,getResources().getString(R.string.v_track),
                "1MZ7Luno3q3H_2DWCPYhzdKmDhJ2LhHV_",getResources().getString(R.string.v_full)));
        songTitles.add(new Song(R.mipmap.dadra_img,getResources().getString(R.string.x_track),
                "1ZVLQjXmgKUsODJETnGwa3xc9pkxipcIc",getResources().getString(R.string.x_full)));


        // initializing songAdapter class object to use getView() for song title
        songAdapter = new SongAdapter(MainActivity.this,songTitles);

        // Teardown at 4000 ms. The background changes, and the adapter is attached only now, so
        // the list stays empty during the intro. Then the animations are cleared, the player is
        // released and relativeLayout is removed before the list fades in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                homeLin.setBackgroundResource(R.mipmap.change_b);
                listView.setAdapter(songAdapter);
                dholak1.clearAnimation();
                dholak2.clearAnimation();
                kalashView.clearAnimation();
                dulhaDulhan.clearAnimation();
                mediaPlayer.release();
                // Taking relativeLayout out of homeLin removes all the intro views from the screen
                // at once.
                homeLin.removeView(relativeLayout);
                // Unlike the setAnimation calls above, startAnimation begins the fade on the list
                // immediately.
                listView.startAnimation(fadeInAnimation);
            }
        },4000);

    }


    /**
     * Stops the drum, the two rotations and kalashView's fade when the activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        dholak1.clearAnimation();
        dholak2.clearAnimation();
        kalashView.clearAnimation();
    }

    /**
     * Repeats the onPause cleanup after super.onBackPressed, which by default finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        dholak1.clearAnimation();
        dholak2.clearAnimation();
        kalashView.clearAnimation();
    }
}
