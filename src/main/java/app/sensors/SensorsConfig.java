package app.sensors;

/**
 * <pre>
 *     desc   : 神策构建配置
 * </pre>
 */
public final class SensorsConfig {
    // 包名
    public static final String SENSORS_PACKAGE = "com.solnero.sensors";
    // 构建类型
    public static final String BUILD_TYPE = "release";
    // 是否为调试构建
    public static final boolean IS_DEBUG = false;
}
