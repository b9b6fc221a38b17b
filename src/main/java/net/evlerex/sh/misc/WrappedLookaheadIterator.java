/*
 * Adds peek to any iterator by pulling one element early into a buffer; hasNext and next serve
 * that buffered element first.
 */
package net.evlerex.sh.misc;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class WrappedLookaheadIterator<T> implements LookaheadIterator<T> {

  private Iterator<T> wrapped;
  private T ahead;
  /**
   * hasAhead, not a null check on ahead, marks a buffered element, so null elements work.
   */
  private boolean hasAhead = false;

  public WrappedLookaheadIterator(Iterator<T> wrapped) {
    this.wrapped = wrapped;
  }

  public boolean hasNext() {
    return hasAhead || wrapped.hasNext();
  }

  public T next() {
    T t = peek();

    hasAhead = false;
    ahead = null;
    return t;
  }

  public T peek() {
    if(!hasAhead) {
      if(!wrapped.hasNext())
        throw new NoSuchElementException();
      ahead = wrapped.next();
      hasAhead = true;
    }
    return ahead;
  }

}
