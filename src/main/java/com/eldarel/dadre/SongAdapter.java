/*
 * Binds each Song to a list_item row, showing its image and title. Tapping a row opens FullSong
 * and passes the row's position under the "index" extra. A row is inflated only when the ListView
 * offers no view to recycle.
 */
package com.eldarel.dadre;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class SongAdapter extends ArrayAdapter {


    ArrayList<Song> songArrayList;
    Context context;

    MediaPlayer mp=null;

    boolean songPlaying;
    public SongAdapter(Context context,ArrayList<Song> songArrayList){
        // Layout id 0 is passed because getView inflates list_item itself.
        super(context,0, songArrayList);

        this.context=context;
        this.songArrayList=songArrayList;
    }




    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView,@NonNull ViewGroup parent) {

        if (convertView == null){
            // attachToRoot is false because the ListView adds the row to parent itself.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item, parent,false);
        }

        Song song = songArrayList.get(position);

        ImageView imageView = convertView.findViewById(R.id.imageView_poster);
        imageView.setImageResource(song.getSongImage());

        TextView textView = convertView.findViewById(R.id.textView_name);
        textView.setText(song.getSongTitle());



        // onClick listener to send data to FullSong class
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendPositionData = new Intent(context,FullSong.class);
                sendPositionData.putExtra("index",position);
                context.startActivity(sendPositionData);
            }
        });


        return convertView;

    }



}
