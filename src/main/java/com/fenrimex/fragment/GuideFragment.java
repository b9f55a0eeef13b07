/*
 * Shows the onboarding pager. It uses downloaded guide images only when every configured image has
 * a completed download; otherwise it shows three bundled drawables. The optional GuidePageBean
 * sets the enter button's text and colours. The button appears as the user reaches the last page.
 * Skip and enter both open MainActivity and finish the host activity. Each resume stores false for
 * the first-login preference.
 */
package com.fenrimex.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.fenrimex.R;
import com.fenrimex.activity.MainActivity;
import com.fenrimex.model.StartGuidePageBean;
import com.fenrimex.route.CollectionUtils;
import com.fenrimex.util.PreferencesUtils;
import com.fenrimex.util.Util;
import com.squareup.picasso.Picasso;
import com.vc.android.base.BaseFragment;
import com.vc.android.download.DownloadDao;
import com.vc.android.download.DownloadInfo;
import com.vc.android.util.ULog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.banner_guide_content)
    BGABanner banner_guide_content;
    @Bind(R.id.tv_guide_skip)
    TextView tv_guide_skip;
    @Bind(R.id.btn_guide_enter)
    Button btn_guide_enter;

    /**
     * Stays null when the fragment is built through the empty constructor; the button then keeps
     * its layout styling and the bundled images are shown.
     */
    StartGuidePageBean.GuidePageBean guidePageBean = null;

    /**
     * Filled by checkDownloadImg with one local path per guide image, in list order. If the check
     * stops early, the list can hold a partial set, but initView then ignores it.
     */
    ArrayList<String> guidePagePaths = new ArrayList();

    /**
     * Used when the system recreates the fragment; guidePageBean then stays null.
     */
    public GuideFragment(){
    }

    public GuideFragment(StartGuidePageBean.GuidePageBean guidePageBean){
        this.guidePageBean = guidePageBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        // Written on every resume, so the first-login flag is false as soon as the guide has been
        // shown once.
        PreferencesUtils.saveIsFirstLogin(getActivity(),false);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Both the skip text and the enter button use this listener. Finishing the host activity
        // means the back key from MainActivity does not return to the guide.
        Util.toSpecActivity(getActivity(), MainActivity.class);
        getActivity().finish();
    }
    private void initView() {
        banner_guide_content.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if(this.guidePageBean != null){
            btn_guide_enter.setText(this.guidePageBean.getBtnText());
            // The colour is stored without a leading '#', so one is added before parsing. For
            // example, "ff6600" becomes "#ff6600". If parsing throws, the #5dbcab default remains.
            if(!TextUtils.isEmpty(this.guidePageBean.getBtnBgColor())){
                int fillColor = Color.parseColor("#5dbcab");
                try {
                    fillColor = Color.parseColor("#" + this.guidePageBean.getBtnBgColor());
                }catch (Exception ex){
                    ULog.error(ex.toString());
                }

                GradientDrawable gd = new GradientDrawable();
                gd.setColor(fillColor);
                // GradientDrawable takes the radius in pixels, so the rounding does not scale with
                // screen density.
                gd.setCornerRadius(5);

                // Runs only when a background colour was given; otherwise the layout's background
                // is kept.
                btn_guide_enter.setBackgroundDrawable(gd);

            }
            Util.setTextColor(btn_guide_enter, this.guidePageBean.getBtnTextColor());
        }
        List<View> views = new ArrayList<View>() ;
        // checkDownloadImg runs first and fills guidePagePaths. If any image is missing or not
        // fully downloaded, the three bundled drawables are used instead.
        if(!this.checkDownloadImg() || CollectionUtils.isEmpty(guidePagePaths)){
            views.add(BGABannerUtil.getItemImageView(getActivity(), R.drawable.ic_guide_1));
            views.add(BGABannerUtil.getItemImageView(getActivity(), R.drawable.ic_guide_2));
            views.add(BGABannerUtil.getItemImageView(getActivity(), R.drawable.ic_guide_3));
        }else{
            // One banner page per downloaded file, in the order of the bean's guide image list.
            for(String imgPath : this.guidePagePaths){
                views.add(getItemImageView(imgPath));
            }
        }
        // BGABanner 2.1.7 has no isShowIndicator(boolean); fragment_guide hides the indicator instead.
        banner_guide_content.setData(views);
    }

    private void setListener() {
        tv_guide_skip.setOnClickListener(this);
        btn_guide_enter.setOnClickListener(this);
        banner_guide_content.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With N pages, the button fades in on the drag from page N-2 to the last page.
                // For example, with N=3 at position 1, an offset of 0.6 shows it and 0.4 hides it.
                // At position 2 it is always shown, and on earlier pages it is hidden.
                if (position == banner_guide_content.getItemCount() - 2) {
                    if (positionOffset > 0.5f) {
                        btn_guide_enter.setVisibility(View.VISIBLE);
                    } else {
                        btn_guide_enter.setVisibility(View.GONE);
                    }
                }else if (position == banner_guide_content.getItemCount() - 1) {
                    btn_guide_enter.setVisibility(View.VISIBLE);
                    // Full opacity is set whenever the last page is reached.
                    ViewCompat.setAlpha(btn_guide_enter, 1);
                } else {
                    btn_guide_enter.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns true only if the bean exists, its image list is non-empty, and every image has a
     * non-empty URL with a completed download record. The first image that fails returns false at
     * once. Each path is saveDirPath joined directly to fileName, so the directory path must
     * already end with a separator.
     */
    private boolean checkDownloadImg(){
        boolean checkResult = false;
        if(this.guidePageBean != null) {
            List<StartGuidePageBean.ImageBean> guideImages = this.guidePageBean.getGuideImage();
            if(!CollectionUtils.isEmpty(guideImages)) {
                DownloadDao downloadDao = new DownloadDao(getActivity());
                for(StartGuidePageBean.ImageBean imageBean : guideImages){
                    if(!TextUtils.isEmpty(imageBean.getImageUrl())) {
                        // Download records are looked up by the image URL.
                        DownloadInfo downloadInfo = downloadDao.getEntityById(imageBean.getImageUrl());
                        if(downloadInfo != null && downloadInfo.getDownloadStatus()==DownloadInfo.STATUS_COMPLETED) {
                            this.guidePagePaths.add(downloadInfo.getSaveDirPath() + downloadInfo.getFileName());
                        }else
                            return checkResult;
                    }else
                        return checkResult;
                }
                checkResult =  true;
            }
        }
        return checkResult;
    }

    /**
     * Builds one clickable banner page that stretches the image to fill it, ignoring aspect ratio.
     * Picasso loads the file asynchronously and shows ic_launch while loading and on error.
     */
    public ImageView getItemImageView(String path) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setClickable(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        Picasso.with(getActivity()).load(new File(path)).placeholder(R.drawable.ic_launch).error(R.drawable.ic_launch).into(imageView);

        return imageView;
    }
}
