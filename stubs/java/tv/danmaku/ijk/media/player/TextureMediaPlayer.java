// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): proxy used for texture rendering.
package tv.danmaku.ijk.media.player;

/**
 * Adds no texture handling here, while TextureMediaPlayer keeps its own SurfaceTexture for
 * display.
 */
public class TextureMediaPlayer extends MediaPlayerProxy {
    public TextureMediaPlayer(IMediaPlayer backEndMediaPlayer) { super(backEndMediaPlayer); }
}
