/*
 * Registers the com.braretra.mobile mapper, so DataBindingUtil can resolve this app's layouts to
 * their bindings.
 */
package androidx.databinding;

/** Normally generated into the app: DataBindingUtil instantiates this class by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.braretra.mobile.DataBinderMapperImpl());
    }
}
