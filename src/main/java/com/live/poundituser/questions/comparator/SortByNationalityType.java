/*
 * Orders nationality beans by nationality name with case-sensitive String.compareTo, so capitals
 * sort first; a null name throws NullPointerException.
 */
package com.live.poundituser.questions.comparator;

import com.live.poundituser.questions.model.GetNationalityList;

import java.util.Comparator;

public class SortByNationalityType implements Comparator<GetNationalityList.DataBean> {

    @Override
    public int compare(GetNationalityList.DataBean o1, GetNationalityList.DataBean o2) {
        String tempOne = o1.getNationalityName();
        String tempTwo = o2.getNationalityName();
        return tempOne.compareTo(tempTwo);
    }
}
