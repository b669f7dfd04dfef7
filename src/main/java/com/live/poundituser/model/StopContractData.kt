/*
 * Groups one contract question's id and title with its list of ContractQuestionAnswer entries.
 */
package com.live.poundituser.model

data class StopContractData(
    val contractQuestionAnswers: List<ContractQuestionAnswer>,
    val contractQuestionId: Int,
    val contractQuestionTitle: String
)
