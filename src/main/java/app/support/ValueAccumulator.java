package app.support;

import java.util.ArrayList;
import java.util.List;

import app.model.ScoredItem;
import app.util2.TextMatch;

/**
 * Accumulates and totals values obtained from string matches.
 */
public class ValueAccumulator {
    private String[] keys;
    private double total = 0.0;


    /**
     * Constructs a ValueAccumulator with the given keys.
     *
     * @param allowedKeys Allowed text keys used for value matching
     */
    public ValueAccumulator(String[] allowedKeys) {
        // The array is kept by reference, so later changes to it change which texts match.
        this.keys = allowedKeys;
    }

    /**
     * Extracts the ScoredItem.getValue() from each element of the given List<ScoredItem<T>>
     * @param scoredItems Items from which to extract the Values.
     * @param <T> Any Type. 
     * @return A List<T> holding the extracted values.
     */
    public static <T> List<T> extractValues(List<ScoredItem<T>> scoredItems) {
        // A null list yields an empty list; values keep the input order.
        List<T> values = new ArrayList<>();
        if(scoredItems!=null){
            for (ScoredItem<T> item:
                    scoredItems) {
                values.add(item.getValue());
            }
        }
        return values;
    }

    /**
     * Returns the current accumulated total.
     * @return total sum of all added values that matched keys
     */
    public double getTotal() {
        return total;
    }

    /**
     * Adds a number of strings to be checked for value matching.
     * @param texts Strings to check for key inclusion
     */
    public void add(String... texts) {
        // The total grows by whatever TextMatch.countAllMatches returns for the keys and texts;
        // nothing here resets it.
        total += TextMatch.countAllMatches(keys, texts);
    }
}
