/*
 * Shows the weather for SplashActivity.AREA_ID: current conditions at the top and one row for each
 * later day. onCreate sets the layout, binds the view fields, makes the back icon close the screen
 * and then calls getData. getData posts the area id to the weather endpoint. On success the JSON
 * array is parsed into WeatherResBody objects and passed to initView, which fills the top from the
 * first element and appends a row for each later one. The cache, error and cancel callbacks do
 * nothing.
 */
package com.fenrimex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.fenrimex.R;
import com.fenrimex.base.BaseActivity;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.CommonReq;
import com.fenrimex.model.WeatherResBody;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.util.WeatherUtil;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.view.statusbar.StatusBarUtil;

import java.util.List;

public class WeatherActivity extends BaseActivity {
    @Bind(R.id.iv_actionbar_left) ImageView iv_actionbar_left;
    @Bind(R.id.iv_weather) ImageView iv_weather;
    @Bind(R.id.tv_weather) TextView tv_weather;
    @Bind(R.id.tv_wind) TextView tv_wind;
    @Bind(R.id.tv_temperature) TextView tv_temperature;
    @Bind(R.id.tv_city) TextView tv_city;
    @Bind(R.id.ll_days) LinearLayout ll_days;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        StatusBarUtil.setTransparent(this);
        // mContext is inherited from BaseActivity; initView inflates day rows with it, so it is
        // set before getData starts the request.
        mContext = this;
        // Binding must come after setContentView, because the views are looked up in the content
        // just set; the listener below needs iv_actionbar_left assigned here.
        ButterKnife.bind(this);
        iv_actionbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        CommonReq reqBody = new CommonReq();
        reqBody.setAreaId(SplashActivity.AREA_ID);
        // The request is built from the base URL, the WEATHER parameter and the body that carries
        // the area id.
        RequestInfo requestInfo = RequestHelper.createRequestInfo(SplashActivity.API_BASE_URL, RequestParameter.WEATHER, reqBody);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                // A null or empty result, or an empty array, leaves the screen as laid out.
                if(!TextUtils.isEmpty(responseInfo.getResult())) {
                    // The result must be a JSON array of day objects; its first element feeds the
                    // top section.
                    List<WeatherResBody> list = JSON.parseArray(responseInfo.getResult(), WeatherResBody.class);
                    if (!list.isEmpty()) {
                        initView(list);
                    }
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e) {

            }

            @Override
            public void onCancel(RequestInfo requestInfo) {

            }
        });

    }

    private void initView(List<WeatherResBody> list) {
        // Index 0 exists because onSuccess only calls this with a non-empty list.
        WeatherResBody resBody_today = list.get(0);
        tv_city.setText(resBody_today.getCitynm());
        tv_weather.setText(resBody_today.getWeather());
        tv_temperature.setText(resBody_today.getTemperature());
        // Wind direction and strength are joined by one space, so values "N" and "3" would show as
        // "N 3".
        tv_wind.setText(resBody_today.getWind() + " " + resBody_today.getWinp());
        // The weather text is first mapped to an icon key, and that key selects the big icon; day
        // rows use the little icon for the same key.
        String iconKey = WeatherUtil.changeWeatherText(resBody_today.getWeather());
        iv_weather.setImageResource(WeatherUtil.getBigWeatherIconResId(iconKey));

        // Index 0 already filled the top section, so rows start at 1: a three-element list adds
        // two rows, in list order.
        for(int i=1;i<list.size();i++) {
            WeatherResBody weatherResBody = list.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.weather_item, null);
            // These locals shadow the activity's fields of the same names, so they refer to the
            // inflated row's views, not the top section.
            TextView tv_temperature = (TextView) view.findViewById(R.id.tv_temperature);
            TextView tv_wind = (TextView) view.findViewById(R.id.tv_wind);
            TextView tv_weather = (TextView) view.findViewById(R.id.tv_weather);
            ImageView iv_weather = (ImageView) view.findViewById(R.id.iv_weather);
            TextView tv_week = (TextView) view.findViewById(R.id.tv_week);

            tv_week.setText(weatherResBody.getWeek());
            tv_weather.setText(weatherResBody.getWeather());
            tv_temperature.setText(weatherResBody.getTemperature());
            tv_wind.setText(weatherResBody.getWind() + " " + weatherResBody.getWinp());
            String dayIconKey = WeatherUtil.changeWeatherText(weatherResBody.getWeather());
            iv_weather.setImageResource(WeatherUtil.getLittleWeatherIconResId(dayIconKey));

            // Rows are appended and ll_days is never cleared here, so a second call would add rows
            // after the existing ones.
            ll_days.addView(view);
        }
    }
}
