/*
 * Gives Gson the full generic type so a JSON array parses into a list of nullable category
 * entries.
 */
package com.live.poundituser.quesionFlow

import com.google.gson.reflect.TypeToken
import com.live.poundituser.model.categoryModel.GetCategoryResponse

internal class QuestionFlowMainActivitySetCurrentPagerType1 : TypeToken<List<GetCategoryResponse.DataBean?>?>()
