/*
 * A function-area card showing entries from a RenleLixHbInfo in two five-column grids: a shrink
 * grid that is always shown and an expand grid inside a collapsible area. The arrow icon toggles
 * that area. playFoldExpandAnim animates its height and the arrow's rotation, and
 * handleExpandButtonClick reports the new state. Taps on items in either grid go through
 * handleClick to the shared BtnClickCallback with the item bean in the extras. setViewInfo loads
 * both adapters and the title, and hides the arrow when the expand list is empty.
 */
package com.vivo.scenehiboard.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.model.renlelix.FunctionJumpBean;
import com.vivo.assistant.ui.priberix.RenleLixHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BezierUtil;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.views.adapter.GridAdapter;
import com.vivo.scenehiboard.views.adapter.ItemOnclickListener;

import java.util.ArrayList;

public class RenleLixCardViewHolder extends BaseViewHolder {

    private static final String TAG = "RenleLixCardViewHolder";

    private static final String KEY_GRID_ITEM_BEAN = "grid_item_bean";

    protected static final int ANIMATION_TIME = 400;

    /**
     * Static, so these guards are shared by every instance. An expand running on one card blocks
     * starting an expand on another until it ends.
     */
    private static boolean mIsInExpandAnimation = false;

    private static boolean mIsInFoldAnimation = false;

    /**
     * Easing curve for both directions, built once and reused by every animation.
     */
    private static Path sAnimPath = BezierUtil.buildPath(new PointF(0.2F, 0.f), new PointF(0.1F, 1F));

    private ExpandGridView mGridView;

    private ExpandGridView mExpandGridView;

    private GridAdapter mGridAdapter;

    private GridAdapter mExpandGridAdapter;

    private ItemOnclickListener mItemOnclickListener;

    private ItemOnclickListener mExpandItemOnclickListener;

    private RelativeLayout mShrinkRelativeLayout;

    private RelativeLayout mExpandRelativeLayout;

    private RelativeLayout mTitleRelativeLayout;
    private View mBottomView;
    private ImageView mExpandIcon;
    private TextView mTitleView;

    /**
     * Only the arrow click updates this flag. setGridExpanded does not.
     */
    private boolean isExpand = false;

    private  ArrayList<FunctionJumpBean> allBeanList;

