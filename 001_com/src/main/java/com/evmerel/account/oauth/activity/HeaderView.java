/*
 * Title bar built on a RelativeLayout, with four inflated children looked up by name once
 * inflation finishes: a left button, a right button, a main title and a second title. Each setter
 * shows the affected child before changing it. On a button, the text and background setters undo
 * each other: setting text removes the background, and setting a background clears the text. The
 * visibility setters use the children without a null check, so any setter that shows a view needs
 * that child in the inflated layout. Calls made before onFinishInflate find the fields still null.
 */
package com.evmerel.account.oauth.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.oauth.util.ResourceResolver;

public class HeaderView extends RelativeLayout
{

    /**
     * 左侧按钮.
     */
    private Button leftButton;

    /**
     * 右侧按钮.
     */
    private Button rightButton;

    /**
     * 标题.
     */
    private TextView titleView;

    /**
     * 二级标题
     */
    private TextView secondTitleView;

    /**
     * 根布局.
     */
    private View rootView;

    /**
     * Maps resource names to ids for findId; it is created in the three-argument constructor,
     * which every constructor reaches.
     */
    private ResourceResolver resourceResolver;
    /**
     * Package-visible; set only by setTitleClickToListViewSelection0.
     */
    ListView listView;

    /**
     * Constructor.
     *
     * @param paramContext context
     */
    public HeaderView(Context paramContext)
    {
        // Passes null attributes, so no XML attributes are applied to this header.
        this(paramContext, null);
    }

    /**
     * Constructor.
     *
     * @param paramContext context
     * @param paramAttrs   attributeSet
     */
    public HeaderView(Context paramContext, AttributeSet paramAttrs)
    {
        this(paramContext, paramAttrs, -1);
    }

    /**
     * 获取Resources对象.(一般用于获取设定的各种资源).
     */
    private Resources resources = getResources();

    /**
     * Constructor.
     *
     * @param paramContext  context
     * @param paramAttrs    attributeSet
     * @param defStyleAttrs defaultStyleAttrs
     */
    public HeaderView(Context paramContext, AttributeSet paramAttrs, int defStyleAttrs)
    {
        super(paramContext, paramAttrs, defStyleAttrs);
        // Assigned after super returns; nothing needs it until onFinishInflate calls initViews.
        resourceResolver = new ResourceResolver(paramContext);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // The children exist only once inflation is done, so the lookups happen here rather than
        // in the constructor.
        initViews();
    }


    /**
     * 初始化控件.
     */

    public void initViews()
    {
        leftButton = ((Button)findViewById(findId("left_button")));
        rightButton = ((Button)findViewById(findId("right_button")));
        titleView = ((TextView)findViewById(findId("middle_title")));
        secondTitleView = ((TextView)findViewById(findId("small_title")));
        // rootView is this header itself, so a listener set on it covers the whole bar.
        rootView = this;
    }

    /**
     * 获取左侧按钮对象.（public）
     *
     * @return 左侧按钮
     */
    public Button getLeftButton()
    {
        return leftButton;
    }

    /**
     * 获取右侧按钮对象.（public）
     *
     * @return 右侧按钮
     */
    public Button getRightButton()
    {
        return rightButton;
    }

    /**
     * 获取标题对象.（public）
     *
     * @return 标题
     */
    public TextView getTitle()
    {
        return titleView;
    }

    /**
     * 设置标题.
     *
     * @param paramCharSequence 标题内容
     */
    public void setTitle(CharSequence paramCharSequence)
    {
        // Shows the title first, so a title hidden earlier reappears together with its new text.
        setTitleVisibility(View.VISIBLE);
        if (titleView != null)
        {
            titleView.setText(paramCharSequence);
        }
    }

    /**
     * 设置标题.
     *
     * @param paramInt 标题
     */
    public void setTitle(int paramInt)
    {
        setTitleVisibility(View.VISIBLE);
        if (titleView != null)
        {
            titleView.setText(paramInt);
        }
    }

    /**
     * 设置标题颜色.
     *
     * @param paramInt 颜色编号
     */
    public void setTitleColor(int paramInt)
    {
        if (titleView != null)
        {
            titleView.setTextColor(paramInt);
        }
    }

