/*
 * Base fragment that inflates its layout once per instance and calls subclass hooks in lifecycle
 * order. The hooks are loadArguments on attach, initViews on first inflation only, onFirstShow
 * once per instance, and onViewReady each time the view is created. The activity and root view are
 * cached in public fields for subclasses.
 */
package com.vivo.carmode.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class CarModeBaseFragment extends Fragment {

    public Activity activity;

    public View rootView;

    /**
     * Cleared in the first onViewCreated, so onFirstShow does not run again when the cached view
     * is re-attached.
     */
    public boolean firstLoad = true;

    public abstract int getLayoutId();

    public void loadArguments(Bundle bundle) {

    }

    public void initViews(View root) {

    }

    public void onViewReady() {
        // for subclasses
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is null when no arguments were set, so overrides must accept a null
        // bundle.
        loadArguments(getArguments());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // the root view is inflated once and reused, detached from its old parent when needed
        if (rootView == null) {
            View view = inflater.inflate(getLayoutId(), container, false);
            initViews(view);
            rootView = view;
        } else {
            // A view can have only one parent; returning it while still attached would make the
            // container's addView throw.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (firstLoad) {
            firstLoad = false;
            onFirstShow();
        }
        onViewReady();
    }

    public void onFirstShow() {

    }
}
