/*
 * Turns media player status broadcasts into on-screen state. Each broadcast records the media type
 * and whether a media URI exists, and hands the status to MusicStatusWriter on the pool. It then
 * updates the title text, the buffering indicator and the play button icon. The three view fields
 * must be set before the first broadcast arrives.
 */
package com.seldelin.home.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.home.tasks.MusicStatusWriter;

import app.core.DrawableIds;
import app.core.TaskExecutor;
import app.home.StringIds;

import com.seldelin.home.widget.FitCenteredTextView;
import com.seldelin.shared.BaseApplication;

public class MediaPlayerHelper extends BroadcastReceiver {
    public FitCenteredTextView titleText;
    public ImageView playPauseButton;
    public View bufferingIndicator;

    /**
     * These hold the last received status and stay RADIO and false until the first broadcast.
     */
    public MediaType mediaType = MediaType.RADIO;
    public boolean hasMediaUri = false;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // getExtras returns null for an intent without extras, which would throw here.
        String type = intent.getExtras().getString("com.seldelin.intent.extra.mediaplayer.status.type");
        String title = intent.getStringExtra("com.seldelin.intent.extra.mediaplayer.status.title");
        String subtitle = intent.getStringExtra("com.seldelin.intent.extra.mediaplayer.status.artist");
        hasMediaUri = intent.getExtras().getBoolean("com.seldelin.intent.extra.mediaplayer.status.has.media_uri");

        TaskExecutor.executeOnPool("Write music widget info", new MusicStatusWriter(this, type, title, subtitle, 2), false);

        // Only the local type counts as music, and any other value, null included, is treated as
        // radio.
        if ("com.seldelin.intent.extra.mediaplayer.status.type.local".equals(type)) {
            mediaType = MediaType.MUSIC;
            titleText.setText(title, subtitle);
        } else {
            mediaType = MediaType.RADIO;
            // A radio with no media URI shows a two-part prompt instead of a title.
            if (hasMediaUri)
                titleText.setText(title);
            else
                titleText.setText(
                        BaseApplication.instance.getString(StringIds.home_initial_fragment_select_radio__to_listen_part1),
                        BaseApplication.instance.getString(StringIds.home_initial_fragment_select_radio__to_listen_part2));
        }

        String state = intent.getExtras().getString("com.seldelin.intent.extra.mediaplayer.status.state");
        // INVISIBLE keeps both views' layout space, so switching between them doesn't change the
        // layout.
        if ("com.seldelin.intent.extra.mediaplayer.status.state.buffering".equals(state)) {
            bufferingIndicator.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.INVISIBLE);
        } else {
            bufferingIndicator.setVisibility(View.INVISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);
            // Paused and stopped show the play icon, and playing shows pause for local music and
            // stop for radio. Any other state leaves the current icon in place but visible.
            if ("com.seldelin.intent.extra.mediaplayer.status.state.paused".equals(state)) {
                playPauseButton.setImageDrawable(BaseApplication.instance.getResources().getDrawable(DrawableIds.shared_media_player_button_play));
            } else if ("com.seldelin.intent.extra.mediaplayer.status.state.playing".equals(state)) {
                if ("com.seldelin.intent.extra.mediaplayer.status.type.local".equals(type)) {
                    playPauseButton.setImageDrawable(BaseApplication.instance.getResources().getDrawable(DrawableIds.shared_media_player_button_pause));
                } else {
                    playPauseButton.setImageDrawable(BaseApplication.instance.getResources().getDrawable(DrawableIds.shared_media_player_button_stop));
                }
            } else if ("com.seldelin.intent.extra.mediaplayer.status.state.stopped".equals(state)) {
                playPauseButton.setImageDrawable(BaseApplication.instance.getResources().getDrawable(DrawableIds.shared_media_player_button_play));
            }
        }
    }

    public enum MediaType {
        MUSIC,
        RADIO
    }
}