    /**
     * 获取二级标题文本控件.（公有）
     *
     * @return 二级标题文本控件
     */
    public TextView getSecondTitle()
    {
        return secondTitleView;
    }

    /**
     * 设置二级标题.
     *
     * @param paramCharSequence 标题内容
     */
    public void setSecondTitle(CharSequence paramCharSequence)
    {
        setSecondTitleVisibility(View.VISIBLE);
        if (secondTitleView != null)
        {
            secondTitleView.setText(paramCharSequence);
        }
    }

    /**
     * 设置二级标题.
     *
     * @param paramInt 标题内容id
     */
    public void setSecondTitle(int paramInt)
    {
        setSecondTitleVisibility(View.VISIBLE);
        if (secondTitleView != null)
        {
            secondTitleView.setText(paramInt);
        }
    }

    /**
     * 设置二级标题颜色id.
     *
     * @param paramInt 标题颜色ID
     */
    public void setSecondTitleColor(int paramInt)
    {
        if (secondTitleView != null)
        {
            secondTitleView.setTextColor(paramInt);
        }
    }

    /**
     * 设置左侧按钮背景.
     *
     * @param paramInt 背景资源id
     */
    public void setLeftButtonBackground(int paramInt)
    {
        setLeftButtonVisibility(View.VISIBLE);
        if (leftButton != null)
        {
            // Text is cleared first so the resource image is not overlaid with the old label.
            leftButton.setText(null);
            leftButton.setBackgroundResource(paramInt);
        }
    }


