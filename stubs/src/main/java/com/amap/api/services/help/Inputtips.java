// Stand-in for the map vendor's SDK class (com.amap.api, not served): input tips. There is no search server here: a request is
// answered with an empty list and the no-result code (invalid-parameter for an empty keyword).
package com.amap.api.services.help;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchDispatcher;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final int code = query == null || TextUtils.isEmpty(query.getKeyword())
                ? AMapException.CODE_AMAP_INVALID_PARAMS : AMapException.CODE_AMAP_NO_RESULT;
        SearchDispatcher.post(() -> {
            InputtipsListener current = listener;
            if (current != null) {
                current.onGetInputtips(new ArrayList<Tip>(), code);
            }
        });
    }
}
