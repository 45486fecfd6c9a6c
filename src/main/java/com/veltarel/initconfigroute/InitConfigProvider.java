/*
 * Router interface that adds no members to BaseIProvider. It serves as a lookup type for
 * implementations.
 */
package com.veltarel.initconfigroute;

import org.ellalix.arouter.BaseIProvider;

public interface InitConfigProvider extends BaseIProvider{
}
