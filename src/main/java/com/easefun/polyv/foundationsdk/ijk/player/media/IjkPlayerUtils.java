/*
 * Helpers that reach the IjkMediaPlayer behind a generic IMediaPlayer, either directly or through
 * one MediaPlayerProxy layer, so callers can select, deselect or query tracks without knowing how
 * the player is wrapped. The track methods all go through toIjkMediaPlayer and do nothing, or
 * return -1, when no IjkMediaPlayer is found. getPlayerName builds a readable label of the
 * player's class for logs or display.
 */
package com.easefun.polyv.foundationsdk.ijk.player.media;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

public class IjkPlayerUtils {

    public static IjkMediaPlayer toIjkMediaPlayer(IMediaPlayer mp) {
        if (mp == null) {
            return null;
        }
        if (mp instanceof IjkMediaPlayer) {
            return (IjkMediaPlayer) mp;
        } else if (mp instanceof MediaPlayerProxy) {
            if (((MediaPlayerProxy) mp).getInternalMediaPlayer() instanceof IjkMediaPlayer) {
                return (IjkMediaPlayer) (((MediaPlayerProxy) mp).getInternalMediaPlayer());
            }
        }
        return null;
    }

    public static String getPlayerName(IMediaPlayer mediaPlayer) {
        String playerName = "null";
        if (mediaPlayer == null) {
            return playerName;
        }
        // For a texture wrapper the label names both layers, e.g. "TextureMediaPlayer
        // <IjkMediaPlayer>", or "TextureMediaPlayer <null>" when nothing is wrapped yet.
        if (mediaPlayer instanceof TextureMediaPlayer) {
            StringBuilder sb = new StringBuilder("TextureMediaPlayer <");
            IMediaPlayer internal = ((TextureMediaPlayer) mediaPlayer).getInternalMediaPlayer();
            if (internal == null) {
                sb.append("null>");
            } else {
                sb.append(internal.getClass().getSimpleName());
                sb.append(">");
            }
            playerName = sb.toString();
        } else {
            playerName = mediaPlayer.getClass().getSimpleName();
        }
        return playerName;
    }

    public static void selectTrack(IMediaPlayer mp, int stream) {
        IjkMediaPlayer ijkMediaPlayer = IjkPlayerUtils.toIjkMediaPlayer(mp);
        if (ijkMediaPlayer == null)
            return;
        ijkMediaPlayer.selectTrack(stream);
    }

    public static void deselectTrack(IMediaPlayer mp, int stream) {
        IjkMediaPlayer ijkMediaPlayer = IjkPlayerUtils.toIjkMediaPlayer(mp);
        if (ijkMediaPlayer == null)
            return;
        ijkMediaPlayer.deselectTrack(stream);
    }

    public static int getSelectedTrack(IMediaPlayer mp, int trackType) {
        IjkMediaPlayer ijkMediaPlayer = IjkPlayerUtils.toIjkMediaPlayer(mp);
        // Without an IjkMediaPlayer the result is -1, so callers must treat -1 as no track rather
        // than as a stream index.
        if (ijkMediaPlayer == null)
            return -1;
        return ijkMediaPlayer.getSelectedTrack(trackType);
    }
}
