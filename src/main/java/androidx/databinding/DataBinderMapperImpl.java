package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name, which the app build normally writes: it
 * merges the app's own mapper, and through it the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.daldator.shuttletracker.DataBinderMapperImpl());
    }
}
