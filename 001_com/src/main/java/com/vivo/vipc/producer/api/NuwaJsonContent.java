/*
 * Gathers per-view text and visibility into one JSON object through a chained Builder. Each setter
 * finds or creates the entry for its view id, so several calls for one id merge into a single
 * object. build then copies the whole tree, so later builder calls leave built contents alone.
 */
package com.vivo.vipc.producer.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content of a Nuwa card: for each view id of the layout its text and visibility, as JSON
 * ({"title": {"text": "...", "visibility": "visible"}, ...}).
 */
public class NuwaJsonContent {
    public static final String KEY_TEXT = "text";
    public static final String KEY_VISIBILITY = "visibility";
    public static final String VISIBLE = "visible";
    public static final String GONE = "gone";

    private final JSONObject content;

    private NuwaJsonContent(JSONObject content) {
        this.content = content;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JSONObject toJSONObject() {
        return content;
    }

    @Override
    public String toString() {
        return content.toString();
    }

    public static class Builder {
        private final JSONObject content = new JSONObject();

        /**
         * Reuses the view's existing object or adds an empty one, so setText("title", "Hi") then
         * setGone("title") yield {"title": {"text": "Hi", "visibility": "gone"}}.
         */
        private JSONObject view(String id) {
            JSONObject view = content.optJSONObject(id);
            if (view == null) {
                view = new JSONObject();
                try {
                    content.put(id, view);
                } catch (JSONException e) {
                    throw new IllegalArgumentException("bad view id " + id, e);
                }
            }
            return view;
        }

        /**
         * A repeated key for the same id overwrites the earlier value; JSONException is rethrown
         * unchecked so setter chains need no try block.
         */
        private Builder put(String id, String key, String value) {
            try {
                view(id).put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException("bad view id " + id, e);
            }
            return this;
        }

        public Builder setText(String id, CharSequence text) {
            // A null text is stored as "" so the view still gets an explicit empty text key.
            return put(id, KEY_TEXT, text == null ? "" : text.toString());
        }

        public Builder setVisible(String id) {
            return put(id, KEY_VISIBILITY, VISIBLE);
        }

        public Builder setGone(String id) {
            return put(id, KEY_VISIBILITY, GONE);
        }

        public NuwaJsonContent build() {
            try {
                // The round trip through toString makes a deep copy, detaching the result from
                // this builder's mutable object.
                return new NuwaJsonContent(new JSONObject(content.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
