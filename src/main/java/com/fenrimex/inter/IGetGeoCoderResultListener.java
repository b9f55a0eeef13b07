/*
 * Callback receiving the SelectPositionModel list from a reverse position lookup.
 */
package com.fenrimex.inter;

import com.fenrimex.question.model.SelectPositionModel;

import java.util.List;

public interface IGetGeoCoderResultListener {

    void onGetReversePositionList(List<SelectPositionModel> address);


}
