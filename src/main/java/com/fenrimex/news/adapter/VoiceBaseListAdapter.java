/*
 * Feeds a ListView with articles from two lists, recommended items first and plain items after,
 * which getCount, getItem and getItemViewType treat as one sequence. For each row, getView picks
 * one of two layouts from the first comma-separated token of the item's business type. An
 * image-type item gets a picture grid; every other item gets a thumbnail row with title, publish
 * time, two summary lines and a flag area. Each layout is inflated once per recycled view, and its
 * widgets are cached in a ViewHolder stored as the view's tag. The binding methods then reset
 * every widget's text, colour, visibility and click listener on each call, because a recycled row
 * still carries the previous item's state.
 */
package com.fenrimex.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.news.module.ArticleBasicVo;
import com.fenrimex.news.module.VoiceConstant;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.news.util.DateUtil;
import com.fenrimex.news.views.ExtendPhotoGridView;
import com.fenrimex.util.GlobalPara;
import com.vc.android.base.ImageLoader;

import java.util.List;

public class VoiceBaseListAdapter extends BaseAdapter
{

    /**
     * Row type ids. Rows are only ever assigned 1 or 2, and a holder's viewType is compared
     * against them to tell whether a recycled view already has the right layout.
     */
    private final static int VIEW_TYPE_0 = 0;

    private final static int VIEW_TYPE_1 = 1;

    private final static int VIEW_TYPE_2 = 2;
    
    /**
     * The thumbnail height is its width times this value, so a thumbnail 275 px wide becomes 206
     * px tall after rounding.
     */
    private final float WIDTH_TO_HEIGHT_RATIO = 0.75f;  //宽高比

    /**
     * These label texts are compared with the second token of a recommended item's business type;
     * each match selects its own text colour and border drawable for the flag text.
     */
    private final static String FLAG_TOPIC = "话题";

    private final static String FLAG_ACTIVITY = "活动";

    private final static String FLAG_PROMOTION = "服务";

    private final static String FLAG_HOT = "热门";
    
    private Context context = null;
    
    @SuppressWarnings("unused")
    private Fragment fragment = null;
    
    private boolean new_style;
    
    /**
     * Recommended items occupy positions 0 to size-1, and plain items follow directly after them.
     */
    private List<ArticleBasicVo> recommendList = null;

    private List<ArticleBasicVo> plainList = null;
    
    private View carouselView = null;
    
    /**
     * Used only for the picture grid's cell width; summary measuring and thumbnail sizing read
     * GlobalPara.SCREEN_WIDTH instead.
     */
    int screenWidth;

    public VoiceBaseListAdapter(Context context, Fragment fragment,int screenWidth)
    {
        // The context is kept for inflating layouts, looking up colours and display metrics, and
        // loading images.
        this.context = context;
        this.fragment = fragment;
        this.screenWidth = screenWidth;
    }
    
    public void setToNewStyle()
    {
        this.new_style = true;
    }

    public List<ArticleBasicVo> getRecommendList()
    {
        return recommendList;
    }

    public List<ArticleBasicVo> getPlainList()
    {
        return plainList;
    }

    public void setRecommendList(List<ArticleBasicVo> recommendList)
    {
        this.recommendList = recommendList;
    }

    public void setPlainList(List<ArticleBasicVo> plainList)
    {
        this.plainList = plainList;
    }

    public void appendPlainList(List<ArticleBasicVo> plainList)
    {
        // When no plain list exists yet, the given list object itself is adopted, so later appends
        // add into that same object; otherwise its items are added after the current ones.
        if (this.plainList == null)
        {
            this.plainList = plainList;
        }
        else
        {
            this.plainList.addAll(plainList);
        }
    }

    @Override
    public int getCount()
    {
        // A list that is still null counts as zero items, so an adapter with neither list set
        // reports an empty list.
        int totalItemCount = 0;
        
        if(recommendList != null)
        {
            totalItemCount += recommendList.size();
        }
        
        if(plainList != null)
        {
            totalItemCount += plainList.size();
        }
        
        return totalItemCount;
    }

