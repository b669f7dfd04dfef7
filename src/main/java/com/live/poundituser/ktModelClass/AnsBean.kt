/*
 * Immutable answer record; its answer and keyField entries are typed only as Any.
 */
package com.live.poundituser.ktModelClass

data class AnsBean(
    val answer: Any,
    val answerId: Int,
    val is_inputbox: Int,
    val keyField: List<Any>,
    val linkedQuestionId: Int,
    val linkedQuestionType: String
)
