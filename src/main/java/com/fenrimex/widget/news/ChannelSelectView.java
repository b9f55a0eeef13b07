/*
 * Runs a focusable popup for managing news channels in two grids; tapping a channel in either grid
 * moves it to the end of the other. Both lists are loaded from SharedPreferences JSON at
 * construction. Each ChannelAdapter holds the same list object that the MoveListener instances
 * change in place. Dismissing the popup, through the done button or a touch outside it, saves both
 * lists and gives a copy of the user list to the UpdateClose callback.
 */
package com.fenrimex.widget.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenrimex.R;
import com.fenrimex.news.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理弹窗：上面是我的频道（点击移到下面），下面是更多频道（点击加入我的频道）。
 * 两组频道存在 "channel_user" / "channel_other"；关闭时保存，并把我的频道交给 UpdateClose
 */
public class ChannelSelectView extends PopupWindow {

	/**
	 * Called on each dismiss with a copy of the user's channels in their current order.
	 */
	public interface UpdateClose {
		void onClose(List<ChanelVo> list);
	}

	private Context context;
	private UpdateClose updateClose;
	/**
	 * userList and otherList are shared with the adapters and move listeners, so they must be
	 * changed in place and never reassigned.
	 */
	private List<ChanelVo> userList;
	private List<ChanelVo> otherList;
	private ChannelAdapter userAdapter;
	private ChannelAdapter otherAdapter;

	public ChannelSelectView(Context context, UpdateClose updateClose) {
		// The final true makes the popup focusable.
		super(LayoutInflater.from(context).inflate(R.layout.pop_channel_select, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.context = context;
		this.updateClose = updateClose;
		// Both lists are read before the adapters and listeners are built, because those capture
		// these list references.
		userList = readChannels(ViewCEmun.CHANNEL_USER);
		otherList = readChannels(ViewCEmun.CHANNEL_OTHER);

		View view = getContentView();
		userAdapter = new ChannelAdapter(userList);
		otherAdapter = new ChannelAdapter(otherList);
		GridView gvUser = (GridView) view.findViewById(R.id.gv_user_channel);
		GridView gvOther = (GridView) view.findViewById(R.id.gv_other_channel);
		gvUser.setAdapter(userAdapter);
		gvOther.setAdapter(otherAdapter);
		// The two listeners get the same lists in opposite roles, so a tap always moves a channel
		// to the other grid.
		gvUser.setOnItemClickListener(new MoveListener(userList, otherList));
		gvOther.setOnItemClickListener(new MoveListener(otherList, userList));
		view.findViewById(R.id.tv_channel_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 有背景时点弹窗外面才能关闭
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// This lets a touch outside the popup dismiss it.
		setOutsideTouchable(true);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Both lists are saved on every dismiss, even when nothing was moved.
				SpUtils.putValueToSp(ChannelSelectView.this.context, ViewCEmun.CHANNEL_USER, JSON.toJSONString(userList));
				SpUtils.putValueToSp(ChannelSelectView.this.context, ViewCEmun.CHANNEL_OTHER, JSON.toJSONString(otherList));
				// A new ArrayList is passed, so later changes the caller makes do not reach
				// userList.
				ChannelSelectView.this.updateClose.onClose(new ArrayList<ChanelVo>(userList));
			}
		});
	}

	/**
	 * Returns a new mutable list that is empty when the key holds null or an empty string, so taps
	 * work even on first use.
	 */
	private List<ChanelVo> readChannels(String key) {
		List<ChanelVo> list = new ArrayList<ChanelVo>();
		String json = SpUtils.getStringToSp(context, key);
		if (json != null && json.length() > 0) {
			list.addAll(JSON.parseArray(json, ChanelVo.class));
		}
		return list;
	}

	/**
	 * 点中的频道从一组移到另一组的末尾
	 */
	private class MoveListener implements AdapterView.OnItemClickListener {
		private List<ChanelVo> from;
		private List<ChanelVo> to;

		MoveListener(List<ChanelVo> from, List<ChanelVo> to) {
			this.from = from;
			this.to = to;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// remove(position) returns the tapped channel, which is appended to the other list;
			// for example, with user [A, B, C], a tap at 1 leaves [A, C] and appends B to the
			// other list.
			to.add(from.remove(position));
			// Both adapters are refreshed because both lists changed.
			userAdapter.notifyDataSetChanged();
			otherAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adapter over a live channel list whose item id is simply the position.
	 */
	private class ChannelAdapter extends BaseAdapter {
		private List<ChanelVo> list;

		ChannelAdapter(List<ChanelVo> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public ChanelVo getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when given; this needs item_channel's root to be a TextView.
			TextView tv = convertView != null ? (TextView) convertView
					: (TextView) LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
			tv.setText(getItem(position).getName());
			return tv;
		}
	}
}
