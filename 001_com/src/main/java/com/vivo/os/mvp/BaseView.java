package com.vivo.os.mvp;

import android.content.Context;

/**
 * The view side of an MVP page, what its presenter may ask of it.
 */
public interface BaseView {
    /** The page's context. */
    Context getContext();
}
