package app.flight4;

/**
 * 航班常量管理类
 *
 */
public class FlightConfig {
    /**
     * 航班列表默认条数
     */
    public  static  int DEFAULT_LIMIT = 100;

}
