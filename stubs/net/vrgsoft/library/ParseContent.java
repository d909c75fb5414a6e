// Stand-in for vrgsoft's link preview library (net.vrgsoft.library), which no registry here serves:
// what LinkCrawler read from a page.
package net.vrgsoft.library;

import java.util.List;

public class ParseContent {
    private final String title;
    private final String description;
    private final String cannonicalUrl;
    private final List<String> images;

    ParseContent(String title, String description, String cannonicalUrl, List<String> images) {
        this.title = title;
        this.description = description;
        this.cannonicalUrl = cannonicalUrl;
        this.images = images;
    }

    /** og:title, twitter:title or the page's title; "" when it has none. */
    public String getTitle() {
        return title;
    }

    /** og:description, the description meta or twitter:description; "" when it has none. */
    public String getDescription() {
        return description;
    }

    /** The site's host name (of the canonical link, og:url or else the fetched address). */
    public String getCannonicalUrl() {
        return cannonicalUrl;
    }

    /** Absolute image urls: og:image / twitter:image / image_src, else the page's img tags. */
    public List<String> getImages() {
        return images;
    }
}
