// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): the listener slots of the video view.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.easefun.polyvsdk.video.listener.*;

public abstract class PolyvVideoViewListenerEvent extends FrameLayout {
    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) { super(context, attrs); }

    protected IPolyvOnPreparedListener2 mOnPreparedListener;
    protected IPolyvOnCompletionListener2 mOnCompletionListener;
    protected IPolyvOnInfoListener2 mOnInfoListener;
    protected IPolyvOnErrorListener2 mOnErrorListener;
    protected IPolyvOnVideoPlayErrorListener2 mOnVideoPlayErrorListener;
    /**
     * PolyvVideoView fires only the prepared, completion, info, error, play-error, play/pause,
     * single-tap and double-tap slots. The others are stored but never called here, unlike the
     * SDK's view, which raises them.
     */
    protected IPolyvOnVideoStatusListener mOnVideoStatusListener;
    protected IPolyvOnPreloadPlayListener mOnPreloadPlayListener;
    protected IPolyvOnPlayPauseListener mOnPlayPauseListener;
    protected IPolyvOnAudioFocusChangeListener mOnAudioFocusChangeListener;
    protected IPolyvOnVideoTimeoutListener mOnVideoTimeoutListener;
    protected IPolyvOnPlayerErrorListener mOnVideoPlayerErrorListener;
    protected IPolyvOnAdvertisementOutListener2 mOnAdvertisementOutListener;
    protected IPolyvOnAdvertisementCountDownListener mOnAdvertisementCountDownListener;
    protected IPolyvOnAdvertisementEventListener2 mOnAdvertisementEventListener;
    protected IPolyvOnTeaserOutListener mOnTeaserOutListener;
    protected IPolyvOnTeaserCountDownListener mOnTeaserCountDownListener;
    protected IPolyvOnPPTStatusListener mOnPPTStatusListener;
    protected IPolyvOnVideoSRTListener mOnVideoSRTListener;
    protected IPolyvOnGestureClickListener mOnGestureClickListener;
    protected IPolyvOnGestureDoubleClickListener mOnGestureDoubleClickListener;
    protected IPolyvOnGestureLongTouchListener mOnGestureLongTouchListener;
    protected IPolyvOnGestureLeftUpListener mOnGestureLeftUpListener;
    protected IPolyvOnGestureLeftDownListener mOnGestureLeftDownListener;
    protected IPolyvOnGestureRightUpListener mOnGestureRightUpListener;
    protected IPolyvOnGestureRightDownListener mOnGestureRightDownListener;
    protected IPolyvOnGestureSwipeLeftListener mOnGestureSwipeLeftListener;
    protected IPolyvOnGestureSwipeRightListener mOnGestureSwipeRightListener;

    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) { mOnPreparedListener = l; }
    public void setOnCompletionListener(IPolyvOnCompletionListener2 l) { mOnCompletionListener = l; }
    public void setOnInfoListener(IPolyvOnInfoListener2 l) { mOnInfoListener = l; }
    public void setOnErrorListener(IPolyvOnErrorListener2 l) { mOnErrorListener = l; }
    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) { mOnVideoPlayErrorListener = l; }
    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) { mOnVideoStatusListener = l; }
    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) { mOnPreloadPlayListener = l; }
    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) { mOnPlayPauseListener = l; }
    public void setOnAudioFocusChangeListener(IPolyvOnAudioFocusChangeListener l) { mOnAudioFocusChangeListener = l; }
    public void setOnVideoTimeoutListener(IPolyvOnVideoTimeoutListener l) { mOnVideoTimeoutListener = l; }
    public void setOnVideoPlayerErrorListener(IPolyvOnPlayerErrorListener l) { mOnVideoPlayerErrorListener = l; }
    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 l) { mOnAdvertisementOutListener = l; }
    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener l) { mOnAdvertisementCountDownListener = l; }
    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 l) { mOnAdvertisementEventListener = l; }
    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener l) { mOnTeaserOutListener = l; }
    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener l) { mOnTeaserCountDownListener = l; }
    public void setOnPPTStatusListener(IPolyvOnPPTStatusListener l) { mOnPPTStatusListener = l; }
    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener l) { mOnVideoSRTListener = l; }
    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) { mOnGestureClickListener = l; }
    public void setOnGestureDoubleClickListener(IPolyvOnGestureDoubleClickListener l) { mOnGestureDoubleClickListener = l; }
    public void setOnGestureLongTouchListener(IPolyvOnGestureLongTouchListener l) { mOnGestureLongTouchListener = l; }
    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) { mOnGestureLeftUpListener = l; }
    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) { mOnGestureLeftDownListener = l; }
    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) { mOnGestureRightUpListener = l; }
    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) { mOnGestureRightDownListener = l; }
    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) { mOnGestureSwipeLeftListener = l; }
    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) { mOnGestureSwipeRightListener = l; }
}
