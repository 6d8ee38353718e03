package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: the app's mapper, which brings in its dependencies
 * (the library adapters and the in-app-billing module).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obralio.bestringtone.ringtonesfree.DataBinderMapperImpl());
    }
}
