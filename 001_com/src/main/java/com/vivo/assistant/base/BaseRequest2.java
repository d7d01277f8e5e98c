package com.vivo.assistant.base;

import android.content.Context;

/**
 * A BaseRequest of the game and sport services; it behaves the same.
 */
public abstract class BaseRequest2<T> extends BaseRequest<T> {

    public BaseRequest2(Context context) {
        super(context);
    }
}
