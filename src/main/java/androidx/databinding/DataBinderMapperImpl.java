package androidx.databinding;

/**
 * The app's top mapper, as the data binding compiler generates it for the app module:
 * DataBindingUtil loads it by this name and asks the app's mapper (which hands on to the mappers
 * of the libraries it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elsavo.DataBinderMapperImpl());
  }
}
