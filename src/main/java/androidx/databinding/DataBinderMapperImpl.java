package androidx.databinding;

/**
 * The app's mapper registration, which DataBindingUtil reads: the main mapper, the "rdapp" module
 * mapper and the frame module mapper, each with the mappers it depends on. They are named, not
 * linked, so each loads when a layout first asks for it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.video.config.AppDataBinderMapper");
        addMapper("app.databinding.AppDataBinderMapper");
    }
}
