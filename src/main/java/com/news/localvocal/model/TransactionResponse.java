package com.news.localvocal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of fetchTransactions: the user's transactions with their total, the balance and the
 * smallest amount that can be redeemed. Amounts come as strings, as the preferences keep them.
 */
public class TransactionResponse {

    @SerializedName("balance")
    public String balance;
    @SerializedName("redeemLimit")
    public String redeemLimit;
    @SerializedName("total")
    public String total;
    @SerializedName("transactions")
    public List<Transaction> transactions;

    /**
     * One row of the list.
     */
    public static class Transaction {
        @SerializedName("title")
        public String title;
        @SerializedName("date")
        public String date;
        @SerializedName("amount")
        public String amount;
    }
}
