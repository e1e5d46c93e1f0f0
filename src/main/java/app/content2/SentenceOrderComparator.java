package app.content2;

import java.util.Comparator;

/**
 * Sentences in their display order (the order column the sentence queries sort by).
 */
public final class SentenceOrderComparator implements Comparator<Sentence> {
    @Override
    public int compare(Sentence sentence, Sentence other) {
        return Integer.compare(sentence.order, other.order);
    }
}
