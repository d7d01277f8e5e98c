/*
 * Turns a ListView into a wheel picker with a fixed number of equal rows, where the middle row
 * counts as selected. onScroll works out which adapter row sits in the middle, tells the adapter,
 * and queues a select message. The main-thread handler then reports that row to the listener. When
 * scrolling stops, the scroll listener nudges the list in small steps until a row's top lines up
 * with the view's top. Positions reported to the listener are shifted back by half the wheel size.
 */
package com.vivo.assistant.sport.view.wheelview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.view.wheelview.adapter.WheelAdapter;
import app.log3.DensityUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.ui.util.ViewUtils;

public class WheelView<T> extends ListView {
    /**
     * Handler message codes: one reports the centred item, the other applies a position given to
     * setPosition.
     */
    private int selectMessageWhat = 1;
    private int setPositionMessageWhat = 2;
    private WheelAdapter<T> adapter;
    int visibleItemCount = 3;
    /**
     * Adapter index of the middle row, kept up to date by onScroll.
     */
    int selectedIndex;
    /**
     * Row height in pixels, 74 dp by default. onMeasure and the snapping both rely on it matching
     * the real row height.
     */
    public int itemHeight = DensityUtils.dp2px(74);
    View topView;
    View bottomView;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

    }

    public void updateArrowVisibility(View view, View topArrowView, View bottomArrowView) {
        if(topArrowView != null){
            topArrowView.setVisibility(view.canScrollVertically(-1) ? VISIBLE : INVISIBLE);
        }
        if(bottomArrowView != null) {
            bottomArrowView.setVisibility(view.canScrollVertically(1) ? VISIBLE : INVISIBLE);
        }
    }
    /**
     * With more than two rows and a positive row height, the height is forced to exactly rows
     * times itemHeight; for example, 3 rows of 200 px give 600 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        if (visibleItemCount > 2 && itemHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(visibleItemCount * itemHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    private void init() {
        setOnScrollListener(scrollListener);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Stops parent containers from intercepting the drag so vertical moves reach this
                // list. Returning false lets the ListView still handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        setSelector(R.color.color_00000000);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        ViewUtils.setupListView(this);
    }

    /**
     * Sizes below 2 are rejected. A size of 2 is stored, but the adapter is not told and onMeasure
     * falls back to the normal measure. Any pending select message is dropped.
     */
    public void setWheelSize(int size) {
        if (size < 2) {
            LogUtils.w("wheelSize can not below 2");
            return;
        }
        visibleItemCount = size;
        if (adapter != null && size > 2) {
            adapter.setWheelSize(size);
            adapter.setSelectedIndex(size / 2);
        }
        handler.removeMessages(selectMessageWhat);
    }

    public void setItemHeight(int height) {
        itemHeight = height;
    }

    /**
     * Queues the move instead of doing it now, and drops pending select and position messages so
     * only the newest position applies.
     */
    public void setPosition(int position) {
        handler.removeMessages(selectMessageWhat);
        handler.removeMessages(setPositionMessageWhat);
        Message message = new Message();
        message.what = setPositionMessageWhat;
        message.obj = position;
        handler.sendMessage(message);
    }

    /**
     * When the size is above 2, a new adapter gets the wheel size and the middle index straight
     * away.
     */
    public void setWheelAdapter(WheelAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(this.adapter);
        if (this.adapter != null && visibleItemCount > 2) {
            this.adapter.setWheelSize(visibleItemCount);
            this.adapter.setSelectedIndex(visibleItemCount / 2);
        }
        handler.removeMessages(selectMessageWhat);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == selectMessageWhat) {
                if (listener != null) {
                    // Converts the centred adapter index back to a caller position: with 3 rows,
                    // selectedIndex 5 reports position 4, and anything below half the size becomes
                    // 0. The item is still read at selectedIndex, and a failure in the adapter or
                    // listener is logged instead of thrown.
                    int position = selectedIndex - visibleItemCount / 2;
                    if (position < 0) {
                        position = 0;
                    }
                    try {
                        listener.onItemSelected(position, adapter.getItem(selectedIndex));
                    } catch (Exception e) {
                        LogUtils.e("WheelView", "onItemSelected", e);
                    }
                }

            } else if (msg.what == setPositionMessageWhat) {
                int position = (int) msg.obj;
                if(adapter != null){
                    // setSelection puts position at the top row, so the middle row is position
                    // plus half the wheel size.
                    adapter.setSelectedIndex(position + visibleItemCount / 2);
                }
                setSelection(position);
            }
        }
    };
    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {//滑动停止时，滑至中间
                if (absListView.getChildCount() > 0) {
                    View firstChildView = getChildAt(0);
                    if (firstChildView == null) {
                        return;
                    }

                    // A Y of 0 means the rows are already aligned, which ends the snapping.
                    float firstChildViewY = firstChildView.getY();
                    if (firstChildViewY == 0) {
                        return;
                    }
                    // If the first child is less than half hidden, the list scrolls back to show
                    // it; otherwise it scrolls forward by the rest of the row. With itemHeight
                    // 200, Y -30 scrolls by getScrollDistance(-30) = -5, and Y -150 scrolls by
                    // getScrollDistance(50) = 8.
                    if (Math.abs(firstChildViewY) < itemHeight / 2.f) {
                        int y = getScrollDistance(firstChildViewY);
                        smoothScrollBy(y, 50);
                    } else {
                        int y = getScrollDistance(firstChildViewY + itemHeight);
                        smoothScrollBy(y, 50);
                    }


                }

            }

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleIndex, int visibleCount, int totalCount) {
            if (visibleCount != 0 && adapter != null) {
                View firstChildView = absListView.getChildAt(0);
                if (firstChildView == null) {
                    return;
                }
                int firstVisibleItem = absListView.getFirstVisiblePosition();

                int p;
                // Rounds to the nearest row, so a first child more than half scrolled off counts
                // as gone. Example: first visible 4, Y -120, itemHeight 200 and 3 rows give p = 5
                // + 1 = 6.
                if ( Math.abs(firstChildView.getY()) <= itemHeight / 2.f) {
                    p = firstVisibleItem;
                } else {
                    p = firstVisibleItem +1;
                }
                p = p + visibleItemCount / 2;
                if(selectedIndex != p){
                    selectedIndex = p;
                    adapter.setSelectedIndex(selectedIndex);
                    // Removing before sending collapses a burst of scroll callbacks into one
                    // pending report.
                    handler.removeMessages(selectMessageWhat);
                    handler.sendEmptyMessage(selectMessageWhat);
                }
            }
            updateArrowVisibility(absListView,topView,bottomView);

        }
    };

    /**
     * Returns only part of the remaining offset, so the snap moves in small steps. Offsets up to 2
     * px are taken whole, those under 12 px move 2 px, and larger ones move a sixth, truncated
     * toward zero (50 gives 8).
     */
    private int getScrollDistance(float y) {
        if (Math.abs(y) <= 2) {
            return (int) y;
        }
        if (Math.abs(y) < 12) {
            return y > 0 ? 2 : -2;
        }
        return (int) (y / 6);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private OnWheelItemSelectedListener<T> listener;

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }
}
