package com.eldarel.dadre;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the full text of the song whose row was tapped; SongAdapter sends its position as "index".
 */
public class FullSong extends AppCompatActivity {

    TextView fullSongText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_song);

        fullSongText = findViewById(R.id.textView_full);
        int index = getIntent().getIntExtra("index", 0);
        // Song keeps every full text in creation order, so the row's index finds its text.
        fullSongText.setText(new Song().getAllSongFull().get(index));
    }
}
