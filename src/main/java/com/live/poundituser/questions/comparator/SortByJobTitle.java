/*
 * Orders job title beans by project job title with case-sensitive String.compareTo, so "Zeta"
 * precedes "alpha"; a null title throws NullPointerException.
 */
package com.live.poundituser.questions.comparator;

import com.live.poundituser.questions.model.GetJobTittleResponse;

import java.util.Comparator;

public class SortByJobTitle  implements Comparator<GetJobTittleResponse.DataBean>{
    @Override
    public int compare(GetJobTittleResponse.DataBean o1, GetJobTittleResponse.DataBean o2) {
        String tempOne = o1.getProjectJobTitle();
        String tempTwo = o2.getProjectJobTitle();
        return tempOne.compareTo(tempTwo);
    }
}
