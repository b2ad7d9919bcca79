/*
 * Read-only ticker entry holding the text that is shown and the link it points to.
 */
package com.soldador.finance.index.model;

/**
 * One notice of the home ticker.
 */
public class Notice {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