    /**
     * 设置左侧按钮背景图片.
     *
     * @param drawable 背景图片
     */
    public void setLeftButtonBackground(Drawable drawable)
    {
        setLeftButtonVisibility(View.VISIBLE);
        if (null != leftButton)
        {
            leftButton.setText(null);
            // View.setBackground exists only from API 16 (JELLY_BEAN); on older releases only the
            // text is cleared and the previous background stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                leftButton.
                        setBackground(drawable);

            }
        }
    }


    /**
     * 设置左侧按钮文本.
     *
     * @param paramInt 文本id
     */
    public void setLeftButtonText(int paramInt)
    {
        // Resolves the string through the Resources captured at construction, then defers to the
        // String overload.
        String str = resources.getString(paramInt);
        setLeftButtonText(str);
    }

    /**
     * 设置左侧按钮文本.
     *
     * @param paramString 文本
     */
    public void setLeftButtonText(String paramString)
    {
        setLeftButtonVisibility(View.VISIBLE);
        if (leftButton != null)
        {
            // Order matters: setLeftButtonBackground(null) removes the background but also clears
            // the text, so the new text must be set after it.
            setLeftButtonBackground(null);
            leftButton.setText(paramString);
        }
    }

    /**
     * 设置左侧按钮文本颜色.
     *
     * @param paramInt 颜色id
     */
    public void setLeftButtonTextColor(int paramInt)
    {
        if (leftButton != null)
        {
            leftButton.setTextColor(paramInt);
        }
    }

    /**
     * 设置右侧按钮背景.
     *
     * @param paramInt 背景id
     */
    public void setRightButtonBackground(int paramInt)
    {
        setRightButtonVisibility(View.VISIBLE);
        if (rightButton != null)
        {
            rightButton.setText(null);
            rightButton.setBackgroundResource(paramInt);
        }
    }

    /**
     * 设置右侧按钮背景.
     *
     * @param drawable 背景图片
     */
    public void setRightButtonBackground(Drawable drawable)
    {
        setRightButtonVisibility(View.VISIBLE);
        if (null != rightButton)
        {
            rightButton.setText(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                rightButton.setBackground(drawable);
            }
        }
    }

    /**
     * 设置右侧按钮文本.
     *
     * @param paramInt 文本id
     */
    public void setRightButtonText(int paramInt)
    {
        String str = resources.getString(paramInt);
        setRightButtonText(str);
    }

    /**
     * 设置右侧按钮文本.
     *
     * @param paramString 文本
     */
    public void setRightButtonText(String paramString)
    {
        setRightButtonVisibility(View.VISIBLE);
        if (rightButton != null)
        {
            // Same order as on the left: the background call clears the text, so the text is set
            // afterwards.
            setRightButtonBackground(null);
            rightButton.setText(paramString);
        }
    }

    /**
     * 设置右侧按钮文本颜色.
     *
     * @param paramInt 颜色id
     */
    public void setRightButtonTextColor(int paramInt)
    {
        // Unlike setLeftButtonTextColor, this also makes the right button visible.
        setRightButtonVisibility(View.VISIBLE);
        if (rightButton != null)
        {
            rightButton.setTextColor(paramInt);
        }
    }

    /**
     * 设置左侧按钮点击事件.
     *
     * @param paramOnClickListener 点击监听
     */
    public void setLeftButtonClickListener(OnClickListener paramOnClickListener)
    {
        setLeftButtonVisibility(View.VISIBLE);
        // A null listener keeps any previous one, though the button is still made visible.
        if (paramOnClickListener != null)
        {
            leftButton.setOnClickListener(paramOnClickListener);
        }
    }

    /**
     * 设置右侧按钮点击事件.
     *
     * @param paramOnClickListener 点击监听
     */
    public void setRightButtonClickListener(OnClickListener paramOnClickListener)
    {
        setRightButtonVisibility(View.VISIBLE);
        if (paramOnClickListener != null)
        {
            rightButton.setOnClickListener(paramOnClickListener);
        }
    }

    /**
     * 设置标题点击事件.
     *
     * @param paramOnClickListener 点击监听
     */
    public void setOnTitleClickListener(OnClickListener paramOnClickListener)
    {
        setTitleVisibility(View.VISIBLE);
        if (paramOnClickListener != null)
        {
            // Reaching here requires the title view to exist, since setTitleVisibility above
            // already used it without a check.
            titleView.setOnClickListener(paramOnClickListener);
        }
    }

    /**
     * 设置是否可以点击.
     *
     * @param paramBoolean true/false 是/否
     */
    public void setLeftButtonEnable(boolean paramBoolean)
    {
        if (leftButton != null)
        {
            leftButton.setEnabled(paramBoolean);
        }
    }

    /**
     * 设置是否可以点击.
     *
     * @param paramBoolean true/false 是/否
     */
    public void setRightButtonEnable(boolean paramBoolean)
    {
        if (rightButton != null)
        {
            rightButton.setEnabled(paramBoolean);
        }
    }

    /**
     * 设置左侧按钮控件可见性.
     *
     * @param paramInt 可见性（View.VISIBLE/INVISIBLE/GONE）
     */
    public void setLeftButtonVisibility(int paramInt)
    {
        // No null check: this fails if the layout has no left_button, and every left-button setter
        // that shows the button goes through here.
        leftButton.setVisibility(paramInt);
    }

    /**
     * 设置右侧按钮控件可见性.
     *
     * @param paramInt 可见性（View.VISIBLE/INVISIBLE/GONE）
     */
    public void setRightButtonVisibility(int paramInt)
    {
        rightButton.setVisibility(paramInt);
    }

    /**
     * 设置标题控件可见性.
     *
     * @param paramInt 可见性（View.VISIBLE/INVISIBLE/GONE）
     */
    public void setTitleVisibility(int paramInt)
    {
        titleView.setVisibility(paramInt);
    }

    /**
     * 设置二级标题控件可见性.
     *
     * @param paramInt 可见性（View.VISIBLE/INVISIBLE/GONE）
     */
    public void setSecondTitleVisibility(int paramInt)
    {
        secondTitleView.setVisibility(paramInt);
    }

    private int findId(String paramString)
    {
        return resourceResolver.getId(paramString);
    }

    /**
     * 点击标题栏时让列表回到第0项.
     *
     * @param listView listview
     */
    public void setTitleClickToListViewSelection0(ListView listView)
    {
        // Null leaves the stored list and the header's click listener unchanged.
        if (listView == null)
        {
            return;
        }

        this.listView = listView;

        // Clicks anywhere on the header go to a TitleClickListener built with this view, which
        // holds the stored listView field.
        rootView.setOnClickListener(new TitleClickListener(this));

    }

}
