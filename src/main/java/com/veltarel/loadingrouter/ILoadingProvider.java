package com.veltarel.loadingrouter;

import org.ellalix.arouter.BaseIProvider;

/**
 * 组件化加载环境
 */
public interface ILoadingProvider extends BaseIProvider {

}