    @Override
    public Object getItem(int position)
    {
        Object obj = null;

        // Positions are split at the recommended list's size: with 3 recommended and 5 plain
        // items, position 4 maps to plainList.get(1). The result is null when no list covers the
        // position.
        if (recommendList != null)
        {
            if (position < recommendList.size())
                obj = recommendList.get(position);
            else if(plainList!=null)
                obj = plainList.get(position - recommendList.size());
        }
        else
        {
            if(plainList != null)
            {
                obj = plainList.get(position);
            }
        }

        return obj;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    //计算文本框可以显示的最大字符长度
    private int measureString(View convertView, ViewHolder viewHolder, float fontSizeSp, boolean containImg)
    {
        // Returns how many characters fit on one summary line, measured against one CJK glyph, so
        // text with narrower characters fills less than a full line.
        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.item_content_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
        // Reads the width written by setItem1ImageViewHeight, which setViewInViewHolderWithType1
        // runs before any binding, so the space reserved here matches the thumbnail's displayed
        // size.
        LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) viewHolder.oneImageView.getLayoutParams();
        
        int imageSpaceWidth = imageViewLayoutParams.width;
        if (!containImg)
        {
            imageSpaceWidth = 0;
        }
        
        // The available width is the screen width minus the content layout's side margins, minus
        // the thumbnail width only when a thumbnail is shown. Example: 1080 - 30 - 30 - 277 = 743
        // px.
        int itemWidth = GlobalPara.SCREEN_WIDTH - layoutParams.leftMargin - layoutParams.rightMargin - imageSpaceWidth;

        Paint mPaint = new Paint();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The font size is given in sp, so it is converted to pixels with the display metrics
        // before measuring, matching how a TextView sized in sp draws it.
        float pixelFloat = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSizeSp, metrics);

        mPaint.setTextSize(pixelFloat);

        
        float characterLength = mPaint.measureText("帼"); //取一个中文字符的长度为基准
        
