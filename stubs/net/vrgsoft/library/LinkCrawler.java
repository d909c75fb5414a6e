// Stand-in for vrgsoft's link preview library (net.vrgsoft.library), which no registry here serves.
// parseUrl(text) finds the first link in the text, fetches it with OkHttp (following redirects) and
// reads the preview from the HTML: og:/twitter: meta tags, <title>, the description meta, the
// canonical link and the images. The stream gives one CrawlResult and never fails: without a link or
// a readable page the result is empty (isNull()).
package net.vrgsoft.library;

import android.os.Build;
import android.text.Html;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LinkCrawler {

    private static final Pattern LINK = Pattern.compile("(?i)\\b(?:https?://|www\\.)[^\\s<>\"']+");
    private static final Pattern TAG = Pattern.compile("(?is)<(meta|link|img)\\b([^>]*)>");
    private static final Pattern ATTRIBUTE =
            Pattern.compile("(?s)([a-zA-Z_:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))");
    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    private static final Pattern META_CHARSET = Pattern.compile("(?i)<meta[^>]+charset\\s*=\\s*[\"']?([\\w.:-]+)");
    private static final long MAX_PAGE_BYTES = 1024 * 1024;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public Observable<CrawlResult> parseUrl(String text) {
        return Observable.fromCallable(() -> crawl(text));
    }

    private CrawlResult crawl(String text) {
        String link = findLink(text);
        if (link == null) {
            return new CrawlResult(null, null);
        }
        HttpUrl url = HttpUrl.parse(link.regionMatches(true, 0, "http", 0, 4) ? link : "http://" + link);
        if (url == null) {
            return new CrawlResult(link, null);
        }
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", "Mozilla/5.0 (Linux; Android) LinkCrawler")
                .header("Accept", "text/html,application/xhtml+xml,*/*")
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return new CrawlResult(link, null);
            }
            HttpUrl pageUrl = response.request().url();
            MediaType type = body.contentType();
            if (type != null && "image".equals(type.type())) {
                List<String> images = new ArrayList<>();
                images.add(pageUrl.toString());
                return new CrawlResult(link, new ParseContent("", "", pageUrl.host(), images));
            }
            // Only the head of a very large page is read; the preview tags sit near its top.
            body.source().request(MAX_PAGE_BYTES);
            return new CrawlResult(link, parse(buffered(body), pageUrl));
        } catch (IOException | RuntimeException e) {
            return new CrawlResult(link, null);
        }
    }

    /** Decodes what was read in the header's charset, else the one the page declares, else UTF-8. */
    private static String buffered(ResponseBody body) {
        Buffer buffer = body.source().buffer();
        MediaType type = body.contentType();
        Charset charset = type != null ? type.charset() : null;
        if (charset == null) {
            Matcher declared = META_CHARSET.matcher(buffer.clone().readString(StandardCharsets.ISO_8859_1));
            try {
                if (declared.find() && Charset.isSupported(declared.group(1))) {
                    charset = Charset.forName(declared.group(1));
                }
            } catch (IllegalArgumentException e) {
                // An illegal charset name: fall back to UTF-8.
            }
        }
        return buffer.readString(charset != null ? charset : StandardCharsets.UTF_8);
    }

    private static String findLink(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = LINK.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        String link = matcher.group();
        // Punctuation that ends a sentence is not part of the link.
        while (!link.isEmpty() && ".,;:!?)]}".indexOf(link.charAt(link.length() - 1)) >= 0) {
            link = link.substring(0, link.length() - 1);
        }
        return link.isEmpty() ? null : link;
    }

    private static ParseContent parse(String html, HttpUrl pageUrl) {
        Map<String, String> meta = new HashMap<>();
        Set<String> metaImages = new LinkedHashSet<>();
        Set<String> pageImages = new LinkedHashSet<>();
        String canonical = null;

        Matcher tags = TAG.matcher(html);
        while (tags.find()) {
            String tag = tags.group(1).toLowerCase(Locale.US);
            Map<String, String> attributes = attributes(tags.group(2));
            if ("meta".equals(tag)) {
                String key = attributes.containsKey("property") ? attributes.get("property") : attributes.get("name");
                String content = attributes.get("content");
                if (key == null || content == null) {
                    continue;
                }
                key = key.toLowerCase(Locale.US);
                if (key.equals("og:image") || key.equals("og:image:url") || key.equals("og:image:secure_url")
                        || key.equals("twitter:image") || key.equals("twitter:image:src")) {
                    addResolved(metaImages, pageUrl, content);
                } else if (!meta.containsKey(key)) {
                    meta.put(key, content);
                }
            } else if ("link".equals(tag)) {
                String rel = attributes.get("rel");
                String href = attributes.get("href");
                if (rel == null || href == null) {
                    continue;
                }
                rel = rel.toLowerCase(Locale.US);
                if (rel.equals("canonical") && canonical == null) {
                    canonical = href;
                } else if (rel.equals("image_src")) {
                    addResolved(metaImages, pageUrl, href);
                }
            } else if (attributes.get("src") != null) {
                addResolved(pageImages, pageUrl, attributes.get("src"));
            }
        }

        String title = first(meta.get("og:title"), meta.get("twitter:title"), titleTag(html));
        String description = first(meta.get("og:description"), meta.get("description"),
                meta.get("twitter:description"));
        HttpUrl site = null;
        String siteLink = canonical != null ? canonical : meta.get("og:url");
        if (siteLink != null) {
            site = pageUrl.resolve(decode(siteLink).trim());
        }
        String host = (site != null ? site : pageUrl).host();
        List<String> images = new ArrayList<>(metaImages.isEmpty() ? pageImages : metaImages);
        return new ParseContent(title, description, host, images);
    }

    private static Map<String, String> attributes(String text) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(text);
        while (matcher.find()) {
            String value = matcher.group(2) != null ? matcher.group(2)
                    : matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
            attributes.put(matcher.group(1).toLowerCase(Locale.US), value);
        }
        return attributes;
    }

    private static void addResolved(Set<String> images, HttpUrl pageUrl, String link) {
        HttpUrl image = pageUrl.resolve(decode(link).trim());
        if (image != null) {
            images.add(image.toString());
        }
    }

    private static String titleTag(String html) {
        Matcher matcher = TITLE.matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null) {
                String text = decode(value).replaceAll("\\s+", " ").trim();
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    @SuppressWarnings("deprecation")
    private static String decode(String html) {
        CharSequence text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
        return text.toString();
    }
}
