/*
 * Shows one question card: author avatar and name, relative post time, address, content, like and
 * comment counts, up to two featured replies, and a strip of tappable thumbnails. initView
 * inflates the layout and binds the view fields, and setData then fills them from a QuestionModel.
 * setQuestionStyle, setQuestionListAdapter, setDetailPage and setHomePage store state that setData
 * reads, so they need to be called before it. The comment callback is read only at click time.
 * Visibility is decided in stages inside setData, and later stages override earlier ones.
 */
package com.fenrimex.question.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.question.ShowPhotoActivity;
import com.fenrimex.question.adapter.QuestionListAdapter;
import com.fenrimex.question.emoji.FaceConversionUtil;
import com.fenrimex.question.inter.ICommentCallback;
import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.question.model.QuestionStyle;
import com.fenrimex.question.util.CollectOnclickListener;
import com.fenrimex.question.util.ZanOnclickListener;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.RelativeDateFormat;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseView;
import com.squareup.picasso.Picasso;
import com.vc.android.base.ImageLoader;
import com.vc.android.util.ULog;
import com.vc.android.view.RoundImageView;

import java.text.SimpleDateFormat;

public class QuestionView extends BaseView {

	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.llMarkLabel)
	LinearLayout llMarkLabel;
	@Bind(R.id.tvTime)
	TextView tvTime;
	@Bind(R.id.tvAddress)
	TextView tvAddress;
	@Bind(R.id.ivCollect)
	ImageView ivCollect;
	@Bind(R.id.tvZan)
	TextView tvZan;
	@Bind(R.id.tvComment)
	TextView tvComment;
	@Bind(R.id.tvGuanfangComment)
	TextView tvGuanfangComment;
	@Bind(R.id.llGuanfangComment)
	LinearLayout llGuanfangComment;
	@Bind(R.id.tvMineComment)
	TextView tvMineComment;
	@Bind(R.id.llMineComment)
	LinearLayout llMineComment;
	@Bind(R.id.llComment)
	LinearLayout llComment;
	@Bind(R.id.llContainer)
	LinearLayout llContainer;
	@Bind(R.id.tvContent)
	MyTextView tvContent;
	@Bind(R.id.tvGuanfangFrom)
	TextView tvGuanfangFrom;
	@Bind(R.id.llHorizontalPicLayout)
	LinearLayout llHorizontalPicLayout;
	@Bind(R.id.tvMineFrom)
	TextView tvMineFrom;
	@Bind(R.id.rlZanLayout)
	RelativeLayout rlZanLayout;
	@Bind(R.id.ivAvatar)
	RoundImageView ivAvatar;
	@Bind(R.id.horizontalScrollView)
	HorizontalScrollView horizontalScrollView;

	private SimpleDateFormat format;
	private ICommentCallback iCommentCallback;
	private QuestionStyle questionStyle;
	private QuestionListAdapter questionListAdapter;
	/**
	 * isDetailPage removes the card's own tap-through and skips the list-style rules. isHomePage
	 * hides the tip text and skips the thumbnail strip. Both hide the collect, reply and like
	 * areas at the end of setData.
	 */
	private boolean isDetailPage;
	private boolean isHomePage;

	public QuestionView(Context context) {
		super(context);
		initView();
	}

	public QuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
		// curView holds the inflated layout attached to this view. ButterKnife.bind then fills the
		// @Bind fields, which must happen before any setData call touches them.
		curView = mInflater.inflate(R.layout.questionview, this);
		ButterKnife.bind(curView);
	}

	public void setData(final QuestionModel model) {
		ImageLoader.getInstance(context).displayImage(model.getIconUrl(),
				ivAvatar, R.drawable.default_avatar);
		tvName.setText(model.getUserName());
		// Parse or format failures are logged and leave tvTime empty, so a reused view shows no
		// time from an earlier model.
		try {
			tvTime.setText(RelativeDateFormat
					.format(format.parse(model.getCreateTime())));
		} catch (Exception e) {
			ULog.error(e.toString());
			tvTime.setText("");
		}
		if (Util.isEmpty(model.getAddress())) {
			tvAddress.setVisibility(View.GONE);
		} else {
			tvAddress.setVisibility(View.VISIBLE);
			tvAddress.setText(model.getAddress());
		}
		if ("1".equals(model.getIsCollected())) {// 已收藏
			ivCollect.setImageResource(R.drawable.collected);
		} else {// 未收藏
			ivCollect.setImageResource(R.drawable.uncollected);
		}
		// The collect and like listeners are built with the adapter held at this moment, so
		// setQuestionListAdapter has to come before setData for them to see it.
		ivCollect.setOnClickListener(new CollectOnclickListener(context,
				questionListAdapter, ivCollect, model));
		tvContent.setText(questionStyle, model);

		if (isHomePage) {
            tvContent.setTipTextGone();
		}

		if (!isDetailPage) {
			llContainer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String questionId = model.getId();
					RouteMgr.getRouteMgr().jumpTo(
							context,
							"native://QuestionDetailActivity?{\"questionId\":\""
									+ questionId + "\"}");
				}
			});
		}
		tvComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a style present, login is forced only when isAllowGuestComment is "0"; any
				// other value lets guests reach the callback. With no style, login is always
				// required.
				if (questionStyle != null) {
					if ("0".equals(questionStyle.getIsAllowGuestComment())
							&& !Util.isLogin()) {
						Util.jumpToLoginActivity(context);
						return;
					}
				} else {
					if (!Util.isLogin()) {
						Util.jumpToLoginActivity(context);
						return;
					}
				}
				if (iCommentCallback != null) {
					iCommentCallback.onCommentClick(model);
				}
			}
		});
		if (!isHomePage) {
			setPicView(model);
		}

		if ("1".equals(model.getIsLike())) {// 已点赞
			tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yizan, 0,
					0, 0);
		} else {
			tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zambia, 0,
					0, 0);
		}
		tvZan.setOnClickListener(new ZanOnclickListener(context,
				questionListAdapter, tvZan, model));
		// Appending "" makes each count a String, so setText displays it as text whatever numeric
		// type the getter returns.
		tvZan.setText(model.getTotalLike() + "");
		tvComment.setText(model.getTotalComment() + "");

		if (model.getGovComment() != null) {
			llGuanfangComment.setVisibility(View.VISIBLE);
			tvGuanfangFrom.setText(model.getGovComment().getUserName() + ":");
			tvGuanfangComment.setText(FaceConversionUtil.getInstace()
					.getExpressionString(context,
							model.getGovComment().getAnswerContent()));
		} else {
			llGuanfangComment.setVisibility(View.GONE);
		}
		if (model.getNetfriendComment() != null) {
			llMineComment.setVisibility(View.VISIBLE);
			tvMineFrom.setText(model.getNetfriendComment().getUserName() + ":");
			tvMineComment.setText(FaceConversionUtil.getInstace()
					.getExpressionString(context,
							model.getNetfriendComment().getAnswerContent()));
		} else {
			llMineComment.setVisibility(View.GONE);
		}
		// llComment is shown when at least one featured reply exists. setListStyle and the final
		// page check below may still hide it.
		if (model.getGovComment() == null && model.getNetfriendComment() == null) {
			llComment.setVisibility(View.GONE);
		} else {
			llComment.setVisibility(View.VISIBLE);
		}
		// For example, a list card whose style has isListShowAnswer "0" and whose model has a
		// government reply first gets llComment VISIBLE above, then setListStyle sets it GONE.
		if (questionStyle != null && !isDetailPage) {
			setListStyle(model);
		}
		// Runs last, so on detail and home pages these three areas stay hidden whatever the
		// earlier steps chose.
		if (isDetailPage || isHomePage) {
			ivCollect.setVisibility(View.GONE);
			llComment.setVisibility(View.GONE);
			rlZanLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Each area shows only when its style flag is exactly "1"; null or any other value hides it.
	 * The like text uses INVISIBLE rather than GONE, so it keeps its space in the layout.
	 */
	private void setListStyle(QuestionModel model) {
		if ("1".equals(questionStyle.getIsListShowCollection())) {
			ivCollect.setVisibility(View.VISIBLE);
		} else {
			ivCollect.setVisibility(View.GONE);
		}
		if ("1".equals(questionStyle.getIsListShowAnswer())) {
			if (model.getGovComment() == null
					&& model.getNetfriendComment() == null) {
				llComment.setVisibility(View.GONE);
			} else {
				llComment.setVisibility(View.VISIBLE);
			}
		} else {
			llComment.setVisibility(View.GONE);
		}
		if ("1".equals(questionStyle.getIsListShowImage())) {
			llHorizontalPicLayout.setVisibility(View.VISIBLE);
		} else {
			llHorizontalPicLayout.setVisibility(View.GONE);
		}
		if ("1".equals(questionStyle.getIsListShowQusLike())) {
			tvZan.setVisibility(View.VISIBLE);
		} else {
			tvZan.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Rebuilds the thumbnail strip from scratch. removeAllViews first keeps images from a
	 * previously shown model out of a reused view, and a null or empty URL list leaves the strip
	 * empty.
	 */
	private void setPicView(final QuestionModel model) {
		llHorizontalPicLayout.removeAllViews();
		if (model.getImageUrl() != null && model.getImageUrl().size() > 0) {
			for (int i = 0; i < model.getImageUrl().size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Each thumbnail is a square one third of the screen width after 70dp is taken
				// off. For example, with a 1080px screen and 70dp at 210px, each side is (1080 -
				// 210) / 3 = 290px. Every thumbnail after the first also gets an 18dp left gap.
				int wh = (GlobalPara.SCREEN_WIDTH - Util.dip2px(context, 70))
						/ 3;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wh, wh);
				if (i > 0) {
					layoutParams.leftMargin = Util.dip2px(context, 18);
				} else {
					layoutParams.leftMargin = 0;
				}
				// The index is copied into a final local so the click opens the photo viewer at
				// the tapped image, along with the full URL list.
				final int position = i;
				Picasso.with(context).load(model.getImageUrl().get(i))
						.into(imageView);
				llHorizontalPicLayout.addView(imageView, layoutParams);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						context.startActivity(ShowPhotoActivity.getIntent(
								context, position, model.getImageUrl()));
					}
				});
			}
		}
	}

	public void setiCommentCallback(ICommentCallback iCommentCallback) {
		this.iCommentCallback = iCommentCallback;
	}

	/**
	 * Returns the inner text view of MyTextView, not the MyTextView itself.
	 */
	public TextView getTvContent() {
		return tvContent.getContentTextView();
	}

	public LinearLayout getLlComment() {
		return llComment;
	}

	public ImageView getIvCollect() {
		return ivCollect;
	}

	public QuestionStyle getQuestionStyle() {
		return questionStyle;
	}

	public void setQuestionStyle(QuestionStyle questionStyle) {
		this.questionStyle = questionStyle;
	}

	public void setQuestionListAdapter(QuestionListAdapter questionListAdapter) {
		this.questionListAdapter = questionListAdapter;
	}

	public boolean isDetailPage() {
		return isDetailPage;
	}

	public void setDetailPage(boolean detailPage) {
		isDetailPage = detailPage;
	}

	public void setHomePage(boolean homePage) {
		isHomePage = homePage;
	}
}
