/*
 * Backs a list of message-box categories. addList replaces the contents, skipping type 2 and null
 * entries when BaseApplication.ISLOGIN is false, then refreshes the list. getView reuses rows
 * through a ViewHolder stored as the row's tag and shows the unread marker, latest message time
 * and text, title and icon. Tapping a row that has a link opens it through RouteMgr, marks the
 * entry read and saves the adapter's whole list to preferences as JSON.
 */
package com.fenrimex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.base.BaseApplication;
import com.fenrimex.model.MsgBoxBean;
import com.fenrimex.route.ParamBean;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.PreferencesUtils;
import com.vc.android.base.ImageLoader;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MsgBoxAdapter extends BaseAdapter {

    /**
     * Holds the entries shown; only addList and clearList change its membership, and the save on
     * click writes this filtered list, not the caller's.
     */
    private List<MsgBoxBean> list = new ArrayList<>();

    private Context context;

    ImageLoader mImageLoader;
    public MsgBoxAdapter(Context context) {
        this.context=context;
        mImageLoader = ImageLoader.getInstance(context);
    }

    public void addList(List<MsgBoxBean> list_) {
        // Clearing first makes addList replace the contents rather than append; the caller's list
        // is copied in, not kept.
        list.clear();

        if(BaseApplication.ISLOGIN) {
            // When logged in, every entry is added, nulls included; getView binds nothing for a
            // null entry and leaves that row as it was.
            list.addAll(list_);
        } else {
            // without login, messages of type 2 are hidden
            for(MsgBoxBean bean: list_) {
                if(bean!=null && bean.getMsgTypeId()!=2) {
                    list.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged is not called, so the list view only learns of the change on its next
     * refresh.
     */
    public void clearList() {
        list.clear();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever addList reorders or filters
        // entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A new row gets a holder stored as its tag, and recycled rows get it back through getTag,
        // so each row's views are looked up only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_box, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MsgBoxBean bean=list.get(position);

        if (bean!=null) {

            if(bean.isNew()) {
                holder.ivUnread.setVisibility(View.VISIBLE);
            } else {
                holder.ivUnread.setVisibility(View.GONE);
            }

            // Empty strings overwrite text left over from the entry the recycled row showed
            // before.
            if(bean.getLatestMsg()!=null) {
                holder.tvMsgTime.setText(bean.getLatestMsg().getCreateTime());
                holder.tvMsgContent.setText(bean.getLatestMsg().getMsg());
            } else {
                holder.tvMsgTime.setText("");
                holder.tvMsgContent.setText("");
            }

            holder.tvMsgTitle.setText(bean.getMsgTypeName());
            mImageLoader.displayImage(bean.getTypeIcon(), holder.ivMsgIcon);

            // A new listener replaces the recycled row's old one, so a click acts on the bean at
            // the current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParamBean paramBean=new ParamBean();
                    paramBean.setMsgType(bean.getMsgTypeId()+"");
                    paramBean.setMsgTypeName(bean.getMsgTypeName());
                    // Rows without a link do nothing on click and stay unread.
                    if(!TextUtils.isEmpty(bean.getLinkUrl())) {
                        RouteMgr.getRouteMgr().jumpTo(context, bean.getLinkUrl());
                        holder.ivUnread.setVisibility(View.GONE);
                        bean.setNew(false);
                        // The whole list is serialized with this entry no longer new, so the read
                        // state is kept in preferences.
                        PreferencesUtils.saveMsgBox(context, JsonHelper.toJSONString(list));
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Holds one row's views; the constructor binds them through the generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.fl_msg_icon) FrameLayout flMsgIcon;
        @Bind(R.id.iv_msg_icon) RoundImageView ivMsgIcon;
        @Bind(R.id.iv_unread) ImageView ivUnread;
        @Bind(R.id.tv_msg_title) TextView tvMsgTitle;
        @Bind(R.id.tv_msg_time) TextView tvMsgTime;
        @Bind(R.id.tv_msg_content) TextView tvMsgContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
