/*
 * A RecyclerView adapter over CategoryValue rows. The checked state lives on the model objects
 * rather than the views, so recycled rows show the right check. The constructor can preselect the
 * defaults and report each one to the listener. Each tap flips the model flag, mirrors it on the
 * CheckBox and reports the category.
 */
package app.news.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.localvocal.R;
import com.news.localvocal.model.CategoryValue;

import app.news.core.listener.SelectionListener;

import java.util.List;

/**
 * One checkable row per category. With preselect the default categories start checked and are
 * reported to the listener as chosen, so its list matches the checks; a tap toggles its row and is
 * reported.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public final List<CategoryValue> categories;
    public final Context context;
    public final SelectionListener listener;

    public CategoryAdapter(List<CategoryValue> categories, List<Integer> defaultCatIds, Context context,
                           SelectionListener listener, boolean preselect) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
        // Preselection runs in the constructor, so the listener must be ready to take calls before
        // the adapter is attached; a null default list skips preselection.
        if (preselect && defaultCatIds != null) {
            for (CategoryValue category : categories) {
                // For example, defaults [1, 4] over categories 1, 2 and 4 check and report 1 and
                // 4, in list order.
                if (defaultCatIds.contains(category.getCategoryId())) {
                    category.setChecked(true);
                    listener.onCategorySelected(category);
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CategoryValue category = categories.get(position);
        holder.name.setText(category.getCategoryName());
        holder.name.setChecked(category.isChecked());
        // The click listener is replaced on every bind, so a recycled holder always acts on the
        // category at its current position.
        holder.name.setOnClickListener(v -> {
            category.setChecked(!category.isChecked());
            // Set explicitly from the model, so the box matches the model even though the CheckBox
            // toggled itself on the click.
            holder.name.setChecked(category.isChecked());
            // The same call reports both checking and unchecking; the listener must read isChecked
            // to tell them apart.
            listener.onCategorySelected(category);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cb_category);
        }
    }
}
