/*
 * A one-argument function whose behaviour is chosen by kind. Kinds 0, 1 and 2 all answer whether
 * the captured collection contains the argument. Any other kind treats the argument as a List and
 * trims it in place.
 */
package persistent;

import app.reflect.Lambda;

import functions.Function1;

import java.util.Collection;
import java.util.List;

public final class ContainsPredicate extends Lambda implements Function1 
{
  public final int kind;
  public final Collection collection;

  public ContainsPredicate(int i, Collection collection) 
  {
    super(1);
    this.kind = i;
    this.collection = collection;
  }

  @Override
  public final Object invoke(Object obj) 
  {
    switch ( kind ) 
    {
      case 0:
        return Boolean.valueOf(this.collection.contains(obj));

      case 1:
        return Boolean.valueOf(collection.contains(obj));

      case 2:
        return Boolean.valueOf(this.collection.contains(obj));

      // Example: for the list [a, b, c] and the collection {b}, the list becomes [b] and the
      // result is true. The result is false when nothing was removed.
      default:
        List list = (List) obj;
        return Boolean.valueOf(list.retainAll(collection));
    }
  }
}
