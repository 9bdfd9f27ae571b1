package com.talvenix.mobile.callback.fundListDesign;

import java.util.List;

/**
 * 列表数据的加载策略，方法都在后台线程同步执行
 */

public interface ILoader<T> {

    /**
     * 加载当前页
     */
    List<T> load();

    /**
     * 加载下一页；null 或空列表表示没有更多
     */
    List<T> loadMore();

    /**
     * 按新参数从第一页重新加载
     */
    List<T> changeParamsAndLoad(Object... params);

    /**
     * 新参数是否需要重新加载
     */
    boolean reload(Object... params);

    /**
     * 下一次请求的页码
     */
    int getIndex();
}
