/*
 * A fragment that shows a channel's articles in a pull-to-refresh list. onCreateView inflates the
 * layout only once and reuses it on later calls. It also wires the list listeners, shows a
 * full-page loading animation, then fills a new adapter with ten sample articles and hides the
 * animation. Tapping an article row opens PluginActivity with that article's outer URL. Pulling
 * down runs makeRefreshRequest on the UI thread, and pulling up first checks the network. While
 * the user pulls from the top, the header's "last updated" label is rebuilt from updateTime.
 */
package com.fenrimex.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrimex.R;
import com.fenrimex.news.PluginActivity;
import com.fenrimex.news.adapter.VoiceBaseListAdapter;
import com.fenrimex.news.module.ArticleBasicVo;
import com.fenrimex.news.module.ChannelItem;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.news.util.DateUtil;
import com.fenrimex.news.views.AnimaLoadingView;
import com.fenrimex.util.GlobalPara;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.base.BaseFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class NewsBaseFragment extends BaseFragment implements OnClickListener{

	private final String TAG = "NewsBaseFragment";

	private static final int PLAIN_PAGE_SIZE = 20;
	
	private LinearLayout flContent;
	private PullToRefreshListView pullToRefreshListView;
	private AnimaLoadingView pageLoading;

	// 无更多数据提示面板
	private LinearLayout no_more_data_panel;
	private ImageView no_more_data_img;
	private TextView no_more_data_tv;

	// 屏幕宽高
	private int screenWidth, parent_width, parent_height;

	private int plainArticleIndex = 0;

	private ArticleBasicVo selectedItem = null;

	private VoiceBaseListAdapter voiceBaseListAdapter = null;

	private ChannelItem mChannel;

	private Gson gson = new Gson();

	private List<ArticleBasicVo> dataSource;

	/**
	 * Epoch milliseconds of the last update. Zero means no update yet, and the pull listener then
	 * leaves the header label untouched.
	 */
	private long updateTime = 0;

	private boolean isPlainResponseOk = false;

	private int recommentSize = 0, plainSize = 0;

	private Timer timer;

	private boolean timerCanceled = true;

   /**
    * When true, onCreateView starts dataSource as a fresh empty list on each call.
    */
   private static boolean LOOPING_TEST = false;
	
	protected void findView(){

	}
	
	protected void setListener(){
		
	}
	
	/**
	 * Does nothing for null. Otherwise it starts PluginActivity with the article's outerUrl under
	 * the "url" extra, which may be null if it was never set.
	 */
	public void gotoArticleDetail(ArticleBasicVo articleBasicVo) {
		if (articleBasicVo != null) {
			Intent intent = new Intent(getActivity(), PluginActivity.class);
			intent.putExtra("url", articleBasicVo.getOuterUrl());
			startActivity(intent);
			Log.i("Voice", "To PluginActivity");
		}
	}

	/**
	 * Ends the refresh spinner and returns when the fragment is detached, so a pull while detached
	 * does not leave the header stuck refreshing. When attached, it does nothing further here.
	 */
	public void makeRefreshRequest() {
		if (getActivity() == null) {
			pullToRefreshListView.onRefreshComplete();
			return;
		}

	}

	/**
	 * Wires the refresh, item-click and pull-event listeners onto pullToRefreshListView and
	 * installs a new adapter. pullToRefreshListView and screenWidth must already be set.
	 */
	private View initPullToRefreshListView() {
		ListView lv = pullToRefreshListView.getRefreshableView();
		lv.setDivider(null);

		lv.setFadingEdgeLength(0);

		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// getActivity() must be non-null here, since the refresh is posted through the
				// activity's UI thread.
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						makeRefreshRequest();
					}
				});
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Without a network it shows a toast and ends the refresh at once, so the footer
				// spinner does not stay visible.
				if (!CommonUtil.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
					pullToRefreshListView.onRefreshComplete();
					return;
				}
			}
		});

		pullToRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Object object = adapterView.getAdapter().getItem(position);
				// Null entries and anything that is not an article are ignored, so only article
				// rows open a detail page.
				if (null != object && object instanceof ArticleBasicVo) {
					// 语音资讯详情
					selectedItem = ((ArticleBasicVo) object);
					gotoArticleDetail(selectedItem);
				}
			}

		});

		pullToRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
				// Reacts only while pulling from the top and only once an update time exists.
				if (state == State.PULL_TO_REFRESH && direction == Mode.PULL_FROM_START && updateTime != 0) {
					Date now = new Date();
					Date last_update = new Date(updateTime);
					// Minutes since the update, rounded to the nearest minute. For 90 s: 1.5 + 0.5
					// = 2.0, giving "2分钟前". For 29 s: 0.48 + 0.5 truncates to 0, giving "刚刚".
					long interval = (long) (((now.getTime() - updateTime) / 60000.0) + 0.5);
					ILoadingLayout loadingLayout = refreshView.getLoadingLayoutProxy(true, false);
					String label = "上次更新:";
					if (interval < 1) {
						label += "刚刚";
					} else if (interval < 60) {
						label += interval + "分钟前";
					} else if (interval < 1440) {
						// getDate() compares only the day of the month. Within the 1 to 24 hour
						// window, the same day number shows the clock time and any other day shows
						// "昨天".
						if (last_update.getDate() == now.getDate()) {
							label += DateUtil.dateToStr(last_update, "HH:mm");
						} else {
							label += "昨天";
						}
					} else {
						// For 24 hours or more, the year is omitted only when it matches the
						// current one.
						if (last_update.getYear() == now.getYear()) {
							label += DateUtil.dateToStr(last_update, "MM-dd");
						} else {
							label += DateUtil.dateToStr(last_update, "yyyy-MM-dd");
						}
					}

					loadingLayout.setLastUpdatedLabel(label);
				}
			}

		});
		setupPullToRefreshViewAdapter();
		return pullToRefreshListView;

	}

	// 初始化数据适配器
	void setupPullToRefreshViewAdapter() {
		voiceBaseListAdapter = new VoiceBaseListAdapter(getActivity(), this, screenWidth);
		// ListView需要的数据Adapter
		pullToRefreshListView.setAdapter(voiceBaseListAdapter);

	}

	// 刷新数据
	public void refreshData() {
		setupPullToRefreshViewAdapter();
	}

	/**
	 * Always returns false, so it never claims a key event.
	 */
	public boolean onkeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	 Bundle savedInstanceState) {
		 // Runs on every view creation, including when the cached layout is reused.
		 timerCanceled = true;
		 if(LOOPING_TEST){
			 dataSource = new ArrayList<ArticleBasicVo>();
		 }
		
		//为了获取到频道数据
		mChannel = (ChannelItem)getArguments().getSerializable(ChannelItem.class.getSimpleName());
		
		Log.i("Voice","VoiceInformation onCreate");
	
		
		 // The inflated layout is kept in a field. On the first call the views are looked up and
		 // the list is initialised.
		 if (flContent == null) {
			 flContent = (LinearLayout)inflater.inflate(R.layout.news_list_layout, container, false);
			 pullToRefreshListView = (PullToRefreshListView) flContent.findViewById(R.id.pull_refresh_question_list);

			 pageLoading = (AnimaLoadingView) flContent.findViewById(R.id.whole_page_loading);

			 no_more_data_panel = (LinearLayout) flContent.findViewById(R.id.no_more_data_panel);
			 no_more_data_img = (ImageView) flContent.findViewById(R.id.no_more_data_img);
			 no_more_data_tv = (TextView) flContent.findViewById(R.id.no_more_data_tv);
			 
			 screenWidth = GlobalPara.SCREEN_WIDTH;

			 // 初始化PullToRefreshListView
			 initPullToRefreshListView();
		 } else {
			 // On a later call the cached layout is detached from its old parent, because a view
			 // with a parent cannot be returned and added again. The adapter is then rebuilt.
			 ViewGroup parent = (ViewGroup) flContent.getParent();
			 if (parent != null) {
				 parent.removeView(flContent);
			 }
			 refreshData();
		 }

		String recojson = "";
		String plainjson = "";
		
		// With no cached JSON, the no-more-data panel is hidden and the full-page loading
		// animation is shown.
		if(recojson.isEmpty() && plainjson.isEmpty()){
			no_more_data_panel.setVisibility(View.INVISIBLE);
   		//没有缓存数据时显示整页加载动画
   		pageLoading.setVisibility(View.VISIBLE);
	   		pageLoading.startRender();
		}
		
		//加载测试数据
		initTestData();
		 
		no_more_data_panel.setOnClickListener(this);
		no_more_data_img.setOnClickListener(this);
		no_more_data_tv.setOnClickListener(this);
			
		return flContent;
	 }

	/**
	 * Fills the adapter with ten recommend-type sample articles, with ids id0 to id9 and
	 * businesstype "1". It then stops and hides the loading animation.
	 */
	private void initTestData() {
		List<ArticleBasicVo> list = new ArrayList<ArticleBasicVo>();
		for(int i = 0;i<10;i++){
			ArticleBasicVo ab = new ArticleBasicVo();
			ab.setId("id"+i);
			ab.setName("It's test name,please AHaHa");
			ab.setBusinesstype("1");
			ab.setCommentCount("It's test comment,please AHaHa");
			ab.setOuter(false);
			ab.setSummary("It's test summary....");
			list.add(ab);
		}
		voiceBaseListAdapter.setRecommendList(list);
		voiceBaseListAdapter.notifyDataSetChanged();
		pageLoading.stopRender();
		pageLoading.setVisibility(View.GONE);		
	}
 
   /**
    * Shared by the no-more-data panel, its image and its text. It looks up the loading view again
    * if it is null, shows the animation, then asks for a refresh.
    */
   @Override
   public void onClick(View v) {
   	if(pageLoading ==null){
       	pageLoading = (AnimaLoadingView) flContent.findViewById(R.id.whole_page_loading);
   	}
   	pageLoading.setVisibility(View.VISIBLE);
		pageLoading.startRender();
		makeRefreshRequest();
   }
 
 @Override
 public void onResume() {
	 super.onResume();
 }
 
 @Override
 public void onPause() {
	 super.onPause();
 }
}
