package com.news.localvocal.model;

/**
 * One report reason of the "report_json" array: its id, sent with a report, and the text shown.
 */
public class ReportData {
    public String id;
    public String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
