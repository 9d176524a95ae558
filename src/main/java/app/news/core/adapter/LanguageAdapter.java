/*
 * A RecyclerView adapter whose marks live in checkedIds, a set of language ids, rather than on the
 * models. Binding reads the set. A tap updates the set according to the choice mode, redraws every
 * row with notifyDataSetChanged and then reports the tapped language.
 */
package app.news.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.localvocal.R;
import com.news.localvocal.model.LanguageCategory;

import app.news.core.listener.SelectionListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One row per language; the server's default starts marked but is not reported. choiceMode 1 is
 * single choice (a tap moves the mark to its row), any other mode lets a tap toggle its row. Every
 * tap is reported to the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    public final List<LanguageCategory> languages;
    /**
     * Holds ids, so two languages with the same id share one mark.
     */
    public final Set<String> checkedIds = new HashSet<>();
    public final int choiceMode;
    public final Context context;
    public final SelectionListener listener;

    public LanguageAdapter(List<LanguageCategory> languages, String defaultLangId, int choiceMode, Context context,
                           SelectionListener listener) {
        this.languages = languages;
        this.choiceMode = choiceMode;
        this.context = context;
        this.listener = listener;
        // A null default id is stored as it is and marks only a language whose id is also null.
        checkedIds.add(defaultLangId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.language_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LanguageCategory language = languages.get(position);
        holder.name.setText(language.getLangName());
        holder.name.setChecked(checkedIds.contains(language.getLangId()));
        holder.name.setOnClickListener(v -> {
            // Single choice: with marks {A}, a tap on B gives {B}, and another tap on A keeps {A}.
            if (choiceMode == 1) {
                checkedIds.clear();
                checkedIds.add(language.getLangId());
            } else if (!checkedIds.remove(language.getLangId())) {
                checkedIds.add(language.getLangId());
            }
            // A full refresh is needed because a single-choice tap can also clear another row's
            // mark.
            notifyDataSetChanged();
            listener.onLanguageSelected(language);
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.rb_language);
        }
    }
}
