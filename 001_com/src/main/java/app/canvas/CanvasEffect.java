/*
 * Drawable effect node whose playback and listener methods all delegate to a single EffectPlayer
 * it owns. Each play and stop variant logs the view id before delegating. It also stores the
 * layer, the reversed flag and the delay. EffectBinder.attach sets the layer when it installs the
 * effect on a view, and EffectDrawable checks supportsHardwareDraw before calling onDraw.
 */
package app.canvas;

import android.content.Context;

import effect.EffectListener;
import effect.EffectPlayer;
import effect.EffectState;

import log.AppLog;

import graphics.blur.PathMeshNodes;

public class CanvasEffect extends PathMeshNodes {
    public int layer;
    public boolean reversed = false;
    /**
     * The reversed flag and delay are only written by setPlayParams and read back through
     * isReversed and getDelay; this class does not pass them to effectPlayer.
     */
    public int delay;

    public CanvasEffect(Context context) {
        super(context);
    }

    /**
     * Returning true makes EffectDrawable.draw skip software canvases; a subclass that returns
     * false is drawn on any canvas.
     */
    public boolean supportsHardwareDraw() {
        return true;
    }

    /**
     * Final, so the state, listeners and frame callback registered through any delegate here all
     * live on the same player.
     */
    public final EffectPlayer effectPlayer = new EffectPlayer();

    /**
     * 启动
     */
    public void play() {
        AppLog.log("BaseCanvasEffect", "play id:" + getId());
        effectPlayer.play();
    }

    /**
     * 通过分组id启动
     *
     * @param group 组id
     */
    public void playGroup(int group) {
        AppLog.log("BaseCanvasEffect", "play groupId:" + group + " id:" + getId());
        effectPlayer.playGroup(group);
    }

    /**
     * 通过分组id启动，同一组的Effect会同时播放
     *
     * @param group 组id
     */
    public void playTogether(int group) {
        AppLog.log("BaseCanvasEffect", "playTogether groupId:" + group + " id:" + getId());
        effectPlayer.playTogether(group);
    }

    /**
     * 注册事件监听器
     *
     * @param eventKey 事件键
     */
    public void addEventListener(int eventKey, EffectListener listener) {
        effectPlayer.addEventListener(eventKey, listener);
    }

    /**
     * 注册默认状态监听器
     */
    public void addListener(EffectListener listener) {
        effectPlayer.addListener(listener);
    }

    /**
     * 设置状态监听器
     */
    public void setStateListener(EffectState listener) {
        effectPlayer.setStateListener(listener);
    }

    /**
     * 设置显示层次，在哪一个View层次绘制该效果
     * 取值 0/1/2/3 分别对应背景、背景之后、前景、前景之后
     *
     * @param layer View层次
     */
    public void setLayer(int layer) {
        // Only 0 to 3 select a slot in EffectBinder.attach; other values are stored, but attach
        // installs no drawable for them.
        this.layer = layer;
    }

    /**
     * 设置播放参数
     *
     * @param reversed 是否反向
     * @param delay    延时开始
     */
    public void setPlayParams(boolean reversed, int delay) {
        this.reversed = reversed;
        this.delay = delay;
    }

    /**
     * 停止
     */
    public void stop() {
        AppLog.log("BaseCanvasEffect", "stop id:" + getId());
        effectPlayer.stop();
    }

    /**
     * 通过分组id停止
     */
    public void stopGroup(int group) {
        AppLog.log("BaseCanvasEffect", "stop groupId:" + group + " id:" + getId());
        effectPlayer.stopGroup(group);
    }

    /**
     * 绑定外部监听器，监听特定的事件
     */
    public void bindListener(int eventKey, EffectListener listener) {
        effectPlayer.bindListener(eventKey, listener);
    }

    /**
     * 解绑外部监听器
     */
    public void unbindListener(EffectListener listener) {
        effectPlayer.unbindListener(listener);
    }

    /**
     * EffectBinder.attach installs its own view-invalidating callback through this method, so a
     * callback passed here later goes to the same player.
     */
    public void setFrameCallback(EffectPlayer.FrameCallback callback) {
        effectPlayer.setFrameCallback(callback);
    }

    public EffectState getState() {
        return effectPlayer.getState();
    }

    public int getDelay() {
        return delay;
    }

    public boolean isReversed() {
        return reversed;
    }
}
