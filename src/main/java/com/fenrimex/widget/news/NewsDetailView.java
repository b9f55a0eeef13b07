/*
 * Shows one news item: a Cordova web view loads the article into ll_news_detail, and below it a
 * two-page pager holds the newest and hottest comments, with a bottom bar for commenting, liking,
 * collecting and sharing. The constructor inflates and binds the layout, reads Cordova config,
 * builds the web view and then wires the comment lists, in that order because each step reads what
 * the one before set up. setListData stores the news id and loads the page, and queryComment
 * fetches comments; a non-empty response fills whichever lists it carries and sets newsDetail and
 * the bar. When a page finishes loading, page script is asked for its content height to size the
 * web view, and the pager is resized to fit the newest list. The class also serves as the
 * CordovaInterface for plugins, routing activity results, messages and load errors through the
 * host activity.
 */
package com.fenrimex.widget.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.question.model.CommentResBody;
import com.fenrimex.question.model.QuestionStyle;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.ActionbarView;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.view.ScrollableViewPager;
import com.fenrimex.widget.news.util.ViewUtil;
import com.fenrimex.widget.news.views.FitHeightPullListView;
import com.fenrimex.widget.news.views.FitHeightScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.BaseResBody;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.RequestHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.IceCreamCordovaWebViewClient;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.WebLoadListener;
import org.apache.cordova.Whitelist;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks that let Cordova plugins, the tab radio group, the comment adapters,
 * the web view's height listener and the outer scroll container all call back into this one
 * object.
 */
