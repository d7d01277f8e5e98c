/*
 * Base for the chain-of-responsibility handlers: subclasses test an event string with onIntercept,
 * parse it with jsonToBean into mEventData, and otherwise call this onEvent to pass the raw string
 * along.
 */
package com.norsabex.flightsdk.event.factory;

import com.norsabex.flightsdk.event.data.EventData;

/**
 * @description: 抽象拦截器，制定处理逻辑
 */
abstract class DevAbstractEvent implements IDevEvent {
    public static final String TAG = "DevAbstractEvent";
    /**
     * Null until setNext is called; with no next handler, onEvent does nothing.
     */
    private IDevEvent nextEvent;
    public EventData mEventData;


    @Override
    public void onEvent(String eventData) {
        //抽象类默认实现逻辑
        if (nextEvent != null) {
            //下一个拦截器继续处理事件
            nextEvent.onEvent(eventData);
        }
    }

    @Override
    public IDevEvent setNext(IDevEvent devEvent) {
        // Returns the argument so links can be chained, as in a.setNext(b).setNext(c).
        nextEvent = devEvent;
        return devEvent;
    }


    /**
     * 判断该拦截器是否对应
     *
     * @param eventData 事件数据
     * @return true-对应，false-不对应
     */
    public abstract boolean onIntercept(String eventData);

    /**
     * 解析原始数据
     *
     * @param eventData 事件原始数据
     * @return {@link #mEventData}
     */
    public abstract EventData jsonToBean(String eventData);
}
