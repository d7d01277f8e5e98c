/*
 * Navigation rail item that reuses NavigationBarItemView and supplies the Material rail item
 * layout and icon margin. Its one change in behaviour is in measuring: when the parent leaves the
 * height unconstrained, the item may stretch to the size hinted by the spec.
 */
package navrail;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class NavRailItemView extends NavigationBarItemView {
  public NavRailItemView(@NonNull Context context) {
    super(context);
  }

  @Override
  @LayoutRes
  public int getItemLayoutResId() {
    return R.layout.mtrl_navigation_rail_item;
  }

  @Override
  @DimenRes
  public int getItemDefaultMarginResId() {
    return R.dimen.mtrl_navigation_rail_icon_margin;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // In UNSPECIFIED mode the spec size is only a hint. For example, if the item measured 40 and
    // the spec size is 56, the height becomes max(40, 56) = 56, and resolveSizeAndState returns 56
    // unchanged.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      int adjustedHeight =
          Math.max(getMeasuredHeight(), MeasureSpec.getSize(heightMeasureSpec));
      setMeasuredDimension(
          getMeasuredWidthAndState(),
          View.resolveSizeAndState(adjustedHeight, heightMeasureSpec, 0));
    }
  }
}
