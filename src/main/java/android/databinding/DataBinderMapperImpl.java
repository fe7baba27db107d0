package android.databinding;

/**
 * The mapper DataBindingUtil creates by this name: the app's layouts, plus (through the app
 * mapper's dependencies) the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.rentenex.zebra.DataBinderMapperImpl());
    }
}
