/*
 * Gson TypeToken that keeps the full List<GetPostAdModel.DataBean> type, which erasure would
 * otherwise lose at runtime.
 */
package com.live.poundituser.newActivities.homescreen

import com.google.gson.reflect.TypeToken
import com.live.poundituser.model.loginModel.GetPostAdModel

class ApiCallsTypeToken: TypeToken<List<GetPostAdModel.DataBean>>()
