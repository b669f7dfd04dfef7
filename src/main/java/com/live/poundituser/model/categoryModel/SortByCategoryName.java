/*
 * Orders category DataBean items by name using String.compareTo, which is case-sensitive, so "Zoo"
 * sorts before "apple"; a null name throws.
 */
package com.live.poundituser.model.categoryModel;

import java.util.Comparator;

public class SortByCategoryName implements Comparator<GetCategoryResponse.DataBean> {
    @Override
    public int compare(GetCategoryResponse.DataBean o1, GetCategoryResponse.DataBean o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