    public RenleLixCardViewHolder(Context context, Resources res,
                                      BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack, R.layout.function_area_card_layout);
        LogUtils.d(TAG, "RenleLixCardViewHolder init");
        mExpandIcon = mContentView.findViewById(R.id.ic_expand);
        mTitleView = mContentView.findViewById(R.id.tv_function_area_title);
        mExpandIcon.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_down_arrow));
        mExpandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction follows the area's current visibility. The flag and the callback
                // are updated even if the animation returns early because one of that direction is
                // running.
                if (mExpandRelativeLayout.getVisibility() == View.VISIBLE) {
                    playFoldExpandAnim(false,false,false);
                    handleExpandButtonClick(false);
                    isExpand = false;
                } else {
                    playFoldExpandAnim(true,false,false);
                    handleExpandButtonClick(true);
                    isExpand = true;
                }
            }
        });

        mShrinkRelativeLayout = (RelativeLayout) mContentView.findViewById(R.id.rl_shrink);
        mExpandRelativeLayout = (RelativeLayout) mContentView.findViewById(R.id.rl_expand);
        mGridView = new ExpandGridView(mContext);
        mExpandGridView = new ExpandGridView(mContext);

        // The same params object is passed to both grids below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mShrinkRelativeLayout.addView(mGridView, layoutParams);
        mGridView.setNumColumns(5);
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGridView.setFastScrollEnabled(false);
        mGridView.setVerticalScrollBarEnabled(false);

        mExpandRelativeLayout.addView(mExpandGridView, layoutParams);
        mExpandGridView.setNumColumns(5);
        mExpandGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mExpandGridView.setFastScrollEnabled(false);
        mExpandGridView.setVerticalScrollBarEnabled(false);

        // A transparent selector keeps the grid's default press highlight from showing.
        mGridView.setSelector(new ColorDrawable(0));
        mExpandGridView.setSelector(new ColorDrawable(0));
        // Both adapters start without data. setViewInfo fills them.
        mGridAdapter = new GridAdapter(mContext, R.layout.item_function_layout, null, mRes);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setFocusable(false);
        mExpandGridView.setFocusable(false);
        mExpandGridAdapter = new GridAdapter(mContext, R.layout.item_expand_function_layout, null,
                mRes);
        mExpandGridView.setAdapter(mExpandGridAdapter);
        // Both grids route to handleClick, so the callback cannot tell which grid was tapped.
        mItemOnclickListener = new ItemOnclickListener() {
            @Override
            public void onItemClick(FunctionJumpBean functionJumpBean) {
                handleClick(functionJumpBean);
            }
        };

        mExpandItemOnclickListener = new ItemOnclickListener() {
            @Override
            public void onItemClick(FunctionJumpBean functionJumpBean) {
                handleClick(functionJumpBean);
            }
        };
        // The area starts hidden, so the first arrow tap expands it.
        mExpandRelativeLayout.setVisibility(View.GONE);
        mGridAdapter.setOnClickListener(mItemOnclickListener);
        mExpandGridAdapter.setOnClickListener(mExpandItemOnclickListener);

        mTitleRelativeLayout=(RelativeLayout)mContentView.findViewById(R.id.rl_function_title);
        mBottomView=mContentView.findViewById(R.id.function_bottom);
        // 拦截标题和底部区域的点击
        mTitleRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public boolean isExpand(){
        return isExpand;
    }
    @Override
    public void setViewInfo(HbCardDetail hbCardDetail) {
        super.setViewInfo(hbCardDetail);
        // Requires a non-null detail whose hbCardInfo is a RenleLixHbInfo.
        RenleLixHbInfo hbInfo = (RenleLixHbInfo) hbCardDetail.hbCardInfo;
        // A null list leaves the adapter's earlier data in place. A null expand list also leaves
        // the arrow's visibility unchanged.
        if(hbInfo.getShrinkFunctionDataList()!=null){
            mGridAdapter.setData(hbInfo.getShrinkFunctionDataList());
        }

        if(hbInfo.getExpandFunctionDataList()!=null){
            mExpandGridAdapter.setData(hbInfo.getExpandFunctionDataList());
            if(hbInfo.getExpandFunctionDataList().isEmpty()){
                mExpandIcon.setVisibility(View.GONE);
            }else{
                mExpandIcon.setVisibility(View.VISIBLE);
            }

        }
        mTitleView.setText(hbInfo.getTitle());

    }


    private void handleExpandButtonClick(boolean isExpand) {
        Bundle extras = new Bundle();
        // Both branches send code 10000. Only the boolean under "function_area_expand", which
        // matches the new state, differs.
        if (isExpand){
            extras.putBoolean("function_area_expand", true);
            mBtnCallBack.onClick(mHbCardDetail, 10000, extras);
        }else {
            extras.putBoolean("function_area_expand", false);
            mBtnCallBack.onClick(mHbCardDetail, 10000, extras);
        }
    }

    private void handleClick(FunctionJumpBean functionJumpBean) {
        Bundle extras = new Bundle();
        // The tapped bean travels serialized under KEY_GRID_ITEM_BEAN with code 120.
        extras.putSerializable(KEY_GRID_ITEM_BEAN, functionJumpBean);
        mBtnCallBack.onClick(mHbCardDetail, 120, extras);
    }

    /**
     * isOneItem and isLastItem are accepted but not read. A request is dropped while an animation
     * of the same direction is running, but an opposite one may start.
     */
    protected void playFoldExpandAnim(final boolean expand, boolean isOneItem,
                                      boolean isLastItem) {
        if ((expand && mIsInExpandAnimation) || !expand && mIsInFoldAnimation) {
            LogUtils.d(TAG, "Now is in " + (expand ? "expand" : "fold")
                    + " animation");
            return;
        }
        if (mExpandRelativeLayout == null) {
            LogUtils.e(TAG, "error playing foldExpand animation");
            return;
        }

        // Measuring at the top area's exact width with unspecified height gives the expand area's
        // full natural height. This is the end point of an expand and the start point of a fold.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mTopView.getMeasuredWidth(),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        mExpandRelativeLayout.measure(widthSpec, heightSpec);
        final int variableHeight = mExpandRelativeLayout.getMeasuredHeight();

        final ViewGroup.LayoutParams layoutParams = mExpandRelativeLayout.getLayoutParams();
        PathInterpolator pathInterpolator = new PathInterpolator(sAnimPath);
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            ArgbEvaluator argbEvaluator = new ArgbEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float pos = (Float) animation.getAnimatedValue();
                // The linear 0..1 value is reshaped by sAnimPath. For example, with variableHeight
                // 300 and an eased value 0.5, the height is 150 in both directions and the arrow
                // is at 90 degrees.
                Float value = Float.valueOf(pathInterpolator.getInterpolation(pos));
                layoutParams.height = (int) (expand ? variableHeight * value
                        : variableHeight * (1 - value));
                mExpandRelativeLayout.requestLayout();
                if (expand) {
                    mExpandIcon.setRotation(180 * value);
                } else {
                    mExpandIcon.setRotation(180 - 180 * value);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (expand) {
                    mIsInExpandAnimation = true;
                    // The area becomes visible before its height starts growing from zero, so
                    // expansion is seen from the first frame.
                    mExpandRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    mIsInFoldAnimation = true;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!expand) {
                    mExpandRelativeLayout.setVisibility(View.GONE);
                }
                // Resetting to WRAP_CONTENT stops the fixed animated height from sticking if the
                // content later changes size.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mExpandRelativeLayout.requestLayout();
                if (expand) {
                    mIsInExpandAnimation = false;
                } else {
                    mIsInFoldAnimation = false;
                }
            }
        });
        animator.setDuration(ANIMATION_TIME).start();
    }

    public boolean isGridExpanded() {
        // Checks the grid inside the area, not the area that the arrow animation shows and hides.
        return mExpandGridView != null
                && mExpandGridView.getVisibility() == View.VISIBLE;
    }

    public void setGridExpanded(boolean b) {
        // Switches instantly, with no animation or callback. Asking for the state the grid already
        // has changes nothing.
        if (!b && mExpandGridView.getVisibility() == View.VISIBLE) {
            mExpandGridView.setVisibility(View.GONE);
            mExpandIcon.setRotation(0);
        } else if (b && mExpandGridView.getVisibility() != View.VISIBLE) {
            mExpandGridView.setVisibility(View.VISIBLE);
            mExpandIcon.setRotation(180);
        }
    }

}
