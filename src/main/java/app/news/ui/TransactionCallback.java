/*
 * Handles the fetchTransactions reply for RedeemFragment, always dismissing the progress first. On
 * failure it shows an error toast. Otherwise it stores the balance and redeem limit, then shows
 * either the row list with its total or the no-record text. The nested TransactionAdapter shows
 * the reply's list directly, and its Holder looks up the three row TextViews once per created row.
 */
package app.news.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.localvocal.R;
import com.news.localvocal.model.TransactionResponse;

import java.util.List;

import app.news.data.CategoryManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the reply of fetchTransactions on RedeemFragment: a row per transaction and the total, or
 * the no-record text when there are none. Stores the balance and redeem limit that the redeem
 * button checks.
 */
public class TransactionCallback implements Callback<TransactionResponse> {
    public final RedeemFragment fragment;

    public TransactionCallback(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        fragment.dismissProgress();
        TransactionResponse reply = response.body();
        // Only exactly 200 passes; another 2xx code, or a 200 whose body converted to null, gets
        // the error toast.
        if (response.code() != 200 || reply == null) {
            Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
            return;
        }
        CategoryManager prefs = CategoryManager.getInstance(fragment.getActivity());
        // Saved before the list is checked, so the values update even when there are no rows.
        prefs.putString("balance", reply.balance);
        prefs.putString("redeemLimit", reply.redeemLimit);

        List<TransactionResponse.Transaction> transactions = reply.transactions;
        // A null list and an empty one take the same branch.
        if (transactions == null || transactions.isEmpty()) {
            fragment.noRecordView.setVisibility(View.VISIBLE);
            fragment.transactionList.setVisibility(View.GONE);
            fragment.totalAmountView.setVisibility(View.GONE);
        } else {
            fragment.noRecordView.setVisibility(View.GONE);
            // Each reply gets a new layout manager and a new adapter, which holds the reply's list
            // itself, not a copy.
            fragment.transactionList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.transactionList.setAdapter(new TransactionAdapter(transactions));
            // The total is shown as the server sent it, not summed from the rows.
            fragment.totalAmountView.setText("Total: " + reply.total);
        }
    }

    @Override
    public void onFailure(Call<TransactionResponse> call, Throwable t) {
        // Failures such as no connection or a conversion error end here, with no stored values
        // changed.
        fragment.dismissProgress();
        Toast.makeText(fragment.getActivity(), "Something went wrong. Please try later", Toast.LENGTH_SHORT).show();
    }

    /**
     * One transaction_row per transaction: title, date and amount.
     */
    public static class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
        public final List<TransactionResponse.Transaction> transactions;

        public TransactionAdapter(List<TransactionResponse.Transaction> transactions) {
            this.transactions = transactions;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_row, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            TransactionResponse.Transaction transaction = transactions.get(position);
            holder.title.setText(transaction.title);
            holder.date.setText(transaction.date);
            holder.amount.setText(transaction.amount);
        }

        @Override
        public int getItemCount() {
            // Fixed at the reply's list size; a later reply builds a new adapter.
            return transactions.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public TextView title, date, amount;

            public Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_transaction_title);
                date = itemView.findViewById(R.id.tv_transaction_date);
                amount = itemView.findViewById(R.id.tv_transaction_amount);
            }
        }
    }
}
