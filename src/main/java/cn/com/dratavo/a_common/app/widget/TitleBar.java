/*
 * A ConstraintLayout-based title bar that inflates a fixed layout into itself and keeps public
 * references to its root, title, return icon, menu icon and bottom divider. Both constructors run
 * init, which finds each child once and then applies the light palette. After that, callers can
 * switch palettes, make the bar transparent, show or hide the divider, or inset the title.
 */
package cn.com.dratavo.a_common.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dratavo.a_common.R;

import com.blankj.utilcode.util.SizeUtils;

public class TitleBar  extends ConstraintLayout {

    public View rootView;
    public TextView tvTitle;
    public ImageView tvMenu;
    public ImageView ivReturn;
    public View bottomLine;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }
    public TitleBar(Context context){
        super(context);
        init(context);
    }

    private void init(Context context){
        // With attachToRoot set to true, this view becomes the parent of the inflated tree, so the
        // findViewById calls below must come after inflation.
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_simple, this, true);
        rootView = findViewById(R.id.ll_root);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        tvMenu = (ImageView) findViewById(R.id.iv_menu);
        bottomLine = findViewById(R.id.line);
        setColorMode(false);
    }

    /**
     * Besides setting the text, this forces the title visible and returns the TextView so callers
     * can style it further.
     */
    public TextView setTitle(String name){
        tvTitle.setText(name);
        tvTitle.setVisibility(VISIBLE);
        return tvTitle;
    }

    /**
     * Both branches hide the divider, so calling this after showLine(true) hides it again.
     */
    public void setColorMode(boolean isDark){
        if (isDark){
            rootView.setBackgroundColor(getResources().getColor(R.color.black));
            bottomLine.setVisibility(GONE);
            ivReturn.setImageResource(R.mipmap.nav_button_return_dark);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
        }else {
            rootView.setBackgroundColor(getResources().getColor(R.color.white));
            bottomLine.setVisibility(GONE);
            ivReturn.setImageResource(R.mipmap.nav_button_return);
            tvTitle.setTextColor(getResources().getColor(R.color.color_333));
        }

    }

    /**
     * The transparent look lasts until a later setColorMode call replaces the background, icon and
     * text color.
     */
    public void setTransition(){
        rootView.setBackgroundColor(Color.TRANSPARENT);
        bottomLine.setVisibility(GONE);
        ivReturn.setImageResource(R.mipmap.nav_button_return_dark);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    public void showLine(boolean visble){
        bottomLine.setVisibility(visble?VISIBLE:GONE);
    }

    public void setTitlePadding(int dp){
        // The dp value is converted to pixels for the screen density and applied equally to start
        // and end, so the title narrows symmetrically.
        int margin = SizeUtils.dp2px(dp);
        MarginLayoutParams params = (MarginLayoutParams)tvTitle.getLayoutParams();
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        // Setting the params again makes the view lay itself out with the new margins.
        tvTitle.setLayoutParams(params);
    }
}