        // The division is truncated and one character is subtracted as slack. With a 42 px glyph,
        // 743 / 42 = 17.69, truncated to 17, giving 16.
        return ((int) (itemWidth / characterLength)) - 1; 
    }

    //设置ImageView控件显示图片的大小
    private void setItem1ImageViewHeight(ImageView imageView, View convertView)
    {
        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.item_content_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();

        //设置图片控件的大小
        LinearLayout.LayoutParams imagelayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        
        // The thumbnail is 27 percent of the content width, rounded by adding 0.5 before
        // truncating. For a 1080 px screen with 30 px margins, (1080 - 60) * 0.27 + 0.5 = 275.9,
        // so the width is 275 px.
        imagelayoutParams.width = (int) ((GlobalPara.SCREEN_WIDTH - layoutParams.leftMargin
                - layoutParams.rightMargin)
                * 0.27 + 0.5);
        // With the 0.75 ratio: 275 * 0.75 + 0.5 = 206.75, so the height is 206 px.
        imagelayoutParams.height = (int) (imagelayoutParams.width * WIDTH_TO_HEIGHT_RATIO  + 0.5);
        
        // The changed params object is set back on the view so the next layout pass uses the new
        // size.
        imageView.setLayoutParams(imagelayoutParams);
    }

    //按一行可显示的字数将摘要拆成两行显示
    private void makeSummaryTextView(ViewHolder viewHolder, String summary, View convertView, boolean containImg)
    {
        if (summary != null)
        {
            // The measurement assumes the summary is drawn at 14 sp, because the line length must
            // match the text size actually displayed.
            int lineLen = measureString(convertView, viewHolder, 14.0f, containImg);
            // If the summary fits, the second line is cleared so a recycled row does not keep old
            // text. Otherwise line one gets exactly lineLen characters and line two gets the rest;
            // with lineLen 16, a 40-character summary splits into 16 and 24 characters.
            if(lineLen >= summary.length()){
            	viewHolder.oneSummaryTV1.setText(summary);
            	viewHolder.oneSummaryTV2.setText("");
            } else {
            	String line1 = summary.substring(0, lineLen);
            	String line2 = summary.substring(lineLen);
            	
            	viewHolder.oneSummaryTV1.setText(line1);
            	viewHolder.oneSummaryTV2.setText(line2);
            }
        }
        else
        {
        	// A null summary clears both lines for the same recycling reason.
        	viewHolder.oneSummaryTV1.setText("");
        	viewHolder.oneSummaryTV2.setText("");
        }
    }

    //在viewHolder中设置与样式有关的控件
    private void setViewInViewHolderWithType1(ViewHolder viewHolder, View convertView)
    {
        // Every type-1 widget is looked up once per inflated view, and the thumbnail is sized at
        // once, so later bindings only have to set data.
        viewHolder.oneImageView = (ImageView) convertView.findViewById(R.id.one_imageView);
        
        setItem1ImageViewHeight(viewHolder.oneImageView, convertView);
        
        viewHolder.oneTitleTV = (TextView) convertView.findViewById(R.id.title_tv);
        viewHolder.publishTv = (TextView) convertView.findViewById(R.id.publish_time_tv); 
        viewHolder.oneSummaryTV1 = (TextView) convertView.findViewById(R.id.summary_tv1);
        viewHolder.oneSummaryTV2 = (TextView) convertView.findViewById(R.id.summary_tv2);
        
        viewHolder.flagLayout = (LinearLayout) convertView.findViewById(R.id.flag_layout);
        viewHolder.oneFlagTV = (TextView) convertView.findViewById(R.id.flag_tv);
        viewHolder.oneFlagIV = (ImageView)convertView.findViewById(R.id.flag_iv);
        
        
    }

    //显示文章的评论数
    private void makeCommentCountTextView(ArticleBasicVo articleBasicVo, ViewHolder viewHolder, int position)
    {
        // The count arrives as a string and is shown as is next to the comment icon.
        String commentCount = articleBasicVo.getCommentCount();
        
        if (commentCount != null)
        {
        	viewHolder.oneFlagIV.setVisibility(View.VISIBLE);
            viewHolder.oneFlagTV.setVisibility(View.VISIBLE);
            // Size, colour and background are reset here because the same flag TextView may have
            // been styled as a coloured 10 sp label by an earlier row.
            viewHolder.oneFlagTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            viewHolder.oneFlagTV.setText(commentCount.toString());
            viewHolder.oneFlagTV.setTextColor(Color.parseColor("#999999"));
            viewHolder.oneFlagTV.setBackgroundResource(0);
            // A new listener is created on every bind, so it carries the current item's id, count
            // and position rather than a recycled row's.
            viewHolder.flagLayout.setOnClickListener(new CommentCountOnClickListener(articleBasicVo.getId(), articleBasicVo.getCommentCount(),position));
        }
        else
        {
        	// Without a count, both the icon and the count are hidden and the listener is removed,
        	// so a tap on the flag area does nothing.
        	viewHolder.oneFlagIV.setVisibility(View.GONE);
            viewHolder.oneFlagTV.setVisibility(View.GONE);
            viewHolder.flagLayout.setOnClickListener(null);
        }
    }
    
    //viewHolder中显示数据
    private void setViewHolderDataWithType1(ViewHolder viewHolder, ArticleBasicVo articleBasicVo, View convertView, int position)
    {
        // This flag is passed down to measureString, so a row without a thumbnail gets a wider
        // summary line.
        boolean containImg = true;   //是否有关联的图片显示
        
        Log.i("HciCloudOcrHelper", "position: " + position + ", url = " + articleBasicVo.getImgUrl());
        if (articleBasicVo.getImgUrl() == null)
        {
            viewHolder.oneImageView.setVisibility(View.GONE);
            containImg = false;
        }
        else
        {
            //含有图片时，先分割
            String[] imgUrlArray = (articleBasicVo.getImgUrl()).split(",");
            
            // Only the first comma-separated URL is shown, and an empty first entry hides the
            // thumbnail. "" splits to [""] and ",b.jpg" splits to ["", "b.jpg"], so both hide it
            // even though the second string contains a URL.
            if(imgUrlArray[0].isEmpty())
            {
                viewHolder.oneImageView.setVisibility(View.GONE);
                containImg = false;
            }
            else
            {
                //找到资讯中的第一张图片
                ImageLoader.getInstance(context).displayImage(imgUrlArray[0], viewHolder.oneImageView);
                //取出控件，显示出来
                viewHolder.oneImageView.setVisibility(View.VISIBLE);
            }
        }
        
        //标题
        viewHolder.oneTitleTV.setText(articleBasicVo.getName());
        //发布时间
        try
        {
            // Any exception from date formatting leaves the time blank instead of failing the
            // whole row.
            String publishTime=DateUtil.formatDateInList(articleBasicVo.getPublishdate());
            viewHolder.publishTv.setText(publishTime);
            
        }
        catch (Exception e)
        {
            viewHolder.publishTv.setText("");
            e.printStackTrace();
        }

        //摘要
        String summary = articleBasicVo.getSummary();
        String businesstype = articleBasicVo.getBusinesstype();
        // Rows without a business type get grey summaries split by measured width, plus the
        // comment count in the flag area.
        if (businesstype == null)
        {
        	viewHolder.oneSummaryTV1.setTextColor(Color.parseColor("#a8a8a8"));
        	viewHolder.oneSummaryTV2.setTextColor(Color.parseColor("#a8a8a8"));
            makeSummaryTextView(viewHolder, summary, convertView, containImg);
            makeCommentCountTextView(articleBasicVo, viewHolder, position);
        }
        else
        {
            String[] bysArr = businesstype.split(",");
            // For recommended items the flag area starts with no listener, and the text is
            // INVISIBLE rather than GONE so its space is kept. It becomes visible only when a
            // second token supplies a label.
            if (VoiceConstant.BUSINESS_TYPE_RECOMMOND.equals(bysArr[0]))
            {	
            	viewHolder.flagLayout.setOnClickListener(null);
            	
            	viewHolder.oneFlagIV.setVisibility(View.GONE);
                viewHolder.oneFlagTV.setVisibility(View.INVISIBLE);
            	
                boolean isTopic = false;
                
                if (bysArr.length >= 2)
                {
                	viewHolder.oneFlagTV.setVisibility(View.VISIBLE);
                	
                    // Labels use 10 sp; makeCommentCountTextView switches back to 14 sp when the
                    // hot label shows a count instead.
                    viewHolder.oneFlagTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    viewHolder.oneFlagTV.setText(bysArr[1]);
                    
                    // This drawable is used only for labels matching none of the known texts,
                    // which get white text on a rounded orange fill.
                    GradientDrawable mgd = new GradientDrawable(); 
                    if (FLAG_ACTIVITY.equals(bysArr[1]))
                    {
                        viewHolder.oneFlagTV.setTextColor(context.getResources().getColor(R.color.activity_color));
    
                        viewHolder.oneFlagTV.setBackgroundResource(R.drawable.border_corner_line_activity_round);
                    }
                    else if (FLAG_PROMOTION.equals(bysArr[1]))
                    {
                        viewHolder.oneFlagTV.setTextColor(context.getResources().getColor(R.color.promotion_color));
                        
                        viewHolder.oneFlagTV.setBackgroundResource(R.drawable.border_corner_line_promotion_round);
                    }
                    else if (FLAG_HOT.equals(bysArr[1])) //判断热门
                    {
                    	//显示评论数
                    	makeCommentCountTextView(articleBasicVo, viewHolder, position);
                    }
                    else if (FLAG_TOPIC.equals(bysArr[1]))
                    {
                    	viewHolder.oneFlagTV.setTextColor(context.getResources().getColor(R.color.topic_color));
                    	viewHolder.oneFlagTV.setBackgroundResource(R.drawable.border_corner_line_topic_round);
                    
                    	// Topic rows skip width measuring below and split the summary on '&'
                    	// instead.
                    	isTopic = true;
                    }
                    else
                    {
                    	mgd.setColor(Color.parseColor("#FF8533")); 
                        mgd.setCornerRadius(5.0f);  
                        
                        viewHolder.oneFlagTV.setTextColor(Color.WHITE);
                        viewHolder.oneFlagTV.setBackgroundDrawable(mgd);
                    }
                }
                
                if(isTopic)
                {
                	// For topic rows, the text before the first '&' goes to line one and the next
                	// part to line two, in different colours. "a&b&c" shows "a" and "b" and drops
                	// "c". Both lines are cleared first so that missing parts do not keep recycled
                	// text.
                	viewHolder.oneSummaryTV1.setTextColor(Color.parseColor("#e36141"));
                	viewHolder.oneSummaryTV2.setTextColor(Color.parseColor("#33c7c3"));
                	
                	viewHolder.oneSummaryTV1.setText("");
                	viewHolder.oneSummaryTV2.setText("");
                
                	String [] summaryArray = summary == null ? null : summary.split("&");
                	if (summaryArray != null)
                	{
                		if(summaryArray.length >= 2)
                		{
                			viewHolder.oneSummaryTV1.setText(summaryArray[0]);
                			viewHolder.oneSummaryTV2.setText(summaryArray[1]);
                			
                		}
                		else if (summaryArray.length >= 1)
                		{
                			viewHolder.oneSummaryTV1.setText(summaryArray[0]);
                		}
                	}
                	
                }
                else
                {
                	// Non-topic recommended rows return to grey, width-measured summaries.
                	viewHolder.oneSummaryTV1.setTextColor(Color.parseColor("#a8a8a8"));
                	viewHolder.oneSummaryTV2.setTextColor(Color.parseColor("#a8a8a8"));
                	
                	makeSummaryTextView(viewHolder, summary, convertView, containImg);
                	// A row with a label keeps it in the flag view; only a row without one shows the
                	// comment count there ("热门" has shown it above).
                	if (bysArr.length < 2)
                	{
                		makeCommentCountTextView(articleBasicVo, viewHolder, position);
                	}
                }
                
            }
            else
            //其它类型
            {
            	// Any other first token is treated like a row without a business type.
            	viewHolder.oneSummaryTV1.setTextColor(Color.parseColor("#a8a8a8"));
            	viewHolder.oneSummaryTV2.setTextColor(Color.parseColor("#a8a8a8"));
            	
                makeSummaryTextView(viewHolder, summary, convertView, containImg);
                makeCommentCountTextView(articleBasicVo, viewHolder, position);
            }
        }
    }

    private void setViewInViewHolderWithType2(ViewHolder viewHolder, View convertView)
    {
        viewHolder.glPictures = (ExtendPhotoGridView) convertView.findViewById(R.id.glPictures);
        // Clearing the clickable, pressed and enabled states keeps the grid from taking a pressed
        // or clicked state of its own.
        viewHolder.glPictures.setClickable(false);
        viewHolder.glPictures.setPressed(false);
        viewHolder.glPictures.setEnabled(false);
        
    	viewHolder.titleTV = (TextView) convertView.findViewById(R.id.title_tv);
    }

    private void setViewHolderDataWithType2(ViewHolder viewHolder, ArticleBasicVo newsVO)
    {   
    	viewHolder.titleTV.setText(newsVO.getName());
    	
        if (newsVO.getImgUrl() != null)
        {
            // Every comma-separated URL becomes a grid cell, and a new NGalleryListAdapter is
            // built on each bind.
            String[] urlArray = newsVO.getImgUrl().split(",");
            
            NGalleryListAdapter picturesAdapter = new NGalleryListAdapter(context, urlArray);
            // The cell width is the screen width minus 45 dp converted with CommonUtil.dip2px,
            // divided by three. For example, 1080 px minus 135 px gives 945, and 945 / 3 = 315 px.
            picturesAdapter.setItemWidth((screenWidth -  CommonUtil.dip2px(context,45.0f))/3);
            viewHolder.glPictures.setAdapter(picturesAdapter);
            viewHolder.glPictures.setOnTouchBlankPositionListener(null);
            viewHolder.glPictures.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.glPictures.setVisibility(View.GONE);
        }
    }

    private View popupItem1View(View convertView, ArticleBasicVo newsLetterVO, int position)
    {
        // For a fresh view, a new holder is typed, filled from the inflated layout, bound and
        // stored as the tag.
        if (convertView == null)
        {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.viewType = VIEW_TYPE_1;
            int layoutResourceId = R.layout.notice_information_list_item2;
            convertView = LayoutInflater.from(context).inflate(layoutResourceId, null);
            setViewInViewHolderWithType1(viewHolder, convertView);
            setViewHolderDataWithType1(viewHolder, newsLetterVO, convertView, position);
            convertView.setTag(viewHolder);
        }
        else
        {
            // A recycled view whose holder is already type 1 is only rebound. Otherwise the same
            // holder object is retyped and filled from a newly inflated type-1 layout, and that
            // new view is returned in place of the recycled one.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if(viewHolder.viewType == VIEW_TYPE_1)
            {
                setViewHolderDataWithType1(viewHolder, newsLetterVO, convertView, position);
            }
            else
            {
                viewHolder.viewType = VIEW_TYPE_1;
                
                int layoutResourceId = R.layout.notice_information_list_item2;
                
                convertView = LayoutInflater.from(context).inflate(layoutResourceId, null);
                setViewInViewHolderWithType1(viewHolder, convertView);
                setViewHolderDataWithType1(viewHolder, newsLetterVO, convertView,position);
                convertView.setTag(viewHolder);
            }
        }

        return convertView;
    }

    private View popupItem2View(View convertView, ArticleBasicVo newsLetterVO)
    {
        // Same pattern as popupItem1View for the picture-grid layout: reuse on a matching type,
        // otherwise retype the holder and inflate afresh.
        if (convertView == null)
        {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.viewType = VIEW_TYPE_2;
            int layoutResourceId = R.layout.voice_information_list_item3;
            convertView = LayoutInflater.from(context).inflate(layoutResourceId, null);
            setViewInViewHolderWithType2(viewHolder, convertView);
            setViewHolderDataWithType2(viewHolder, newsLetterVO);
            convertView.setTag(viewHolder);
        }
        else
        {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if(viewHolder.viewType == VIEW_TYPE_2)
            {
                setViewHolderDataWithType2(viewHolder, newsLetterVO);
            }
            else
            {
                viewHolder.viewType = VIEW_TYPE_2;
                int layoutResourceId = R.layout.voice_information_list_item3;
                convertView = LayoutInflater.from(context).inflate(layoutResourceId, null);
                setViewInViewHolderWithType2(viewHolder, convertView);
                setViewHolderDataWithType2(viewHolder, newsLetterVO);
                convertView.setTag(viewHolder);
            }
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The position must lie within getCount, since the item's business type is read without a
        // null check.
        ArticleBasicVo articleBasicVo  = (ArticleBasicVo) getItem(position);
        String businesstype = articleBasicVo.getBusinesstype();
        
        int viewType = VIEW_TYPE_1;
        
        if (businesstype != null)
        {
        	// Only the first comma-separated token decides the layout: a match with
        	// BUSINESS_TYPE_IMAGE gives the grid, and anything else, including a null type, gives
        	// the thumbnail row.
        	String [] token = businesstype.split(",");
        	if(VoiceConstant.BUSINESS_TYPE_IMAGE.equals(token[0]))
                viewType = VIEW_TYPE_2;
        }
        
        if(viewType == VIEW_TYPE_1)
        {
            return popupItem1View(convertView, articleBasicVo, position);
        }
        else
        {
            return popupItem2View(convertView, articleBasicVo);
        }
        
        
    }

    @Override
    public int getItemViewType(int position)
    {
        // This must agree with getView for every position, because ListView pools recycled views
        // by the type returned here. Positions past the recommended items require plainList to be
        // set.
        int type = VIEW_TYPE_1;
      
        if ((recommendList == null) || (position >= recommendList.size()))
        {
            int toPosition = position;
            
            if (recommendList != null)
            {
                toPosition = position - recommendList.size();
            }
            
            ArticleBasicVo articleBasicVo = plainList.get(toPosition);
            String businesstype = articleBasicVo.getBusinesstype();
            
            if (businesstype != null)
            {
            	if(VoiceConstant.BUSINESS_TYPE_IMAGE.equals(businesstype.split(",")[0]))
            		type = VIEW_TYPE_2;
            }
        }
        else
        {
            // A recommended item takes the layout getView gives it too.
            String businesstype = recommendList.get(position).getBusinesstype();
            if (businesstype != null && VoiceConstant.BUSINESS_TYPE_IMAGE.equals(businesstype.split(",")[0]))
                type = VIEW_TYPE_2;
        }

        return type;
    }

    @Override
    public int getViewTypeCount()
    {
        // The count covers ids 0 to 2, so the returned types 1 and 2 lie within the range 0 to
        // count-1 that ListView expects.
        return 3;
    }

    //内部类视图元素
    private static final class ViewHolder
    {
        /**
         * -1 marks a holder whose type is not yet set; the popup methods set it before binding.
         */
        private int viewType = -1;
        
        /**
         * titleTV and glPictures are filled only for type-2 rows, while the one-prefixed fields,
         * the flag views and publishTv are filled only for type-1 rows.
         */
        private TextView titleTV = null;
        
        private ExtendPhotoGridView glPictures = null;
        
        private TextView oneTitleTV = null;
        private TextView oneSummaryTV1 = null;
        private TextView oneSummaryTV2 = null;
        private ImageView oneImageView = null;
        private LinearLayout flagLayout = null;
        private TextView oneFlagTV = null;     //评论数或者其它文字标识
        private ImageView oneFlagIV = null;    //显示评论的图标
        private TextView publishTv = null;     //文章发布时间
    }

    private class CommentCountOnClickListener implements View.OnClickListener
    {
        /**
         * These fields hold the item's id, comment count and position captured when the row was
         * bound, so each listener refers to the item shown at that time.
         */
        private String articleId = null;
        private String commentCount = null;
        private int position = -1;

        public CommentCountOnClickListener(String articleId, String commentCount, int position)
        {
            this.articleId = articleId;
            this.commentCount = commentCount;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
        }
    }
}
