// Stand-in for vrgsoft's link preview library (net.vrgsoft.library), which no registry here serves:
// the outcome of LinkCrawler.parseUrl, empty (isNull) when the text held no link or the page could
// not be read.
package net.vrgsoft.library;

public class CrawlResult {
    private final String mUrl;
    private final ParseContent mParseContent;

    CrawlResult(String url, ParseContent parseContent) {
        mUrl = url;
        mParseContent = parseContent;
    }

    public boolean isNull() {
        return mParseContent == null;
    }

    /** The link exactly as it stands in the parsed text. */
    public String getmUrl() {
        return mUrl;
    }

    public ParseContent getmParseContent() {
        return mParseContent;
    }
}
