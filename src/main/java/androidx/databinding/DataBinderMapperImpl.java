package androidx.databinding;

/**
 * What the data-binding compiler generates for the app module: DataBindingUtil's mapper, which
 * adds the app's own mapper (and through it the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fensadex.ycai.DataBinderMapperImpl());
    }
}
