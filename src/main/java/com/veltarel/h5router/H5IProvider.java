/*
 * Marker router service type that declares nothing beyond BaseIProvider.
 */
package com.veltarel.h5router;

import org.ellalix.arouter.BaseIProvider;

public interface H5IProvider extends BaseIProvider {
}
