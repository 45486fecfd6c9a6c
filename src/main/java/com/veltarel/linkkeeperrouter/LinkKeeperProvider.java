/*
 * Router interface that adds no members to BaseIProvider. It serves as a lookup type for
 * implementations.
 */
package com.veltarel.linkkeeperrouter;

import org.ellalix.arouter.BaseIProvider;

public interface LinkKeeperProvider extends BaseIProvider {

}
