/*
 * Describes the top-level landing JSON: Gson fills four lists from the keys breaking,
 * personalized, local and subCats, mapping their items to Breaking, Personalized, News and SubCat
 * respectively. Each list starts as null and stays null when its key is absent, so callers must
 * check before iterating. An empty JSON array yields an empty list instead.
 */
package com.news.localvocal.model.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.news.localvocal.model.News;

import java.util.List;

public class PersonalizedResponse {

    @SerializedName("breaking")
    @Expose
    public List<Breaking> breaking = null;
    @SerializedName("personalized")
    @Expose
    public List<Personalized> personalized = null;
    /**
     * local is typed with the shared News model rather than the Local class in this package, so
     * its items carry News's fields and key mappings.
     */
    @SerializedName("local")
    @Expose
    public List<News> local = null;
    @SerializedName("subCats")
    @Expose
    public List<SubCat> subCats = null;

    /**
     *
     * @return
     *     The breaking
     */
    public List<Breaking> getBreaking() {
        return breaking;
    }

    /**
     *
     * @param breaking
     *     The breaking
     */
    public void setBreaking(List<Breaking> breaking) {
        this.breaking = breaking;
    }

    /**
     *
     * @return
     *     The personalized
     */
    public List<Personalized> getPersonalized() {
        return personalized;
    }

    /**
     *
     * @param personalized
     *     The personalized
     */
    public void setPersonalized(List<Personalized> personalized) {
        this.personalized = personalized;
    }

    /**
     *
     * @return
     *     The local
     */
    public List<News> getLocal() {
        return local;
    }

    /**
     *
     * @param local
     *     The local
     */
    public void setLocal(List<News> local) {
        this.local = local;
    }

    /**
     *
     * @return
     *     The subCats
     */
    public List<SubCat> getSubCats() {
        return subCats;
    }

    /**
     *
     * @param subCats
     *     The subCats
     */
    public void setSubCats(List<SubCat> subCats) {
        this.subCats = subCats;
    }

}
