/*
 * Holds one list row's image, title, url and full text. Each constructed Song also appends its
 * url, play_songId and full text to static lists shared by every instance, so index i in those
 * lists matches the i-th Song constructed.
 */
package com.eldarel.dadre;

import java.util.ArrayList;

public class Song {
    int songImage ;
    int play_songId;
    String songTitle ;
    String songFull;
    String url;

    /**
     * Static, so these lists outlive any single Song list and keep growing with each construction.
     */
    static ArrayList<Integer> allSongId = new ArrayList<>();
    static ArrayList<String> allSongFull = new ArrayList<>();
    static ArrayList<String> allUrl = new ArrayList<>();

    public Song(int songImage, String songTitle, String url,String songFull) {
        this.songImage = songImage;
        this.songTitle = songTitle;
        this.songFull=songFull;
        this.url=url;

        allUrl.add(this.url);
        allSongId.add(play_songId);
        allSongFull.add(this.songFull);
    }

  public  Song(){

  }



    public  int getSongImage (){

        return this.songImage;
    }

    public ArrayList<String> getAllUrl(){
        return allUrl;
    }

    public ArrayList<Integer> getAllSongIdList() {
        return allSongId;
    }


    public ArrayList<String> getAllSongFull() {
        return allSongFull;
    }

    /**
     * Returns the title; the adapter uses it as the row text.
     */
    public String getSongTitle() {

        return this.songTitle;
    }
}
