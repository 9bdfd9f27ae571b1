package com.talvenix.zlfundlibrary.mvp;

/**
 * 定义所有具体model对象的基类（model数据对象需要继承该类）
 * 注意：如果存在定义model为某一类型不明确时，可以使用接口来替代model
 *
 * <p>
 */
public class BaseModel {
}
