/*
 * Callbacks that the language and category adapters call on taps and, for categories, on
 * preselection.
 */
package app.news.core.listener;

import com.news.localvocal.model.CategoryValue;
import com.news.localvocal.model.LanguageCategory;

/**
 * Taps in the language and category dialogs.
 */
public interface SelectionListener {
    void onLanguageSelected(LanguageCategory language);

    void onCategorySelected(CategoryValue category);
}
