/*
 * Classifies a clip's text by testing the whole trimmed string against precompiled regular
 * expressions. It also counts digits to confirm phone numbers and counts words to find articles.
 * The patterns are static and never change, so the one shared instance holds no state.
 */
package com.dravaza.magiccopy.helpers;

import java.util.regex.Pattern;

/**
 * Sorts a clip's text into one of the smart categories' code names (see SmartCategoryRVAdapter).
 * The rules are tried in order and the first that matches wins; text that matches none is
 * "other".
 */
public class SmartHelper {

    private static SmartHelper singleton = new SmartHelper();

    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    /**
     * YouTube and social links also fit WEBSITE, so they must be tested before it to get their own
     * categories.
     */
    private static final Pattern YOUTUBE = Pattern.compile(
            "(https?://)?(www\\.|m\\.)?(youtube\\.com|youtu\\.be)/\\S*", Pattern.CASE_INSENSITIVE);
    private static final Pattern SOCIAL = Pattern.compile(
            "(https?://)?(www\\.|m\\.)?(facebook|twitter|instagram|linkedin|tiktok|pinterest|reddit|x)\\.com/\\S*",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern WEBSITE = Pattern.compile(
            "(https?://|www\\.)\\S+|[\\w-]+(\\.[\\w-]+)*\\.(com|org|net|io|dev|app|co|edu|gov|info)(/\\S*)?",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern HEX_CODE = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})", Pattern.CASE_INSENSITIVE);
    private static final Pattern DATE = Pattern.compile(
            "\\d{1,4}[-/.]\\d{1,2}[-/.]\\d{1,4}"
                    + "|\\d{1,2}(st|nd|rd|th)? (jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec)[a-z]*,? \\d{4}"
                    + "|(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec)[a-z]* \\d{1,2}(st|nd|rd|th)?,? \\d{4}",
            Pattern.CASE_INSENSITIVE);
    /**
     * The pattern alone accepts any run of digits, spaces, dots, dashes and brackets, such as
     * 12345; getCategory then checks the digit count.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("\\+?[\\d() .-]+");
    /**
     * Unlike the rules above, CODE is searched for, not matched against the whole text. With
     * MULTILINE, any one line ending in ; { or }, any line starting with a listed keyword, or an
     * => or tag anywhere marks the text as code.
     */
    private static final Pattern CODE = Pattern.compile(
            "[;{}]\\s*$|^\\s*(import|package|def|class|function|public|private|const|let|var|#include|return)\\b|=>|</?[a-z]+[^>]*>",
            Pattern.MULTILINE);

    /**
     * A text of at least this many words that matches no other rule is an article.
     */
    private static final int ARTICLE_WORDS = 50;

    private SmartHelper() {

    }

    public static SmartHelper getInstance() {
        return singleton;
    }

    public String getCategory(String text) {
        // Null becomes the empty string, which matches no rule and falls through to other.
        String clip = text == null ? "" : text.trim();

        if (EMAIL.matcher(clip).matches()) return "emails";
        if (YOUTUBE.matcher(clip).matches()) return "youtube";
        if (SOCIAL.matcher(clip).matches()) return "social";
        if (WEBSITE.matcher(clip).matches()) return "websites";
        if (HEX_CODE.matcher(clip).matches()) return "hex_codes";
        if (DATE.matcher(clip).matches()) return "dates";
        if (PHONE_NUMBER.matcher(clip).matches()) {
            // 555-0100 has 7 digits and is a phone number. 12345 has 5, so it goes on to the later
            // rules and ends as other.
            int digits = clip.replaceAll("\\D", "").length();
            if (digits >= 7 && digits <= 15) return "phone_numbers";
        }
        if (CODE.matcher(clip).find()) return "code";
        if (clip.split("\\s+").length >= ARTICLE_WORDS) return "articles";
        return "other";
    }
}
