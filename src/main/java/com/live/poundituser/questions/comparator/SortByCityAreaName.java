/*
 * Orders city area beans by name with case-sensitive String.compareTo, so "Zed" sorts before
 * "abc"; a null name on either side throws NullPointerException.
 */
package com.live.poundituser.questions.comparator;

import com.live.poundituser.questions.model.GetCityAreaResponse;

import java.util.Comparator;

public class SortByCityAreaName implements Comparator<GetCityAreaResponse.DataBean.CityAreaBean> {
    @Override
    public int compare(GetCityAreaResponse.DataBean.CityAreaBean o1, GetCityAreaResponse.DataBean.CityAreaBean o2) {
        String tempOne = o1.getCityAreaName();
        String tempTwo = o2.getCityAreaName();
        return tempOne.compareTo(tempTwo);


    }
}
