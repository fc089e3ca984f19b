/*
 * Singleton comparator that swaps the compareTo arguments to give descending order of non-null
 * Comparable values. reversed returns NaturalOrder.NATURAL.
 */
package util.order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class ReverseOrder implements Comparator<Comparable<Object>> {
  private ReverseOrder() {}

  public int compare(Comparable<Object> a, Comparable<Object> b) {
    Intrinsics.checkNotNullParameter(a, "a");
    Intrinsics.checkNotNullParameter(b, "b");
    return b.compareTo(a);
  }

  public final Comparator<Comparable<Object>> reversed() {
    return NaturalOrder.NATURAL;
  }

  public static final ReverseOrder REVERSE = new ReverseOrder();
}
