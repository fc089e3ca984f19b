/*
 * Scores text by how many keywords occur case-insensitively in each target, adding 1.0 per keyword
 * per target. For example, countAllMatches with two keywords and three targets ranges from 0 to 6.
 */
package app.util2;

import java.text.Normalizer;

public class TextMatch {

    public static double matchScore(String keyword, String targetWord) {
        // Only the keyword is normalized and rewritten; targetWord is searched exactly as passed
        // in.
        String normalizedKeyword = Normalizer.normalize(keyword, Normalizer.Form.NFC).replace("\u09af\u09bc", "\u09df");
        if (AppUtils.containsIgnoreCase(targetWord, normalizedKeyword)) {
            return 1.0;
        }
        return 0.0;
    }

    public static double countMatches(String[] keywords, String targetWord) {
        double score = 0.0;
        for (String keyword : keywords) {
            score += matchScore(keyword, targetWord);
        }
        return score;
    }

    public static double countAllMatches(String[] keywords, String... targets) {
        double score = 0.0;
        for (String target : targets) {
            score += countMatches(keywords, target);
        }
        return score;
    }
}
