/*
 * Abstract base for an immutable list whose update methods return a new PersistentList rather than
 * changing this one. appendAll copies into a builder and builds a new list. contains, containsAll,
 * iteration and subList are all built on indexOf and listIterator(int), which come from elsewhere
 * in the hierarchy.
 */
package persistent;

import sublist.SubList;

import collections.AbstractPersistentList;
import markers.MutableCollection;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class PersistentList extends AbstractPersistentList implements List, Collection, MutableCollection 
{
  public abstract PersistentList append(Object obj);

  public abstract PersistentListBuilder builder();

  public abstract PersistentList insertAt(int i, Object obj);

  public abstract PersistentList removeAt(int i);

  public abstract PersistentList removeIf(ContainsPredicate contains_predicate);

  public abstract PersistentList setAt(int i, Object obj);

  /**
   * An empty collection still yields a list built from an untouched builder.
   */
  public PersistentList appendAll(Collection collection) 
  {
    PersistentListBuilder builder = builder();
    builder.addAll(collection);
    return builder.build();
  }

  @Override
  public final boolean contains( Object obj )
  {
    return this.indexOf( obj ) != -1;
  }


  @Override
  public final boolean containsAll( Collection collection ) 
  {
    Iterable iterable = collection;
    // An empty Collection returns true at once; otherwise each element is checked with contains,
    // stopping at the first missing one.
    if ( !(iterable instanceof Collection) || !((Collection) iterable).isEmpty() ) {
      Iterator it = iterable.iterator();
      while ( it.hasNext() ) {
        if ( !this.contains( it.next() ) ) {
          return false;
        }
      }
    }
    return true;
  }


  @Override
  public final Iterator iterator() 
  {
    return listIterator( 0 );
  }


  @Override
  public final ListIterator listIterator() 
  {
    return listIterator( 0 );
  }


  @Override
  public final List subList( int fromIndex, int toIndex )
  {
    // A SubList over this list bounded by fromIndex and toIndex.
    return new SubList( this, fromIndex, toIndex );
  }
}
