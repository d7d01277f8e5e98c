/*
 * Shows the car-mode explanation page and sets the host activity's title when the fragment is
 * created. The content view is inflated only on the first onCreateView and kept for later calls,
 * so the same views and scroll view are reused when the fragment's view is rebuilt. One section of
 * optional text is shown or hidden depending on a feature-support check. The shared typeface is
 * applied to the section titles, and getScrollView gives the parent class the cached scroll view.
 */
package com.vivo.carmode;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.carmode.helper.JoviWeiXinBroadcastHelper;

import app.log3.TypefaceUtils;

import carmode.util.ExtendUtils;

public class CarModeExplanationFragment extends DrivePreferenceFragment {

    public View contentView;
    /**
     * One Typeface instance is created per fragment and shared by every title view styled below.
     */
    public Typeface typeface = TypefaceUtils.getSystemTypeface(60);
    public ScrollView scrollView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // getActivity() returns null when the fragment is not attached; in that case the title is
        // simply left as it is.
        if (activity != null) {
            activity.setTitle(R.string.drive_mode_description);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires the views. Later calls return the cached tree, so
        // changes made here take effect only once per fragment instance.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.drive_mode_explanation_content, container, false);
            scrollView2 = contentView.findViewById(R.id.scrollView);
            TextView mWeiXinState = contentView.findViewById(R.id.tv_wei_xin_state);
            TextView mWeiXinStateDes = contentView.findViewById(R.id.tv_wei_xin_state_des);
            // If the feature is not supported, both the heading and its description are hidden. If
            // it is supported, the description text is picked by ExtendUtils.isSupportCopilot and
            // the heading gets the shared typeface.
            if (JoviWeiXinBroadcastHelper.isSupportWeiXinBroadcast(getActivity())) {
                if (ExtendUtils.isSupportCopilot()) {
                    mWeiXinStateDes.setText(R.string.carmode_about_drive_mode_content_para5_copilot);
                } else {
                    mWeiXinStateDes.setText(R.string.carmode_about_drive_mode_content_para5);
                }
                mWeiXinState.setTypeface(typeface);
            } else {
                mWeiXinState.setVisibility(View.GONE);
                mWeiXinStateDes.setVisibility(View.GONE);
            }
            TextView mTvDrive = contentView.findViewById(R.id.carmode_title);
            mTvDrive.setTypeface(typeface);
            TextView mTvStart = contentView.findViewById(R.id.enable_title);
            mTvStart.setTypeface(typeface);
            TextView mTvBroadcast = contentView.findViewById(R.id.notification_title);
            mTvBroadcast.setTypeface(typeface);
            TextView mTvRejectedCall = contentView.findViewById(R.id.reject_title);
            mTvRejectedCall.setTypeface(typeface);
        } else {
            // A view can have only one parent, and adding the cached view to a new container while
            // it is still attached would throw IllegalStateException. So it is detached first.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        return contentView;
    }


    @Nullable
    @Override
    public ScrollView getScrollView() {
        // Null until onCreateView has run for the first time.
        return scrollView2;
    }

}
