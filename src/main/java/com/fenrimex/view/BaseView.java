/*
 * Gives custom views shared state that init sets up in every constructor: the creating context, an
 * inflater and a Gson instance for subclasses, plus one loading dialog per view that
 * showLoadingDialog and dismissLoadingDialog control.
 */
package com.fenrimex.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.vc.android.base.LoadingDialog;

/**
 * 所有自定义控件的基类：子类把自己的布局inflate到curView，用mInflater、context和gson完成绑定。
 */
public class BaseView extends RelativeLayout {

    protected Context context;
    protected LayoutInflater mInflater;
    protected View curView;
    protected Gson gson;
    /**
     * The dialog is created with the view and never replaced, so show and dismiss always act on
     * the same dialog.
     */
    private final LoadingDialog mLoadingDialog = new LoadingDialog();

    public BaseView(Context context) {
        super(context);
        init(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        gson = new Gson();
    }

    /**
     * 显示加载对话框（已显示时不重复显示）
     */
    public void showLoadingDialog() {
        mLoadingDialog.show(context);
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * 宿主把onActivityResult转给控件，默认不处理。
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
