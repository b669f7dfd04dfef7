/*
 * Gson maps the wallet history reply. Under data it holds the current balance as text and a list
 * of transactions, each with its date, description, amount and type code, all as strings.
 */
package com.live.poundituser.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
data class ResponseWalletHistory(
    @SerializedName("response_code")
    val responseCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val `data`: DataItem? = null
) {
    /**
     * walletHistories is a nullable list of nullable entries, so a reader must handle a missing
     * list and also skip null items. Amounts stay strings and need parsing before any arithmetic.
     */
    data class DataItem(
        @SerializedName("userCurrentBalance")
        val userCurrentBalance: String? = null,
        @SerializedName("walletHistories")
        val walletHistories: List<WalletHistory?>? = null
    ) {
        /**
         * transactionType "5" is a debit; every other type is a credit.
         */
        data class WalletHistory(
            @SerializedName("createdAt")
            val createdAt: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("transactionAmount")
            val transactionAmount: String? = null,
            @SerializedName("transactionType")
            val transactionType: String? = null,
            @SerializedName("transactionTypeText")
            val transactionTypeText: String? = null
        )
    }
}
