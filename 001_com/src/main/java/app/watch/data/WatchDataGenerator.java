package app.watch.data;

import org.json.JSONArray;

import java.util.function.Function;

/**
 * @describe 手表数据处理数据抽象类
 **/
public abstract class WatchDataGenerator {

    /**
     * 解析数据接口
     *
     * @param scene            特殊字段
     * @param filterDataPolicy 过滤策略：是根据收集到的卡片typeKey来决定过滤哪些卡片
     */
    public abstract JSONArray generate(int scene, Function<String, Boolean> filterDataPolicy);

}
