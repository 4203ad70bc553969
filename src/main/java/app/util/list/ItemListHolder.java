/*
 * Wraps a single raw ArrayList that callers reach and change directly.
 */
package app.util.list;

import java.util.ArrayList;

public final class ItemListHolder {

   public final ArrayList items = new ArrayList();

}
