/*
 * An immutable holder built from one asset line in PregnancyDbHelper.onCreate and turned into a
 * row by PregnancyContract.convertArticleToContentValues; fields are set once and only read
 * through the getters.
 */
package com.JalsaLix.model;

/**
 * One article: its content language, section, title, file name and HTML body.
 */
public class PregnancyArticle {
    private final String lang;
    private final String section;
    private final String title;
    /**
     * The value ArticleFragment.newInstance receives when a row or a scheme-less link opens an
     * article.
     */
    private final String fileName;
    private final String htmlArticle;

    public PregnancyArticle(String lang, String section, String title, String fileName, String htmlArticle) {
        this.lang = lang;
        this.section = section;
        this.title = title;
        this.fileName = fileName;
        this.htmlArticle = htmlArticle;
    }

    public String getLang() {
        return lang;
    }

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHtmlArticle() {
        return htmlArticle;
    }
}
