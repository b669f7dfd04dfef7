/*
 * Orders project type beans by project name ignoring case, so "apartment" and "Apartment" compare
 * equal; a null name throws NullPointerException.
 */
package com.live.poundituser.questions.comparator;

import com.live.poundituser.questions.model.GetProjectTypeResponse;

import java.util.Comparator;

public class  SortByProjectType implements Comparator<GetProjectTypeResponse.DataBean> {
    @Override
    public int compare(GetProjectTypeResponse.DataBean o1, GetProjectTypeResponse.DataBean o2) {
        return o1.getProjectName().compareToIgnoreCase(o2.getProjectName());
    }
}
