/*
 * Builds a screen of volume sliders, one per audio stream, and keeps each slider in step with its
 * stream. onCreateView walks the two index-aligned arrays. For each stream it reads the maximum
 * and current volume from AudioManager to size and place the bar, then attaches a listener that
 * writes every new position straight back to that stream. No state is kept beyond the views; the
 * volume itself lives in the system.
 */
package com.zalvovio.callernamelocation.Audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.zalvovio.callernamelocation.R;

/**
 * One SeekBar per stream (ring, media, alarm, notification, voice call), each starting at the
 * stream's current volume and setting it when moved.
 */
public class AudioListFragment extends Fragment {

    // Index-aligned: the bar at SEEK_BAR_IDS[i] controls STREAMS[i].
    private static final int[] SEEK_BAR_IDS = {R.id.seek_ring, R.id.seek_media, R.id.seek_alarm,
            R.id.seek_notification, R.id.seek_voice_call};
    private static final int[] STREAMS = {AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_VOICE_CALL};

    public static AudioListFragment newInstance() {
        return new AudioListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_list, container, false);
        final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        for (int i = 0; i < STREAMS.length; i++) {
            final int stream = STREAMS[i];
            SeekBar seekBar = rootView.findViewById(SEEK_BAR_IDS[i]);
            // Max is set first because a SeekBar clamps progress to its current max; a stream with
            // max 7 and volume 5 then shows the thumb at five sevenths.
            seekBar.setMax(audioManager.getStreamMaxVolume(stream));
            // The listener is attached only after this, so showing the current volume does not
            // write it back to the stream.
            seekBar.setProgress(audioManager.getStreamVolume(stream));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for user drags and for programmatic changes alike; flags 0 changes the
                    // volume without showing the system volume panel or playing a sound.
                    audioManager.setStreamVolume(stream, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        return rootView;
    }
}
