/*
 * A search title bar with a back button, a text field and a search button, which reports user
 * actions to the listener as event codes. When setData receives at least one data entry, the bar
 * switches to a read-only display of the first entry's text. Taps anywhere on it then send event
 * 1, as the back button does. Otherwise the text field stays editable and the search button sends
 * event 2 with the typed text.
 */
package com.fenrimex.search.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.search.model.SearchHistoryModel;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vc.android.util.ULog;

import java.util.List;

import org.json.JSONObject;

public class SearchTitleView extends BaseWidgetView implements View.OnClickListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.btnSearch)
    TextView btnSearch;
    @Bind(R.id.llSearchLayout)
    LinearLayout llSearchLayout;
    @Bind(R.id.tvContent)
    TextView tvContent;
    private IHandlerEventListener handlerEventListener;
    public SearchTitleView(Context context,IHandlerEventListener handlerEventListener) {
        super(context);
        this.handlerEventListener = handlerEventListener;
        initView();
    }



    protected void initView() {
        curView = mInflater.inflate(R.layout.search_title_view, this, true);
        // inflate with attachToRoot true returns this view itself, so binding curView fills this
        // object's @Bind fields.
        ButterKnife.bind(curView);

        // Only these two views get click handling here; tvContent and llSearchLayout are wired in
        // setData once data arrive.
        curView.findViewById(R.id.btnSearch).setOnClickListener(this);
        curView.findViewById(R.id.ivBack).setOnClickListener(this);

    }

    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        try {
            WidgetStyleModel style = widgetParamModel.getContents().getStyle();
            if(style!=null){
                Util.setTextSize(tvContent,style.getLabFontSize());
            }
            List<SearchHistoryModel> list = widgetParamModel.getContents().getData();
            if(list!=null && list.size()>0){
                SearchHistoryModel searchHistoryModel = list.get(0);
                // INVISIBLE keeps the button's space in the row, while GONE below removes the edit
                // field from the layout.
                btnSearch.setVisibility(View.INVISIBLE);
                etContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(searchHistoryModel.getSearchContent());

                tvContent.setOnClickListener(this);
                llSearchLayout.setOnClickListener(this);
                // The edit field is now hidden, so any soft keyboard opened for it is closed as
                // well.
                Util.hideSoftInputFromWindow(context,etContent);
            }
        }catch (Exception e){
            ULog.error(e.toString());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.llSearchLayout:
            case R.id.tvContent:
                if (handlerEventListener != null) {
                    handlerEventListener.onHandlerEvent(1);
                }
                break;
            case R.id.btnSearch:
                // The text is sent as typed, including an empty string; no trimming or check is
                // done here.
                String content = etContent.getText().toString();
                if (handlerEventListener != null) {
                    handlerEventListener.onHandlerEvent(2, content);
                }
                break;

        }
    }

    @Override
    public WidgetParamModel<SearchHistoryModel> parseJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        // The TypeToken preserves the SearchHistoryModel argument, so getData in setData yields
        // typed entries.
        WidgetParamModel<SearchHistoryModel> widgetParamModel = gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<SearchHistoryModel>>(){}.getType());
        return widgetParamModel;
    }
}
