/*
 * Orders city beans by city name using case-sensitive String.compareTo, so capital letters sort
 * before lowercase ones; a null name throws NullPointerException.
 */
package com.live.poundituser.questions.comparator;

import com.live.poundituser.questions.model.GetCityAreaResponse;

import java.util.Comparator;

public class SortByCityName implements Comparator<GetCityAreaResponse.DataBean> {

    @Override
    public int compare(GetCityAreaResponse.DataBean o1, GetCityAreaResponse.DataBean o2) {
        String tempOne = o1.getCityName();
        String tempTwo = o2.getCityName();
        return tempOne.compareTo(tempTwo);


    }


}
