package androidx.databinding;

/**
 * What the data binding compiler generates for the app (annotation processing is off in this build): the
 * mapper that DataBindingUtil loads, joining the app's own mapper and the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galvatro.main.galvatro.DataBinderMapperImpl());
  }
}
