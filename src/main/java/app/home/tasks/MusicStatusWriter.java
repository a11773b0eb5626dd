package app.home.tasks;

import android.support.v4.media.session.f_2;

import com.seldelin.home.fragments.MediaPlayerHelper;

/**
 * Kind 2: keeps the music tile's last status (type, title and artist) in the preferences.
 */
public final class MusicStatusWriter implements Runnable {
    public final MediaPlayerHelper helper;
    public final String type;
    public final String title;
    public final String artist;
    public final int kind;

    public MusicStatusWriter(MediaPlayerHelper helper, String type, String title, String artist, int kind) {
        this.helper = helper;
        this.type = type;
        this.title = title;
        this.artist = artist;
        this.kind = kind;
    }

    @Override
    public void run() {
        f_2.preferences().edit().putString("MUSIC_WIDGET_TYPE", type).putString("MUSIC_WIDGET_TITLE", title)
                .putString("MUSIC_WIDGET_ARTIST", artist).apply();
    }
}
