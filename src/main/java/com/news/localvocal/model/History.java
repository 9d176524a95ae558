/*
 * Declares an empty class with no fields or methods.
 */
package com.news.localvocal.model;

public class History {
}
