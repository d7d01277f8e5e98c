/*
 * Drives a card's expand/collapse control. A click picks the direction from the notification's
 * current state, records a tracking event and plays a 400 ms height and rotation animation on the
 * container. The animation flips the notification's expanded flag through toggleExpanded, which
 * shows or hides the container and saves the new state on an IO task. A notification must be
 * attached through setNotification before a click, and the animating flag blocks a second
 * animation until the first one ends.
 */
package notification.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;

import app.calendar2.BezierCurve;
import app.log3.DensityUtils;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

public class ExpandButtonListener extends NotificationClickListener{
	public ViewGroup container;
	public boolean animating;
	/**
	 * Built once and shared by every instance; PathInterpolator maps the animator's linear 0 to 1
	 * fraction through this curve to give the easing.
	 */
	public static Path expandPath = BezierCurve.makePath(new PointF(0.2f, 0f), new PointF(0.1f, 1f));

	public ExpandButtonListener(Context context, ViewGroup container) {
		super(context);
		this.container = container;
	}

	public void reset() {
		notification = null;
		if(container != null) {
			container.clearAnimation();
		}
	}

	public final void toggleExpanded() {
		if(notification == null){
			return;
		}
		JoviLog.info("ExpandButtonListener","mExpandListener: key= "+notification.getKey()+", mIsExpanded= "+notification.isExpanded()+"");
		notification.setClickExpand(true);
		setExpanded(!notification.isExpanded());
		//点击展开/收起后保存展开状态
		SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
			@Override
			public void run() {
				// The field is read when the task runs, so a reset before then drops the save, and
				// the stored value is the flag at that moment.
				AINotification current = notification;
				if (current == null) {
					return;
				}
				AINotificationManager.getInstance().saveExpandStatus(getContext(), current.getKey(), current.isExpanded());
			}
		});
	}

	//屏幕宽度减去两侧边距
	public final int getAvailableWidth() {
		// For example, with a 1080 px screen and the two dimensions at 24 and 16 px, the result is
		// 1080 - 48 - 32 = 1000 px, the width the container is measured against.
		return DensityUtils.getScreenWidth(getContext()) - (int)getContext().getResources().getDimension(2131361990) * 2 - (int)getContext().getResources().
        getDimension(2131361993) * 2;
	}

	/**
	 * 按path插值播放展开/收起动画
	 * @param view 展开/收起图标
	 * @param group 展开/收起的容器
	 * @param expanded 是否展开
	 */
	public void animateFold(final View view, final ViewGroup group, final boolean expanded) {
		if(group == null) {
			JoviLog.error("ExpandButtonListener", "error playing foldExpand animation");
			return;
		}
		if(animating) {
			JoviLog.error("ExpandButtonListener", "Animation in progress");
			return;
		}

		// The container is measured once with no limits and then again with the exact available
		// width and unbounded height; the second height is the target the animation grows to or
		// shrinks from.
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		group.measure(measureSpec, measureSpec);
		int specW = View.MeasureSpec.makeMeasureSpec(getAvailableWidth(), View.MeasureSpec.EXACTLY);

		group.measure(specW, measureSpec);

		final PathInterpolator interpolator = new PathInterpolator(expandPath);
		final int measuredHeight = group.getMeasuredHeight();
		final ViewGroup.LayoutParams layoutParams = group.getLayoutParams();

		ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = (float) animation.getAnimatedValue();
				float interpolation = interpolator.getInterpolation(fraction);
				// With a measured height of 300 and an interpolation of 0.25, expanding sets 75
				// and collapsing sets 225, while the icon rotates to 45 or 135 degrees.
				int height = expanded ? (int)(measuredHeight * interpolation) : (int)(measuredHeight * (1-interpolation));
				layoutParams.height = height;
				if(expanded) {
					view.setRotation(180f * interpolation);
				}
				else {
					view.setRotation(180f - 180f * interpolation);
				}
			}
		});

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// When expanding, the state flips at the start so the container is visible while
				// it grows; when collapsing, it flips at the end so the container stays visible
				// while it shrinks and then becomes GONE.
				animating = true;
				if(expanded) {
					toggleExpanded();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animating = false;
				if(!expanded) {
					toggleExpanded();
				}
				// Once the animation ends, the height goes back to following the content.
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				group.requestLayout();
			}
		});

		animator.setDuration(400L).start();
	}

	/**
	 * 设置容器的可见性
	 * @param value 可见/不可见 [false:不可见] [true:可见]
	 */
	public final void setContainerVisible(boolean value) {
		if(container != null) {
			container.setVisibility(value ? View.VISIBLE : View.GONE);
		}
	}

	public void setExpanded(boolean expanded) {
		// Dereferences notification, so callers must have attached one; toggleExpanded checks this
		// before calling.
		JoviLog.info("ExpandButtonListener","setExpanded: key= "+notification.getKey()+", mIsExpanded= "+notification.isExpanded() + ", isExpanded= "+expanded +", mIsHistorical= "+notification.isHistorical());
		notification.setExpanded(expanded);
        setContainerVisible(expanded);
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(notification.isExpanded()){
			trackClick(ResourceUtils.getString(2131233873));
			animateFold(v, container, false);
		}
		else{
			trackClick(ResourceUtils.getString(2131233974));
			animateFold(v, container, true);
		}
	}
}
