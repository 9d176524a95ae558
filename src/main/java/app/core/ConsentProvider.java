/*
 * Holds the DataSource that consent entries are read from; the reference is final.
 */
package app.core;

import app.util.DataSource;

/**
 * Supplies the consent entries ConsentManager turns into JSON.
 */
public class ConsentProvider {
    public final DataSource dataSource;

    public ConsentProvider(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
