/*
 * Captures List<QuestionBean> as a generic type so Gson can deserialize JSON arrays into typed
 * question beans.
 */
package com.live.poundituser.activity

import com.google.gson.reflect.TypeToken
import com.live.poundituser.model.repliesModel.GetUserRepliesListing

internal class RatingCompanySkipRatingQuestionsType : TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>()
