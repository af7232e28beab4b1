package com.bradaria.antiaddiction.network.callback;

import java.lang.reflect.Type;

/**
 * 回调函数
 *
 *
 */

public abstract class Callback<T> {

    /**
     * 校验子类是否声明了泛型类型
     *
     * @param subClass 子类
     * @return 子类类型
     */
    private static Type getSuperClassType(Class<?> subClass) {
        Type superClass = subClass.getGenericSuperclass();
        // A raw superclass comes back as a plain Class, so subclasses without a type argument, or
        // extending a concrete subclass, throw here.
        if (superClass instanceof Class) throw new RuntimeException("Missing Class Type");
        return subClass;
    }

    public Callback() {
        // Runs on every construction, so each subclass must name T directly.
        getSuperClassType(getClass());
    }

    /**
     * 成功回调
     *
     * @param result 回调结果
     */
    public abstract void onSucc(T result);

    /**
     * 失败回调
     *
     * @param errCode
     * @param errMsg
     */
    public abstract void onFailed(String errCode, String errMsg);

    /**
     * 网络断开回调
     */
    public abstract void onNetworkDisconnect();

}
