package androidx.databinding;

/**
 * What the databinding compiler generates for the app: the mapper DataBindingUtil loads, merging
 * the app's mapper with the modules' mappers (each adds its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.veltarel.car.DataBinderMapperImpl());
    addMapper(new com.privovex.basearchiteture.DataBinderMapperImpl());
  }
}
