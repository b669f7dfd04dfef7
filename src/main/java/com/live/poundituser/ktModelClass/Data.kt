/*
 * Question record holding its AnsBean options in a mutable ArrayList; unit and input_figure_type
 * are typed only as Any.
 */
package com.live.poundituser.ktModelClass

data class Data(
    val ans: ArrayList<AnsBean>,
    val input_figure_type: Any,
    val isRequired: Int,
    val logos: List<Any>,
    val question: String,
    val questionId: Int,
    val questionType: String,
    val selectionType: Int,
    val unit: Any
)
