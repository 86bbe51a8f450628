/*
 * Registers both modules' generated binding mappers when constructed; the merged mapper then asks
 * each of them in turn.
 */
package androidx.databinding;

/** The app's mapper, which DataBindingUtil creates: the modules' mappers merged. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obvovan.profile.DataBinderMapperImpl());
    addMapper(new com.obvovan.search.DataBinderMapperImpl());
  }
}
