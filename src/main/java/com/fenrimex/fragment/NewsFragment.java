/*
 * Hosts a news tab whose view is built once and then reused. The first onCreateView inflates the
 * layout and, through init, adds a NewsView and a status-bar view to its container; later calls
 * return that same view.
 */
package com.fenrimex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenrimex.R;
import com.fenrimex.model.TabBarBean;
import com.fenrimex.widget.news.NewsView;
import com.fenrimex.widget.status.StatusBarView;
import com.vc.android.base.BaseFragment;

public class NewsFragment extends BaseFragment {

    /**
     * Kept across view recreation, so init runs only once per fragment instance.
     */
    private View flcontent;

    private String mLocalFileKey;

    private String mUrl;

    public NewsFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewsFragment(TabBarBean.ContentsBean.ParamsBean paramsBean) {
        // A null paramsBean leaves both the file key and the URL null. Neither field is read
        // anywhere else in this class.
        if (paramsBean != null) {
            mLocalFileKey = paramsBean.getLayoutFile();
            mUrl = paramsBean.getLayoutUrl();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (flcontent == null) {
            flcontent = inflater.inflate(R.layout.fragment_newss, container, false);
            init();
        }
        return flcontent;
    }

    private void init() {
        StatusBarView statusView = new StatusBarView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusView.setLayoutParams(params);
        LinearLayout ll = (LinearLayout) flcontent.findViewById(R.id.container);
        ll.addView(new NewsView(getActivity()));

        // Index 0 places the status-bar view above the NewsView that was added just before it.
        ll.addView(statusView, 0);
    }
}
