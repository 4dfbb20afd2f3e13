package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: it holds the app's mapper of data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.welnovel.messenger.DataBinderMapperImpl());
    }
}
