/*
 * Connects the weather screen's seven view fields to views found by resource id on bind, and
 * clears them again on unbind. Each field is looked up as a required view, then cast to the
 * field's declared type. The string passed with each lookup names the field in the finder's
 * messages.
 */
package com.fenrimex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class WeatherActivity$$ViewBinder<T extends com.fenrimex.activity.WeatherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup and is cast before the next lookup overwrites
   * it; source is the object searched, which is the activity itself when WeatherActivity calls
   * ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_actionbar_left, "field 'iv_actionbar_left'");
    target.iv_actionbar_left = finder.castView(view, R.id.iv_actionbar_left, "field 'iv_actionbar_left'");
    view = finder.findRequiredView(source, R.id.iv_weather, "field 'iv_weather'");
    target.iv_weather = finder.castView(view, R.id.iv_weather, "field 'iv_weather'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tv_weather'");
    target.tv_weather = finder.castView(view, R.id.tv_weather, "field 'tv_weather'");
    view = finder.findRequiredView(source, R.id.tv_wind, "field 'tv_wind'");
    target.tv_wind = finder.castView(view, R.id.tv_wind, "field 'tv_wind'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tv_temperature'");
    target.tv_temperature = finder.castView(view, R.id.tv_temperature, "field 'tv_temperature'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.ll_days, "field 'll_days'");
    target.ll_days = finder.castView(view, R.id.ll_days, "field 'll_days'");
  }

  /**
   * Nulls each field that bind set, so the activity stops referencing its views; the fields must
   * be bound again before they are used.
   */
  @Override public void unbind(T target) {
    target.iv_actionbar_left = null;
    target.iv_weather = null;
    target.tv_weather = null;
    target.tv_wind = null;
    target.tv_temperature = null;
    target.tv_city = null;
    target.ll_days = null;
  }
}
