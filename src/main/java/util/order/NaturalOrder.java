/*
 * Singleton comparator that orders non-null Comparable values by their own compareTo. reversed
 * returns the ReverseOrder singleton, which points back here.
 */
package util.order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class NaturalOrder implements Comparator<Comparable<Object>> {
  private NaturalOrder() {}

  public int compare(Comparable<Object> a, Comparable<Object> b) {
    Intrinsics.checkNotNullParameter(a, "a");
    Intrinsics.checkNotNullParameter(b, "b");
    return a.compareTo(b);
  }

  public final Comparator<Comparable<Object>> reversed() {
    return ReverseOrder.REVERSE;
  }

  public static final NaturalOrder NATURAL = new NaturalOrder();
}
