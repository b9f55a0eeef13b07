/*
 * Fragment base with one loading dialog per fragment. showLoadingDialog shows it on the host
 * activity unless the fragment has no activity or the activity is finishing. onDestroyView
 * dismisses it so the dialog does not stay up after the view is gone.
 */
package com.vc.android.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类，带加载对话框
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    private final LoadingDialog mLoadingDialog = new LoadingDialog();

    /**
     * 显示加载对话框（已显示时不重复显示）
     */
    public void showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // LoadingDialog builds its dialog with the first activity passed in and keeps reusing it.
        mLoadingDialog.show(getActivity());
    }

    /**
     * 关闭加载对话框
     */
    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        super.onDestroyView();
    }
}
