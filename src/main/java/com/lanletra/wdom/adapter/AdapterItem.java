/*
 * Declares the callbacks a list row provides: its layout id, view binding, view setup and
 * per-position data handling.
 */
package com.lanletra.wdom.adapter;

import android.view.View;

public interface AdapterItem<T> {
    // 布局文件id
    int getLayoutResId();
    // 初始化视图
    void bindViews(View root);
    // 设置视图
    void setViews();
    // 处理数据
    void handleData(T t, int position);
}
