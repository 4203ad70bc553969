/*
 * An abstract LazyLayoutItemProvider with no members; subclasses supply the whole provider
 * contract.
 */
package app.pager;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;

public abstract class ItemProviderBase implements LazyLayoutItemProvider {
    
}
