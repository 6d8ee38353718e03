package app.helper;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone;
import com.tp.tracking.event.PlayStateType;
import com.tp.tracking.event.StatusType;
import com.tp.tracking.model.TrackingRing;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.iap.AppLogger;
import app.util.AppStarter;
import app.util.HomeState;
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper;
import network.RequestFactory;
import playback.PlaybackListener;

/**
 * The ringtone player that the screens hold as ringtonePlayer (one for the app). It plays one
 * ringtone of a list through ExoPlayer, from its downloaded file or else from the ringtone storage,
 * and reports loading, the start, pause and resume, the position and the end to the
 * PlaybackListener that started it. After the end, unless auto-next was turned off, it announces
 * the next ringtone of the list and counts down 4..1, a second apart; the listener moves on. Each
 * ringtone that starts playing is tracked as a play event; how much of it played goes to the
 * metrics when its play ends or is left.
 */
public class AnalyticsHelper {

    public enum PlayState { IDLE, PLAY, PAUSE, COMPLETE }

    private static final long PROGRESS_INTERVAL_MS = 200L;
    private static final long COUNTDOWN_STEP_MS = 1000L;

    private final AnalyticsTracker tracker;
    private final HomeState appSession;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ExoPlayer player;
    @Nullable
    private PlaybackListener listener;
    private List<Ringtone> ringtones = Collections.emptyList();
    @Nullable
    private Ringtone currentRingtone;
    private StatusType playType = StatusType.OK;
    private PlayState playState = PlayState.IDLE;
    private boolean loading;
    private boolean prepared;
    private boolean started;
    private boolean autoPlay = true;
    private boolean active = true;
    private int countdown;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) return;
            int position = getCurrentPosition();
            if (currentRingtone != null) currentRingtone.setCurrentPosition(position);
            if (listener != null) listener.onProgress(position);
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onCountdown(countdown);
            if (--countdown >= 1) handler.postDelayed(this, COUNTDOWN_STEP_MS);
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY && !prepared) {
                prepared = true;
                stopLoading();
                if (listener != null) {
                    listener.onLoading(false);
                    listener.onPrepared();
                }
            } else if (state == Player.STATE_ENDED) {
                complete();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                playState = PlayState.PLAY;
                if (!started) {
                    started = true;
                    trackPlay();
                    if (listener != null) listener.onPlay();
                } else if (listener != null) {
                    listener.onPlaying();
                }
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            } else if (player.getPlaybackState() == Player.STATE_READY && !player.getPlayWhenReady()) {
                playState = PlayState.PAUSE;
                if (listener != null) listener.onPaused();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            AppLogger.INSTANCE.error("Ringtone player: " + error.getMessage(), error);
            playState = PlayState.IDLE;
            stopLoading();
            handler.removeCallbacks(progressTask);
            if (currentRingtone != null) {
                currentRingtone.setPlayState(PlayStateType.FAILED);
                trackPlay();
            }
            if (listener != null) listener.onError(String.valueOf(error.getMessage()));
        }
    };

    public AnalyticsHelper(AnalyticsTracker tracker, HomeState appSession) {
        this.tracker = tracker;
        this.appSession = appSession;
    }

    private ExoPlayer player() {
        if (player == null) {
            player = new ExoPlayer.Builder(AppStarter.INSTANCE.getApp()).build();
            player.addListener(playerListener);
        }
        return player;
    }

    /**
     * Plays ringtone from its start, within ringtones (the list that auto-next walks), reporting to
     * listener; playType is the play event's kind. The ringtone played before is stopped.
     */
    public void play(List<Ringtone> ringtones, @Nullable Ringtone ringtone, PlaybackListener listener, StatusType playType) {
        if (ringtone == null) return;
        if (this.listener != null && currentRingtone != null && !currentRingtone.getId().equals(ringtone.getId())) {
            this.listener.onStopped();
        }
        recordPlay();
        handler.removeCallbacks(countdownTask);
        handler.removeCallbacks(progressTask);
        this.ringtones = ringtones;
        this.listener = listener;
        this.playType = playType;
        currentRingtone = ringtone;
        appSession.setCurrentRingtone(ringtone);
        active = true;
        autoPlay = true;
        started = false;
        prepared = false;
        loading = true;
        // PLAY once it plays, when its length is known.
        playState = PlayState.IDLE;
        ringtone.setPlayState(PlayStateType.NULL);
        ringtone.setLoadingRing(true);
        listener.onLoading(true);
        ExoPlayer exo = player();
        exo.setMediaItem(MediaItem.fromUri(uriOf(ringtone)));
        exo.prepare();
        exo.setPlayWhenReady(true);
    }

    /** The downloaded file when there is one, else the ringtone's address on the storage. */
    private static Uri uriOf(Ringtone ringtone) {
        String file = ringtone.getFile();
        if (file != null && !file.isEmpty() && new File(file).length() > 0) {
            return Uri.fromFile(new File(file));
        }
        String link = ringtone.getUrl() == null || ringtone.getUrl().isEmpty() ? ringtone.getPath() : ringtone.getUrl();
        return Uri.parse(RequestFactory.instance.urlBuilder().downloadUrl(String.valueOf(link)).build());
    }

    private void complete() {
        recordPlay();
        playState = PlayState.COMPLETE;
        handler.removeCallbacks(progressTask);
        if (currentRingtone != null) currentRingtone.setCurrentPosition(getDuration());
        if (listener != null) listener.onComplete();
        if (autoPlay && hasNext() && listener != null) {
            listener.onNextShown();
            countdown = 4;
            handler.postDelayed(countdownTask, COUNTDOWN_STEP_MS);
        }
    }

    private boolean hasNext() {
        for (int i = 0; i < ringtones.size() - 1; i++) {
            if (currentRingtone != null && ringtones.get(i).getId().equals(currentRingtone.getId())) return true;
        }
        return false;
    }

    private void trackPlay() {
        if (currentRingtone == null) return;
        TrackingRing ring = currentRingtone.toTrackingRing();
        ring.setPlayType(playType);
        tracker.sendPlayEvent(ring, playType, null, null);
    }

    /** The play metric of a ringtone that started and has not ended yet: how much of it played. */
    private void recordPlay() {
        if (currentRingtone == null || (playState != PlayState.PLAY && playState != PlayState.PAUSE)) return;
        TrackingRing ring = currentRingtone.toTrackingRing();
        ring.setCurrentPosition(getCurrentPosition());
        ring.setDuration(getDuration());
        TpMetricsLoggerHelper.INSTANCE.recordEventPlay(ring, null, null);
    }

    /** Pauses the ringtone that plays, resumes the one that is paused, or plays again the one that ended. */
    public void pause() {
        if (player == null || currentRingtone == null) return;
        if (playState == PlayState.PAUSE) {
            player.setPlayWhenReady(true);
        } else if (playState == PlayState.PLAY) {
            player.setPlayWhenReady(false);
        } else if (playState == PlayState.COMPLETE && listener != null) {
            play(ringtones, currentRingtone, listener, playType);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) player.setPlayWhenReady(playWhenReady);
    }

    /** Stops the ringtone and any countdown; the ringtone stays the current one. */
    public void stop() {
        handler.removeCallbacks(countdownTask);
        handler.removeCallbacks(progressTask);
        recordPlay();
        if (player != null) player.stop();
        if (playState != PlayState.IDLE || loading) {
            playState = PlayState.IDLE;
            if (listener != null) listener.onStopped();
        }
        loading = false;
    }

    /** Stops and forgets the ringtone. */
    public void reset() {
        stop();
        PlaybackListener last = listener;
        currentRingtone = null;
        listener = null;
        if (last != null) last.onReset();
    }

    public void seekTo(long positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    public void setRepeat(boolean repeat) {
        player().setRepeatMode(repeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    /** Auto-next: whether the end of this ringtone counts down to the next one. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) handler.removeCallbacks(countdownTask);
    }

    /** Off when the screen that played goes: the ringtone stops and the listener is dropped. */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            stop();
            listener = null;
        }
    }

    public boolean isPlayAllowed() {
        return active;
    }

    public void setListener(@Nullable PlaybackListener listener) {
        this.listener = listener;
    }

    /** The list row that was picked; it hears the player from now on. */
    public void setPlayingHolder(@Nullable PlaybackListener holder) {
        setListener(holder);
    }

    /** Makes ringtone the current one without playing it; null forgets it. */
    public void setRingtone(@Nullable Ringtone ringtone) {
        if (ringtone == null) {
            reset();
        } else {
            currentRingtone = ringtone;
        }
    }

    @Nullable
    public Ringtone getCurrentRingtone() {
        return currentRingtone;
    }

    /** Whether ringtone is the player's current ringtone, whatever its state. */
    public boolean isPlayable(@Nullable Ringtone ringtone) {
        return ringtone != null && currentRingtone != null && currentRingtone.getId().equals(ringtone.getId());
    }

    public PlayState getPlayState() {
        return playState;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Plays on (true) or pauses (false). */
    public void setPlaying(boolean playing) {
        setPlayWhenReady(playing);
    }

    public void setShowing(boolean showing) {
        setPlaying(showing);
    }

    public void stopPlaying() {
        stop();
    }

    public boolean isTracking() {
        return isPlaying();
    }

    public void stopTracking() {
        stop();
    }

    public boolean isLoading() {
        return loading;
    }

    /** The loading is over: the ringtone keeps how long it took. */
    public void stopLoading() {
        if (!loading) return;
        loading = false;
        if (currentRingtone != null) currentRingtone.setLoadingRing(false);
    }

    /** In milliseconds; 0 before the ringtone's length is known. */
    public int getDuration() {
        if (player == null) return 0;
        long duration = player.getDuration();
        return duration < 0 ? 0 : (int) duration;
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }
}
