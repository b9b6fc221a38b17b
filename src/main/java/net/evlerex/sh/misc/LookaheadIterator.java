package net.evlerex.sh.misc;

import java.util.Iterator;

public interface LookaheadIterator<T> extends Iterator<T> {

  // the element that next() would return, which stays unread
  T peek();

}
