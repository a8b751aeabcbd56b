/*
 * Orders subscription beans by ascending time, so a sort puts the earliest push first; both
 * arguments are cast, so any other type throws ClassCastException.
 */
package unnamed;

import com.tortemex.news2.bean.AdSubscriptionBean;

import java.util.Comparator;

 final class AdTimeComparator
  implements Comparator
{
  @Override
  public final int compare(Object s, Object t)
  {
    AdSubscriptionBean b1 = (AdSubscriptionBean)s;
    AdSubscriptionBean b2 = (AdSubscriptionBean)t;
    return Long.valueOf(b1.getTime())
      .compareTo(Long.valueOf(b2.getTime()));
  }
}
