/*
 * Adapts java.util.Observer to a single count callback. update ignores any Observable except
 * SportPraiseUtils.PraiseCountObservable, ignores arg, and passes that observable's count as read
 * at notify time.
 */
package com.vivo.assistant.services.scene.sport;

import java.util.Observable;
import java.util.Observer;

/**
 * Told the user's praise (like) count whenever SportPraiseUtils changes it.
 */
public abstract class PraiseCountObserver implements Observer {

    public abstract void onCountChange(int count);

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof SportPraiseUtils.PraiseCountObservable) {
            onCountChange(((SportPraiseUtils.PraiseCountObservable) observable).getPraiseCount());
        }
    }
}
