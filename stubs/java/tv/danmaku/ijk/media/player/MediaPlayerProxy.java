// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): a player that forwards to another one.
package tv.danmaku.ijk.media.player;

public class MediaPlayerProxy implements IMediaPlayer {
    protected final IMediaPlayer mBackEndMediaPlayer;

    public MediaPlayerProxy(IMediaPlayer backEndMediaPlayer) { mBackEndMediaPlayer = backEndMediaPlayer; }

    public IMediaPlayer getInternalMediaPlayer() { return mBackEndMediaPlayer; }
    public void start() { mBackEndMediaPlayer.start(); }
    public void pause() { mBackEndMediaPlayer.pause(); }
    public void seekTo(long msec) { mBackEndMediaPlayer.seekTo(msec); }
    public long getDuration() { return mBackEndMediaPlayer.getDuration(); }
    public long getCurrentPosition() { return mBackEndMediaPlayer.getCurrentPosition(); }
    public boolean isPlaying() { return mBackEndMediaPlayer.isPlaying(); }
    public void release() { mBackEndMediaPlayer.release(); }
}
