/*
 * Wraps one card's views so the card animation code can fetch them through ICardView. The content
 * view and view holder are fixed in the constructor, while the header, header icon, header
 * background, close and right-title views are filled in later through setters. Each getter returns
 * its field as stored, so it yields null until the matching setter has run.
 */
package com.vivo.scenehiboard.adapter;

import android.view.View;

import com.vivo.cardanimation.ICardView;
import com.vivo.scenehiboard.views.BaseViewHolder;

public class CardAnimAdapter implements ICardView {
    private static final String TAG = CardAnimAdapter.class.getSimpleName();
    private View contentViews;
    private View headerView;
    private View headerIconView;
    private View headerBgView;
    private View closeView;
    private View rightTitleTextView;
    private BaseViewHolder viewHolder;

    public void setHeaderBgView(View view){
        this.headerBgView = view;
    }
    public CardAnimAdapter(View contentViews, BaseViewHolder viewHolder){
        this.contentViews = contentViews;
        this.viewHolder = viewHolder;
    }

    public void setHeaderView(View view) {
        headerView = view;
    }
    public void setHeaderIconView(View headerIconView){
        this.headerIconView = headerIconView;
    }
    public void setCloseView(View closeVIew){
        this.closeView = closeVIew;
    }
    @Override
    public View getCloseView(){
        return this.closeView;
    }
    public void setRightTitleTextView(View view){
        this.rightTitleTextView = view;
    }
    /**
     * Not part of ICardView; it gives the animation side a way back to the holder passed to the
     * constructor.
     */
    public BaseViewHolder getViewHolder(){
        return this.viewHolder;
    }

    @Override
    public View getHeadView() {
        return headerView;
    }

    @Override
    public View getHeadIconView(){
        return headerIconView;
    }

    @Override
    public View getHeadBgView(){
        return headerBgView;
    }

    /**
     * The interface's open view is served by the right-title view, so whatever is passed to
     * setRightTitleTextView is what the animation treats as the open control.
     */
    @Override
    public View getOpenView() {
        return rightTitleTextView;
    }

    @Override
    public View getContentView() {
        return contentViews;
    }
}
