/*
 * Converts question data between JSON text and objects with Gson, for a list or a single item;
 * each to-string method is the inverse of its from-string partner, and every call builds a new
 * Gson.
 */
package com.live.poundituser.Utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.poundituser.questions.model.GetQuestionListResponse

class ConvertorClass {

    companion object {
        fun fromStringToArrayList(value: String?): ArrayList<GetQuestionListResponse.DataBean> {
            // The anonymous TypeToken keeps the generic element type, so Gson builds DataBean
            // items instead of generic maps.
            val listType =
                object : TypeToken<ArrayList<GetQuestionListResponse.DataBean>>() {}.type
            return Gson().fromJson(value, listType)
        }

        fun fromListToString(list: ArrayList<GetQuestionListResponse.DataBean>): String {
            return Gson().toJson(list)
        }

        fun fromStringToObject(value: String?): GetQuestionListResponse.DataBean {
            val furstQuesData =
                object : TypeToken<GetQuestionListResponse.DataBean>() {}.type
            return Gson().fromJson(value, furstQuesData)
        }

        fun fromObjectToString(furstQuesData: GetQuestionListResponse.DataBean): String {
            return Gson().toJson(furstQuesData)
        }
    }

}