public class NewsDetailView extends BaseWidgetView
		implements CordovaInterface, RadioGroup.OnCheckedChangeListener,INewsCommentCallBack,WebLoadListener,
		FitHeightScrollView.ScrollViewListener {

	private final String TAG = "NewsDetail";
	@Bind(R.id.ll_news_detail)
	LinearLayout ll_news_detail;
	@Bind(R.id.viewPager)
	ScrollableViewPager viewPager;
	@Bind(R.id.rb_new)
	RadioButton rb_new;
	@Bind(R.id.rb_hot)
	RadioButton rb_hot;
	@Bind(R.id.rg_tab)
	RadioGroup rg_tab;
	@Bind(R.id.actionBarView)
	ActionbarView actionBarView;
	@Bind(R.id.llComment)
	LinearLayout llComment;
	@Bind(R.id.ivCollect)
	ImageView ivCollect;
	@Bind(R.id.tvZan)
	TextView tvZan;
	@Bind(R.id.tvShare)
	TextView tvShare;
	@Bind(R.id.sv_container)
	FitHeightScrollView sv_container;
	@Bind(R.id.llCommentInput)
	LinearLayout llCommentInput;
	@Bind(R.id.chat_operate_area)
	RelativeLayout chat_operate_area;
	@Bind(R.id.chat_edit_input)
	EditText chat_edit_input;
	@Bind(R.id.tvSendComment)
	TextView tvSendComment;
	@Bind(R.id.top_progress_bar)
	ProgressBar top_progress_bar;
	private TabAdapter tabAdapter;
	/**
	 * Each adapter keeps its own pageNo, list and isEmpty; queryData, refData and the refresh
	 * listeners read and change them.
	 */
	private NewsCommentAdapter newAdapter;
	private NewsCommentAdapter hotAdapter;
	/**
	 * These lists live inside v_new and v_hot, which are the two pages of the pager: page 0 for
	 * newest comments, page 1 for hot ones.
	 */
	private FitHeightPullListView lv_new;
	private FitHeightPullListView lv_hot;
	private View v_new, v_hot;
	private int activityState = 0; // 0=starting, 1=running (after 1st resume),
									// 2=shutting down
	private static int ACTIVITY_STARTING = 0;
	private static int ACTIVITY_RUNNING = 1;
	private static int ACTIVITY_EXITING = 2;
	/**
	 * Set by setListData; sent with every comment query and with the share count request.
	 */
	private String newsId;
	/**
	 * Null until a queryData response arrives; commenting on the news and sharing both wait for
	 * it.
	 */
	private NewsDetial newsDetail;
	/**
	 * Taken from the last response; when it is null, onClick requires login before opening the
	 * comment input.
	 */
	private QuestionStyle questionStyle;
	/**
	 * Text of the comment being sent, shared between the send click and its response so the
	 * locally added comment shows the same text.
	 */
	private String commentContent;

	/**
	 * These five fields come from the Cordova config XML in loadConfig; init hands them to the web
	 * view and onReceivedError reads the preferences and internal whitelist.
	 */
	protected Whitelist internalWhitelist;
	protected Whitelist externalWhitelist;
	protected CordovaPreferences preferences;
	protected String launchUrl;
	protected ArrayList<PluginEntry> pluginEntries;

	/**
	 * The webview for our app
	 */
	protected CordovaWebView appView;

	protected LinearLayout root;

	/**
	 * Read from the KeepRunning preference in loadUrl; startActivityForResult turns it off while a
	 * plugin waits for a result, and onActivityResult restores it.
	 */
	protected boolean keepRunning = true;

	/**
	 * When non-zero, init copies it into the SplashDrawableId preference.
	 */
	@Deprecated
	protected int splashscreen = 0;
	/**
	 * When zero or more, init copies it into SplashScreenDelay; the default -1 leaves that
	 * preference alone.
	 */
	@Deprecated
	protected int splashscreenTime = -1;

	/**
	 * Handed to plugins through getThreadPool; a cached pool adds threads as tasks need them and
	 * reuses idle ones.
	 */
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	/**
	 * Receives event 0 when the back arrow in the action bar is tapped.
	 */
	private IHandlerEventListener iHandlerEventListener;

	/**
	 * The host activity; web view creation, dialogs, UI-thread posts, volume control and activity
	 * results all go through it.
	 */
	private Activity activity;

	/**
	 * Order matters: initView binds the fields, loadConfig fills preferences, init builds appView
	 * and adds it to ll_news_detail, and initViews wires the bound pager and radio group. Nothing
	 * is loaded until setListData is called.
	 */
	public NewsDetailView(Activity context, IHandlerEventListener iHandlerEventListener) {
		super(context);
		this.activity = context;
		this.iHandlerEventListener = iHandlerEventListener;
		initView();
		loadConfig();
		this.init();
		initViews();
	}

	/**
	 * Only loads linkUrl into the web view; comments are fetched separately through queryComment.
	 */
	public void setListData(String newsId, String linkUrl) {
		this.newsId = newsId;
		this.loadUrl(linkUrl);
	}

	/**
	 * Asks for the newest list's current page, which is 1 before any pull-up. A non-empty response
	 * also sets newsDetail and the bottom bar, and fills the hot list if the server includes it.
	 */
	public void queryComment() {
		queryData(newAdapter.pageNo, type_new);
	}

	/**
	 * Hands teardown to the web view when one exists; with none, it only marks this view as
	 * exiting.
	 */
	public void handleDestory() {
		if (this.appView != null) {
			this.appView.handleDestroy();
		} else {
			this.activityState = ACTIVITY_EXITING;
		}
	}

	/**
	 * Both pages use the same layout with pull-up only (PULL_FROM_END), since further pages are
	 * appended at the end; pull-down does nothing. The adapter order, newest then hot, matches
	 * rb_new and rb_hot.
	 */
	private void initViews() {
		newAdapter = new NewsCommentAdapter(context,this);
		hotAdapter = new NewsCommentAdapter(context,this);
		v_new = View.inflate(context, R.layout.pulltorefresh_view, null);
		v_hot = View.inflate(context, R.layout.pulltorefresh_view, null);
		lv_new = (FitHeightPullListView) v_new.findViewById(R.id.list);
		lv_hot = (FitHeightPullListView) v_hot.findViewById(R.id.list);

		lv_new.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_new.setOnRefreshListener(newRefreshListener);
		lv_new.setAdapter(newAdapter);

		lv_hot.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_hot.setOnRefreshListener(hotRefreshListener);
		lv_hot.setAdapter(hotAdapter);

		// A swipe clicks the matching radio button through refData, and a checked button moves the
		// pager through onCheckedChanged.
		viewPager.addOnPageChangeListener(new MViewPageChangeListener());
		tabAdapter = new TabAdapter();
		tabAdapter.mListViews.add(v_new);
		tabAdapter.mListViews.add(v_hot);
		viewPager.setAdapter(tabAdapter);
        viewPager.setScanScroll(true);
		viewPager.setCurrentItem(0);

		rg_tab.setOnCheckedChangeListener(this);
		// Scrolling the outer container closes an open comment input; see onScrollChanged.
		sv_container.setScollListener(this);
	}

	/**
	 * Passed to queryData to choose which comment list the server returns and which adapter and
	 * list a failed request rolls back.
	 */
	private final int type_new = 1, type_hot = 2;// 1：最新，2：热门

	/**
	 * Serves a fixed list of page views; the same view objects are added and removed as the pager
	 * needs them and are never rebuilt.
	 */
	class TabAdapter extends PagerAdapter {
		List<View> mListViews = new ArrayList<View>();

		public TabAdapter() {
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the view itself as the page key, which isViewFromObject then matches by
			// identity.
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	class MViewPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Selecting a page checks its tab and, for the hot page, may load that page's first
			// comments.
			refData(position);
		}
	}

	/**
	 * Stamps comments added locally after a successful send, so they show a time before the list
	 * is next fetched.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");

	// 回复评论
	private void commentComment(final CommentModel model, final NewsCommentAdapter adapter) {
		// Each call replaces the send button's listener, so the next send replies to this model
		// until another reply or a news comment is started. The reply is posted with parentid set
		// to the parent's id, and on success the parent's sub-list grows locally instead of the
		// list being fetched again.
		tvSendComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!Util.isLogin()) {// 检查登录
					Util.jumpToLoginActivity(context);
				} else {
					// Read at click time, not when the input opened, so text typed since then is
					// what gets sent.
					commentContent = chat_edit_input.getText().toString();
					if (Util.isEmpty(commentContent)) {
						Util.showToast(context, "请输入评论内容");
					} else {
						NewsCommentReqBody reqBody = new NewsCommentReqBody();
						reqBody.setUserid(UserUtil.getUser().id);
						reqBody.setUsername(UserUtil.getUser().nickname);
						reqBody.setAnswerContent(commentContent);
						reqBody.setNewsID(newsDetail.getNewsID());
						reqBody.setSiteid("4");
						reqBody.setParentid(model.getId());
						// The dialog is dismissed again in onSuccess, onError and onCancel.
						showLoadingDialog();
						RequestInfo requestInfo = RequestHelper.createRequestInfo("http://cms-api.example/api/",
								RequestParameter.NEWS_COMMENT, reqBody);
						OKHttpHelper.sendRequest(requestInfo, new ICallback() {
							@Override
							public void onCache(RequestInfo reqInfo, ResponseInfo resInfo) {

							}

							@Override
							public void onSuccess(RequestInfo reqInfo, ResponseInfo resInfo) {
								dismissLoadingDialog();
								String result = resInfo.getResult();
								Log.e("TAG", "result:" + result);
								// The server's answer only supplies the new comment's id; the rest
								// of the local copy comes from the current user and the sent text,
								// with zero likes and not liked.
								CommentResBody commentResBody = JSON.parseObject(result, CommentResBody.class);
								CommentModel netfriendComment = new CommentModel();
								netfriendComment.setUserName(UserUtil.getUser().nickname);
								netfriendComment.setAnswerContent(commentContent);
								netfriendComment.setCreateTime(format.format(new Date()));
								netfriendComment.setTotalLike(0);
								netfriendComment.setIsLike("0");
								netfriendComment.setId(commentResBody.getCommentId());
								netfriendComment.setUserId(UserUtil.getUser().id);
								netfriendComment.setIconUrl(UserUtil.getUser().headPicUrl);
								// A parent with no replies yet has a null sub-list, so a new list
								// is made for the first reply.
								List<CommentModel> questionCommentModelList = model.getSubCommentList();
								if (questionCommentModelList == null) {
									questionCommentModelList = new ArrayList<CommentModel>();
								}
								questionCommentModelList.add(netfriendComment);
								// The parent is looked up again in the adapter's list and the
								// grown sub-list is stored on that entry before the list is
								// redrawn.
								int index = adapter.list.indexOf(model);
								adapter.list.get(index).setSubCommentList(questionCommentModelList);
								adapter.notifyDataSetChanged();
								chat_edit_input.setText("");
								// The list grew, so the pager's height is recomputed to fit it.
								updateListHeight(lv_new);
								hideCommentView();
							}

							@Override
							public void onError(RequestInfo reqInfo, HttpException e) {
								dismissLoadingDialog();
							}

							@Override
							public void onCancel(RequestInfo reqInfo) {
								dismissLoadingDialog();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Called by an adapter when a comment is tapped: opens the input and points the send button at
	 * a reply to that comment.
	 */
	@Override
	public void onCommentClick(CommentModel model, NewsCommentAdapter adapter) {
		showCommentView();
		commentComment(model, adapter);
	}

	@Override
	public void onCommentDelete() {
	}

	/**
	 * A pull-up raises the page number before the request is sent. queryData steps it back if the
	 * request fails.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> newRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			newAdapter.pageNo++;
			queryData(newAdapter.pageNo, type_new);
		}
	};

	/**
	 * Works like the newest list's listener: the hot adapter's page is raised first, and queryData
	 * steps it back on failure.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> hotRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			hotAdapter.pageNo++;
			queryData(hotAdapter.pageNo, type_hot);
		}
	};

	/**
	 * Left empty; the web view is sized through getContentHeightOnlyAndroidResult instead.
	 */
	@Override
	public void getWebContentHeight(int height) {
	}

	@Override
	public void onScrollChanged(FitHeightScrollView scrollView, int x, int y, int oldx, int oldy) {
		// While showCommentView has the input open, any scroll closes the input and the keyboard.
		// llComment is INVISIBLE then, but also when the style hides comments.
		if (View.VISIBLE == llCommentInput.getVisibility()) {
			hideCommentView();
		}
	}

	/**
	 * Position 0 only checks rb_new. Position 1 checks rb_hot and loads hot comments only on first
	 * entry, when pageNo is 1, the adapter is not marked empty and it holds no rows.
	 */
	private void refData(int position) {
		try {
			switch (position) {
			case 0:
				rb_new.performClick();
				break;
			case 1:
				rb_hot.performClick();
				// Example: opening the hot tab with pageNo 1, isEmpty false and no rows sends page
				// 1; coming back once rows are loaded sends nothing, and neither does a tab
				// already known to be empty.
				if (hotAdapter.pageNo == 1 && !hotAdapter.isEmpty && hotAdapter.list.size() == 0) {
					queryData(hotAdapter.pageNo, type_hot);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the pager to the page that matches the checked tab; ids other than the two tabs are
	 * ignored.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_new:
			viewPager.setCurrentItem(0);
			break;
		case R.id.rb_hot:
			viewPager.setCurrentItem(1);
			break;
		}
	}

	/**
	 * Sets the pager's height to the given list's height summed from its rows plus 10 pixels, so
	 * the whole list shows inside the outer scroll view. Posted to the UI thread because network
	 * and web callbacks call it too. Example: rows totalling 1200 pixels give the pager a height
	 * of 1210.
	 */
	private void updateListHeight(final FitHeightPullListView lvInfoList) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				int listViewHeight = ViewUtil.getListViewHeightBasedOnChildren(lvInfoList);

				ViewGroup.LayoutParams params = viewPager.getLayoutParams();
				params.height = listViewHeight+10;
				viewPager.setLayoutParams(params);
			}
		});
	}

	/**
	 * Builds a request for one page of GlobalPara.PAGESIZE comments; type decides which of the hot
	 * and latest flags is "1" and which is "0". pageNo and type are captured so onCancel rolls
	 * back exactly the page and list this call asked for.
	 */
	private void queryData(final int pageNo, final int type) {
		final NewsDetailVo vo = new NewsDetailVo();
		vo.setNum(String.valueOf(GlobalPara.PAGESIZE));
		vo.setPage(String.valueOf(pageNo));
		vo.setNewsID(newsId);
		// A null or empty user id, as for a logged-out user, is sent as an empty string.
		vo.setUserid(TextUtils.isEmpty(UserUtil.getUser().id) ? "" : UserUtil.getUser().id);
		vo.setStyleRequired("0");
		if (type == type_new) { // 最新
			vo.setHotCommentRequired("0");
			vo.setLatestCommentRequired("1");
		} else {// 热门
			vo.setHotCommentRequired("1");
			vo.setLatestCommentRequired("0");
		}
		vo.setNewDataRequired("1");

		RequestInfo requestInfo = RequestHelper.createRequestInfo("http://cms-api.example/api/",
				RequestParameter.PORTAL_NEWSDETAIL, vo);
		OKHttpHelper.sendRequest(requestInfo, new ICallback() {

			@Override
			public void onSuccess(RequestInfo reqInfo, ResponseInfo resInfo) {
				String result = resInfo.getResult();
				// An empty body is ignored: no adapter, newsDetail or bar change.
				if (!result.isEmpty()) {
					NewsDetailResModel model = JSON.parseObject(result, NewsDetailResModel.class);
					newsDetail = model.getNewsData();
					List<CommentModel> nlist = model.getLatestCommentList();
					if (nlist != null) {
						// Page 1 is a fresh load: old rows are dropped, isEmpty records whether
						// there are any comments at all, and pull-up is switched back on before
						// the short-page check below.
						if (newAdapter.pageNo == 1) {
							if (nlist.size() == 0) {
								newAdapter.isEmpty = true;
							} else {
								newAdapter.isEmpty = false;
							}
							newAdapter.list.clear();
							lv_new.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						}
						if (nlist.size() > 0) {
							newAdapter.list.addAll(nlist);
						}
						newAdapter.notifyDataSetChanged();
						lv_new.onRefreshComplete();
						// A page shorter than PAGESIZE means no more comments, so pull-up is
						// disabled. Example with a PAGESIZE of 10: 7 rows disable it; exactly 10
						// leave it on, and if the next pull-up returns 0 rows it is disabled then.
						if (nlist.size() < GlobalPara.PAGESIZE) {
							lv_new.setMode(PullToRefreshBase.Mode.DISABLED);
						}
					}
					List<CommentModel> hlist = model.getHotCommentList();
					if (hlist != null) {
						if (hotAdapter.pageNo == 1) {
							if (hlist.size() == 0) {
								hotAdapter.isEmpty = true;
							} else {
								hotAdapter.isEmpty = false;
							}
							hotAdapter.list.clear();
							lv_hot.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						}
						if (hlist.size() > 0) {
							hotAdapter.list.addAll(hlist);
						}
						hotAdapter.notifyDataSetChanged();
						lv_hot.onRefreshComplete();
						if (hlist.size() < GlobalPara.PAGESIZE) {
							lv_hot.setMode(PullToRefreshBase.Mode.DISABLED);
						}
					}
					// Updates the bottom bar and comment style from the same response.
					setData(model);
				}
			}

			@Override
			public void onError(RequestInfo reqInfo, HttpException e) {
				// Errors get the same rollback as a cancel.
				onCancel(reqInfo);
			}

			// A failed pull-up ends its list's indicator and steps the page back, so the next
			// pull-up asks for it again.
			@Override
			public void onCancel(RequestInfo reqInfo) {
				NewsCommentAdapter adapter = type == type_new ? newAdapter : hotAdapter;
				// Page 1 is never stepped back, so pageNo stays at least 1. Example: a failed
				// pull-up that asked for page 3 sets the adapter back to 2, and the next pull-up
				// asks for 3 again.
				if (pageNo > 1) {
					adapter.pageNo = pageNo - 1;
				}
				(type == type_new ? lv_new : lv_hot).onRefreshComplete();
			}

			@Override
			public void onCache(RequestInfo reqInfo, ResponseInfo resInfo) {

			}
		});
	}

	private void initView() {
		if (curView == null) {
			curView = mInflater.inflate(R.layout.view_news_detail, this);
			ButterKnife.bind(curView);
		}
	}

	/**
	 * Load the url into the webview after loading up any plugins.
	 *
	 * @param url
	 */
	public void loadUrl(String url) {
		// Init the plugins at startup
		if (this.appView == null) {
			// Creates and sets up the web view if it does not exist yet.
			init();
		}

		// If keepRunning
		this.keepRunning = this.preferences.getBoolean("KeepRunning", true);

		// Load the url into the webview
		this.appView.loadUrlIntoView(url, true);
	}

	/**
	 * Reads the Cordova config XML and layers the activity's intent extras over its preferences.
	 * Must run before init, which reads preferences, whitelists and plugin entries.
	 */
	protected void loadConfig() {
		ConfigXmlParser parser = new ConfigXmlParser();
		parser.parse(getActivity());
		preferences = parser.getPreferences();
		preferences.setPreferencesBundle(activity.getIntent().getExtras());
		preferences.copyIntoIntentExtras(getActivity());
		internalWhitelist = parser.getInternalWhitelist();
		externalWhitelist = parser.getExternalWhitelist();
		launchUrl = parser.getLaunchUrl();
		pluginEntries = parser.getPluginEntries();
		// Config.parser is set through the class, so the last view to load config is the one every
		// Config reader sees.
		Config.parser = parser;
	}

	/**
	 * Construct the default web view object. Override this to customize the
	 * webview that is used.
	 */
	protected CordovaWebView makeWebView() {
		return new CordovaWebView(activity);
	}

	/**
	 * Besides building the client, this turns on JavaScript and single-column layout and exposes
	 * this object to page script as window.control, which the height query relies on. Both client
	 * variants act the same when a page finishes: they ask the page for its height and resize the
	 * pager to the newest list.
	 */
	protected CordovaWebViewClient makeWebViewClient(CordovaWebView webView) {
		WebSettings settings=webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// The interface is added only on API 17 and later, so
			// getContentHeightOnlyAndroidResult is reachable from page script only there.
			webView.addJavascriptInterface(this,"control");
		}
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) ? new CordovaWebViewClient(this, appView) {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				getContentHeight();
				updateListHeight(lv_new);
			}
		}: new IceCreamCordovaWebViewClient(this, appView) {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				getContentHeight();
				updateListHeight(lv_new);
			}
		};
	}

	/**
	 * Defines a page function that passes the page's own getContentHeight() result to
	 * window.control, then calls it; the value comes back through
	 * getContentHeightOnlyAndroidResult. The page must define getContentHeight for this to return
	 * anything.
	 */
	private void getContentHeight(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String injectMethod = "javascript:function getContentHeightOnlyAndroid(){\n" +
						"       window.control.getContentHeightOnlyAndroidResult(getContentHeight())\n" +
						"}";
				String call = "javascript:getContentHeightOnlyAndroid()";
				appView.loadUrl(injectMethod);
				appView.loadUrl(call);
			}
		});
	}

	/**
	 * Called from page script off the UI thread, so the resize is posted to the UI thread. The
	 * cast holds because createViews gave appView LinearLayout parameters.
	 */
	@JavascriptInterface
	public void getContentHeightOnlyAndroidResult(final int result){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)appView.getLayoutParams();
				// The reported height is scaled by screen density: 800 at density 2.0 gives a
				// 1600-pixel web view.
				linearParams.height = (int) (result * activity.getResources().getDisplayMetrics().density);
				appView.setLayoutParams(linearParams);
			}
		});
	}


	protected CordovaChromeClient makeChromeClient(CordovaWebView webView) {
		return webView.makeWebChromeClient(this);
	}

	/**
	 * Passes the current appView, so the first call creates one and later calls reuse it, with
	 * default clients either way.
	 */
	public void init() {
		init(appView, null, null);
	}

	/**
	 * Initialize the webview, create the WebViewClient and WebChromeClient
	 * instances and call init() of the webview.
	 *
	 * @param webView
	 * @param webViewClient
	 * @param webChromeClient
	 */
	@Deprecated
	@SuppressLint("NewApi")
	public void init(CordovaWebView webView, CordovaWebViewClient webViewClient, CordovaChromeClient webChromeClient) {
		LOG.d(TAG, "CordovaActivity.init()");

		// The deprecated splash fields override the config only when changed from their defaults.
		if (splashscreenTime >= 0) {
			preferences.set("SplashScreenDelay", splashscreenTime);
		}
		if (splashscreen != 0) {
			preferences.set("SplashDrawableId", splashscreen);
		}

		// A passed-in view is used as given; only a null one causes a new CordovaWebView to be
		// made.
		appView = (webView == null) ? makeWebView() : webView;
		appView.setHeightListener(this);
		if (preferences.getBoolean("DisallowOverscroll", false)) {
			appView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		createViews();

		// A view whose plugin manager already exists has been set up, so clients and plugins are
		// not created a second time.
		if (appView.pluginManager == null) {
			appView.init(this, (webViewClient != null) ? webViewClient : makeWebViewClient(appView),
					(webChromeClient != null) ? webChromeClient : makeChromeClient(appView), pluginEntries,
					internalWhitelist, externalWhitelist, preferences);
		}
		// 设置默认音频

		String volumePref = preferences.getString("DefaultVolumeStream", "");
		// Only the value media, in any letter case, switches the volume keys to the music stream;
		// an empty or other value leaves the window's default.
		if ("media".equals(volumePref.toLowerCase(Locale.ENGLISH))) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
	}

	/**
	 * Sets the default volume stream Equivalent to Activity's
	 * setVolumeControlStream()
	 *
	 * @param streamType
	 *            Desired volume stream
	 */
	public final void setVolumeControlStream(int streamType) {
		Window window = activity.getWindow();
		window.setVolumeControlStream(streamType);
	}

	/**
	 * Create and initialize web container with default web view objects.
	 */
	protected void createViews() {
		LOG.d(TAG, "CordovaActivity.createViews()");
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getWidth();
		display.getHeight();

		appView.setId(1000);

		// Fills the width with weight 1 until the page reports its height through
		// getContentHeightOnlyAndroidResult.
		appView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));

		ViewParent parent = appView.getParent();
		// A view can have only one parent, so appView is taken out of any other parent before it
		// is added here.
		if ((parent != null) && (parent != ll_news_detail)) {
			LOG.d(TAG, "removing appView from existing parent");
			ViewGroup parentGroup = (ViewGroup) parent;
			parentGroup.removeView(appView);
		}
		ll_news_detail.addView(appView);

		appView.setProgressBar(top_progress_bar);
	}

	/**
	 * Converts through the JSON string form with Gson; the TypeToken carries the generic
	 * WidgetParamModel<Void> type that a plain class literal would lose.
	 */
	@Override
	public WidgetParamModel<Void> parseJson(JSONObject jsonObject) {
		Gson gson = new Gson();
		WidgetParamModel<Void> widgetDataModel = gson.fromJson(jsonObject.toString(),
				new TypeToken<WidgetParamModel<Void>>() {
				}.getType());
		return widgetDataModel;
	}

	/**
	 * Left empty; this view takes its data from setListData and the comment queries instead.
	 */
	@Override
	public void setData(WidgetParamModel widgetParamModel) {

	}

	/**
	 * Fills the bottom bar from a comment query response. questionStyle is updated whenever the
	 * model is non-null; the bar changes only when the news data is present too.
	 */
	private void setData(NewsDetailResModel newsDetailResModel) {
		if (newsDetailResModel != null) {
			questionStyle = newsDetailResModel.getStyle();
			if (questionStyle != null) {
				questionStyle.setListShowLine(Integer.MAX_VALUE);
			}
			if (newsDetailResModel.getNewsData() != null) {
				actionBarView.setActionbarTitle("新闻资讯");
				if ("1".equals(newsDetailResModel.getNewsData().getIsCollected())) {// 是否被收藏,0：否，1：是
					ivCollect.setImageResource(R.drawable.collected);
				} else {
					ivCollect.setImageResource(R.drawable.uncollected);
				}
				// Each response attaches new listeners holding this response's news data, so
				// collecting and liking act on the latest copy.
				ivCollect.setOnClickListener(
						new CollectOnclickListener(context, ivCollect, newsDetailResModel.getNewsData()));
				if ("1".equals(newsDetailResModel.getNewsData().getIsLike())) {// 是否已赞0：否，1：已赞
					tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yizan, 0, 0, 0);
				} else {
					tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zambia, 0, 0, 0);
				}
				tvZan.setOnClickListener(new NewsZanOnclickListener(context, tvZan, newsDetailResModel.getNewsData()));
				// Concatenation with an empty string shows the count as text whatever type
				// getTotalLike returns.
				tvZan.setText(newsDetailResModel.getNewsData().getTotalLike() + "");
				tvShare.setText(newsDetailResModel.getNewsData().getTotalShare() + "");
				// 设置可见性
				setStyle(newsDetailResModel.getStyle());
			}
		}
	}

	/**
	 * Reached through the ViewBinder's debouncing listeners for the back arrow, llComment and
	 * tvShare.
	 */
	@OnClick({ R.id.iv_actionbar_left, R.id.llComment, R.id.tvShare })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_actionbar_left:
			// Event 0 tells the host listener the back arrow was tapped; what follows is up to the
			// host.
			iHandlerEventListener.onHandlerEvent(0);
			break;
		case R.id.llComment:// 评论
			// With a style, login is required only when guest comments are "0"; with no style,
			// login is always required. Example: style "1" and logged out opens the input, while
			// no style and logged out goes to the login screen.
			if (questionStyle != null) {
				if ("0".equals(questionStyle.getIsAllowGuestComment()) && !Util.isLogin()) {// 是否允许游客评论,0：不允许，1：允许
					Util.jumpToLoginActivity(context);
					break;
				}
			} else if (!Util.isLogin()) {
				Util.jumpToLoginActivity(context);
				break;
			}
			// commentNews points the send button at a top-level comment, but only once newsDetail
			// has arrived.
			showCommentView();
			commentNews();
			break;
		case R.id.tvShare:// 分享
			SHARE_MEDIA[] displaylist =  new SHARE_MEDIA[] 
					{ SHARE_MEDIA.WEIXIN, 
					  SHARE_MEDIA.WEIXIN_CIRCLE,
					  SHARE_MEDIA.SINA,
					  SHARE_MEDIA.QQ, 
					  SHARE_MEDIA.QZONE
					  };
			// Sharing reads newsDetail, so it waits for a successful queryData. The context must
			// be an Activity for the cast.
			if (newsDetail == null) {
				break;
			}
			// The context is cast to Activity for the share panel; umShareListener counts the
			// share after a successful one.
			new ShareAction((Activity) context).setDisplayList(displaylist)
			.withTitle(newsDetail.getTitle())
					.withTargetUrl(newsDetail.getLinkUrl())
					.setListenerList(umShareListener).open();
			break;
		}
	}
	

	/**
	 * Only a successful share calls addShare; errors and cancels just show a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {  
        @Override  
        public void onResult(SHARE_MEDIA platform) {  
            Toast.makeText(context,platform+" 分享成功啦",Toast.LENGTH_SHORT).show();  
            addShare();
        }  
  
        @Override  
        public void onError(SHARE_MEDIA platform, Throwable t) {  
            Toast.makeText(context,platform+" 分享失败啦",Toast.LENGTH_SHORT).show();
        }  
  
        @Override  
        public void onCancel(SHARE_MEDIA platform) {  
            Toast.makeText(context,platform+" 分享取消了",Toast.LENGTH_SHORT).show();  
        }  
    };
    
    //添加分享量
    private void addShare(){
    	// Reports one share of newsId to a different service from the comment calls.
    	NewsShareVo reqBody = new NewsShareVo();
    	reqBody.setNewsId(newsId);
    	
    	RequestInfo requestInfo = RequestHelper.createRequestInfo("http://event-api.example:83/",
				RequestParameter.ADDSHARE, reqBody);
    	OKHttpHelper.sendRequest(requestInfo, new ICallback() {
			
			@Override
			public void onSuccess(RequestInfo reqInfo, ResponseInfo resInfo) {
				BaseResBody base = JsonHelper.parseObject(resInfo.getResponse(),
						BaseResBody.class);
				// Code "0" means success; the label then shows the loaded share total plus one,
				// with 0 as the fallback given to Util.getIntValue. Example: a total of "12" shows
				// 13.
				if ("0".equals(base.getCode())) {
					tvShare.setText(String.valueOf(Util.getIntValue(newsDetail.getTotalShare(), 0) + 1));
				}
			}
			
			@Override
			public void onError(RequestInfo reqInfo, HttpException e) {
				
			}
			
			@Override
			public void onCancel(RequestInfo reqInfo) {
				
			}
			
			@Override
			public void onCache(RequestInfo reqInfo, ResponseInfo resInfo) {
				
			}
		});
    }

	// 直接评论
	private void commentNews() {
		// Does nothing until newsDetail is set. Otherwise it replaces the send listener like
		// commentComment but posts with no parent id, and a successful post is inserted at index 0
		// of the newest list and appended to the hot list.
		if (newsDetail != null) {
			tvSendComment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (!Util.isLogin()) {// 检查登录
						Util.jumpToLoginActivity(context);
					} else {
						commentContent = chat_edit_input.getText().toString();
						if (Util.isEmpty(commentContent)) {
							Util.showToast(context, "请输入评论内容");
						} else {
							NewsCommentReqBody reqBody = new NewsCommentReqBody();
							reqBody.setUserid(UserUtil.getUser().id);
							reqBody.setUsername(UserUtil.getUser().nickname);
							reqBody.setAnswerContent(commentContent);
							reqBody.setNewsID(newsDetail.getNewsID());
							reqBody.setSiteid("4");
							showLoadingDialog();
							RequestInfo requestInfo = RequestHelper.createRequestInfo("http://cms-api.example/api/",
									RequestParameter.NEWS_COMMENT, reqBody);
							OKHttpHelper.sendRequest(requestInfo, new ICallback() {
								@Override
								public void onCache(RequestInfo reqInfo, ResponseInfo resInfo) {

								}

								@Override
								public void onSuccess(RequestInfo reqInfo, ResponseInfo resInfo) {
									dismissLoadingDialog();
									String result = resInfo.getResult();
									
									CommentResBody commentResBody = JsonHelper.parseObject(result,
											CommentResBody.class);
									CommentModel netfriendComment = new CommentModel();
									netfriendComment.setUserName(UserUtil.getUser().nickname);
									netfriendComment.setAnswerContent(commentContent);
									netfriendComment.setCreateTime(format.format(new Date()));
									netfriendComment.setTotalLike(0);
									netfriendComment.setIsLike("0");
									netfriendComment.setId(commentResBody.getCommentId());
									netfriendComment.setUserId(UserUtil.getUser().id);
									netfriendComment.setIconUrl(UserUtil.getUser().headPicUrl);
									newAdapter.list.add(0, netfriendComment);
									newAdapter.notifyDataSetChanged();

									hotAdapter.list.add(netfriendComment);
									hotAdapter.notifyDataSetChanged();

									chat_edit_input.setText("");
									updateListHeight(lv_new);
									hideCommentView();
								}

								@Override
								public void onError(RequestInfo reqInfo, HttpException e) {
									dismissLoadingDialog();
								}

								@Override
								public void onCancel(RequestInfo reqInfo) {
									dismissLoadingDialog();
								}
							});
						}
					}
				}
			});
		}
	}

	/**
	 * 显示评论
	 */
	private void showCommentView() {
		// INVISIBLE rather than GONE keeps the bar's icons in place.
		llComment.setVisibility(View.INVISIBLE);
		llCommentInput.setVisibility(View.VISIBLE);
		// The operate area is hidden whenever the input opens.
		chat_operate_area.setVisibility(View.GONE);
		// Focus comes first so the soft keyboard opens for this field.
		chat_edit_input.requestFocus();
		Util.showSoftInputFromWindow(context, chat_edit_input);

	}

	/**
	 * 隐藏评论
	 */
	private void hideCommentView() {
		// Reverses showCommentView: the comment entry is shown again, the input removed and the
		// keyboard closed.
		llComment.setVisibility(View.VISIBLE);
		llCommentInput.setVisibility(View.GONE);
		Util.hideSoftInputFromWindow(context, chat_edit_input);
	}

	/**
	 * Registering the plugin first cancels any plugin still waiting. keepRunning is saved and, for
	 * a plugin caller, turned off until onActivityResult restores it. If the launch throws, the
	 * callback is dropped so no later result reaches it, and the exception still reaches the
	 * caller.
	 */
	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
		setActivityResultCallback(command);
		this.activityResultRequestCode = requestCode;
		this.activityResultKeepRunning = this.keepRunning;

		// If multitasking turned on, then disable it for activities that return
		// results
		if (command != null) {
			this.keepRunning = false;
		}

		// Start activity
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (RuntimeException e) { // E.g.: ActivityNotFoundException
			this.activityResultCallback = null;
			throw e;
		}
	}

	/**
	 * A plugin still waiting gets RESULT_CANCELED with no data before it is replaced, so it is not
	 * left waiting.
	 */
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		if (this.activityResultCallback != null) {
			this.activityResultCallback.onActivityResult(this.activityResultRequestCode, Activity.RESULT_CANCELED,
					null);
		}
		this.activityResultCallback = plugin;
	}

	/** Store the requested result code. */
	protected int activityResultRequestCode;
	/** The <code>CordovaPlugin</code> to call back when the activity result is received. */
	protected CordovaPlugin activityResultCallback;
	/**
	 * keepRunning as it was before the launch, put back by onActivityResult.
	 */
	protected boolean activityResultKeepRunning;

	/**
	 * The host activity hands its results here; the plugin waiting for one (startActivityForResult)
	 * gets it, once.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The callback is cleared before it is called, so a plugin that starts another activity
		// from its handler registers afresh without being sent a cancel.
		CordovaPlugin callback = this.activityResultCallback;
		if (callback != null) {
			this.activityResultCallback = null;
			this.keepRunning = this.activityResultKeepRunning;
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Get the Android activity.
	 *
	 * @return the Activity
	 */
	@Override
	public Activity getActivity() {
		return activity;
	}

	/**
	 * Called when a message is sent to plugin.
	 *
	 * @param id
	 *            The message id
	 * @param data
	 *            The message data
	 * @return Object to stop propagation or null
	 */
	@Override
	public Object onMessage(String id, Object data) {
		if (! "onScrollChanged".equals(id)) {
			LOG.d(TAG, "onMessage(" + id + "," + data + ")");
		}

		if ("onReceivedError".equals(id)) {
			// A payload missing any of the three keys is printed and dropped.
			JSONObject d = (JSONObject) data;
			try {
				this.onReceivedError(d.getInt("errorCode"), d.getString("description"), d.getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("exit".equals(id)) {
			endActivity();
		}
		return null;
	}

	/**
	 * End this activity by calling finish for activity
	 */
	private void endActivity() {
		// Finishing the host activity ends this view with it.
		this.activityState = ACTIVITY_EXITING;
		activity.finish();
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	/**
	 * If an errorUrl preference exists, is a file URL or on the internal whitelist, and is not
	 * itself the failing page, the web view shows it instead. The equality check keeps a failing
	 * errorUrl from being loaded again and again.
	 */
	public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
		// Regular http(s) page that failed, from whitelisted url, send user to errorUrl
		final String errorUrl = preferences.getString("errorUrl", null);
		if (errorUrl != null && (errorUrl.startsWith("file://") || internalWhitelist.isUrlWhiteListed(errorUrl))
				&& !failingUrl.equals(errorUrl)) {
			// Load URL on UI thread
			activity.runOnUiThread(new Runnable() {
				public void run() {
					appView.showWebPage(errorUrl, false, true, null);
				}
			});
		}
		// If not, then display error dialog
		else {
			// A host lookup failure shows nothing and leaves the page as it is; any other error
			// code hides the web view and shows a dialog that finishes the activity on OK.
			final boolean exit = !(errorCode == WebViewClient.ERROR_HOST_LOOKUP);
			if (exit) {
				activity.runOnUiThread(new Runnable() {
					public void run() {

						appView.setVisibility(View.GONE);
						displayError("Application Error", description + " (" + failingUrl + ")", "OK", exit);
					}
				});
			}
		}

	}

	/**
	 * Display an error dialog and optionally exit application.
	 *
	 * @param title
	 *            The title for the dialog
	 * @param message
	 *            The message for the dialog
	 * @param button
	 *            The button caption
	 * @param exit
	 *            If true, exit the application when user clicks the button
	 */
	public void displayError(final String title, final String message, final String button, final boolean exit) {
		// The dialog cannot be cancelled, so its button is the only way out; with exit true that
		// button finishes the activity. If building or showing the dialog throws, for example once
		// the activity is gone, the activity is finished straight away.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
					dlg.setMessage(message);
					dlg.setTitle(title);
					dlg.setCancelable(false);
					dlg.setPositiveButton(button, new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (exit) {
								endActivity();
							}
						}
					});
					dlg.create();
					dlg.show();
				} catch (Exception e) {
					activity.finish();
				}
			}
		});
	}

	/**
	 * No style means everything is shown and guest comments are allowed. Each flag shows its
	 * control only when it is exactly "1"; any other value, null included, hides it. The comment
	 * entry goes INVISIBLE rather than GONE, so it still takes its space in the bar.
	 */
	private void setStyle(QuestionStyle questionStyle) {
		if(questionStyle == null){
			questionStyle = new QuestionStyle();
			questionStyle.setIsAllowGuestComment("1");
			questionStyle.setIsInfoShowCollection("1");
			questionStyle.setIsInfoShowShare("1");
			questionStyle.setIsInfoShowQusLike("1");
			questionStyle.setIsInfoComment("1");
		}

		if ("1".equals(questionStyle.getIsInfoShowQusLike())) {// 问题点赞可见
			tvZan.setVisibility(View.VISIBLE);
		} else {
			tvZan.setVisibility(View.GONE);
		}
		if ("1".equals(questionStyle.getIsInfoShowCollection())) {// 收藏可见
			ivCollect.setVisibility(View.VISIBLE);
		} else {
			ivCollect.setVisibility(View.GONE);
		}
		if ("1".equals(questionStyle.getIsInfoShowShare())) {// 分享可见
			tvShare.setVisibility(View.VISIBLE);
		} else {
			tvShare.setVisibility(View.GONE);
		}
		if ("1".equals(questionStyle.getIsInfoComment())) {// 评论可见
			llComment.setVisibility(View.VISIBLE);
		} else {
			llComment.setVisibility(View.INVISIBLE);
		}
	}

}
