/*
 * Accumulates the result of a screen and keyguard event query: unlock and lock counts, interactive
 * and non-interactive screen time, and the keyguard and screen events behind them.
 */
package com.vivo.digitalwellbeing.business.bean;

import java.util.ArrayList;
import java.util.List;

public class QueryResult {
    public int unLockNum = 0;// 解锁次数
    public int lockNum = 0;//锁屏次数
    private List<KeyguardBean> keyguardBeanList = new ArrayList<KeyguardBean>();
    public int screenInteractive = 0; // 统计时间亮屏时间
    public int screenNonInteractive = 0;//统计时间灭屏时间
    private List<ScreenEventBean> screenEventBeanList = new ArrayList<ScreenEventBean>();//亮屏/灭屏使用时长统计事件


    /**
     * Returns the list object itself, so callers add events through it. The field is initialized
     * and has no setter, so it is never null, which also lets toString read its size safely.
     */
    public List<KeyguardBean> getKeyguardBeanList() {
        return keyguardBeanList;
    }


    public List<ScreenEventBean> getScreenEventBeanList() {
        return screenEventBeanList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryResult{");
        sb.append("unLockNum=").append(unLockNum);
        sb.append(", lockNum=").append(lockNum);
        sb.append(", keyguardBeanList.size=").append(keyguardBeanList.size());
        sb.append(", screenInteractive=").append(screenInteractive);
        sb.append(", screenNonInteractive=").append(screenNonInteractive);
        sb.append(", screenEventBeanList.size=").append(screenEventBeanList.size());
        sb.append('}');
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }
}
